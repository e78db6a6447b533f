/*
 * Builds and binds a RecyclerView row for a free-text user preference. The delegate inflates the
 * about-item layout and hands binding to the nested ViewHolder, which shows a title, an icon, an
 * EditText and a "length / max" counter. Each text change updates the counter and, once a
 * preference is bound, checks the length against that preference's minimum and maximum. A
 * non-empty text within range is reported to the value-change listener and written to the current
 * user's card extension. bind must run before edits, since it sets the preference, colors and
 * counter maximum that the text watcher reads.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsString;

public class UserPrefsAboutViewHolderDelegate implements IViewHolderDelegate {

    public UserPrefsAboutViewHolderDelegate() {
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int index,
                                 BaseUserPrefs item, String userValue, boolean canChange) {
        // The cast assumes the holder was made by this delegate's onCreateViewHolder and the item
        // is a UserPrefsString; any other pairing throws ClassCastException.
        ViewHolder aboutHolder = (ViewHolder) holder;
        aboutHolder.bind(context, (UserPrefsString) item, userValue, canChange);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_user_pref_about_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view, listener, onValueChangeListener);
        return viewHolder;
    }

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @Nullable
        OnClickListener listener;
        @Nullable
        OnValueChangeListener onValueChangeListener;
        RelativeLayout container;
        ImageView icon;
        TextView title;
        EditText value;
        TextView counter;
        TextInputLayout layout;
        String text;
        int errorColor = 0;
        int successColor = 0;

        UserPrefsString mPref;

        public ViewHolder(@NonNull View view, @Nullable OnClickListener listener, @Nullable OnValueChangeListener onValueChangeListener) {
            super(view);

            container = view.findViewById(R.id.user_pref_dummy_container);
            icon = view.findViewById(R.id.user_pref_dummy_icon);
            title = view.findViewById(R.id.user_pref_dummy_title);
            value = view.findViewById(R.id.user_pref_dummy_value);
            counter = view.findViewById(R.id.user_pref_dummy_counter);
            layout = view.findViewById(R.id.user_pref_dummy_layout);

            // The watcher is attached once per holder and survives rebinding, so it also fires
            // when bind calls value.setText, not only when the user types.
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    text = charSequence.toString();
                    setNewCounterValue(text.length());
                    // mPref stays null until the first bind, so text set before that updates only
                    // the counter and skips validation and saving.
                    if(mPref != null) {
                        handleOnPossitiveClick(mPref);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            if (listener != null) {
                this.listener = listener;
            }
            if(onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }

        }

        /**
         * Returns true only for non-empty text whose length lies between the minimum and maximum,
         * inclusive. Empty text returns false before the error state is touched, so an earlier
         * error message stays visible. Example with min 10 and max 200: 5 characters shows the "at
         * least 10" error, 250 shows the "less 200" error, and 50 clears the error and saves.
         */
        private boolean handleOnPossitiveClick(UserPrefsString pref) {
            if(text.isEmpty()) {
                return false;
            }

            // Error display is switched on before the checks so a message set by either branch is
            // shown.
            layout.setErrorEnabled(true);

            if(text.length() < pref.getMinLength()) {
                String msg;
                // The language of the message follows SweetMeet.isInternational(), while the
                // number is formatted with the device's default locale.
                if(SweetMeet.isInternational()) {
                    msg = String.format(Locale.getDefault(),"Your text must be at least %d!", pref.getMinLength());
                } else {
                    msg = String.format(Locale.getDefault(),"Текст должен быть не меньше %d!", pref.getMinLength());
                }

                layout.setError(msg);
                return false;
            }

            if(text.length() > pref.getMaxLength()) {
                String msg;
                if(SweetMeet.isInternational()) {
                    msg = String.format(Locale.getDefault(),"Your text must to be less %d!", pref.getMaxLength());
                } else {
                    msg = String.format(Locale.getDefault(),"Текст должен быть не больше %d!", pref.getMaxLength());
                }

                layout.setError(msg);
                return false;
            }

            layout.setErrorEnabled(false);
            layout.setError(null);

            if(onValueChangeListener != null) {
                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), text, false);
            }
            // Saving happens on every change that passes validation, so typing a valid text saves
            // each intermediate keystroke, not only the final value.
            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), text);
            return true;
        }

        /**
         * Both colors are resolved from resources once; bind treats a value of 0 as "not loaded
         * yet".
         */
        private void initColors(Context context) {
            successColor = ContextCompat.getColor(context, R.color.default_divider);
            errorColor = ContextCompat.getColor(context, R.color.color_accent);
        }

        /**
         * The maximum is kept in the counter's tag so setNewCounterValue can read it later without
         * the preference. A null base counts as length 0; for "abc" and max 200 the counter reads
         * "3 / 200".
         */
        private void setCounter(Context context, String strBase, int maxLength) {
            if (counter != null) {
                String strCounter = String.format(Locale.getDefault(),"%d / %d", strBase != null ? strBase.length() : 0, maxLength);
                counter.setTag(maxLength);
                counter.setTextColor(ContextCompat.getColor(context, R.color.default_divider));
                counter.setText(strCounter);
            }
        }

        private void setNewCounterValue(int newValue) {
            if(counter != null) {
                // No tag means setCounter has not run yet, so there is no maximum to show.
                if (counter.getTag() == null) {
                    return;
                }

                Integer maxLength = (Integer) counter.getTag();
                String strCounter = String.format(Locale.getDefault(),"%d / %d", newValue, maxLength);
                // The counter turns to the accent color only past the maximum: 201 with max 200
                // shows "201 / 200" in the error color, while 200 keeps the divider color.
                counter.setTextColor(newValue > maxLength ? errorColor : successColor);
                counter.setText(strCounter);
            }
        }

        public void bind(Context context, UserPrefsString item, String userValue, boolean canChange) {
            if(item != null) {
                mPref = item;
            }

            if(item.getTitle() != null && title != null) {
                title.setText(item.getTitle());
            }

            if(errorColor == 0 || successColor == 0) {
                initColors(context);
            }

            if(item.isCanChange()) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(value != null) {
                            value.requestFocus();
                            // Puts the cursor after the existing text instead of at the tap
                            // position.
                            value.setSelection(value.getText().length());
                        }
                    }
                });
            }

            value.setImeOptions(EditorInfo.IME_ACTION_DONE);
            value.setRawInputType(InputType.TYPE_CLASS_TEXT);

            // This setText triggers the watcher: the counter is first drawn with the maximum left
            // in the tag by any earlier bind, then validation runs against the newly bound
            // preference, so a valid stored value is reported and saved again.
            if(userValue != null) {
                value.setText(userValue);
            } else {
                value.setText("");
            }

            // The counter is redrawn from userValue and the new maximum, replacing whatever the
            // watcher just drew.
            setCounter(context, userValue, item.getMaxLength());

            // Done hides the keyboard and drops focus; other actions return false so the system
            // handles them. Saving does not wait for Done, since the watcher already saves.
            value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(value.getWindowToken(), 0);
                        value.clearFocus();
                        return true;
                    }
                    return false;
                }
            });

            // A negative id hides the icon; 0 shows it without replacing its drawable; only a
            // positive id loads a new drawable.
            int iconId = PrefIconHelper.getIconByAlias(item.getAlias());

            icon.setVisibility(iconId < 0 ? View.GONE : View.VISIBLE);
            if(iconId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconId));
            }

            // Whether the field is editable follows item.isCanChange(), not the canChange
            // argument.
            if(!item.isCanChange()) {
                value.setEnabled(false);
            } else {
                value.setEnabled(true);
            }

        }

    }

}
