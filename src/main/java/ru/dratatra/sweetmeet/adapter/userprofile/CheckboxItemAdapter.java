/*
 * Renders a multi-select list of checkboxes and forwards each toggle to a listener with the item
 * id and its new checked state, optionally refusing new checks beyond a limit. The caller supplies
 * the items and a separate list of checked ids. The adapter never adds to or removes from that
 * list, so the limit check reflects only what the caller keeps there. The limit is captured into
 * each row's listener when the row is bound, while the checked list is read fresh on every toggle.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.model.CheckboxDataItem;

public class CheckboxItemAdapter extends RecyclerView.Adapter<CheckboxItemAdapter.ViewHolder> {

    private List<CheckboxDataItem> items;
    private CheckboxClickListener listener;
    private boolean isViewEnabled = true;
    /**
     * Starts empty, so until setCheckedItems is called every new check passes the limit test.
     */
    private List<String> checkedItems = new ArrayList<>();

    /**
     * Defaults to 0, which the listener treats as having no limit.
     */
    private int limit;

    public CheckboxItemAdapter(CheckboxClickListener listener, List<CheckboxDataItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and reads its size on each toggle, so the
     * caller's later edits count immediately.
     */
    public void setCheckedItems(List<String> checkedItems) {
        this.checkedItems = checkedItems;
    }

    public void setClickable(boolean isViewEnabled) {
        this.isViewEnabled = isViewEnabled;
        notifyDataSetChanged();
    }

    /**
     * Doesn't redraw; a row sees the new value only when it is next bound, because bind captures
     * the limit in the row's listener.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckboxItemAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position), isViewEnabled, limit);
    }

    @NonNull
    @Override
    public CheckboxItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckboxItemAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_checkbox_item, parent, false)
        );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox rbItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rbItem = itemView.findViewById(R.id.rbItem);
        }

        public void bind(CheckboxDataItem item, boolean isViewEnabled, int limit) {
            // Cleared first so that setChecked on a recycled row doesn't fire the handler left
            // from the previous binding.
            rbItem.setOnCheckedChangeListener(null);
            rbItem.setEnabled(isViewEnabled);
            rbItem.setText(item.getText());
            rbItem.setChecked(item.isSelected());

            // A limit of zero or less means no limit; once the limit is reached only unchecking is allowed
            rbItem.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if(limit <= 0) {
                    listener.onBasicItemClicked(items.get(super.getAdapterPosition()).getId(), isChecked);
                    return;
                }

                // Example with limit 3: when 2 ids are recorded, a new check is forwarded; when 3
                // are recorded, an uncheck is still forwarded but a check is undone.
                if(checkedItems.size() < limit) {
                    listener.onBasicItemClicked(items.get(super.getAdapterPosition()).getId(), isChecked);
                } else {
                    if(!isChecked) {
                        listener.onBasicItemClicked(items.get(super.getAdapterPosition()).getId(), isChecked);
                    } else {
                        // Unchecking the box fires this same listener again with isChecked false,
                        // which takes the branch above, so the listener receives an uncheck for
                        // this id.
                        compoundButton.setChecked(false);
                    }
                }
            });
        }
    }

    public interface CheckboxClickListener {
        void onBasicItemClicked(String ref, boolean isChecked);
    }

}
