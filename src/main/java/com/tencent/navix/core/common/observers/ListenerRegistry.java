package com.tencent.navix.core.common.observers;

import com.tencent.gaya.framework.tools.Streams;

/**
 * 监听者表：按类型分发给已注册的监听者。
 */
public interface ListenerRegistry<E> {

    /**
     * 对单个监听者的调用，返回其结果
     */
    interface Call<T, R> {
        /**
         * The result is compared with stopValue using Objects.equals, so a null stopValue stops at
         * the first null result.
         */
        R apply(T listener);
    }

    /**
     * @return false when the listener was already registered
     */
    boolean add(E listener);

    /**
     * @return false when the listener was not registered
     */
    boolean remove(E listener);

    /**
     * Counts listeners of every type; this is the list that dispatchUntil's index runs over.
     */
    int size();

    boolean isEmpty();

    /**
     * Calls every registered listener that is a T, in registration order.
     */
    <T> void dispatch(Class<T> type, Streams.Callback<T> callback);

    /**
     * Calls the listeners that are a T in order, on the calling thread, until one returns stopValue.
     *
     * @return that listener's index among all listeners, or -1 when none did
     */
    <T, R> int dispatchUntil(Class<T> type, Class<R> resultType, R stopValue, Call<T, R> call);
}
