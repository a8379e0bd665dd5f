/*
 * Keeps listeners in a copy-on-write list of entries, each pairing a listener with an optional
 * Handler. Adding and removing are synchronized and match listeners by identity, so the duplicate
 * check and the insert cannot interleave, while dispatch iterates a snapshot without locking.
 * dispatch filters by class and either calls each listener directly or posts the call to the
 * entry's handler. dispatchUntil always calls on the caller's thread and stops at the first
 * listener that returns the stop value.
 */
package com.tencent.navix.core.common.observers;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 线程安全的监听者表；带 looper 注册的监听者在该 looper 上被调用。
 */
public class ListenerRegistryImpl<E> implements ListenerRegistry<E> {

    /**
     * Copy-on-write, so the dispatch loops see a fixed snapshot even when listeners add or remove
     * themselves during a callback.
     */
    private final List<Entry<E>> entries = new CopyOnWriteArrayList<>();

    @Override
    public boolean add(E listener) {
        return add(listener, null);
    }

    /**
     * @param looper the looper the listener is called on; null calls it on the dispatching thread
     */
    public synchronized boolean add(E listener, Looper looper) {
        // Matching is by identity, not equals, so two equal but distinct listeners can both
        // register.
        if (indexOf(listener) >= 0) {
            return false;
        }
        // Each registration gets its own Handler; calls to that listener are queued on its looper
        // rather than run inline, so they may run after dispatch returns.
        return entries.add(new Entry<>(listener, looper == null ? null : new Handler(looper)));
    }

    @Override
    public synchronized boolean remove(E listener) {
        int index = indexOf(listener);
        // The index is found under the same lock as the removal, so it still points at this
        // listener when the entry is removed.
        return index >= 0 && entries.remove(index) != null;
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public <T> void dispatch(Class<T> type, Streams.Callback<T> callback) {
        for (Entry<E> entry : entries) {
            if (!type.isInstance(entry.listener)) {
                continue;
            }
            T listener = type.cast(entry.listener);
            // Without a handler the callback runs inline on the dispatching thread, so a slow
            // listener delays the ones after it.
            if (entry.handler == null) {
                callback.callback(listener);
            } else {
                entry.handler.post(() -> callback.callback(listener));
            }
        }
    }

    @Override
    public <T, R> int dispatchUntil(Class<T> type, Class<R> resultType, R stopValue, Call<T, R> call) {
        int index = 0;
        for (Entry<E> entry : entries) {
            // Entries of other types still advance index, so the result is a position among all
            // entries; for example, with entries [A, B] where B is a T that returns stopValue, the
            // result is 1. A null result equals a null stopValue. Handlers are ignored here, and a
            // result that is not an R makes the cast throw ClassCastException.
            if (type.isInstance(entry.listener) && Objects.equals(stopValue, resultType.cast(call.apply(type.cast(entry.listener))))) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private int indexOf(E listener) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).listener == listener) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An immutable pairing of a listener with its handler; handler is null when the listener was
     * added without a looper.
     */
    private static final class Entry<E> {
        final E listener;
        final Handler handler;

        Entry(E listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }
}
