/*
 * Supplies the adapter with a placeholder row: onCreateViewHolder inflates the empty-preferences
 * layout into a holder, and onBindViewHolder leaves it untouched, so the row shows only what the
 * layout itself contains.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;

public class EmptyViewHolderDelegate implements IViewHolderDelegate {
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener onClickListener, OnValueChangeListener onValueChangeListener) {
		// The view is inflated with attachToRoot false because RecyclerView attaches item views
		// itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_prefs_empty, parent, false), onClickListener);
	}

	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs prefs, String selectedValue, boolean lastViewedPref) {
	}

	/**
	 * Holds only the inflated view; the click listener it receives is not stored, so taps on this
	 * row reach no callback.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(@NonNull View itemView, OnClickListener onClickListener) {
			super(itemView);
		}
	}
}
