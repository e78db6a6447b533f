/*
 * Picks the in-memory cache when the flag is true, otherwise the mock that stores nothing.
 */
package ru.dratatra.sweetmeet.utils.cache;

public class CachedPrefsFactory {

    public static Cacheable provide(boolean isRelase) {
        return isRelase ? CachedPrefsProvider.getInstance() : MockPrefsProvider.getInstance();
    }
}
