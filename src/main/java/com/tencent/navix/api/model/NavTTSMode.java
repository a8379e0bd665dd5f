/*
 * Normal or concise prompting, which the engine takes as 0 and 1 respectively.
 */
package com.tencent.navix.api.model;

/**
 * 语音播报方案。
 */
public enum NavTTSMode {
    MODE_TTS_NORMAL,
    MODE_TTS_CONCISE
}
