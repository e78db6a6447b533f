/*
 * Binds an onboarding item that picks a number from a NumberPicker wheel spanning the preference's
 * min to max. bind shows the postfix and rebuilds the picker's range and its displayed labels. It
 * then selects the default value and installs a listener that reports each new value through
 * onChange and stores it as the answer under the preference alias.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.OnboardingAnswersStorageProvider;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRange;

public class OnboardingUserPrefsRangeViewHolderDelegate implements IViewHolderDelegate {


	/**
	 * Casts the holder and the preference, so only UserPrefsRange items may reach holders made by
	 * this delegate; any other pairing throws ClassCastException.
	 */
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int pos, BaseUserPrefs pref, String value, boolean isKey) {
		((ViewHolder)holder).bind(context, (UserPrefsRange)pref, value, isKey);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type, OnClickListener onClickListener, OnValueChangeListener onValueChangeListener) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_profile_dialog_wheel_item, parent, false), onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		NumberPicker picker;
		TextView postfixView;

		UserPrefsRange pref;
		OnValueChangeListener onValueChangeListener;

		public ViewHolder(@NonNull View itemView, final OnClickListener onClick, OnValueChangeListener onValueChangeListener) {
			super(itemView);

			picker = (NumberPicker) itemView.findViewById(R.id.my_profile_wheel_picker);
			postfixView = (TextView) itemView.findViewById(R.id.postfix);
			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		/**
		 * Builds decimal labels for start through end inclusive, one per picker value, so 18 to 20
		 * yields 18, 19 and 20; an end one below start yields an empty array, and any lower end
		 * throws NegativeArraySizeException.
		 */
		private String[] generateNumberRange(int start, int end) {

			int rangeSize = end - start + 1;
			int arrayIterator = 0;
			String[] range = new String[rangeSize];

			for (int i = 0; i < rangeSize; i++) {
				arrayIterator = start + i;
				range[i] = String.valueOf(arrayIterator);
			}
			return range;
		}

		public void bind(Context context, UserPrefsRange pref, String value, boolean isKey) {
			if (context == null || pref == null) {
				return;
			}

			this.pref = pref;

			if (pref.getPostfix() != null) {
				postfixView.setText(pref.getPostfix());
			}

			// блокируем фокус дочерних элементов пикера
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			// Labels are cleared before the bounds change, because while the bounds are updated
			// NumberPicker indexes the old labels, and an old array shorter than the new range
			// could be read past its end; the labels are set again once min and max are in place.
			picker.setDisplayedValues(null);
			picker.setMinValue(pref.getMinValue());
			picker.setMaxValue(pref.getMaxValue());
			picker.setDisplayedValues(generateNumberRange(pref.getMinValue(), pref.getMaxValue()));

			// Устанавливаем текущее значение пикера
			int defaultValue = pref.getDefaultValue();
			// setValue does not trigger the change listener, so binding never reports or stores
			// the default.
			picker.setValue(defaultValue);

			picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker numberPicker, int i, int i1) {
					// Reads the picker's current value rather than the callback arguments, and
					// reports it with isKey false.
					String stringValue = String.valueOf(numberPicker.getValue());
					if (onValueChangeListener != null) {
						onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), stringValue, false);
					}

					// The stored answer is the bare number, without the postfix.
					OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), stringValue);
				}
			});
		}
	}
}
