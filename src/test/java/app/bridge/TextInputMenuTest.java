/*
 * Checks ProxyHolder as a bridge over Flutter's TextInputPlugin and over a CascadingPopup. Input
 * restarts are counted through a shadowed InputMethodManager while the editing state and the
 * client change. The client rectangle comes from a 4x4 transform matrix, scaled by the xhdpi
 * density of 2. A hovered submenu opens after the main looper has run for 200 ms.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import channel.EditingValue;
import channel.InputConfiguration;
import input.InputTarget;
import io.flutter.plugin.editing.TextInputPlugin;
import java.time.Duration;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class TextInputMenuTest {
    /**
     * The counter is static and never reset, so it adds up over the whole run. Only textInput
     * installs this shadow, so its counts start at 0.
     */
    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    @Test
    @Config(qualifiers = "xhdpi", shadows = Imm.class)
    public void textInput() {
        TextInputPlugin p = new TextInputPlugin(new View(RuntimeEnvironment.getApplication()));
        ProxyHolder h = new ProxyHolder(0, p);
        h.setEditingClient(3, new InputConfiguration(null));
        assertEquals(3, p.inputTarget.id);
        h.updateEditingState(new EditingValue("abcd", 2, 4));
        assertEquals(1, Imm.restarts);
        // "abcd" with selection 2..4 and "xcd" with 1..3 both select "cd", and no restart follows.
        // "xce" selects "ce", and the count rises to 2.
        h.updateEditingState(new EditingValue("xcd", 1, 3));
        assertEquals(1, Imm.restarts);
        h.updateEditingState(new EditingValue("xce", 1, 3));
        assertEquals(2, Imm.restarts);
        // The matrix is column-major: x scale 2, y scale 3, move (5.3, 7). The corners of the
        // 20x10 box map to (5.3,7) and (45.3,37), and density 2 makes those (10.6,14) and
        // (90.6,74). Left is rounded down and right is rounded up, which gives Rect(10,14,91,74).
        h.computeRectFromMatrix(20, 10, new double[] {2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0, 5.3, 7, 0, 1});
        assertEquals(new Rect(10, 14, 91, 74), p.lastClientRect);
        // Index 3 makes w = 0.1x + 1, and each corner is divided by w. (20,0) becomes (6.67,0) and
        // (20,10) becomes (6.67,3.33), so the bounds are 0..6.67 by 0..10. Doubled, that is
        // 0..13.33 by 0..20, which rounds out to Rect(0,0,14,20).
        h.computeRectFromMatrix(20, 10, new double[] {1, 0, 0, .1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        assertEquals(new Rect(0, 0, 14, 20), p.lastClientRect);
        h.setPlatformViewClient(9, true);
        assertEquals(InputTarget.Type.VIRTUAL_DISPLAY_PLATFORM_VIEW, p.inputTarget.type);
        assertEquals(3, Imm.restarts);
    }

    @Test
    public void menuHover() {
        CascadingPopup pop = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel a = new MenuModel(), b = new MenuModel(), sub = new MenuModel();
        MenuEntry item = new MenuEntry(sub);
        pop.show(a);
        pop.show(b);
        ProxyHolder h = new ProxyHolder(0, pop);
        // Hovering over an item of the first shown menu closes the menu shown after it and opens
        // the item's submenu at index 1.
        h.scheduleCallback(a, item);
        // Nothing has happened after 199 ms, and the close comes at 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(b.closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(b.closed);
        assertSame(sub, pop.showingMenus.get(1).menu);
        h.scheduleCallback(a, item);
        // Afterwards nothing is pending. So a call for a menu that is not showing posts nothing,
        // and it also drops the callback still waiting for a.
        h.scheduleCallback(new MenuModel(), item);
        assertFalse(pop.handler.hasMessagesOrCallbacks());
        h.scheduleCallback(a, item);
        h.cancelCallback(a, item);
        assertFalse(pop.handler.hasMessagesOrCallbacks());
    }
}
