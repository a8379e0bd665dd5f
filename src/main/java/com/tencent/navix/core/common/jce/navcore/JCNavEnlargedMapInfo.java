/*
 * Carried by both the show and hide enlarged-map callbacks, in drive navigation and in
 * EnlargedMapObserver.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 路口放大图。
 */
public class JCNavEnlargedMapInfo extends JceStruct {

    public int type_;
    public String pattern_id_;
}
