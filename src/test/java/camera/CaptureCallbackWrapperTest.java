/*
 * Checks that CaptureCallbackWrapper hands completed, progressed and failed capture events to the
 * wrapped CaptureCallback through the given executor. Runnable::run makes the executor run each
 * event inline. So the order in got is fixed, and "cpf" proves that each event reached its own
 * method.
 */
package camera;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureCallbackWrapperTest {
    @Test
    public void eventsReachCallback() {
        StringBuilder got = new StringBuilder();
        CaptureCallbackWrapper w = new CaptureCallbackWrapper(Runnable::run, new CameraCaptureSession.CaptureCallback() {
            @Override public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest q, TotalCaptureResult r) { got.append('c'); }
            @Override public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest q, CaptureResult r) { got.append('p'); }
            @Override public void onCaptureFailed(CameraCaptureSession s, CaptureRequest q, CaptureFailure f) { got.append('f'); }
        });
        // Session, request and result are all null, and they are forwarded without the wrapper
        // failing.
        w.onCaptureCompleted(null, null, null);
        w.onCaptureProgressed(null, null, null);
        w.onCaptureFailed(null, null, null);
        assertEquals("cpf", got.toString());
    }
}
