/*
 * Records the outcome of one channel call; onResult sets error first and then sets received to
 * true.
 */
package webview;

import java.util.List;

public final class ResultCallback {
    public final int kind;
    public boolean received;
    // Null on success, else [code, message, details].
    public List<?> error;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    public void onResult(List<?> error) {
        this.error = error;
        received = true;
    }
}
