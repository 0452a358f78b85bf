/*
 * Checks ProxyHolder in three roles, each built from 0 and a wrapped object: a barcode view over a
 * BarcodeParcel, a camera-permission callback that answers a MethodResult, and a camera option set
 * with nothing in it. Each test fills the wrapped object, wraps it, and then reads ProxyHolder's
 * getters or calls its callback. The expected strings therefore pin down how parcel fields, nulls
 * and error codes turn into results.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.graphics.Point;
import androidx.camera.core.impl.Config;
import io.flutter.plugin.common.MethodResult;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scanning.*;
import scanresult.*;
import widget.CompositeRecord;

@RunWith(RobolectricTestRunner.class)
public class ScannerRolesTest {
    @Test
    public void barcodeReadsEachPart() {
        BarcodeParcel b = new BarcodeParcel();
        b.displayValue = "d"; b.rawValue = "r"; b.rawBytes = new byte[] {7}; b.format = 256; b.valueType = 9;
        b.cornerPoints = new Point[] {new Point(5, 2), new Point(1, 8), new Point(3, 4)};
        b.email = new EmailParcel(); b.email.address = "a@b";
        b.phone = new PhoneParcel(); b.phone.number = "1";
        b.sms = new SmsParcel(); b.sms.message = "m";
        b.wifi = new WifiParcel(); b.wifi.ssid = "s"; b.wifi.encryptionType = 3;
        b.url = new UrlParcel(); b.url.url = "U";
        b.geoPoint = new GeoPointParcel(); b.geoPoint.latitude = 1.5;
        CalendarEventParcel ev = b.calendarEvent = new CalendarEventParcel();
        ev.summary = "e"; ev.start = new DateTimeParcel(); ev.start.rawValue = "2024";
        ContactParcel c = b.contactInfo = new ContactParcel();
        c.name = new NameParcel(); c.name.first = "f"; c.organization = "o";
        c.phones = new PhoneParcel[] {null, b.phone}; c.emails = new EmailParcel[] {b.email, null};
        c.urls = new String[] {"w"}; c.addresses = new AddressParcel[] {null, new AddressParcel()};
        b.driverLicense = new LicenseParcel(); b.driverLicense.licenseNumber = "L";
        ProxyHolder h = new ProxyHolder(0, b);
        // The box is the bounds of all corner points. Corners (5,2), (1,8) and (3,4) give min x 1,
        // min y 2, max x 5 and max y 8, which prints as "[1,2][5,8]".
        assertEquals("[1,2][5,8]", h.getBoundingBox().toShortString());
        // The values are joined in order: "d", "r", byte 7, format 256, type 9, "a@b", "1", then
        // SMS message "m" (read from first), Wi-Fi type 3 before ssid "s", URL "U" (read from
        // second), 1.5 and "L".
        assertEquals("dr72569a@b1m3sU1.5L", h.getDisplayValue() + h.getRawValue() + h.getRawBytes()[0]
                + h.getFormat() + h.getValueType() + h.getEmail().address + h.getPhone().number
                + h.getSms().first + h.getWifi().encryptionType + h.getWifi().ssid + h.getUrl().second
                + h.getGeoPoint().latitude + h.getDriverLicense().licenseNumber);
        // In the calendar record, summary is at index 0 and the start is a DateTimeEntry at index
        // 5. Index 6 stays null because nothing else was set.
        Object[] e = h.getCalendarEvent().parts;
        assertEquals("e2024null", e[0] + ((DateTimeEntry) e[5]).rawValue + e[6]);
        Object[] p = h.getContactInfo().parts;
        // In the contact record, the name record holds the first name at parts[3], the
        // organization is at 1, and index 3 is a list whose first PhoneEntry is the non-null
        // phone. So the null ahead of it in c.phones was dropped.
        assertEquals("fo1", ((CompositeRecord) p[0]).parts[3] + "" + p[1] + ((PhoneEntry) ((List<?>) p[3]).get(0)).number);
        // Each of these inputs has exactly one non-null entry ({email, null}, {"w"}, {null,
        // address}), so a size of 1 shows that null entries are skipped.
        for (int i = 4; i < 7; i++) assertEquals(1, ((List<?>) p[i]).size());
    }

    @Test
    public void emptyBarcodeGivesNulls() {
        BarcodeParcel b = new BarcodeParcel();
        ProxyHolder h = new ProxyHolder(0, b);
        for (Object o : new Object[] {h.getBoundingBox(), h.getCornerPoints(), h.getDisplayValue(), h.getRawValue(), h.getRawBytes(),
                h.getEmail(), h.getPhone(), h.getSms(), h.getWifi(), h.getUrl(),
                h.getGeoPoint(), h.getCalendarEvent(), h.getContactInfo(), h.getDriverLicense()})
            assertNull(o);
        // The parcel is changed after wrapping and the change still shows, so getters read the
        // parcel on each call.
        b.contactInfo = new ContactParcel();
        Object[] p = h.getContactInfo().parts;
        // Arrays that were never set become empty lists, not nulls.
        for (int i = 3; i < 7; i++) assertEquals(List.of(), p[i]);
    }

    @Test
    public void permissionAnswers() {
        String m = "MOBILE_SCANNER_CAMERA_PERMISSION_";
        // A null error means success with true. A DENIED error is also a success, but with false,
        // not an error reply.
        assertEquals("success true", answer(null).toString());
        assertEquals("success false", answer(m + "DENIED").toString());
        // A REQUEST_PENDING code is passed through as the error code. Any other string, such as
        // "x", becomes the generic error.
        assertEquals(m + "REQUEST_PENDING", answer(m + "REQUEST_PENDING").errorCode);
        assertEquals("MOBILE_SCANNER_GENERIC_ERROR", answer("x").errorCode);
    }

    /**
     * Runs one permission outcome through a fresh holder and returns the result that it answered.
     */
    private static MethodResult answer(String e) {
        MethodResult r = new MethodResult();
        new ProxyHolder(0, r).onPermissionResult(e);
        return r;
    }

    @Test
    public void emptyCameraOptions() {
        // With nothing wrapped, the holder acts as an option set that has no options.
        ProxyHolder h = new ProxyHolder(0, null);
        var o = ProxyHolder.i;
        assertFalse(h.containsOption(o));
        assertEquals("v", h.retrieveOption(o, "v"));
        assertTrue(h.listOptions().isEmpty() && h.getPriorities(o).isEmpty());
        // The filter must never be called, because there is no option to visit.
        h.findOptions(x -> fail());
        // Lookups without a default throw for an option that is absent. Only the call with a
        // default value, above, returns normally.
        assertThrows(IllegalArgumentException.class, () -> h.retrieveOption(o));
        assertThrows(IllegalArgumentException.class, () -> h.getOptionPriority(o));
        assertThrows(IllegalArgumentException.class, () -> h.retrieveOptionWithPriority(o, Config.OptionPriority.REQUIRED));
        h.assertNoPermission();
    }
}
