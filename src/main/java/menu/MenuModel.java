/*
 * A menu's open state; close only ever sets closed to true.
 */
package menu;

public class MenuModel {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
