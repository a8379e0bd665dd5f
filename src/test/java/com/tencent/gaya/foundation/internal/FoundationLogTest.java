/*
 * Robolectric tests of two pieces that write to the Android log: a buffer that keeps recent log
 * lines and dumps them, and a monitor that replaces matching interface fields of an object with a
 * reporting proxy. The buffer test logs through the static entry point and polls the dump, because
 * the newest line may appear later. The monitor test uses a holder with fields of several kinds
 * and reads the proxy's reports from ShadowLog by tag.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** LogBuffer and SignatureProxyMonitor, which both write to the log. */
@RunWith(RobolectricTestRunner.class)
public class FoundationLogTest {

    /**
     * The monitor compares getDeclaredMethods order, which HotSpot sorts by the name's symbol
     * address; these names are symbols the VM makes at start in this order, so the order is fixed.
     */
    interface Sig {
        boolean run(boolean a, String b, String c, String d, String e, long f, String g, String h, String i, String j);

        byte[] get(boolean a, String b, String c, String d, long e);

        String put(boolean a, String b, String c, String d, long e);

        boolean value(boolean a);

        void length(boolean a);
    }

    static class Impl implements Sig {
        final List<String> calls = new ArrayList<>();

        public boolean run(boolean a, String b, String c, String d, String e, long f, String g, String h, String i, String j) {
            // Records c, so the test can see that a forwarded call reached the real object with
            // its arguments intact.
            calls.add("run " + c);
            return true;
        }

        public byte[] get(boolean a, String b, String c, String d, long e) {
            // A fixed non-empty result tells a forwarded call apart from the null proxy's empty
            // array.
            return new byte[]{1};
        }

        public String put(boolean a, String b, String c, String d, long e) {
            return "put " + e;
        }

        public boolean value(boolean a) {
            return a;
        }

        public void length(boolean a) {
            calls.add("length " + a);
        }
    }

    /** Same interface, one method short of the signature. */
    static class Partial extends Impl {
        public boolean run(boolean a, String b, String c, String d, String e, long f, String g, String h, String i, String j) {
            return false;
        }
    }

    /**
     * Fields of several types; only sig is expected to be replaced, while partial and the plain
     * fields stay as they were.
     */
    static class Holder {
        int number = 1;
        String text = "t";
        Sig partial = new Partial();
        Sig sig = new Impl();
        /**
         * Left null, to show how nullProxyLevel governs null fields.
         */
        Sig empty;
    }

    @Test
    public void dumpGivesNewestLinesFirstTrimmedToMaxSize() throws Exception {
        LogBuffer buffer = new LogBuffer();
        // With room for three lines, the five lines logged below leave only line2 to line4.
        buffer.maxSize = 3;
        for (int i = 0; i < 5; i++) {
            LogBuffer.log("T", "line" + i);
        }
        String dump = "";
        // Polls every 10 ms for up to 5 s, stopping as soon as line4 appears.
        for (long end = System.currentTimeMillis() + 5000; !dump.contains("line4") && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            dump = new String(buffer.dump(), StandardCharsets.UTF_8);
        }
        String[] lines = dump.split("\n");
        assertEquals(3, lines.length);
        // Each line starts with a month-day and hour:minute:second:millisecond stamp, then the tag
        // in brackets.
        String stamp = "\\[\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3}]\\[T]";
        assertTrue(lines[0], lines[0].matches(stamp + "line4"));
        assertTrue(lines[1].matches(stamp + "line3"));
        assertTrue(lines[2].matches(stamp + "line2"));
    }

    @Test
    public void signatureObjectIsProxiedReportedAndForwarded() {
        Holder holder = new Holder();
        Impl impl = (Impl) holder.sig;
        Sig partial = holder.partial;
        SignatureProxyMonitor monitor = new SignatureProxyMonitor();
        // True means a field was replaced; the proxy still wraps the original, so calls go on
        // reaching impl.
        assertTrue(monitor.injectProxy(holder));
        assertTrue(Proxy.isProxyClass(holder.sig.getClass()));
        assertSame(partial, holder.partial);
        assertEquals(1, holder.number);
        assertEquals("t", holder.text);

        ShadowLog.clear();
        assertTrue(holder.sig.run(true, "a", "b", "c", "d", 5L, "e", "f", "g", "h"));
        assertArrayEquals(new byte[]{1}, holder.sig.get(false, "a", "b", "c", 2L));
        assertEquals("put 3", holder.sig.put(false, "a", "b", "c", 3L));
        assertTrue(holder.sig.value(true));
        holder.sig.length(false);
        // Only run and length record calls, and both reached the original; the other return values
        // also come back through the proxy.
        assertEquals(List.of("run b", "length false"), impl.calls);
        List<String> reports = ShadowLog.getLogsForTag("BuglyQQMonitor").stream().map(l -> l.msg).collect(Collectors.toList());
        // Only the run call is reported, once, with its arguments arranged as in this expected
        // line.
        assertEquals(List.of("[buglyqqpro][true, a, c, d, -1, 5, e, f, g, h]"), reports);

        // the proxy itself no longer matches; a null field is proxied only with nullProxyLevel > 0
        assertFalse(monitor.injectProxy(holder));
        monitor.nullProxyLevel = 1;
        assertTrue(monitor.injectProxy(holder));
        // The null field's proxy answers with defaults: false, an empty array and an empty string.
        assertFalse(holder.empty.run(true, "a", "b", "c", "d", 5L, "e", "f", "g", "h"));
        assertArrayEquals(new byte[0], holder.empty.get(false, "a", "b", "c", 2L));
        assertEquals("", holder.empty.put(false, "a", "b", "c", 3L));
        // ShadowLog was not cleared, so a count of 2 means these calls on the null proxy added
        // exactly one report.
        assertEquals(2, ShadowLog.getLogsForTag("BuglyQQMonitor").size());
    }
}
