/*
 * Robolectric tests for the event transport: an HTTP upload backend checked against a local
 * server, and the SQLite store's schema and startup scheduling. The upload test drives every
 * response path through one server whose reply depends on the request path. Each store test opens
 * the helper obtained from a ProxyHolder built on the application context.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTransportTest {
    private final List<String> bodies = new ArrayList<>();

    @Test
    public void upload() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The body is always read through GZIPInputStream, so every upload must be
            // gzip-compressed; each entry is the Content-Encoding header, a space, and then the
            // decompressed body.
            bodies.add(ex.getRequestHeaders().getFirst("Content-Encoding") + " "
                    + new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes()));
            String path = ex.getRequestURI().getPath();
            byte[] out = "{\"nextRequestWaitMillis\":42}".getBytes();
            if (path.equals("/gz")) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try (GZIPOutputStream g = new GZIPOutputStream(b)) { g.write(out); }
                out = b.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            if (path.equals("/moved")) ex.getResponseHeaders().set("Location", "http://127.0.0.1/new");
            // The path chooses the answer: /moved gives 302 with a Location, /bad gives 503, and
            // any other path gives 200 with the JSON body, gzip-compressed for /gz.
            int code = path.equals("/moved") ? 302 : path.equals("/bad") ? 503 : 200;
            // A length of -1 tells HttpServer there is no body, which is why only a 200 response
            // writes one.
            ex.sendResponseHeaders(code, code == 200 ? out.length : -1);
            if (code == 200) try (OutputStream o = ex.getResponseBody()) { o.write(out); }
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Map<Class<?>, encoding.ObjectEncoder<?>> enc = new HashMap<>();
            // Only LogBatch has an encoder, which writes its requests list under the key requests;
            // the none backend gets an empty map.
            enc.put(proto.LogBatch.class, (encoding.ObjectEncoder<proto.LogBatch>) (b, c) -> c.add("requests", b.requests));
            ProxyHolder good = backend(enc), none = backend(new HashMap<>());

            cct.SendResult r = send(good, base + "/ok");
            assertEquals(200, r.status);
            assertEquals(42, r.nextRequestMillis);
            // List.of("a", 1) encodes to ["a",1], and the request must declare gzip as its
            // Content-Encoding.
            assertEquals("gzip {\"requests\":[\"a\",1]}", bodies.get(0));
            r = send(good, base + "/gz");
            assertEquals(200, r.status);
            assertEquals(42, r.nextRequestMillis);
            // The redirect is not followed: the 302 result exposes the Location URL instead.
            r = send(good, base + "/moved");
            assertEquals(302, r.status);
            assertEquals(new URL("http://127.0.0.1/new"), r.redirect);
            assertEquals(503, send(good, base + "/bad").status);
            // With no encoder for LogBatch, the send reports 400 instead of throwing.
            assertEquals(400, send(none, base + "/ok").status);
            int port;
            // Opening and closing a socket on port 0 gives a port with no listener, so the
            // connection is refused and the send reports 500.
            try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) { port = s.getLocalPort(); }
            assertEquals(500, send(good, "http://127.0.0.1:" + port + "/ok").status);
        } finally {
            server.stop(0);
        }
    }

    private static ProxyHolder backend(Map<Class<?>, encoding.ObjectEncoder<?>> enc) {
        return new ProxyHolder(0, new cct.CctBackend(new ProxyHolder(0, new encoding.EncoderConfig(enc, new HashMap<>(), false)), 10000));
    }

    private static cct.SendResult send(ProxyHolder p, String url) throws Exception {
        return p.sendRequest(new http.HttpRequest(new URL(url), "k", new proto.LogBatch(List.of("a", 1))));
    }

    private static storage.SchemaHelper store() {
        return (storage.SchemaHelper) new ProxyHolder(0, new provision.ContextHolder(RuntimeEnvironment.getApplication())).get();
    }

    @Test
    public void startupSchedulesContextsWithEvents() {
        storage.SchemaHelper helper = store();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Context 1 gets two events, context 2 gets one, and context 3 gets none.
        for (Object[] row : new Object[][] {{1, "a", 0}, {2, "b", 3}, {3, "c", 1}}) {
            db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (?, ?, ?, ?)",
                    new Object[] {row[0], row[1], row[2], new byte[] {1}});
        }
        for (int ctx : new int[] {1, 1, 2}) {
            db.execSQL("INSERT INTO events (context_id, payload) VALUES (?, ?)", new Object[] {ctx, new byte[] {0}});
        }
        List<String> calls = new ArrayList<>();
        new ProxyHolder(0, new scheduling.StartupTask(new storage.EventStore(helper),
                (t, attempt, force) -> calls.add(t.backendName + t.priority + "/" + attempt + force))).execute();
        // Sorting makes the check independent of the order in which contexts were scheduled.
        Collections.sort(calls);
        // Only contexts with events are scheduled, each once despite context 1's two events, with
        // attempt 1 and force false; context c never appears.
        assertEquals(List.of("a0/1false", "b3/1false"), calls);
    }

    @Test
    public void storeOpensAtVersion4() {
        SQLiteDatabase db = store().getReadableDatabase();
        assertEquals(4, db.getVersion());
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        // Version 4 means all four migrations ran, so both tables and both indexes exist.
        assertTrue(names.containsAll(List.of("transport_contexts", "events", "events_context_id", "contexts_backend_priority_extras")));
    }
}
