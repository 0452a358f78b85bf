package app.bridge;

import compat.WebViewFactoryBridge;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import com.elink.tkwan.assistant.MainActivity;
import com.elink.tkwan.assistant.VpnService;

import bridge.CollectorBridge;

import io.nekohasekai.libbox.StringIterator;

import widget.CompositeRecord;
import widget.MenuHoverListener;
import widget.MenuPopupHost;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import channel.EditingValue;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;

import scanning.UrlParcel;
import scanning.BarcodeParcel;
import scanning.AddressParcel;
import scanning.CalendarEventParcel;
import scanning.LicenseParcel;
import scanning.PhoneParcel;
import scanning.GeoPointParcel;
import scanning.WifiParcel;
import scanning.TransportLog;
import scanning.StateChecks;
import scanning.SmsParcel;
import scanning.DateTimeParcel;
import scanning.ContactParcel;
import scanning.EmailParcel;
import scanning.NameParcel;

/**
 * Multi-purpose adapter: {@code kind} selects the role of an instance and
 * {@code target} holds the object that role works on.
 */
public final class ProxyHolder implements AsyncTransform, futures.CompleterResolver, support.ContentQuery, WebViewFactoryBridge, StringIterator, scanner.BarcodeSource, callback.SuccessCallback, sync.GuardedWork, androidx.camera.core.impl.ReadableConfig, provider.InstanceProvider, MenuHoverListener, stream.DataStream, codec.MessageHandler {
    public static channel.ReplyHandle pendingResult;
    public static String pendingConfigPath;
    public final int kind;
    public Object target;

    public ProxyHolder(int kind) {
        this.kind = kind;
        // Kind 17 gets a fresh lock object of its own. Kind 27 leaves target null, and every other
        // kind starts with a new Registry.
        switch (kind) {
            case 17:
                {
                    Object lock = new Object();
                    target = new androidx.camera.core.impl.d(lock);
                    return;
                }
            case 27:
                return;
            default:
                target = new support.Registry();
                return;
        }
    }

