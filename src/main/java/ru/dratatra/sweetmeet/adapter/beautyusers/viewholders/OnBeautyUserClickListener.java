/*
 * Row tap callbacks, each receiving the tapped row's adapter position.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers.viewholders;

public interface OnBeautyUserClickListener {

    void onAvatarClick(int position);

    void onMessageClick(int position);

    void onPresentClick(int position);
}
