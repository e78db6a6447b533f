/*
 * Callbacks for a list row: click, long click and selection change.
 */
package ru.dratatra.sweetmeet.adapter;

public interface OnClickListener {
    void onClick(int pos);
    void onLongClick(int pos);
    void onSelect(int pos, boolean selected);
}
