/*
 * Receives a menu and item pair and schedules or cancels a callback for it as hovering starts or
 * ends.
 */
package widget;

import menu.MenuEntry;
import menu.MenuModel;

/** Told when the pointer enters or leaves an item of a showing menu. */
public interface MenuHoverListener {
    void scheduleCallback(MenuModel menu, MenuEntry item);

    void cancelCallback(MenuModel menu, MenuEntry item);
}
