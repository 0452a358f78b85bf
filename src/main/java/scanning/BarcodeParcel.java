/*
 * Mutable flat copy of a scanned barcode, with a public field for each part and a nested parcel
 * for each typed payload; absent parts stay null.
 */
package scanning;

import android.graphics.Point;

public class BarcodeParcel {
    public String displayValue, rawValue;
    public byte[] rawBytes;
    public int format, valueType;
    public Point[] cornerPoints;
    public EmailParcel email;
    public PhoneParcel phone;
    public SmsParcel sms;
    public WifiParcel wifi;
    public UrlParcel url;
    public GeoPointParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public ContactParcel contactInfo;
    public LicenseParcel driverLicense;
}
