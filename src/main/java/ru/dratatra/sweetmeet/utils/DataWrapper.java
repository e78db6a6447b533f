/*
 * Immutable holder for one value of any type, possibly null.
 */
package ru.dratatra.sweetmeet.utils;

public final class DataWrapper<T> {
    private final T data;

    public DataWrapper(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }
}
