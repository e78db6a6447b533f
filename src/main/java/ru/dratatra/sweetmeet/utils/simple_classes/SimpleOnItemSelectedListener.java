/*
 * Fills both AdapterView.OnItemSelectedListener callbacks with empty bodies, so a subclass
 * overrides only the selection or no-selection case it must handle.
 */
package ru.dratatra.sweetmeet.utils.simple_classes;

import android.view.View;
import android.widget.AdapterView;

public class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }
}
