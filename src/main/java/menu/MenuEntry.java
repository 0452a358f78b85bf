/*
 * A menu item that can open a nested MenuModel.
 */
package menu;

/** A menu item; submenu is null for a plain item. */
public class MenuEntry {
    public final MenuModel submenu;

    public MenuEntry(MenuModel submenu) {
        this.submenu = submenu;
    }
}