    @Override
    public Object setFutureResult(futures.ResultCompleter completer) {
        FutureList futureList = (FutureList) target;
        // A second call fails this check; the completer is set at most once.
        StateChecks.ensure("The result can only set once!", futureList.completer == null);
        futureList.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void close() {
        // A null client is ignored; otherwise the client is released.
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public scanresult.LicenseDetails getDriverLicense() {
        LicenseParcel license = ((BarcodeParcel) target).driverLicense;
        if (license == null) {
            return null;
        }
        return new scanresult.LicenseDetails(license.documentType, license.firstName, license.middleName, license.lastName, license.gender, license.addressStreet, license.addressCity, license.addressState, license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate, license.birthDate, license.issuingCountry);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return util.Helpers.retrieveOptionWithPriority(this, option, priority);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return util.Helpers.containsOption(this, option);
    }

    @Override
    public int len() {
        return 0;
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return util.Helpers.getOptionPriority(this, option);
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return util.Helpers.retrieveOption(this, option);
    }

    @Override
    public Set listOptions() {
        return util.Helpers.listOptions(this);
    }

    @Override
    public scanresult.TextPair getSms() {
        SmsParcel sms = ((BarcodeParcel) target).sms;
        if (sms == null) {
            return null;
        }
        return new scanresult.TextPair(sms.message, sms.phoneNumber, false);
    }

    @Override
    public void findOptions(options.OptionFilter filter) {
        util.Helpers.findOptions(this, filter);
    }

    @Override
    public String getDisplayValue() {
        return ((BarcodeParcel) target).displayValue;
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return util.Helpers.getPriorities(this, option);
    }

    @Override
    public network.WifiCredentials getWifi() {
        WifiParcel wifi = ((BarcodeParcel) target).wifi;
        if (wifi == null) {
            return null;
        }
        return new network.WifiCredentials(wifi.encryptionType, wifi.ssid, wifi.password);
    }

    @Override
    public Config getConfig() {
        return OptionsBundle.emptyBundle();
    }

    @Override
    public CompositeRecord getContactInfo() {
        ContactParcel contact = ((BarcodeParcel) target).contactInfo;
        if (contact == null) {
            return null;
        }
        CompositeRecord personName = null;
        NameParcel name = contact.name;
        if (name != null) {
            personName = new CompositeRecord(name.formattedName, name.pronunciation, name.prefix, name.first, name.middle, name.last, name.suffix);
        }
        // Null entries are skipped. Missing arrays give empty lists, so the record never holds
        // null lists.
        ArrayList phones = new ArrayList();
        PhoneParcel[] phoneParcels = contact.phones;
        if (phoneParcels != null) {
            for (int i = 0; i < phoneParcels.length; i++) {
                PhoneParcel phone = phoneParcels[i];
                if (phone != null) {
                    phones.add(new scanresult.PhoneEntry(phone.number, phone.type));
                }
            }
        }
        ArrayList emails = new ArrayList();
        EmailParcel[] emailParcels = contact.emails;
        if (emailParcels != null) {
            for (int i = 0; i < emailParcels.length; i++) {
                EmailParcel email = emailParcels[i];
                if (email != null) {
                    emails.add(new scanresult.EmailEntry(email.type, email.address, email.subject, email.body));
                }
            }
        }
        // Arrays.asList gives a fixed-size list backed by contact.urls.
        List urls = contact.urls != null ? Arrays.asList(contact.urls) : new ArrayList();
        ArrayList addresses = new ArrayList();
        AddressParcel[] addressParcels = contact.addresses;
        if (addressParcels != null) {
            for (int i = 0; i < addressParcels.length; i++) {
                AddressParcel address = addressParcels[i];
                if (address != null) {
                    addresses.add(new scanresult.AddressEntry(address.type, address.lines));
                }
            }
        }
        return new CompositeRecord(personName, contact.organization, contact.title, phones, emails, urls, addresses);
    }

    @Override
    public Object process(final stream.StreamCollector collector, final coroutine.ResumeHandle continuation) {
        Object result = ((compat.SourceFlow) target).process(new CollectorBridge(collector, 0), continuation);
        // The suspended marker is passed through; any completed result is reported as Unit.
        if (result == intrinsic.SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return lang.UnitResult.instance;
    }

    @Override
    public Rect getBoundingBox() {
        BarcodeParcel barcode = (BarcodeParcel) target;
        if (barcode.cornerPoints == null) {
            return null;
        }
        // An empty corner array leaves the sentinels in place, giving left MAX_VALUE and right
        // MIN_VALUE.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Takes the axis-aligned box around all corner points.
        for (int index = 0; index < barcode.cornerPoints.length; index++) {
            Point point = barcode.cornerPoints[index];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public future.PendingResult apply(Object obj) {
        return FutureUtil.immediate(((function.Mapper) target).map(obj));
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeParcel) target).cornerPoints;
    }

    @Override
    public void onComplete(Object obj) {
        ((work.ListenerHolder) target).coordinator.listener.update();
    }

    @Override
    public int getFormat() {
        return ((BarcodeParcel) target).format;
    }

    @Override
    public int getValueType() {
        return ((BarcodeParcel) target).valueType;
    }

    @Override
    public Object retrieveOption(Config.Option option, Object defaultValue) {
        return util.Helpers.retrieveOptionOrDefault(this, option, defaultValue);
    }

    @Override
    public scanresult.PhoneEntry getPhone() {
        PhoneParcel phone = ((BarcodeParcel) target).phone;
        if (phone == null) {
            return null;
        }
        return new scanresult.PhoneEntry(phone.number, phone.type);
    }

    @Override
    public String getRawValue() {
        return ((BarcodeParcel) target).rawValue;
    }

    @Override
    public Object get() {
        Context context = ((provision.ContextHolder) target).context;
        // The event store is opened at schema version 4.
        return new storage.SchemaHelper(4, context, "com.google.android.datatransport.events");
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) boundary.BoundaryAdapter.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) boundary.BoundaryAdapter.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    @Override
    public CompositeRecord getCalendarEvent() {
        CalendarEventParcel event = ((BarcodeParcel) target).calendarEvent;
        scanresult.DateTimeEntry end = null;
        if (event == null) {
            return null;
        }
        DateTimeParcel startParcel = event.start;
        scanresult.DateTimeEntry start;
        if (startParcel == null) {
            start = null;
        } else {
            // Both ends are optional and stay null when their parcel is absent.
            start = new scanresult.DateTimeEntry(startParcel.rawValue, 0);
        }
        DateTimeParcel endParcel = event.end;
        if (endParcel != null) {
            end = new scanresult.DateTimeEntry(endParcel.rawValue, 0);
        }
        return new CompositeRecord(event.summary, event.description, event.location, event.organizer, event.status, start, end);
    }

    @Override
    public boolean hasNext() {
        return ((Iterator) target).hasNext();
    }

    @Override
    public scanresult.EmailEntry getEmail() {
        EmailParcel email = ((BarcodeParcel) target).email;
        if (email != null) {
            return new scanresult.EmailEntry(email.type, email.address, email.subject, email.body);
        }
        return null;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, escapes unwrapped. The declared
     * return type lets callers write "throw rethrow(th)" so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public cct.SendResult sendRequest(http.HttpRequest request) throws IOException {
        try {
            cct.CctBackend backend = (cct.CctBackend) target;
            URL url = request.url;
            TransportLog.debug("CctTransportBackend", "Making request to: %s", url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Connecting is capped at 30 seconds. The read timeout comes from the backend.
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(backend.readTimeout);
            httpURLConnection.setDoOutput(true);
            // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so
            // the caller decides whether to resend.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.apiKey;
            if (apiKey != null) {
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            // Connection failures answer 500, encoding and other I/O failures answer 400.
            try {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                    try {
                        ProxyHolder encoder = backend.encoder;
                        proto.LogBatch batch = request.payload;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        encoding.EncoderConfig config = (encoding.EncoderConfig) encoder.target;
                        encoding.JsonWriterContext writerContext = new encoding.JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                        writerContext.add(batch);
                        writerContext.finish();
                        writerContext.writer.flush();
                    } catch (Throwable th) {
                        try {
                            gzipOutputStream.close();
                        } catch (Throwable ignored) {
                        }
                        throw th;
                    }
                    // Closing the gzip stream writes the gzip trailer. It must happen before the
                    // underlying stream closes, or the body is truncated.
                    gzipOutputStream.close();
                } catch (Throwable th) {
                    try {
                        outputStream.close();
                    } catch (Throwable ignored) {
                    }
                    throw th;
                }
                outputStream.close();
            } catch (ConnectException | UnknownHostException e) {
                Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                return new cct.SendResult(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
            } catch (errors.EncodingException | IOException e) {
                Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                return new cct.SendResult(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
            }
            // The status is read only after the whole compressed body has been written and closed.
            int responseCode = httpURLConnection.getResponseCode();
            Log.i("TransportRuntime.".concat("CctTransportBackend"), util.Helpers.concatInt("Status Code: ", responseCode));
            Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
            Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == 307) {
                // If Location is absent, new URL(null) throws MalformedURLException, which leaves
                // through rethrow.
                return new cct.SendResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            }
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new cct.SendResult(responseCode, null, 0L);
            }
            // The body is unzipped only when the server labels it gzip; otherwise it is parsed as
            // is.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // nextRequestMillis from the response is handed back as the wait before the next
                // send.
                long waitMillis = proto.LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                return new cct.SendResult(responseCode, null, waitMillis);
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException from getResponseCode leave unchanged, not
            // wrapped.
            throw rethrow(th);
        }
    }

    public void assertNoPermission() {
        // Returns normally only when option i has no value in getConfig()'s config; otherwise a
        // ClassCastException is thrown.
        if (getConfig().retrieveOption(androidx.camera.core.impl.ReadableConfig.i, null) == null) {
            return;
        }
        throw new ClassCastException();
    }

    @Override
    public Object execute() {
        scheduling.StartupTask startupTask = (scheduling.StartupTask) target;
        SQLiteDatabase database = ((storage.EventStore) startupTask.eventStore).getDatabase();
        database.beginTransaction();
        Iterable<runtime.TransportTarget> iterable;
        try {
            // DISTINCT makes each transport context appear once, however many events it has. Only
            // contexts with at least one event are returned.
            iterable = storage.EventStore.collect(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), storage.CursorReaders.CONTEXTS);
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends before scheduling, so the scheduler calls run outside it.
            database.endTransaction();
        }
        for (runtime.TransportTarget transportTarget : iterable) {
            // Every context that has pending events is scheduled with attempt number 1.
            startupTask.scheduler.schedule(transportTarget, 1, false);
        }
        return null;
    }

    @Override
    public scanresult.TextPair getUrl() {
        UrlParcel url = ((BarcodeParcel) target).url;
        if (url == null) {
            return null;
        }
        return new scanresult.TextPair(url.title, url.url, false);
    }

    public void setEditingClient(int clientId, channel.InputConfiguration configuration) {
        TextInputPlugin plugin = (TextInputPlugin) target;
        plugin.notifyViewExited();
        plugin.configuration = configuration;
        plugin.inputTarget = new input.InputTarget(input.InputTarget.Type.FRAMEWORK_CLIENT, clientId);
        plugin.mEditable.removeEditingStateListener(plugin);
        autofill.AutofillInfo autofillInfo = configuration.autofill;
        plugin.mEditable = new ListenableEditingState(autofillInfo != null ? autofillInfo.editState : null, plugin.mView);
        plugin.updateAutofillConfigurationIfNeeded(configuration);
        // Setting mRestartInputPending makes the next updateEditingState call restart input
        // unconditionally.
        plugin.mRestartInputPending = true;
        if (plugin.inputTarget.type == input.InputTarget.Type.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.isInputConnectionLocked = false;
        }
        // lastClientRect holds the rect from computeRectFromMatrix. It is cleared here so a rect
        // from the previous client is not carried over.
        plugin.lastClientRect = null;
        plugin.mEditable.addEditingStateListener(plugin);
    }

    @Override
    public scanresult.GeoPosition getGeoPoint() {
        GeoPointParcel geoPoint = ((BarcodeParcel) target).geoPoint;
        if (geoPoint == null) {
            return null;
        }
        return new scanresult.GeoPosition(geoPoint.latitude, geoPoint.longitude);
    }

    /**
     * All pending hover callbacks are dropped first, whichever menu posted them. If menuModel is
     * not among the showing menus, nothing is posted again.
     */
    @Override
    public void scheduleCallback(final menu.MenuModel menuModel, final menu.MenuEntry item) {
        int index;
        menu.CascadingPopup popup = (menu.CascadingPopup) target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList showing = popup.showingMenus;
        int size = showing.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                index = -1;
                break;
            } else {
                if (menuModel == ((menu.CascadingInfo) showing.get(i)).menu) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        if (index == -1) {
            return;
        }
        // The task gets the menu shown just after this one, or null when this is the last one
        // showing.
        menu.HoverTask task = new menu.HoverTask(this, index + 1 < showing.size() ? (menu.CascadingInfo) showing.get(index + 1) : null, item, menuModel);
        // Posted with menuModel as token after 200 ms, so cancelCallback can remove exactly these
        // callbacks.
        popup.handler.postAtTime(task, menuModel, SystemClock.uptimeMillis() + 200);
    }

    public void updateEditingState(EditingValue state) {
        TextInputPlugin plugin = (TextInputPlugin) target;
        View view = plugin.mView;
        // Input is restarted unless the composing text stays the same.
        if (!plugin.mRestartInputPending) {
            EditingValue previous = plugin.mLastKnownFrameworkTextEditingState;
            if (previous != null) {
                int start = previous.composingStart;
                if (start >= 0) {
                    int end = previous.composingEnd;
                    if (end > start) {
                        int length = end - start;
                        boolean needsRestart = true;
                        // When the composing lengths differ, needsRestart stays true and no
                        // characters are compared.
                        if (length == state.composingEnd - state.composingStart) {
                            int index = 0;
                            while (true) {
                                if (index < length) {
                                    // Each side is indexed from its own composing start, so
                                    // composing text that only moved still counts as unchanged.
                                    // For example, previous "abcd" composing 2..4 and new "xcd"
                                    // composing 1..3 compare c with c and d with d, so there is no
                                    // restart.
                                    if (previous.text.charAt(index + start) != state.text.charAt(state.composingStart + index)) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                } else {
                                    needsRestart = false;
                                    break;
                                }
                            }
                        }
                        plugin.mRestartInputPending = needsRestart;
                    }
                }
            }
        }
        // The new state is stored before any restart, so the next call compares against it.
        plugin.mLastKnownFrameworkTextEditingState = state;
        plugin.mEditable.setEditingState(state);
        if (plugin.mRestartInputPending) {
            plugin.mImm.restartInput(view);
            // Cleared so that the next update decides afresh whether a restart is needed.
            plugin.mRestartInputPending = false;
        }
    }

    @Override
    public String next() {
        return (String) ((Iterator) target).next();
    }

    /**
     * Maps the rectangle (0,0)-(width,height) through the 4x4 matrix and stores its on-screen
     * bounds in pixels as lastClientRect. The bounds array holds minX, maxX, minY, maxY, in that
     * order.
     */
    public void computeRectFromMatrix(double width, double height, double[] matrix) {
        TextInputPlugin plugin = (TextInputPlugin) target;
        double[] bounds = new double[4];
        // True when the matrix has no perspective part.
        boolean isAffine = matrix[3] == 0.0 && matrix[7] == 0.0 && matrix[15] == 1.0;
        double translateX = matrix[12];
        double w = matrix[15];
        // The origin maps to (matrix[12], matrix[13]) divided by w. That point seeds both the min
        // and the max, so the other three corners only widen the range.
        bounds[0] = bounds[1] = translateX / w;
        bounds[2] = bounds[3] = matrix[13] / w;
        support.BoundsAccumulator accumulator = new support.BoundsAccumulator(isAffine, matrix, bounds);
        accumulator.addPoint(width, 0.0);
        accumulator.addPoint(width, height);
        accumulator.addPoint(0.0, height);
        float density = plugin.mView.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated while right and bottom are rounded up, so the rect never
        // shrinks. For example, x from 10.2 to 50.3 at density 2 gives left 20 and right 101,
        // since ceil(100.6) is 101.
        plugin.lastClientRect = new Rect((int) (bounds[0] * density), (int) (bounds[2] * density), (int) Math.ceil(bounds[1] * density), (int) Math.ceil(bounds[3] * density));
    }

    public void setPlatformViewClient(int platformViewId, boolean usesVirtualDisplay) {
        TextInputPlugin plugin = (TextInputPlugin) target;
        if (usesVirtualDisplay) {
            View view = plugin.mView;
            view.requestFocus();
            plugin.inputTarget = new input.InputTarget(input.InputTarget.Type.VIRTUAL_DISPLAY_PLATFORM_VIEW, platformViewId);
            // The virtual-display path restarts input right away and clears mRestartInputPending,
            // so the next state update does not restart it a second time.
            plugin.mImm.restartInput(view);
            plugin.mRestartInputPending = false;
            return;
        }
        plugin.inputTarget = new input.InputTarget(input.InputTarget.Type.PHYSICAL_DISPLAY_PLATFORM_VIEW, platformViewId);
        plugin.lastInputConnection = null;
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public byte[] getRawBytes() {
        return ((BarcodeParcel) target).rawBytes;
    }

    public void onPermissionResult(String error) {
        channel.ReplyHandle result = (channel.ReplyHandle) target;
        // A null error means permission was granted. A denial is a normal false result, not an
        // error.
        if (error == null) {
            result.success(Boolean.TRUE);
            return;
        }
        if (error.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            result.success(Boolean.FALSE);
        } else if (error.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
        } else {
            result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
        }
    }

    @Override
    public void onMessage(ByteBuffer buffer, messaging.Reply reply) {
        // The message is decoded but neither used nor answered.
        codec.JsonCodec.decode(buffer);
    }

    public void startVpn(final String sourcePath, final channel.ReplyHandle result) {
        MainActivity mainActivity = (MainActivity) target;
        String absolutePath;
        try {
            File file = new File(sourcePath);
            File configFile = new File(mainActivity.getFilesDir(), "config.json");
            // A missing source file and a failed copy both end in CONFIG_FILE_ERROR.
            if (file.exists()) {
                fileutil.FileCopier.copy(file, configFile);
                absolutePath = configFile.getAbsolutePath();
            } else {
                absolutePath = null;
            }
        } catch (Exception unused) {
            absolutePath = null;
        }
        try {
            if (absolutePath == null) {
                result.error("CONFIG_FILE_ERROR", "配置文件准备失败", null);
                return;
            }
            final Intent intent = new Intent(mainActivity, VpnService.class);
            intent.setAction("start");
            intent.putExtra("config_path", absolutePath);
            // From API 26 a service started from the background must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                compat.ContextHelper.startForegroundService(mainActivity, intent);
            } else {
                mainActivity.startService(intent);
            }
            System.out.println("VpnManager: libbox VPN service start command sent");
            // The reply to result is left to a task posted on the main thread 3000 ms later, not
            // sent here.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(10, result), 3000L);
        } catch (Exception e2) {
            String message = util.Helpers.concatString("VpnManager: Error starting libbox VPN service: ", e2.getMessage());
            System.out.println(message);
            result.error("SERVICE_START_EXCEPTION", "启动libbox VPN服务时发生异常: " + e2.getMessage(), null);
        }
    }

    @Override
    public void cancelCallback(menu.MenuModel menuModel, menu.MenuEntry item) {
        ((menu.CascadingPopup) target).handler.removeCallbacksAndMessages(menuModel);
    }

    @Override
    public String toString() {
        // Only kind 18 formats its target; other kinds use the default identity string.
        switch (kind) {
            case 18:
                {
                    String value = "Value: " + (androidx.camera.core.impl.w_2) target;
                    return "[Result: <" + value + ">]";
                }
            default:
                return super.toString();
        }
    }

    /**
     * Returns null when no provider client was acquired or the remote call fails. The selection
     * "query = ?" takes its one value from selectionArgs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    public ProxyHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ProxyHolder(MainActivity activity) {
        this.kind = 8;
        target = activity;
    }

    public ProxyHolder(MenuPopupHost popupHost) {
        this.kind = 15;
        target = new CopyOnWriteArrayList<>();
    }

    public ProxyHolder(Context context, Uri uri) {
        this.kind = 13;
        // An unstable client may be null; close() and query() both allow for that.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ProxyHolder(Iterator iterator) {
        this.kind = 9;
        target = iterator;
    }

}
