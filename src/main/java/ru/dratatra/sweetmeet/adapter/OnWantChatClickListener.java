/*
 * Row callbacks as in OnClickListener, plus spotlight expiry and own-user clicks.
 */
package ru.dratatra.sweetmeet.adapter;

public interface OnWantChatClickListener {
    void onClick(int pos);
    void onLongClick(int pos);
    void onSelect(int pos, boolean selected);
    void spotlightTimeEnded();
    void onMyUserClick();
}
