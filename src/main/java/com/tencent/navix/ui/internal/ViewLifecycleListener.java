/*
 * Two callbacks: one when a view is bound, one when it is unbound.
 */
package com.tencent.navix.ui.internal;

/**
 * 视图绑定与解绑监听
 */
public interface ViewLifecycleListener {

    void onViewBound();

    void onViewUnBound();
}
