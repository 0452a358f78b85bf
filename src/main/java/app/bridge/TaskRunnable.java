/*
 * Replies to a pending method call with success(true) or an error, chosen by VpnService's active
 * flag at the moment it runs.
 */
package app.bridge;

import channel.ReplyHandle;

import com.elink.tkwan.assistant.VpnService;

/** Kind 10 answers a start_vpn call from the VPN service's state once the service has had time to start. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final ReplyHandle result;

    public TaskRunnable(int kind, ReplyHandle result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        // The service sets this only after its engine started and clears it when a start fails, so
        // a failed start answers VPN_START_FAILED.
        if (VpnService.serviceActive) {
            System.out.println("VpnManager: libbox VPN service started");
            result.success(Boolean.TRUE);
        } else {
            result.error("VPN_START_FAILED", "libbox VPN服务启动失败", null);
        }
    }
}
