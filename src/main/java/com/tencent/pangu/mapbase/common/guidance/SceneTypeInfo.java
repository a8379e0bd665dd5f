/*
 * Scene notification with a scene kind (none, toll station or HD area), a callback kind (none, in,
 * out or update) and a distance to start. Each kind is an int checked at compile time by its
 * IntDef annotation, whose values come from the matching constants class. All three ints define
 * equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 类型信息
 */
public class SceneTypeInfo {
    @SceneType public int sceneType;
    @CallbackType public int callBackType;
    public int disToStart;

    /**
     * SOURCE retention makes this lint-only: for example, sceneType = 5 draws only a warning and
     * is stored unchanged at runtime.
     */
    @IntDef(value = {
            SceneTypeConstants.None,
            SceneTypeConstants.TollStation,
            SceneTypeConstants.HDArea,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneType {

    }

    public static class SceneTypeConstants {
        public static final int None = 0;
        public static final int TollStation = 1; // 收费站
        public static final int HDArea = 2;
    }

    /**
     * The callback values 0-3 overlap numerically with the scene values 0-2, so the separate
     * annotations are what keep the two fields from being mixed up at compile time.
     */
    @IntDef(value = {
            CallbackTypeConstants.None,
            CallbackTypeConstants.In,
            CallbackTypeConstants.Out,
            CallbackTypeConstants.Update,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallbackType {

    }

    public static class CallbackTypeConstants {
        public static final int None = 0;
        public static final int In = 1;
        public static final int Out = 2;
        public static final int Update = 3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof SceneTypeInfo) {
            SceneTypeInfo other = (SceneTypeInfo) o;
            // Plain int comparisons, so no null cases arise.
            return (this.sceneType == other.sceneType) &&
                    (this.callBackType == other.callBackType) &&
                    (this.disToStart == other.disToStart);
        }
        return false;
    }

    @Override
    public String toString() {
        return "SceneTypeInfo{" +
                "sceneType=" + sceneType +
                ", callBackType=" + callBackType +
                ", disToStart=" + disToStart +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneType, callBackType, disToStart);
    }
}
