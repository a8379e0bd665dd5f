/*
 * Describes a traffic-condition bubble of type 1. It adds an extra type and light text to the base
 * descriptor and includes both in equality, hashing and the string form.
 */
package com.tencent.pangu.mapbiz.api.resource;

import com.tencent.pangu.mapbiz.internal.util.MBObjectUtil;

import java.util.Objects;

public class TrafficBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public int extra_type;
    public String light_text;

    public TrafficBubbleDrawDescriptor() {
        // 路况泡泡类型为1
        setBubbleType((short) 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TrafficBubbleDrawDescriptor that = (TrafficBubbleDrawDescriptor) o;
        return this.extra_type == that.extra_type
                && MBObjectUtil.equals(this.light_text, that.light_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), extra_type, light_text);
    }

    @Override
    public boolean isValid() {
        // Type 1 is not 10, so the base check requires non-empty text content, and the second
        // condition rejects a descriptor retyped after construction.
        return super.isValid() && this.getBubbleType() == 1;
    }

    @Override
    public String toString() {
        return "TrafficBubbleDrawDescriptor{" +
                "extra_type=" + extra_type +
                ", light_text='" + light_text + '\'' +
                '}' + ",super:" + super.toString();
    }
}
