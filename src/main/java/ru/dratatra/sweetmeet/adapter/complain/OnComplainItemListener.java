/*
 * Callback for a tapped complaint option, given the row position and the option shown there.
 */
package ru.dratatra.sweetmeet.adapter.complain;

public interface OnComplainItemListener {
    void onItemClick(int place, ComplainItemModel model);
}
