/*
 * Renders a single-choice list of options and tells a listener which option id the user picked.
 * The personal assistant flag chooses between two looks: with it off each row is a radio button,
 * and with it on each row is text with a check mark and a background that marks the selection. The
 * adapter keeps the caller's list rather than a copy, and updateSelectors writes the selected flag
 * into those items before redrawing, so the selection lives in the data items. Only the
 * radio-button look reads the clickable setting.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.BasicItemViewHolder> {

    /**
     * Not copied: the adapter reads and changes the very list passed to the constructor.
     */
    private List<BasicInfoDataItem> items;
    private BasicInfoClickListener listener;

    /**
     * Only the radio-button branch of bind reads this; in the other look rows stay tappable either
     * way.
     */
    private boolean isViewEnabled = true;

    public BasicInfoAdapter(BasicInfoClickListener listener, List<BasicInfoDataItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickable(boolean isViewEnabled) {
        this.isViewEnabled = isViewEnabled;
        notifyDataSetChanged();
    }

    /**
     * Marks every item whose id equals referenceId as selected and clears all the others. If
     * nothing matches, every item ends up unselected. Each item's id must be non-null, because
     * equals is called on it.
     */
    public void updateSelectors(String referenceId) {
        for (BasicInfoDataItem item : items) {
            if (item.getId().equals(referenceId)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BasicItemViewHolder holder, int position) {
        holder.bind(items.get(position), isViewEnabled);
    }

    @NonNull
    @Override
    public BasicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flag picks the layout when the holder is created, and bind reads the flag again to
        // choose which views to fill, so both reads must give the same answer for a holder.
        return new BasicItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                        ? R.layout.list_item_personal_assistant_basic_item_alt
                        : R.layout.list_item_basic_item, parent, false)
        );
    }

    public class BasicItemViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rbItem;
        private LinearLayout root;
        private TextView text;
        private ImageView mark;


        public BasicItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rbItem = itemView.findViewById(R.id.rbItem);
            root = itemView.findViewById(R.id.root);
            text = itemView.findViewById(R.id.text);
            mark = itemView.findViewById(R.id.mark);
        }

        public void bind(BasicInfoDataItem item, boolean isViewEnabled) {
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                // The old listener is removed before setChecked, so restoring a recycled row's
                // state doesn't report a click for the item being bound.
                rbItem.setOnCheckedChangeListener(null);
                rbItem.setEnabled(isViewEnabled);
                rbItem.setText(item.getText());
                rbItem.setChecked(item.isSelected());
                rbItem.setOnCheckedChangeListener((compoundButton, b) -> {
                    // The id is looked up from the holder's adapter position when the click
                    // happens, not from the item captured at bind time.
                    listener.onBasicItemClicked(items.get(super.getAdapterPosition()).getId());
                });
            } else {
                text.setText(item.getText());
                // Selection is drawn in two ways here: the check mark is shown or removed, and
                // below the background switches to the stroked variant for the selected row.
                if (item.isSelected()) {
                    mark.setVisibility(View.VISIBLE);
                } else {
                    mark.setVisibility(View.GONE);
                }

                if(item.isSelected()) {
                    root.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg__dark_gray_gold_stroked_radius_14));
                } else {
                    root.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg__dark_gray_radius_14));
                }

                // A tap only reports the id; the mark and background move once updateSelectors is
                // called with that id.
                root.setOnClickListener(v -> {
                    listener.onBasicItemClicked(items.get(super.getAdapterPosition()).getId());
                });
            }
        }
    }

    public interface BasicInfoClickListener {
        void onBasicItemClicked(String ref);
    }

}
