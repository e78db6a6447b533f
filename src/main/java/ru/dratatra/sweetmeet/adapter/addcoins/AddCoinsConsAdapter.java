/*
 * RecyclerView adapter for a list of CoinCon items, each drawn in one inflated row as an image
 * resource and a title. The owner hands the whole list to addItems, which copies it into mItems
 * and redraws every row.
 */
package ru.dratatra.sweetmeet.adapter.addcoins;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity.CoinCon;
import ru.dratatra.sweetmeet.databinding.ItemAddCoinsConBinding;

/**
 * Adapter for the "what coins are for" list: an icon and a text per advantage.
 */
public class AddCoinsConsAdapter extends RecyclerView.Adapter<AddCoinsConsAdapter.AddCoinsConViewHolder> {
    private final List<CoinCon> mItems = new ArrayList<>();

    /**
     * Replaces all items.
     */
    public void addItems(List<CoinCon> items) {
        // Clearing first makes a second call replace the list. The items are copied into mItems,
        // so later changes to the caller's list don't reach the adapter, though the CoinCon
        // objects are shared.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddCoinsConViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @NonNull
    @Override
    public AddCoinsConViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new AddCoinsConViewHolder(ItemAddCoinsConBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class AddCoinsConViewHolder extends RecyclerView.ViewHolder {
        private final ItemAddCoinsConBinding binding;

        public AddCoinsConViewHolder(ItemAddCoinsConBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CoinCon con) {
            // con.drawable is used as a drawable resource id, and con.title is passed to setText
            // as it is.
            binding.ivImage.setImageResource(con.drawable);
            binding.tvTitle.setText(con.title);
        }
    }
}
