package ru.dratatra.sweetmeet.utils.pagination;

import rx.Observable;

/**
 * The page source of a PaginationTool.
 */
public interface PagingListener<T> {
    Observable<T> onNextPage(int offset);
}
