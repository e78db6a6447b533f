/*
 * Callback that receives a chosen UserCity through its single method.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import ru.dratatra.sweetmeet.models.UserCity;

public interface OnCitySelectedListener {
    public void onCitySelected(UserCity city);
}
