/*
 * Immutable Wi-Fi SSID, password and integer encryption type.
 */
package network;

public final class WifiCredentials {
    public final int encryptionType;
    public final String ssid, password;

    public WifiCredentials(int encryptionType, String ssid, String password) {
        this.encryptionType = encryptionType;
        this.ssid = ssid;
        this.password = password;
    }
}
