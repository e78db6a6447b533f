/*
 * Shows complaint options as a list of tappable buttons and reports the tapped option to a single
 * OnComplainItemListener. The adapter owns a private copy of the options, which addItems replaces
 * as a whole. Each holder receives the listener when it is created and sets a fresh click handler
 * on every bind, so a recycled row reports the model it currently shows.
 */
package ru.dratatra.sweetmeet.adapter.complain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;

public class ComplainListAdapter extends RecyclerView.Adapter<ComplainListAdapter.ViewHolder>{
    /**
     * Always a non-null list owned by the adapter; callers' lists are copied into it, never kept.
     */
    private List<ComplainItemModel> items = new ArrayList<>();
    private OnComplainItemListener listener;

    public ComplainListAdapter(OnComplainItemListener l) {
        listener = l;
    }

    /**
     * Replaces every current option with the given ones and redraws the whole list; later changes
     * to the caller's list do not reach the adapter.
     */
    public void addItems(List<ComplainItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_modern_complain_one_item, parent, false);
        // The same listener is handed to every holder, so each click goes to one receiver.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout btnContainer;
        private TextView btn;
        private OnComplainItemListener complainItemListener;

        public ViewHolder(@NonNull @NotNull View itemView, OnComplainItemListener complainItemListener) {
            super(itemView);

            btnContainer = itemView.findViewById(R.id.btn_container);
            btn = itemView.findViewById(R.id.btn_text);

            // With a null listener the field stays null and handleClick ignores taps.
            if (complainItemListener != null) {
                this.complainItemListener = complainItemListener;
            }
        }

        private void handleClick(View view, ComplainItemModel model) {
            if (complainItemListener == null) {
                return;
            }
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder's position is
            // not known when the tap arrives.
            complainItemListener.onItemClick(getAdapterPosition(), model);
        }

        public void bind(ComplainItemModel model) {
            if (btn != null) {
                btn.setText(model.getText());
            }

            if (btnContainer != null) {
                // Rebinding overwrites the previous handler; the lambda captures this bind's
                // model, so a recycled row never reports the option it showed before.
                btnContainer.setOnClickListener(view -> handleClick(view, model));
            }
        }
    }
}
