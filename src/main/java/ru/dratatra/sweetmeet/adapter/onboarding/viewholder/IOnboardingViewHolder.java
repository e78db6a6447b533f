/*
 * Contract for per-type row delegates: onCreateViewHolder builds a holder, and onBindViewHolder
 * later fills that same holder with an item, so implementations cast both back to their own types.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnboardingViewHolder {
    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, String textColorThemeColor, Object item);
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
