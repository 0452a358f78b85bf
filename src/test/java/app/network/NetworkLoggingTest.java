/*
 * Covers the native logger, the default-network monitor, the DNS answer callback and
 * ThreadOrDirectExecutor. Logger writes happen off the test thread, so the test polls for the file
 * and takes the logger's lock before reading it. The DNS callback runs on a separate thread while
 * the test waits on a latch, the way a caller blocked on an answer would. The executor test shows
 * which kinds run on a new thread and which run inline.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.DnsResolver;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.elink.tkwan.assistant.VpnService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class NetworkLoggingTest {

    @Test
    public void loggerWritesFormattedLinesAndCleansUpOldFiles() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        // The directory is set before the first getValue, which creates the shared instance that
        // the next line shows is reused.
        NativeLogger.logDir = dir;
        NativeLogger logger = NativeLogger.lazyInstance.getValue();
        assertSame(logger, NativeLogger.lazyInstance.getValue());
        logger.warn("disk low", "Storage");
        File[] files = null;
        // The test polls up to 200 times, 10 ms apart, so the file has about 2 s to appear.
        for (int i = 0; i < 200 && (files = dir.listFiles()).length == 0; i++) {
            Thread.sleep(10);
        }
        // Taking and releasing the lock waits for any write that holds it, so the file is complete
        // before it is read.
        logger.lock.lock();
        logger.lock.unlock();
        String line = Files.readString(files[0].toPath());
        // warn is written at WARNING level, with the second argument as the tag, after a
        // millisecond timestamp and ending in a newline.
        assertTrue(line, line.matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\] \\[WARNING\\] \\[Storage\\] disk low\n"));

        File old = new File(dir, "native_2020-01-01.log");
        Files.writeString(old.toPath(), "old");
        // The file is backdated by 8 days. cleanUp deletes it and keeps the file written today.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        logger.cleanUp();
        assertFalse(old.exists());
        assertTrue(files[0].exists());
    }

    @Test
    public void monitorKeepsTheDefaultNetwork() {
        VpnService service = Robolectric.buildService(VpnService.class).create().get();
        DefaultNetworkMonitor monitor = new DefaultNetworkMonitor(service);
        monitor.start();
        ConnectivityManager connectivity = service.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        Network first = ShadowNetwork.newInstance(1);
        Network second = ShadowNetwork.newInstance(2);
        callback.onAvailable(first);
        callback.onAvailable(second);
        callback.onCapabilitiesChanged(second, new NetworkCapabilities());
        // Losing a network that is not the current one leaves the current network unchanged. Only
        // losing the current network clears it to null.
        callback.onLost(first);
        assertSame(second, monitor.currentNetwork);
        callback.onLost(second);
        assertNull(monitor.currentNetwork);
        monitor.stop();
        // stop unregisters the one callback that start registered.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void dnsAnswerOrErrorReachesTheWaitingCaller() throws Exception {
        AtomicReference result = new AtomicReference();
        AtomicReference code = new AtomicReference();
        CountDownLatch answered = new CountDownLatch(1);
        byte[] answer = {1, 2, 3};
        // Kind 0 runs the callback on another thread, so the test must wait on the latch before
        // reading.
        new ThreadOrDirectExecutor(0).execute(() -> new DnsAnswerCallback(result, answered, code).onAnswer(answer, 0));
        answered.await();
        assertArrayEquals(answer, (byte[]) result.get());
        assertNull(code.get());

        CountDownLatch failed = new CountDownLatch(1);
        // result is cleared so that the error path is seen to leave it null. code is still null
        // from the first part.
        result.set(null);
        new ThreadOrDirectExecutor(0).execute(() -> new DnsAnswerCallback(result, failed, code)
                .onError(new DnsResolver.DnsException(DnsResolver.ERROR_SYSTEM, null)));
        failed.await();
        assertEquals(DnsResolver.ERROR_SYSTEM, code.get());
        assertNull(result.get());
    }

    @Test
    public void executorKindZeroUsesANewThreadOtherKindsRunInline() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        // Kind 1 runs inline on the calling thread, while kind 0 gets a new thread.
        new ThreadOrDirectExecutor(1).execute(() -> ran.set(Thread.currentThread()));
        assertSame(Thread.currentThread(), ran.get());
        CountDownLatch done = new CountDownLatch(1);
        new ThreadOrDirectExecutor(0).execute(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        });
        done.await();
        assertNotSame(Thread.currentThread(), ran.get());
    }
}
