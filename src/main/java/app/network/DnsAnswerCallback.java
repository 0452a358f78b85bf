/*
 * Bridges an asynchronous DNS raw query to a waiting thread. Each outcome fills one of two shared
 * AtomicReferences and then counts down the shared latch, so a thread blocked on the latch checks
 * afterwards which reference was set.
 */
package app.network;

import android.net.DnsResolver;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RequiresApi(api = Build.VERSION_CODES.Q)
public final class DnsAnswerCallback implements DnsResolver.Callback<byte[]> {
    public final AtomicReference result;
    public final CountDownLatch latch;
    public final AtomicReference errorCode;

    public DnsAnswerCallback(AtomicReference result, CountDownLatch latch, AtomicReference errorCode) {
        super();
        this.result = result;
        this.latch = latch;
        this.errorCode = errorCode;
    }

    @Override
    public void onAnswer(@NonNull byte[] answer, int rcode) {
        result.set(answer);
        latch.countDown();
    }

    @Override
    public void onError(@NonNull DnsResolver.DnsException error) {
        // Only the error code is kept, and result is left untouched. The set happens before
        // countDown so the waiter sees it once released.
        NativeLogger.lazyInstance.getValue().warn("DNS rawQuery 失败: code=" + error.code + ", msg=" + error.getMessage(), "LocalResolver");
        errorCode.set(error.code);
        latch.countDown();
    }
}
