/*
 * Registers one callback for the system's default network and sets a given network as the VPN
 * service's only underlying one. stop unregisters that same callback object, so it must follow
 * start.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;

/** Follows the default network while the VPN runs and makes it the VPN's underlying network. */
public final class DefaultNetworkMonitor {
    public final VpnService service;
    public final NetworkMonitorCallback callback = new NetworkMonitorCallback(this);
    public volatile Network currentNetwork;

    public DefaultNetworkMonitor(VpnService service) {
        this.service = service;
    }

    public void start() {
        connectivity().registerDefaultNetworkCallback(callback);
    }

    public void stop() {
        // Unregistering a callback that isn't registered throws IllegalArgumentException, so stop
        // must follow a start.
        connectivity().unregisterNetworkCallback(callback);
        currentNetwork = null;
    }

    // null means no default network: the system then picks one for the VPN.
    public void updateNetwork(Network network) {
        // One network N becomes [N]; null stays null, since an empty array would mean no network
        // at all.
        service.setUnderlyingNetworks(network == null ? null : new Network[] {network});
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
