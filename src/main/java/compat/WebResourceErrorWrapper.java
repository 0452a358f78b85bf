/*
 * Holds a WebView resource error in a final field.
 */
package compat;

import android.webkit.WebResourceError;

public final class WebResourceErrorWrapper {
    public final WebResourceError error;

    public WebResourceErrorWrapper(WebResourceError error) {
        this.error = error;
    }
}
