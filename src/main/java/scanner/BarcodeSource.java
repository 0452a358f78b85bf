package scanner;

import android.graphics.Point;
import android.graphics.Rect;

import widget.CompositeRecord;

/** A scanned barcode's parts; each getter gives null when the barcode lacks that part. */
public interface BarcodeSource {
    Rect getBounds();

    Point[] getCorners();

    String getDescription();

    String getDisplayName();

    byte[] getPayload();

    int getCode();

    int getValueType();

    scanresult.EmailEntry getNetworkInfo();

    scanresult.PhoneEntry getPosition();

    scanresult.TextPair getCoordinates();

    network.WifiCredentials getTag();

    scanresult.TextPair getScreenSize();

    scanresult.GeoPosition getLocationInfo();

    CompositeRecord getPostalAddress();

    CompositeRecord buildRequest();

    scanresult.LicenseDetails getClientInfo();
}
