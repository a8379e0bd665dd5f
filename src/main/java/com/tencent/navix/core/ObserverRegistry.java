package com.tencent.navix.core;

import android.os.Looper;

import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.core.common.observers.ListenerRegistry;
import com.tencent.navix.core.common.observers.ListenerRegistryImpl;

/**
 * 导航器的观察者表：SDK 内部观察者与调用方注册的公开观察者分开保存。
 */
public class ObserverRegistry {

    /**
     * Kept apart from public observers so unregister() can never remove an internal one.
     */
    private final ListenerRegistryImpl<Object> internal = new ListenerRegistryImpl<>();
    private final ListenerRegistryImpl<PublicObserver> observers = new ListenerRegistryImpl<>();

    /**
     * @param looper the looper the observer is called on; null calls it on the dispatching thread
     * @return false when it was already registered
     */
    public boolean register(PublicObserver observer, Looper looper) {
        return observers.add(observer, looper);
    }

    public boolean unregister(PublicObserver observer) {
        return observers.remove(observer);
    }

    public void addInternalObserver(Object observer) {
        // Any object is accepted, and the result of add is not reported to the caller.
        internal.add(observer);
    }

    public ListenerRegistry<Object> internalObservers() {
        return internal;
    }

    public ListenerRegistry<PublicObserver> publicObservers() {
        return observers;
    }

    /**
     * Dispatches to the registered public observers.
     */
    public ListenerRegistry<PublicObserver> dispatcher() {
        // Returns the same registry as publicObservers(), so dispatch reaches exactly the
        // registered public observers.
        return observers;
    }
}
