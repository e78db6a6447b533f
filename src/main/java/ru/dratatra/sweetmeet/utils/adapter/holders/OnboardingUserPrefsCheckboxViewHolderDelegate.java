/*
 * Renders one option of a checkbox preference as an onboarding list row and reports its toggles to
 * the adapter's value-change listener. onCreateViewHolder inflates the row and keeps the listener.
 * onBindViewHolder casts the generic holder and preference to the checkbox types and calls bind.
 * bind maps the shown text back to its key and wires both the checkbox and its surrounding
 * container to report through that listener.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;

public class OnboardingUserPrefsCheckboxViewHolderDelegate implements IViewHolderDelegate {
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position,
								 BaseUserPrefs prefs, String selectedValue, boolean lastViewedPref) {
		// Assumes the adapter routes only checkbox preferences to this delegate; any other holder
		// or preference type throws ClassCastException here.
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.bind(context, (UserPrefsCheckbox) prefs, selectedValue, lastViewedPref);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
													  OnClickListener onClickListener,
													  OnValueChangeListener onValueChangeListener) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_onboarding_checkbox, parent, false);
		return new ViewHolder(view, onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout container;
		AppCompatCheckBox checkBox;
		OnValueChangeListener onValueChangeListener;
		UserPrefsCheckbox pref;

		public ViewHolder(@NonNull View itemView, OnClickListener onClickListener,
						  OnValueChangeListener onValueChangeListener) {
			super(itemView);

			container = itemView.findViewById(R.id.onboarding_checkbox_container);
			checkBox = itemView.findViewById(R.id.onboarding_checkbox);

			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		/**
		 * Does nothing when context or preference is null, leaving the previous bind's listeners
		 * in place.
		 */
		public void bind(Context context, UserPrefsCheckbox pref, String prefValue, boolean isSelected) {

			if (context == null || pref == null)
				return;

			this.pref = pref;

			// Find the key whose value matches the shown text
			String key = "1";
			for (Map.Entry<String, String> entry : pref.getValues().entrySet()) {
				if (entry.getValue().equals(prefValue)) {
					key = entry.getKey();
				}
			}
			final String prefId = key;

			checkBox.setText(prefValue);

			if (checkBox != null) {
				// Replacing the listener on every bind means a recycled holder reports only for
				// its current preference and key.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (onValueChangeListener != null) {
							// Checking reports this row's adapter position and unchecking reports
							// -1, each time with the preference id and the single key, e.g. {"2"}.
							onValueChangeListener.onChange(isChecked ? getAdapterPosition() : -1, pref.getId(), new String[]{prefId}, false);
						}
					}
				});
			}

			if (container != null)
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggling here runs the checked-change listener above, which reports the
						// change.
						checkBox.setChecked(!checkBox.isChecked());
					}
				});
		}
	}
}
