/*
 * Shows photos from a list of paths as square cells and tracks a multi-select of up to six
 * positions. The host turns group select on or off and adds or removes positions through
 * setSelectedIndex and removeSelectedIndex, which update the selected positions and their count
 * and then redraw the list. Taps and long presses are forwarded as adapter positions to the
 * listener. getSelectedItems turns the chosen positions back into paths in the order they were
 * picked.
 */
package ru.dratatra.sweetmeet.adapter;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private boolean isMultiSelectEnabled;

    /**
     * The most positions setSelectedIndex will accept; currentSelectSize counts how many have been
     * added.
     */
    private int selectLimit = 6;
    private int currentSelectSize = 0;

    private List<String> photoPaths;
    /**
     * Holds positions, not paths, in the order they were selected.
     */
    private List<Integer> selectedIndex;

    private OnClickListener clickListener;

    public GalleryAdapter(List<String> paths, OnClickListener listener) {
        // Assigned directly and must be non-null, since getItemCount reads its size.
        this.photoPaths = paths;
        this.selectedIndex = new ArrayList<>();
        this.clickListener = listener;
    }

    public void enableGroupSelect(boolean isEnable) {

        // Turning group select off drops the whole selection; turning it on keeps any existing
        // selection.
        if(!isEnable) {
            this.selectedIndex.clear();
            currentSelectSize = 0;
        }
        isMultiSelectEnabled = isEnable;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.photoPaths.size();
    }

    public List<String> getSelectedItems() {

        List<String> selectedItems = new ArrayList<>();

        for(final int index : selectedIndex) {
            // Each stored index is looked up in the current path list, so the indices must still
            // be valid positions there.
            selectedItems.add(this.photoPaths.get(index));
        }

        return selectedItems;
    }

    public boolean isGroupEnable() {
        return isMultiSelectEnabled;
    }

    public boolean isItemSelected(int index) {
        return selectedIndex.contains(index);
    }

    @NonNull
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_gallery_one_item, parent, false);


        DisplayMetrics displayMetrics = SweetMeet.getAppContext().getResources().getDisplayMetrics();
        float calculatedDp = (displayMetrics.widthPixels / 3.5F / displayMetrics.density);

        Log.e("Adapter", String.format(Locale.ENGLISH,"getWidth: %d, average width: %d, calculatedDp: %f, metrics width: %d",
            parent.getWidth(), parent.getWidth() / 3, calculatedDp, displayMetrics.widthPixels));

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Cells are square and sized from the screen width rather than the parent's, so 1080 px /
        // 3.5 gives 308 px per side and about three and a half cells fit across.
        layoutParams.height = (int) (displayMetrics.widthPixels / 3.5F);
        layoutParams.width = (int) (displayMetrics.widthPixels / 3.5F);

        v.setLayoutParams(layoutParams);

        return new GalleryAdapter.ViewHolder(v, this.clickListener);
    }

    public void removeSelectedIndex(int index) {

        // Integer.valueOf makes remove match by value; remove(int) would instead drop whatever
        // element sits at that list position, so removing the value 4 from [2, 4] needs the object
        // form.
        selectedIndex.remove(Integer.valueOf(index));
        currentSelectSize--;

        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {

        // Once 6 positions are selected, the call is ignored and nothing is redrawn.
        if(currentSelectSize < selectLimit) {
            selectedIndex.add(index);
            currentSelectSize++;

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryAdapter.ViewHolder holder, final int position) {
        holder.bind(
                this.photoPaths.get(position),
                this.selectedIndex.contains(position),
                this.isMultiSelectEnabled,
                this.currentSelectSize,
                this.selectLimit);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView mark;
        View overlay;

        OnClickListener clickListener;

        public ViewHolder(@NonNull final View v, OnClickListener listener) {
            super(v);

            this.image = v.findViewById(R.id.image);
            this.mark = v.findViewById(R.id.selection_mark);
            this.overlay = v.findViewById(R.id.overlay);
            this.clickListener = listener;

            this.image.setOnClickListener(this::onImageClick);
            // Returning true consumes the long press, so the normal click does not also fire.
            this.image.setOnLongClickListener(v1 -> {
                clickListener.onLongClick(getAdapterPosition());
                return true;
            });
        }

        private void onImageClick(View v) {
            this.clickListener.onClick(getAdapterPosition());
        }

        public void bind(String path, boolean isSelected, boolean isEnabled, int currentSelectSize, int selectLimit) {

            Glide.with(SweetMeet.getAppContext())
                .load(path)
                .fitCenter()
                .centerCrop()
                .into(image);
            // The overlay and the mark both show only on selected cells; GONE hides them without
            // taking up space.
            overlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            mark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
