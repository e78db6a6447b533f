/*
 * Renders a three-choice onboarding item that lets the user pick a partner age band relative to
 * their own age: about the same, younger or older. The delegate inflates the layout and casts the
 * generic holder and preference to this file's types. ViewHolder.bind then fills in
 * gender-specific titles, age-range subtitles and click handlers. Each tap resets all three cards
 * to the backgrounds captured at construction and highlights the tapped one. It then reports the
 * computed min and max ages through onPartnerAgeChange and records a fixed text answer under the
 * preference alias.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.Random;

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

public class OnboardingUserPrefsDiaposonViewHolderDelegate implements IViewHolderDelegate {


	/**
	 * Casts both the holder and the preference, so the adapter must route only UserPrefsDiaposon
	 * items to holders created by this delegate; any other pairing throws ClassCastException.
	 */
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int pos, BaseUserPrefs pref, String value, boolean isKey) {
		((ViewHolder)holder).bind(context, (UserPrefsDiaposon)pref, value, isKey);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type, OnClickListener onClickListener, OnValueChangeListener onValueChangeListener) {
		// Inflates against the parent so the item gets the right layout params, but with
		// attachToRoot false, since RecyclerView attaches item views itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_diaposon, parent, false), onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout containerSame;
		TextView titleSame;
		TextView subSame;
		RelativeLayout containerSmaller;
		TextView titleSmaller;
		TextView subSmaller;
		RelativeLayout containerBigger;
		TextView titleBigger;
		TextView subBigger;

		UserPrefsDiaposon pref;
		OnValueChangeListener onValueChangeListener;

		/**
		 * Backgrounds as inflated, captured once so resetBackgrounds can undo the active highlight
		 * when the holder is recycled or another card is tapped.
		 */
		private Drawable backgroundSame;
		private Drawable backgroundSmaller;
		private Drawable backgroundBigger;

		public ViewHolder(@NonNull View itemView, final OnClickListener onClick, OnValueChangeListener onValueChangeListener) {
			super(itemView);

			this.containerSame = (RelativeLayout) itemView.findViewById(R.id.onboarding_range_container_same);
			this.titleSame = (TextView) itemView.findViewById(R.id.onboarding_range_title_same);
			this.subSame = (TextView) itemView.findViewById(R.id.onborading_range_same_sub);
			this.containerSmaller = (RelativeLayout) itemView.findViewById(R.id.onboarding_range_container_smaller);
			this.titleSmaller = (TextView) itemView.findViewById(R.id.onboarding_range_title_smaller);
			this.subSmaller = (TextView) itemView.findViewById(R.id.onborading_range_smaller_sub);
			this.containerBigger = (RelativeLayout) itemView.findViewById(R.id.onboarding_range_container_bigger);
			this.titleBigger = (TextView) itemView.findViewById(R.id.onboarding_range_title_bigger);
			this.subBigger = (TextView) itemView.findViewById(R.id.onborading_range_bigger_sub);
			this.backgroundSame = containerSame.getBackground();
			this.backgroundSmaller = containerSmaller.getBackground();
			this.backgroundBigger = containerBigger.getBackground();
			// The click listener argument is not kept; the value listener field stays null when
			// none is supplied.
			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		public void bind(Context context, UserPrefsDiaposon pref, String value, boolean isKey) {
			if (context == null || pref == null) {
				return;
			}

			this.pref = pref;
			// Holders are reused, so a highlight left from a previous item is cleared before the
			// new item is bound.
			resetBackgrounds();
			// Read once per bind; the click lambdas capture this object, so a tap uses the age as
			// it was when the item was bound.
			UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

			titleSame.setText(currentUser.isMale() ? SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_same_m) : SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_same_f));
			titleSmaller.setText(currentUser.isMale() ? SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_smaller_m) : SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_smaller_f));
			titleBigger.setText(currentUser.isMale() ? SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_bigger_m) : SweetMeet.getAppContext().getString(R.string.onboarding_diaposon_bigger_f));

			if (subSame != null) {
				// Same band runs from age minus two to age plus two, with the upper end capped at
				// 99 and the lower end raised to 18 when shown; age 30 gives 28-32, and age 19
				// gives 18-21.
				int minAge = currentUser.getAge() - 2;
				int maxAge = Math.min(currentUser.getAge() + 2, 99);

				String subText = String.format(Locale.getDefault(), "(%s: %d-%d)", SweetMeet.getAppContext().getString(R.string.filter_age_title), Math.max(minAge, 18), maxAge);
				subSame.setText(subText);
			}
			if (subSmaller != null) {
				// Younger band runs from age minus eight to age minus three, with the lower end
				// raised to 18 and the upper end raised to at least 23; age 30 gives 22-27, and
				// age 22 gives 18-23.
				int minAge = currentUser.getAge() - 8;
				int maxAge = currentUser.getAge() - 3;

				String subText = String.format(Locale.getDefault(), "(%s: %d-%d)", SweetMeet.getAppContext().getString(R.string.filter_age_title), Math.max(minAge, 18), Math.max(maxAge, 23));
				subSmaller.setText(subText);
			}
			if (subBigger != null) {
				// Older band runs from age plus three to age plus eight, with both ends capped at
				// 99; age 30 gives 33-38, and age 94 gives 97-99.
				int minAge = Math.min(currentUser.getAge() + 3, 99);
				int maxAge = Math.min(currentUser.getAge() + 8, 99);

				String subText = String.format(Locale.getDefault(), "(%s: %d-%d)", SweetMeet.getAppContext().getString(R.string.filter_age_title), minAge, maxAge);
				subBigger.setText(subText);
			}

			// Each lambda repeats its subtitle's arithmetic, so any change to a band must be made
			// in both places to keep the label and the reported range equal.
			containerSame.setOnClickListener(view -> {
				resetBackgrounds();
				containerSame.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_active));
				int minAge = currentUser.getAge() - 2;
				int maxAge = Math.min(currentUser.getAge() + 2, 99);
				// Reports the range as a two-element string array holding min then max, the same
				// numbers the subtitle shows.
				onValueChangeListener.onPartnerAgeChange(getAdapterPosition(), pref.getId(), new String[]{String.valueOf(Math.max(minAge, 18)), String.valueOf(maxAge)});
				// Stores a fixed tag rather than the displayed title, so the saved answer does not
				// depend on locale or gendered wording.
				OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), "same");
			});

			containerSmaller.setOnClickListener(view -> {
				resetBackgrounds();
				containerSmaller.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_active));
				int minAge = currentUser.getAge() - 8;
				int maxAge = currentUser.getAge() - 3;
				onValueChangeListener.onPartnerAgeChange(getAdapterPosition(), pref.getId(), new String[]{String.valueOf(Math.max(minAge, 18)), String.valueOf(Math.max(maxAge, 23))});
				OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), "younger");
			});

			containerBigger.setOnClickListener(view -> {
				resetBackgrounds();
				containerBigger.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_active));
				int minAge = Math.min(currentUser.getAge() + 3, 99);
				int maxAge = Math.min(currentUser.getAge() + 8, 99);
				// When the capped lower end reaches 99, the user's own age is reported instead;
				// for age 97 the label reads 99-99, but the reported range is 97-99.
				onValueChangeListener.onPartnerAgeChange(getAdapterPosition(), pref.getId(), new String[]{String.valueOf(minAge == 99 ? currentUser.getAge(): minAge), String.valueOf(maxAge)});
				OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), "older");
			});

		}

		/**
		 * Restores all three inflated backgrounds; it runs at bind and before each highlight, so
		 * only the last tapped card ends up active.
		 */
		private void resetBackgrounds() {
			containerSame.setBackground(backgroundSame);
			containerSmaller.setBackground(backgroundSmaller);
			containerBigger.setBackground(backgroundBigger);
		}

		public int getRandomNumberUsingNextInt(int min, int max) {
			Random random = new Random();
			return random.nextInt(max - min) + min;
		}
	}
}
