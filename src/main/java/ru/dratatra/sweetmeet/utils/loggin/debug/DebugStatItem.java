package ru.dratatra.sweetmeet.utils.loggin.debug;

import java.util.HashMap;

/**
 * One tracker event kept for the debug screen: its fields by name, "timestamp" (epoch ms) among them.
 */
public class DebugStatItem {

    private HashMap<String, Object> mData;

    public DebugStatItem(HashMap<String, Object> data) {
        mData = data;
    }

    public HashMap<String, Object> getmData() {
        return mData;
    }

    @Override
    public String toString() {
        return mData.toString();
    }
}
