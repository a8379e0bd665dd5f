/*
 * Guidance bubble carrying a subtype, a message and a target route position. The subtype is
 * limited at compile time by the CommonBubbleSubType IntDef, whose values come from
 * CommonBubbleSubTypeConstants. All three fields define equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import androidx.annotation.IntDef;

import com.tencent.pangu.mapbase.common.RoutePos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 通用气泡
 */
public class CommonBubbleInfo {
    @CommonBubbleSubType public int bubbleSubType;
    public String msg;
    public RoutePos targetPos;

    /**
     * SOURCE retention makes this a lint-only check; any int can still be assigned at runtime.
     */
    @IntDef(value = {
            CommonBubbleSubTypeConstants.None,
            CommonBubbleSubTypeConstants.LongSolidBubble,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommonBubbleSubType {

    }

    public static class CommonBubbleSubTypeConstants {
        public static final int None = 0;
        public static final int LongSolidBubble = 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof CommonBubbleInfo) {
            CommonBubbleInfo other = (CommonBubbleInfo) o;
            // msg and targetPos on this side must be non-null, because equals is called on them
            // directly; a null on the other side just yields false. targetPos is compared through
            // RoutePos.equals.
            return (this.bubbleSubType == other.bubbleSubType) &&
                    (this.msg.equals(other.msg)) &&
                    (this.targetPos.equals(other.targetPos));
        }
        return false;
    }

    @Override
    public String toString() {
        return "CommonBubbleInfo{" +
                "bubbleSubType=" + bubbleSubType +
                ", msg='" + msg + '\'' +
                ", targetPos=" + targetPos +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(bubbleSubType, msg, targetPos);
    }
}
