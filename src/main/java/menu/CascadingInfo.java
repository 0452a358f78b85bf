/*
 * Wraps a MenuModel as an entry in CascadingPopup's list.
 */
package menu;

/** A menu showing in a cascade. */
public class CascadingInfo {
    public final MenuModel menu;

    public CascadingInfo(MenuModel menu) {
        this.menu = menu;
    }
}
