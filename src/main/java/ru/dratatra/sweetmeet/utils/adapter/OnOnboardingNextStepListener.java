/*
 * Callbacks that pass a string-keyed map when a step advances or changes, and that set a save
 * button's visibility.
 */
package ru.dratatra.sweetmeet.utils.adapter;

import java.util.HashMap;

public interface OnOnboardingNextStepListener {

    void onNext(HashMap<String, Object> map);
    void onChange(HashMap<String, Object> map);
    void showSaveBtn(boolean isVisible);
    void hideSaveBtn();

}
