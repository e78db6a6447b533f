package ru.dratatra.sweetmeet.utils.pagination;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface PagingListener<T> {
}
