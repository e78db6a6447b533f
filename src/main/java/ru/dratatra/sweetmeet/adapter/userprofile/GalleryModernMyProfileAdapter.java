/*
 * Shows profile photos as images loaded by URL with Picasso and reports the id of a tapped photo.
 * setItems replaces the adapter's list and redraws it. Each bind starts a load into the row's
 * image view and installs a click handler. The handler looks up the item from the holder's current
 * position at click time, so it reports the photo that row holds now.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;

public class GalleryModernMyProfileAdapter extends RecyclerView.Adapter<GalleryModernMyProfileAdapter.PhotoHolder> {

    /**
     * Owned by the adapter: setItems copies the references into it, and each click reads from it.
     */
    private List<MyProfileItemGalleryEditable.GalleryItem> items = new ArrayList<>();
    private PhotoClickListener listener;

    public GalleryModernMyProfileAdapter(PhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MyProfileItemGalleryEditable.GalleryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_profile_photo, parent, false)
        );
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.ivPhoto);
        }

        public void bind(MyProfileItemGalleryEditable.GalleryItem item) {
            // Picasso loads in the background; a new load into the same view replaces any earlier
            // request still pending for it, so a recycled row doesn't show the previous photo's
            // result.
            Picasso.get().load(item.getUrl()).into(ivPhoto);

            ivPhoto.setOnClickListener(view -> {
                int position = super.getAdapterPosition();
                // NO_POSITION comes back when the row has been removed or the data changed and
                // layout hasn't run yet; the click is then dropped instead of indexing the list
                // with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onPhotoClicked(items.get(position).getId());
            });
        }
    }

    public interface PhotoClickListener {
        void onPhotoClicked(String id);
    }

}
