/*
 * Checks that each fluent setter of the crash-monitor options writes its own attribute into the
 * key-value data, and that the data reflects later changes.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;

import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor.Options.Attribute;
import com.tencent.gaya.framework.tools.KVMap;

import org.junit.Test;

public class CrashMonitorOptionsTest {

    @Test
    public void eachSetterRecordsItsAttribute() {
        CrashMonitorOptions options = new CrashMonitorOptions();
        // enable takes three flags, which map in order to crash, native crash and ANR, as the
        // assertions below show.
        options.enable(true, false, true).anrRecordMainStack(true).anrTrace(false).maxLogSize(7)
                .privacy(true).debug(false);
        KVMap.KeyValues data = options.data();
        assertEquals(true, data.getValue(Attribute.CRASH_ENABLE));
        assertEquals(false, data.getValue(Attribute.NATIVE_CRASH_ENABLE));
        assertEquals(true, data.getValue(Attribute.ANR_ENABLE));
        assertEquals(true, data.getValue(Attribute.ANR_RECORD_MAIN_STACK));
        assertEquals(false, data.getValue(Attribute.ANR_TRACE_ENABLE));
        assertEquals(7, data.getValue(Attribute.MAX_LOG_SIZE));
        assertEquals(true, data.getValue(Attribute.PRIVACY));
        assertEquals(false, data.getValue(Attribute.DEBUG_ENABLE));

        // data was read before this call yet shows -1, so data() returns a live view rather than a
        // snapshot, and -1 is stored as given.
        options.maxLogSize(-1);
        assertEquals(-1, data.getValue(Attribute.MAX_LOG_SIZE));
    }
}
