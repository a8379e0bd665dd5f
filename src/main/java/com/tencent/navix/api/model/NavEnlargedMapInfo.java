/*
 * Immutable value for an enlarged junction map: an int type code and a string pattern id, both set
 * once by the constructor.
 */
package com.tencent.navix.api.model;

/**
 * 路口放大图：类型与底图 id。
 */
public class NavEnlargedMapInfo {

    private final int type;
    private final String patternId;

    public NavEnlargedMapInfo(int type, String patternId) {
        this.type = type;
        this.patternId = patternId;
    }

    public int getType() {
        return type;
    }

    public String getPatternId() {
        return patternId;
    }
}
