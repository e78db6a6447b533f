/*
 * Keeps settings in one HashMap held by a lazily created singleton, so every caller of getInstance
 * shares the same values. Typed getters cast the stored object and fall back to a default when the
 * key is missing or maps to null. The one-argument getters delegate with false, 0 or null. Setters
 * put boxed values and overwrite any earlier value of any type under the same key.
 */
package ru.dratatra.sweetmeet.utils.cache;

import java.util.HashMap;
import java.util.Set;

public class CachedPrefsProvider implements Cacheable {

    private static CachedPrefsProvider mInstance;
    private HashMap<String, Object> mCachedPrefs;

    private CachedPrefsProvider(){
        mCachedPrefs = new HashMap<String, Object>();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CachedPrefsProvider getInstance() {
        if (mInstance == null) {
            mInstance = new CachedPrefsProvider();
        }

        return mInstance;
    }

    @Override
    public void clear() {
        mCachedPrefs.clear();
    }

    @Override
    public boolean getBoolean( String key ) {
        return getBoolean(key, false);
    }

    @Override
    public int getInt( String key ) {
        return getInt(key, 0);
    }

    @Override
    public long getLong( String key ) {
        return getLong(key, 0);
    }

    /**
     * Returns the backing map itself, so writes through it change what the getters see.
     */
    @Override
    public HashMap<String, Object> getMap() {
        return mCachedPrefs;
    }

    @Override
    public String getString( String key ) {
        return getString(key, null);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> result = (Set<String>) mCachedPrefs.get(key);
        return result != null ? result : defaultValue;
    }

    @Override
    public boolean isExists(String key) {
        return mCachedPrefs.containsKey(key);
    }

    @Override
    public void remove(String key) {
        mCachedPrefs.remove(key);
    }

    @Override
    public void set(String key, boolean value) {
        mCachedPrefs.put( key, value );
    }

    @Override
    public boolean getBoolean( String key, boolean defaultValue ) {
        // Casts the stored object, so a key last set with another type throws ClassCastException
        // instead of returning the default; e.g. set(k, 1) then getBoolean(k).
        Boolean result = (Boolean) mCachedPrefs.get(key);
        return result != null ? result : defaultValue;
    }

    @Override
    public int getInt( String key, int defaultValue ) {
        Integer result = (Integer) mCachedPrefs.get(key);
        return result != null ? result : defaultValue;
    }

    @Override
    public long getLong( String key, long defaultValue ) {
        // A key written through set(key, int) holds an Integer, so reading it here fails the Long
        // cast; write it with the long overload.
        Long result = (Long) mCachedPrefs.get(key);
        return result != null ? result : defaultValue;
    }

    @Override
    public String getString( String key, String defaultValue ) {
        return mCachedPrefs.get(key) != null ? (String) mCachedPrefs.get(key) : defaultValue;
    }

    @Override
    public void set(String key, String value) {
        mCachedPrefs.put( key, value );
    }

    @Override
    public void set(String key, Set<String> value) {
        mCachedPrefs.put( key, value );
    }

    @Override
    public void set( String key, int value ) {
        mCachedPrefs.put( key, value );
    }

    @Override
    public void set( String key, float value ) {
        mCachedPrefs.put( key, value );
    }

    @Override
    public void set( String key, long value ) {
        mCachedPrefs.put(key, value);
    }
}
