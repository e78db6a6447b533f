/*
 * Renders the onboarding partner-age question as a range bar with a live title, and feeds every
 * change both to the adapter and to the stored onboarding answers. bind reads the current user's
 * age, preselects a window ten years either side of it clamped to 18–99, and shows that window in
 * the title. The range-bar listener then rewrites the title, reports the new pins through
 * onPartnerAgeChange and saves a text answer under the preference alias. The title wording depends
 * on AdsHelper.isMale().
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.OnboardingAnswersStorageProvider;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDiaposon;

import sg.bigo.ads.a.AdsHelper;

public class OnboardingUserPrefsDiaposonAltViewHolderDelegate implements IViewHolderDelegate {
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder,
			int position, BaseUserPrefs prefs, String selectedValue,
			boolean lastViewedPref) {
		// The casts assume the adapter sends only range preferences to this delegate; other types
		// throw ClassCastException.
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.bind(context, (UserPrefsDiaposon) prefs, selectedValue, lastViewedPref);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
			OnClickListener onClickListener,
			OnValueChangeListener onValueChangeListener) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view_user_pref_onboarding_diaposon_alt_item, parent, false);
		return new ViewHolder(view, onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout container;
		TextView leftValue;
		TextView rightValue;
		RangeBar diaposon;
		TextView titleDiaposon;
		OnValueChangeListener onValueChangeListener;
		UserPrefsDiaposon pref;

		public ViewHolder(@NonNull View itemView, OnClickListener onClickListener,
				OnValueChangeListener onValueChangeListener) {
			super(itemView);

			container = itemView.findViewById(R.id.user_pref_dummy_container);
			leftValue = itemView.findViewById(R.id.user_pref_dummy_left_value);
			rightValue = itemView.findViewById(R.id.user_pref_dummy_right_value);
			diaposon = itemView.findViewById(R.id.user_pref_dummy_rangebar);
			titleDiaposon = itemView.findViewById(R.id.title_diaposon);

			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		/**
		 * Builds the title by formatting the age range, e.g. 20-40, into a gender-dependent string
		 * resource; when AdsHelper.isMale() is true the female-partner title is used, otherwise
		 * the male one.
		 */
		private Spannable getRichText(int age1, int age2, String postfix) {

			String title;

			if (AdsHelper.isMale()) {
				title = SweetMeet.getAppContext()
						.getString(R.string.onboarding_partner_age_title_female);
			} else {
				title = SweetMeet.getAppContext()
						.getString(R.string.onboarding_partner_age_title_male);
			}

			String age = String.format(Locale.getDefault(), "%d-%d", age1, age2);

			title = String.format(Locale.getDefault(), title, age);

			return new SpannableString(title);
		}

		public void bind(Context context, UserPrefsDiaposon pref, String selectedValue, boolean isSelected) {

			if (context == null || pref == null)
				return;

			this.pref = pref;

			String postfix = pref.getPostfix();
			// The bar's tick range comes from the preference limits, while the preselected pins
			// below come from the user's age.
			diaposon.setTickEnd(pref.getMaxValue());
			diaposon.setTickStart(pref.getMinValue());

			CurrentUserManager currentUserManager = CurrentUserManager.getInstance();
			UserModelCurrent user = currentUserManager.get();

			// With age 30 the window is 20-40; with age 25 the lower end clamps to 18, giving
			// 18-35; with age 95 the upper end clamps to 99, giving 85-99.
			int age = user.getAge();

			if (titleDiaposon != null) {
				titleDiaposon.setText(getRichText(Math.max(18, age - 10),
						Math.min(99, age + 10), postfix));
			}

			// The previous bind's listener is detached first, so it does not report these pins.
			diaposon.setOnRangeBarChangeListener(null);
			diaposon.setRangePinsByValue(Math.max(18, age - 10), Math.min(99, age + 10));

			// A fresh listener is created on each bind and captures that bind's preference,
			// postfix and user, so a recycled holder reports for the row it now shows.
			diaposon.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
				@Override
				public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
						int rightPinIndex, String leftPinValue, String rightPinValue) {
					if (titleDiaposon != null) {
						titleDiaposon.setText(
								getRichText(Integer.parseInt(leftPinValue),
										Integer.parseInt(rightPinValue), postfix));
					}
					onValueChangeListener.onPartnerAgeChange(getAdapterPosition(), pref.getId(),
							new String[]{leftPinValue, rightPinValue}, false);

					// Locale.ENGLISH keeps the digits ASCII; for pins 20 and 40 and a male user
					// the stored answer is "20-40 (f)", otherwise "20-40 (m)".
					final String output = String.format(Locale.ENGLISH, "%d-%d (%s)", Integer.parseInt(leftPinValue), Integer.parseInt(rightPinValue), user.isMale() ? "f" : "m");
					OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), output);
				}

				@Override
				public void onTouchStarted(RangeBar rangeBar) {

				}

				@Override
				public void onTouchEnded(RangeBar rangeBar) {
				}
			});

			// Reports the preselected pins once, because they were set while no listener was
			// attached and so produced no callback.
			if (onValueChangeListener != null) {
				onValueChangeListener.onPartnerAgeChange(getAdapterPosition(), pref.getId(),
						new String[]{diaposon.getLeftPinValue(), diaposon.getRightPinValue()},
						false);
			}
		}

		/**
		 * Produces the text "<age> <postfix>" with only the digits colored white, e.g. age 25
		 * colors the first two characters; the resource string read first is replaced by that
		 * text.
		 */
		private Spannable getRichText(int age, String postfix) {

			String title;

			if (AdsHelper.isMale()) {
				title = SweetMeet.getAppContext()
						.getString(R.string.onboarding_partner_age_title_female);
			} else {
				title = SweetMeet.getAppContext()
						.getString(R.string.onboarding_partner_age_title_male);
			}

			String ageValue = String.valueOf(age);
			title = age + " " + postfix;

			SpannableString spannable = new SpannableString(title);

			spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ageValue.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannable;

		}
	}
}
