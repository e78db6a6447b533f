/*
 * Binds an onboarding item that picks a single number on a seek bar whose progress is offset by
 * 18, so progress 0 means 18. bind writes the default value and its postfix into a label, with the
 * number colored white by a span, and then positions the seek bar. Each progress change rewrites
 * the label and reports the number through onChange. It also stores the label text as the answer
 * under the preference alias.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.OnboardingAnswersStorageProvider;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRangeAlt;

public class OnboardingUserPrefsRangeAltViewHolderDelegate implements IViewHolderDelegate {

	/**
	 * Casts the holder and the preference, so only UserPrefsRangeAlt items may reach holders made
	 * by this delegate; any other pairing throws ClassCastException.
	 */
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int pos, BaseUserPrefs pref, String value, boolean isKey) {
		((ViewHolder)holder).bind(context, (UserPrefsRangeAlt)pref, value, isKey);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type, OnClickListener onClickListener, OnValueChangeListener onValueChangeListener) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_profile_dialog_range_alt_item, parent, false), onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		AppCompatSeekBar seeker;
		TextView postfixView;
		UserPrefsRangeAlt pref;
		OnValueChangeListener onValueChangeListener;

		public ViewHolder(@NonNull View itemView, final OnClickListener onClick, OnValueChangeListener onValueChangeListener) {
			super(itemView);

			seeker = (AppCompatSeekBar) itemView.findViewById(R.id.age_seek);
			postfixView = (TextView) itemView.findViewById(R.id.postfix);

			// The click listener argument is not kept; the value listener field stays null when
			// none is supplied.
			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		public void bind(Context context, UserPrefsRangeAlt pref, String value, boolean isKey) {
			if (context == null || pref == null) {
				return;
			}
			this.pref = pref;

			int defaultValue = pref.getDefaultValue();

			// Устанавливаем постфикс после числа
			if (pref.getPostfix() != null) {
				// The label is filled only when a postfix exists; without one it keeps its earlier
				// text until the seek bar moves.
				String defaultStringValue = String.valueOf(defaultValue);
				String defaultTextValue = defaultStringValue + " " + pref.getPostfix();
				SpannableString spanString = new SpannableString(defaultTextValue);
				// The span covers only the digits, so the number shows in white and the postfix
				// keeps the view's own color; for 25 the span covers the first two characters.
				spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, defaultStringValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				postfixView.setText(spanString, TextView.BufferType.SPANNABLE);
			}

			// The listener is detached first so that setProgress below, on a recycled holder, does
			// not fire the previous item's listener and report or store that item's value.
			seeker.setOnSeekBarChangeListener(null);
			// Progress is the value minus 18, so a default of 25 gives progress 7; a default below
			// 18 gives negative progress, which the seek bar clamps to its minimum.
			seeker.setProgress(defaultValue - 18);
			seeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
					if (postfixView != null) {
						// Converts progress back to the value by adding 18, the inverse of the
						// offset applied at bind.
						String stringValue = String.valueOf(i + 18);
						String textValue = pref.getPostfix() != null ? stringValue + " " + pref.getPostfix() : stringValue;
						SpannableString spanString = new SpannableString(textValue);
						spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, stringValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						postfixView.setText(spanString, TextView.BufferType.SPANNABLE);
					}

					if (onValueChangeListener != null) {
						// Fires for user drags and for any later programmatic change, and always
						// passes isKey as false.
						onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), String.valueOf(i + 18), false);
					}

					// The stored answer is the label just written, so it includes the postfix when
					// there is one.
					OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), postfixView.getText().toString());
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});

		}
	}

}
