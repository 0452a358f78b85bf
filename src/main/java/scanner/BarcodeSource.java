/*
 * Read-only view of one scanned barcode, from its box and corner points through raw and display
 * values to typed payloads such as email, Wi-Fi, contact or licence details.
 */
package scanner;

import android.graphics.Point;
import android.graphics.Rect;

import widget.CompositeRecord;

/** A scanned barcode's parts; each getter gives null when the barcode lacks that part. */
public interface BarcodeSource {
    Rect getBoundingBox();

    Point[] getCornerPoints();

    String getDisplayValue();

    String getRawValue();

    byte[] getRawBytes();

    /**
     * getFormat and getValueType return int, so unlike the other getters they always give a value.
     */
    int getFormat();

    int getValueType();

    scanresult.EmailEntry getEmail();

    scanresult.PhoneEntry getPhone();

    scanresult.TextPair getSms();

    network.WifiCredentials getWifi();

    scanresult.TextPair getUrl();

    scanresult.GeoPosition getGeoPoint();

    CompositeRecord getCalendarEvent();

    CompositeRecord getContactInfo();

    scanresult.LicenseDetails getDriverLicense();
}
