package com.tencent.navix.api.tts;

import com.tencent.navix.api.model.NavTTSInfo;

/**
 * 语音播报器。
 */
public interface NavigatorTTSPlayer {

    /**
     * @return true when the prompt was played
     */
    boolean broadcast(NavTTSInfo ttsInfo);
}
