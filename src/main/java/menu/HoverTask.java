/*
 * Swaps submenus after a hover: gets the CascadingPopup from a ProxyHolder, closes the menu after
 * the hovered one along with those beyond it, then shows the item's submenu.
 */
package menu;

import app.bridge.ProxyHolder;

/** Runs after a hover: closes the menu shown after the hovered one, then opens the item's submenu. */
public class HoverTask implements Runnable {
    private final ProxyHolder holder;
    private final CascadingInfo next;
    private final MenuEntry item;
    private final MenuModel menu;

    public HoverTask(ProxyHolder holder, CascadingInfo next, MenuEntry item, MenuModel menu) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) holder.target;
        // null next means no menu was shown after the hovered one.
        if (next != null) {
            popup.close(next);
        }
        // A hovered menu closed in the meantime opens nothing.
        if (item.submenu != null && !menu.closed) {
            popup.show(item.submenu);
        }
    }
}
