/*
 * Checks small helpers. A notification action gets its icon and defaults, the notification checker
 * reads Robolectric's NotificationManager shadow, each random provider hands out a Random, and the
 * ApiHelpers wrap newer platform calls.
 */
package app.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import app.random.RandomSource;
import app.random.ThreadLocalRandomProvider;
import app.util.ApiHelpers;
import java.net.InetAddress;
import java.util.Random;
import modernrandom.ModernRandomProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationRandomApiTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void action() {
        NotificationAction a = new NotificationAction("Stop", null);
        // The fixed id is checked both as a number and by its entry name, and it must load as a
        // drawable.
        assertEquals(2131165271, a.iconResId);
        assertEquals("ic_stop", ctx.getResources().getResourceEntryName(a.iconResId));
        assertNotNull(ctx.getDrawable(a.iconResId));
        assertEquals("Stop", a.title);
        assertTrue(a.enabled);
    }

    @Test
    public void checker() {
        NotificationChecker c = new NotificationChecker(ctx);
        // The checker reports what the system manager says, so toggling the shadow flips the
        // answer both ways.
        shadowOf(c.notificationManager).setNotificationsEnabled(false);
        assertFalse(c.areNotificationsEnabled());
        shadowOf(c.notificationManager).setNotificationsEnabled(true);
        assertTrue(c.areNotificationsEnabled());
    }

    @Test
    public void random() throws Exception {
        assertTrue(RandomSource.provider instanceof ModernRandomProvider);
        int x = RandomSource.provider.getRandom().nextInt(10);
        assertTrue(x >= 0 && x < 10);
        ThreadLocalRandomProvider t = new ThreadLocalRandomProvider();
        Random mine = t.getRandom();
        // Repeat calls on one thread return the same Random, and another thread gets its own.
        assertSame(mine, t.getRandom());
        Random[] other = new Random[1];
        Thread th = new Thread(() -> other[0] = t.getRandom());
        th.start();
        th.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
    }

    @Test
    public void apiHelpers() throws Exception {
        // The flags object built by the helper carries the value 4096.
        assertEquals(4096, ApiHelpers.createPackageInfoFlags().getValue());
        View v = new View(ctx);
        v.setAutoHandwritingEnabled(true);
        // The helper turns off auto handwriting that had been turned on.
        ApiHelpers.disableHandwriting(v);
        assertFalse(v.isAutoHandwritingEnabled());
        assertEquals("10.0.0.0/8", ApiHelpers.newIpPrefix(InetAddress.getByName("10.1.2.3"), 8).toString());
    }
}
