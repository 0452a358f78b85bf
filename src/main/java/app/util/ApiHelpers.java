/*
 * Static one-line wrappers around platform calls, with every method except showSurface and noop
 * marked as requiring API 33. A caller must check SDK_INT before using the marked ones, since the
 * wrapped members don't exist on older releases. The wrappers configure ImageReader builders,
 * build package-manager flag objects, register a back callback, add or exclude VPN routes and wait
 * on sync fences. None keeps state.
 */
package app.util;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.net.IpPrefix;
import android.net.VpnService;
import android.view.SurfaceControl;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.net.InetAddress;

public abstract class ApiHelpers {

    @RequiresApi(api = 33)
    public static void setImageReaderUsage(@NonNull ImageReader.Builder builder) {
        // Marks the reader's buffers for GPU sampling, so consumers may read frames as textures.
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    @RequiresApi(api = 33)
    public static void limitImagesToFour(@NonNull ImageReader.Builder builder) {
        builder.setMaxImages(4);
    }

    @RequiresApi(api = 33)
    @NonNull
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        // Asks for permission data along with package info. createDefaultPackageInfoFlags is the
        // variant with no extra data.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    @RequiresApi(api = 33)
    @NonNull
    public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }

    @RequiresApi(api = 33)
    @NonNull
    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    @RequiresApi(api = 33)
    @SuppressWarnings("deprecation")
    public static void registerBackCallback(
            @NonNull OnBackInvokedDispatcher dispatcher,
            @NonNull OnBackInvokedCallback callback
    ) {
        // Registered at default priority. The callback stays in effect until it is unregistered
        // from the same dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    @RequiresApi(api = 33)
    public static void disableHandwriting(@NonNull View view) {
        view.setAutoHandwritingEnabled(false);
    }

    @RequiresApi(api = 33)
    @NonNull
    public static IpPrefix newIpPrefix(@NonNull InetAddress address, int prefixLength) {
        // IpPrefix throws IllegalArgumentException when prefixLength is out of range for the
        // address family, such as 33 for an IPv4 address.
        return new IpPrefix(address, prefixLength);
    }

    @RequiresApi(api = 33)
    public static void addVpnRoute(@NonNull VpnService.Builder builder, @NonNull IpPrefix prefix) {
        builder.addRoute(prefix);
    }

    @RequiresApi(api = 33)
    public static void excludeVpnRoute(@NonNull VpnService.Builder builder, @NonNull IpPrefix prefix) {
        // Removes the prefix from traffic that the added routes would otherwise send through the
        // VPN.
        builder.excludeRoute(prefix);
    }


    @RequiresApi(api = 33)
    public static void awaitSyncFence(@NonNull SyncFence syncFence) {
        // Blocks the calling thread with no timeout until the fence signals, so calling it on the
        // main thread stalls that thread until the fence signals.
        syncFence.awaitForever();
    }

    public static void showSurface(@NonNull SurfaceControl.Builder builder) {
        // Carries no API annotation, unlike its neighbors. setHidden(false) makes the built
        // surface visible once it is created.
        builder.setHidden(false);
    }

    @RequiresApi(api = 33)
    public static void setPrivateImageFormat(@NonNull ImageReader.Builder builder) {
        // PRIVATE leaves the pixel layout to the device, so the CPU cannot read the image planes.
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    @RequiresApi(api = 33)
    public static void limitImagesToSix(@NonNull ImageReader.Builder builder) {
        builder.setMaxImages(6);
    }

    @RequiresApi(api = 33)
    @NonNull
    public static PackageManager.PackageInfoFlags createDefaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }



    public static void noop() {}
}
