// Stand-in for the WebView APK's support-library boundary: the statics (no member is called here).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
