/*
 * Carries one prompt's content to NavigatorCallback.onPlayTTS, whose result says whether it
 * played.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 一条播报。
 */
public class JCNavTTSInfo extends JceStruct {

    public String content;
}
