/*
 * Keeps shown menus in show order, like a stack; closing one closes it and every menu shown after
 * it, newest first.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

/** Menus showing one beside the other, each a submenu of the one before. */
public class CascadingPopup {
    public final Handler handler;
    public final ArrayList<CascadingInfo> showingMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }

    public void show(MenuModel menu) {
        showingMenus.add(new CascadingInfo(menu));
    }

    /** Closes info's menu and the submenus shown after it. */
    public void close(CascadingInfo info) {
        // Example: with A, B, C shown, close(B) pops C, then B, leaving A; an info not in the list
        // closes nothing.
        while (showingMenus.contains(info)) {
            showingMenus.remove(showingMenus.size() - 1).menu.close();
        }
    }
}
