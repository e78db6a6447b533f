/*
 * Builds and binds multi-select onboarding rows. Each tap flips the selected flag of the row's
 * OnboardingAnswerItem and redraws the row from the new flag. It then tells the listener only that
 * the selection set changed, passing no answer id or step. The delegate inflates the row and hands
 * its listener to the holder. Each bind then sets the text, the click handler, the selected look
 * and the icon, in that order.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingAnswerItem;

public class OnboardingCheckboxViewHolderDelegate implements IOnboardingViewHolder {

    private IOnboardingAnswerListener listener;

    public OnboardingCheckboxViewHolderDelegate(IOnboardingAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, String textColorThemeColor, Object item) {
        ((ViewHolder) holder).bind(textColorThemeColor, (OnboardingAnswerItem) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View inflatedRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_checkbox_light, parent, false);
        ViewHolder holder = new ViewHolder(inflatedRow, listener);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView text;
        ImageView redDoneMark;
        IOnboardingAnswerListener listener;

        public ViewHolder(@NonNull View itemView, IOnboardingAnswerListener listener) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.onboarding_selector_container);
            icon = (ImageView) itemView.findViewById(R.id.onboarding_selector_ic);
            text = (TextView) itemView.findViewById(R.id.onboarding_selector_title);
            redDoneMark = (ImageView) itemView.findViewById(R.id.red_done_mark);

            this.listener = listener;
        }

        /**
         * Unselected look: light background, black text, and the red mark hidden while it keeps
         * its space in the layout.
         */
        private void setDefaultState() {
            Drawable bgDrawable;
            bgDrawable = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_light_bg);
            container.setBackground(bgDrawable);
            text.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_black));
            redDoneMark.setVisibility(View.INVISIBLE);
        }

        /**
         * Selected look: selected background, white text and a visible red mark.
         */
        private void setSelectedState() {
            Drawable bgDrawable;
            bgDrawable = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onboarding_selector_selected_light_bg);
            container.setBackground(bgDrawable);
            text.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white));
            redDoneMark.setVisibility(View.VISIBLE);
        }

        public void bind(String textColorThemeColor, OnboardingAnswerItem item) {
            // When the item text is null, the view keeps whatever text it already shows.
            if (text != null && item.getText() != null) {
                text.setText(item.getText());
            }

            // The click listener captures the item bound now, and each rebind replaces it, so a
            // recycled holder toggles only its current item. The item itself is changed, e.g.
            // false becomes true; the row is redrawn from that new value before the listener is
            // called, so the listener sees the updated flag.
            container.setOnClickListener(v -> {
                boolean selected = item.isSelected();
                item.setSelected(!selected);

                if (item.isSelected()) {
                    setSelectedState();
                } else {
                    setDefaultState();
                }
                listener.onAnswersSelect();
            });
            // The state is drawn on every bind because a recycled holder still carries the
            // background and mark of the row it showed before.
            if (item.isSelected()) {
                setSelectedState();
            } else {
                setDefaultState();
            }
            // With no drawable the icon is set INVISIBLE rather than GONE, so it keeps its space
            // and the row layout matches rows that have icons.
            if (item.getIconDrawable() != null) {
                icon.setImageDrawable(item.getIconDrawable());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
