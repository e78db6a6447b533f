/*
 * Stands in for the cache with a singleton that stores nothing. Every setter, remove and clear
 * does nothing, and isExists is always false. Every getter returns a fixed false, 0 or null
 * whatever the key, so code fed from it sees an always-empty store and must cope with null
 * strings, sets and map.
 */
package ru.dratatra.sweetmeet.utils.cache;

import java.util.HashMap;
import java.util.Set;

public class MockPrefsProvider implements Cacheable {

    private static MockPrefsProvider mInstance;

    private MockPrefsProvider(){
    }

    public static MockPrefsProvider getInstance() {
        if (mInstance == null) {
            mInstance = new MockPrefsProvider();
        }

        return mInstance;
    }

    @Override
    public void clear(){
    }

    @Override
    public boolean getBoolean( String key ) {
        return false;
    }

    @Override
    public int getInt( String key ) {
        return 0;
    }

    @Override
    public long getLong( String key ) {
        return 0;
    }

    /**
     * Returns null rather than an empty map, so callers that iterate the result need a null check.
     */
    @Override
    public HashMap<String, Object> getMap() {
        return null;
    }

    @Override
    public String getString( String key ) {
        return null;
    }

    /**
     * Returns null even when a non-null defaultValue is given.
     */
    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return null;
    }

    @Override
    public boolean isExists(String key) {
        return false;
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void set(String key, boolean value) {
    }

    /**
     * Ignores defaultValue, so getBoolean(k, true) still yields false; the int, long and string
     * variants below behave the same way.
     */
    @Override
    public boolean getBoolean( String key, boolean defaultValue ) {
        return false;
    }

    @Override
    public int getInt( String key, int defaultValue ) {
        return 0;
    }

    @Override
    public long getLong( String key, long defaultValue ) {
        return 0;
    }

    @Override
    public String getString( String key, String defaultValue ) {
        return null;
    }

    @Override
    public void set(String key, String value) {
    }

    @Override
    public void set(String key, Set<String> value) {
    }

    @Override
    public void set( String key, int value ) {
    }

    @Override
    public void set( String key, float value ) {
    }

    @Override
    public void set(String key, long value) {
    }
}
