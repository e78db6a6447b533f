/*
 * Callback that hands an edited profile field's subtype and new value to its host.
 */
package ru.dratatra.sweetmeet.activity.profile;

public interface BaseInfoEditListener {
    public void onBaseInfoChanged(String subtype, String value);

}
