/*
 * Tracks the owner's current network from connectivity callbacks. An available network becomes
 * current. A capability change refreshes the owner only when it concerns the current network. Loss
 * of the current network clears it and passes null to updateNetwork. Every event is logged first.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

public final class NetworkMonitorCallback extends ConnectivityManager.NetworkCallback {
    public final DefaultNetworkMonitor owner;

    public NetworkMonitorCallback(DefaultNetworkMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        NativeLogger.lazyInstance.getValue().info("网络可用: " + network, "DefaultNetworkMonitor");
        // currentNetwork is assigned before updateNetwork runs, so the owner already sees the new
        // value during the update.
        owner.currentNetwork = network;
        owner.updateNetwork(network);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        NativeLogger.lazyInstance.getValue().info("网络能力变化: " + network, "DefaultNetworkMonitor");
        if (network.equals(owner.currentNetwork)) {
            owner.updateNetwork(network);
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        NativeLogger.lazyInstance.getValue().info("网络丢失: " + network, "DefaultNetworkMonitor");
        // Losing a network other than the current one is logged but changes nothing.
        if (network.equals(owner.currentNetwork)) {
            owner.currentNetwork = null;
            owner.updateNetwork(null);
        }
    }
}
