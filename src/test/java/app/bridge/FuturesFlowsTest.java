/*
 * Robolectric tests of ProxyHolder in several roles: future completion, mapping, completion
 * listeners, flow collection, font content queries and iteration over strings. A stub content
 * provider registered under the authority fonts.t echoes back the selection it receives, so the
 * query test can see exactly which selection ProxyHolder builds.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import compat.SourceFlow;
import function.Mapper;
import future.PendingResult;
import futures.ResultCompleter;
import intrinsic.SuspendState;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.Coordinator;
import work.ListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class FuturesFlowsTest {
    public static class Fonts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // The single row is the selection string followed by the first selection argument, so
            // the caller's query shows up in the result.
            c.addRow(new Object[] {s + a[0]});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void futures() {
        FutureList f = new FutureList();
        ProxyHolder h = new ProxyHolder(0, f);
        ResultCompleter c = new ResultCompleter();
        h.setFutureResult(c);
        // A second completer is refused with IllegalStateException, and the first stays in
        // FutureList.
        assertThrows(IllegalStateException.class, () -> h.setFutureResult(new ResultCompleter()));
        assertSame(c, f.completer);
        PendingResult r = new ProxyHolder(0, (Mapper) o -> o + "!").apply("a");
        // The mapping completes at once: apply returns a result that is already done and holds
        // "a!".
        assertTrue(r.done);
        assertEquals("a!", r.value);
        int[] n = {0};
        // onComplete(null) must reach the Coordinator's listener exactly once.
        new ProxyHolder(0, new ListenerHolder(new Coordinator(() -> n[0]++))).onComplete(null);
        assertEquals(1, n[0]);
    }

    @Test
    public void flow() {
        List<Object> got = new ArrayList<>();
        // A collector that never suspends receives 1 and then 2, and process returns the unit
        // result.
        assertSame(lang.UnitResult.instance, new ProxyHolder(0, new SourceFlow(1, 2)).process((v, k) -> got.add(v), null));
        assertEquals(Arrays.asList(1, 2), got);
        Object s = SuspendState.COROUTINE_SUSPENDED;
        // When emit returns COROUTINE_SUSPENDED, process hands that marker back instead of
        // finishing.
        assertSame(s, new ProxyHolder(0, new SourceFlow(3)).process((v, k) -> s, null));
    }

    @Test
    public void fontQuery() {
        Robolectric.setupContentProvider(Fonts.class, "fonts.t");
        Context ctx = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://fonts.t/f");
        ProxyHolder h = new ProxyHolder(ctx, uri);
        Cursor c = h.query(uri, new String[] {"v"}, new String[] {"Roboto"});
        assertTrue(c.moveToFirst());
        // The holder queries with the selection "query = ?" and passes Roboto as its argument.
        assertEquals("query = ?Roboto", c.getString(0));
        h.close();
        ProxyHolder none = new ProxyHolder(ctx, Uri.parse("content://none/f"));
        // A holder made on an authority with no provider returns null, even when it is handed a
        // URI that a registered provider serves.
        assertNull(none.query(uri, null, new String[] {"x"}));
        none.close();
    }

    @Test
    public void stringIterator() {
        ProxyHolder it = new ProxyHolder(Arrays.asList("a", "b").iterator());
        assertEquals("a", it.next());
        // hasNext stays true until the last string has been returned.
        assertTrue(it.hasNext());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
    }
}
