/*
 * Describes an explanatory bubble of type 8 whose text lives in the public uid, content and
 * second_content fields rather than in the inherited text content. equals, hashCode and toString
 * combine these fields with the base ones.
 */
package com.tencent.pangu.mapbiz.api.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ExplainBubbleDrawDescriptor extends BubbleDrawDescriptor {
    public String uid;
    public String content;
    public ArrayList<String> second_content = new ArrayList<>();
    public int second_type;
    public int scene_type;
    /**
     * This is a separate int from the inherited short that getBubbleType reads, and the
     * constructor sets only the inherited one, so this field stays 0 unless assigned.
     */
    public int bubble_type;

    public ExplainBubbleDrawDescriptor(){
        // 解释性泡泡类型为8
        this.setBubbleType((short) 8);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base fields must match first, so two descriptors with equal uid and content but
        // different fonts or direction are unequal.
        if (!super.equals(o)) return false;
        ExplainBubbleDrawDescriptor that = (ExplainBubbleDrawDescriptor) o;
        return second_type == that.second_type &&
                scene_type == that.scene_type &&
                bubble_type == that.bubble_type &&
                Objects.equals(uid, that.uid) &&
                Objects.equals(content, that.content) &&
                second_content.equals(that.second_content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), uid, content, second_content, second_type,
                scene_type, bubble_type);
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and empty alike, so uid and content must both be set, and
        // the inherited type must still be 8.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(content)
                && getBubbleType() == 8;
    }

    @Override
    public String toString() {
        return "ExplainBubbleDrawDescriptor{" +
                "uid='" + uid + '\'' +
                ", content='" + content + '\'' +
                ", second_content=" + second_content +
                ", second_type=" + second_type +
                ", scene_type=" + scene_type +
                ", bubble_type=" + bubble_type +
                '}' + ",super:" + super.toString();
    }
}
