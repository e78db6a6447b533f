/*
 * Binds one tappable onboarding option whose title is the displayed value. bind finds which key of
 * the preference's value map holds that text, restores the inflated background and sets a click
 * handler. A tap highlights the card and reports the key through onChange with isKey true. It also
 * stores the title as the answer under the preference alias.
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

import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.OnboardingAnswersStorageProvider;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSelector;

public class OnboardingUserPrefsSelectorViewHolderDelegate implements IViewHolderDelegate {

	/**
	 * Casts the holder and the preference, so only UserPrefsSelector items may reach holders made
	 * by this delegate; any other pairing throws ClassCastException.
	 */
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int pos, BaseUserPrefs pref, String value, boolean isKey) {
		((ViewHolder)holder).bind(context, (UserPrefsSelector)pref, value, isKey);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type, OnClickListener onClickListener, OnValueChangeListener onValueChangeListener) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_selector, parent, false), onClickListener, onValueChangeListener);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout container;
		Drawable defaultBackground;
		TextView title;

		UserPrefsSelector pref;
		OnValueChangeListener onValueChangeListener;

		public ViewHolder(@NonNull View itemView, final OnClickListener onClick, OnValueChangeListener onValueChangeListener) {
			super(itemView);

			this.container = (RelativeLayout) itemView.findViewById(R.id.onboarding_selector_container);
			// Captured before any bind so that rebinding can restore the inflated look; it is null
			// when the layout has no container.
			this.defaultBackground = container != null ? container.getBackground() : null;
			this.title = (TextView) itemView.findViewById(R.id.onboarding_selector_title);

			if (onValueChangeListener != null) {
				this.onValueChangeListener = onValueChangeListener;
			}
		}

		public void bind(Context context, UserPrefsSelector pref, String value, boolean isKey) {
			if (context == null || pref == null) {
				return;
			}
			this.pref = pref;

			// Falls back to key 1 when no map entry's value equals the displayed text; when
			// several entries match, the last one visited wins, so a map of a to Yes and b to No,
			// bound with No, gives b.
			String prefId = "1";
			Map<String,String> values = pref.getValues();
			for (Map.Entry<String, String> item : values.entrySet()) {
				if (item.getValue().equals(value)) {
					prefId = item.getKey();
				}
			}

			title.setText(value);

			if (container != null) {
				// Cleared here because the holder may be reused from an item that was tapped.
				container.setBackground(defaultBackground);
				// Copied into a final local so that the anonymous listener can capture the
				// resolved key.
				final String selectedId = prefId;
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The active background is set on tap and cleared when the holder is bound again.
						container.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_active));
						if (onValueChangeListener != null) {
							// Reports the map key, not the title, and passes isKey as true,
							// whereas the range holders send raw numbers with false.
							onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), selectedId, true);
						}

						// Stores the title text, which is the bound value, rather than the
						// resolved key.
						OnboardingAnswersStorageProvider.getInstance().addAnswer(pref.getAlias(), title.getText().toString());
					}
				});
			}
		}
	}
}
