/*
 * A FrameLayout that only forwards the three standard view constructors, so it can be created from
 * code or inflated from XML, with or without a default style.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 导航界面组件的基础布局
 */
public class NavBaseLayout extends FrameLayout {

    public NavBaseLayout(Context context) {
        super(context);
    }

    public NavBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
