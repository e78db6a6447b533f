package ru.dratatra.sweetmeet.utils.simple_classes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty text watcher; extend it and override only the callback used.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
