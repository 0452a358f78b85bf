/*
 * Mutable latitude and longitude pair, both zero until set.
 */
package scanning;

public class GeoPointParcel {
    public double latitude, longitude;
}
