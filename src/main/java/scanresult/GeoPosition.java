/*
 * Immutable latitude and longitude pair, set once by the constructor.
 */
package scanresult;

public final class GeoPosition {
    public final double latitude, longitude;

    public GeoPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
