/*
 * Builds and binds free-text onboarding rows. Each row shows a title and an EditText, and every
 * edit is forwarded to the listener together with a step id. The step id is the holder's adapter
 * position plus one, so the first row reports "1". Each bind replaces the holder's single
 * TextWatcher, so a recycled row reports only through the watcher from its latest bind.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingItem;

public class OnboardingInputViewHolderDelegate implements IOnboardingViewHolder {

    private IOnboardingAnswerListener listener;

    public OnboardingInputViewHolderDelegate(IOnboardingAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, String textColorThemeColor, Object item) {
        ((ViewHolder) holder).bind(textColorThemeColor, (OnboardingItem) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_input_light, parent, false);
        ViewHolder holder = new ViewHolder(inflatedRow, listener);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView title;
        EditText input;
        IOnboardingAnswerListener listener;
        /**
         * The watcher currently attached to input. It is kept so that the next bind can detach it
         * before adding a new one.
         */
        TextWatcher watcher;

        public ViewHolder(@NonNull View itemView, IOnboardingAnswerListener listener) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.onboarding_selector_container);
            icon = (ImageView) itemView.findViewById(R.id.onboarding_selector_ic);
            title = itemView.findViewById(R.id.title);
            input = itemView.findViewById(R.id.input);
            this.listener = listener;
        }

        public void bind(String textColorThemeColor, OnboardingItem item) {
            if (title != null && item.getTitle() != null) {
                title.setText(item.getTitle());
            }
            // If the old watcher were not removed, a recycled EditText would collect one watcher
            // per bind and report each edit several times.
            if (watcher != null) {
                input.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read when the edit happens, not at bind time, so the step id
                    // follows the row's current place. Position 2 gives "3". If the holder has no
                    // position, NO_POSITION is -1 and the id becomes "0".
                    listener.onInputFormatted(s.toString(), String.valueOf(getAdapterPosition() + 1));
                }
            };
            input.addTextChangedListener(watcher);
        }
    }
}
