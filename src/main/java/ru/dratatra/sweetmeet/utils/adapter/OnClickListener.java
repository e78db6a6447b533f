/*
 * Callback with no arguments that adapters hand to holder delegates for a custom tap action.
 */
package ru.dratatra.sweetmeet.utils.adapter;

public interface OnClickListener {
    void onClick();
}
