/*
 * Stands between the camera and another capture callback: each of the three overridden events is
 * packed with its arguments into a CallbackDispatcher task, kind 1 for completed, 2 for progressed
 * and 3 for failed, and handed to the executor.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.network.CallbackDispatcher;

import java.util.concurrent.Executor;

/** Passes capture events on to the wrapped callback, run by the executor. */
public final class CaptureCallbackWrapper extends CameraCaptureSession.CaptureCallback {
    public final CameraCaptureSession.CaptureCallback callback;
    public final Executor executor;

    public CaptureCallbackWrapper(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Other capture events, such as started or sequence completed, are not overridden and keep
        // the base class's empty methods.
        executor.execute(new CallbackDispatcher(this, session, request, result, 1));
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partial) {
        executor.execute(new CallbackDispatcher(this, session, request, partial, 2));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(new CallbackDispatcher(this, session, request, failure, 3));
    }
}
