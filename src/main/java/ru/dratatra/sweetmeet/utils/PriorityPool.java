/*
 * Holds items ordered from highest to lowest priority and hands out the next available one from a
 * moving cursor. The list is sorted lazily, on the first peek after an add, and each add puts the
 * cursor back at the top. peek scans from the cursor, wrapping to the start, for the first item
 * whose isAvailable is true. pop returns that item and moves the cursor one step on, so repeated
 * pops rotate through the list.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class PriorityPool<T extends PriorityPool.IPriority & PriorityPool.IAvailable>
        implements Comparator<T> {

    public interface IPriority {
        int getPriority();
    }

    public interface IAvailable {
        boolean isAvailable();
    }

    private ArrayList<T> pool;
    /**
     * Cleared by add so the next peek re-sorts; sorting also resets currentIndex.
     */
    private boolean isSorted = false;
    private int currentIndex = 0;

    public PriorityPool() {
        this.pool = new ArrayList<>();
    }

    public PriorityPool(int n) {
        this.pool = new ArrayList<>(n);
    }

    public PriorityPool(Collection<? extends T> collection) {
        this.pool = new ArrayList<>(collection);
    }

    private void sort() {
        Collections.sort(pool, this);
        isSorted = true;
        currentIndex = 0;
    }

    public void add(T item) {
        pool.add(item);
        isSorted = false;
        currentIndex = 0;
    }

    public void clear() {
        pool.clear();
    }

    public boolean hasAvailableItem() {
        return peek() != null;
    }

    /**
     * Returns null on an empty pool or when no item is available, and otherwise leaves the cursor
     * on the item returned; with three items, cursor 2 and only item 0 available, it checks 2,
     * wraps to 0 and returns item 0.
     */
    public T peek() {
        if (pool.size() == 0) {
            return null;
        }

        if (!isSorted) {
            sort();
        }

        T result = null;
        int i = currentIndex;
        int startIndex = currentIndex;

        while (result == null) {
            T item = pool.get(i);

            if (item != null && item.isAvailable()) {
                result = item;
                currentIndex = i;
            } else {
                i++;

                if (i >= pool.size()) {
                    i = 0;
                }

                // Stops after one full lap back to the starting position.
                if (i == startIndex) {
                    break;
                }
            }
        }

        return result;
    }

    public T pop() {
        T item = peek();
        switchToNext();
        return item;
    }

    public int size() {
        return pool.size();
    }

    public void switchToNext() {
        currentIndex++;

        if (currentIndex >= pool.size()) {
            currentIndex = 0;
        }
    }

    @Override
    public int compare(T first, T second) {
        // Descending order: priorities 5 and 2 give 2 - 5 = -3, so the item with 5 sorts first.
        return second.getPriority() - first.getPriority();
    }
}
