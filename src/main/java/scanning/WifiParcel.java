/*
 * Mutable Wi-Fi payload: network name, password and int encryption type.
 */
package scanning;

public class WifiParcel {
    public String ssid, password;
    public int encryptionType;
}
