package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavTTSMode;

/**
 * API 枚举与引擎取值之间的转换。
 */
public final class NavEnumConverter {

    private NavEnumConverter() {
    }

    /**
     * DAY is 0 and NIGHT 1 in the engine.
     */
    public static int toNativeDayNightStatus(NavDayNightStatus status) {
        // A null status maps to 0, the day value.
        return status == NavDayNightStatus.NIGHT ? 1 : 0;
    }

    /**
     * MODE_TTS_NORMAL is 0 and MODE_TTS_CONCISE 1 in the engine.
     */
    public static int toNativeTtsMode(NavTTSMode mode) {
        // A null mode maps to 0, the normal value.
        return mode == NavTTSMode.MODE_TTS_CONCISE ? 1 : 0;
    }
}
