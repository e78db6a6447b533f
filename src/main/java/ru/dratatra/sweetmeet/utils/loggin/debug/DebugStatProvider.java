/*
 * Single shared store of debug items keyed by a long, fed with caller timestamps or with one of
 * two static counters that both start at 0; getData exposes the live map.
 */
package ru.dratatra.sweetmeet.utils.loggin.debug;

import java.util.HashMap;

public class DebugStatProvider {

    private static long mAutoIncrement = 0;
    private static long increment;
    private static DebugStatProvider mInstance = null;

    private HashMap<Long, DebugStatItem> mData = new HashMap<>();

    private DebugStatProvider() {

    }

    public static DebugStatProvider getInstance() {
        if (mInstance == null) {
            mInstance = new DebugStatProvider();
        }
        return mInstance;
    }

    /**
     * With autoTimeStamp the key is the current counter, which then advances; otherwise the
     * timestamp is the key and the counter stays. Keys from either counter or a timestamp can
     * coincide, and put then replaces the earlier item.
     */
    public void addDebugEvent(long timestamp, DebugStatItem item, boolean autoTimeStamp) {
        mData.put(autoTimeStamp ? mAutoIncrement : timestamp, item);
        mAutoIncrement = autoTimeStamp ? mAutoIncrement + 1 : mAutoIncrement;
    }

    public void addDebugEventAutoIncrement(DebugStatItem item) {
        mData.put(increment, item);
        increment++;
    }

    public HashMap<Long, DebugStatItem> getData() {
        return mData;
    }
}
