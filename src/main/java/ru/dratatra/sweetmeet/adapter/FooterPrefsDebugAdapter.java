/*
 * RecyclerView adapter that shows each string of the list it was given as one row, putting the
 * text into the row's pref view.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.dratatra.sweetmeet.databinding.ViewOneItemFooterPrefsBinding;

/**
 * One row per line of text: the cached prefs lines of the debug footer screen.
 */
public class FooterPrefsDebugAdapter extends RecyclerView.Adapter<FooterPrefsDebugAdapter.ViewHolder> {

    private List<String> mItems;

    /**
     * The list is kept by reference, not copied. The caller's later changes to it show only after
     * the caller notifies this adapter, and a null list makes getItemCount throw.
     */
    public FooterPrefsDebugAdapter(List<String> items) {
        mItems = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept from creation, so bind only sets text on views that were already looked up.
         */
        ViewOneItemFooterPrefsBinding binding;

        public ViewHolder(@NonNull ViewOneItemFooterPrefsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String item) {
            binding.pref.setText(item);
        }
    }

    @NonNull
    @Override
    public FooterPrefsDebugAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FooterPrefsDebugAdapter.ViewHolder(
                ViewOneItemFooterPrefsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FooterPrefsDebugAdapter.ViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
