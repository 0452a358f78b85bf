/*
 * Makes DnsResolver.rawQuery blocking: its callback gets two AtomicReferences and a one-count
 * latch, and this thread waits on the latch, throwing IOException on a timeout or an error code.
 */
package app.network;

import android.net.DnsResolver;
import android.net.Network;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Sends the engine's raw DNS queries through the system resolver on the given network. */
@RequiresApi(api = 29)
public final class LocalResolver {
    private LocalResolver() {
    }

    public static byte[] exchange(Network network, byte[] query) throws IOException, InterruptedException {
        AtomicReference result = new AtomicReference();
        AtomicReference errorCode = new AtomicReference();
        CountDownLatch latch = new CountDownLatch(1);
        DnsResolver.getInstance().rawQuery(network, query, DnsResolver.FLAG_EMPTY, new ThreadOrDirectExecutor(1), null,
                new DnsAnswerCallback(result, latch, errorCode));
        // Blocks the caller up to 10 seconds; await returns false on timeout, which becomes an
        // IOException.
        if (!latch.await(10, TimeUnit.SECONDS)) {
            throw new IOException("DNS query timed out");
        }
        // The error code is checked first, so a set code wins over any stored result.
        if (errorCode.get() != null) {
            throw new IOException("DNS rawQuery failed: code=" + errorCode.get());
        }
        return (byte[]) result.get();
    }
}
