/*
 * Immutable text of one voice prompt, copied from the engine's content field.
 */
package com.tencent.navix.api.model;

/**
 * 一条语音播报。
 */
public class NavTTSInfo {

    private final String content;

    public NavTTSInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
