/*
 * Declares a key-value store of typed settings. Callers read a boolean, int, long, String or set
 * of strings by key, with or without a fallback, and write those types plus float. They can also
 * check or remove a key, clear everything, or get the whole map.
 */
package ru.dratatra.sweetmeet.utils.cache;

import java.util.HashMap;
import java.util.Set;

public interface Cacheable {

    public void clear();
    public boolean getBoolean(String key);
    public boolean getBoolean(String key, boolean defaultValue);
    public int getInt(String key);
    public int getInt(String key, int defaultValue);
    public long getLong(String key);
    public long getLong(String key, long defaultValue);
    public HashMap<String, Object> getMap();
    public String getString(String key);
    public String getString(String key, String defaultString);
    public Set<String> getStringSet(String key, Set<String> defaultValue);
    public boolean isExists(String key);

    public void remove(String key);
    public void set(String key, boolean value);
    public void set(String key, float value);
    public void set(String key, int value);
    public void set(String key, long value);
    public void set(String key, String value);
    public void set(String key, Set<String> value);
}
