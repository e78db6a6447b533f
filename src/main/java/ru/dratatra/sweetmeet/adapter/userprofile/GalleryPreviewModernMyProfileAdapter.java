/*
 * Renders photo previews alongside placeholder cells, reports taps on previews by photo id, and
 * marks the selected preview. getItemViewType picks one of two view types from each item's URL,
 * and onCreateViewHolder builds the matching holder. bind is dispatched through the abstract
 * holder, so each subclass fills its own layout. Only photo holders set a click handler; the
 * placeholder holder binds nothing.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;

public class GalleryPreviewModernMyProfileAdapter extends RecyclerView.Adapter<GalleryPreviewModernMyProfileAdapter.ViewHolder> {

    /**
     * These values pass from getItemViewType to the switch in onCreateViewHolder; all that matters
     * is that they differ.
     */
    private final static int TYPE_PHOTO = 0;
    private final static int TYPE_ADD = 1;

    private List<MyProfileItemGalleryEditable.GalleryItem> items = new ArrayList<>();
    private OnPreviewClicked onPreviewClickedListener;

    public GalleryPreviewModernMyProfileAdapter(OnPreviewClicked onPreviewClickedListener) {
        this.onPreviewClickedListener = onPreviewClickedListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // An item without a URL is the "add photo" placeholder
    @Override
    public int getItemViewType(int position) {
        if(items.get(position).getUrl().length() == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    /**
     * notifyDataSetChanged makes getItemViewType run again for each position, so an item that
     * gains a URL becomes a photo cell.
     */
    public void setItems(List<MyProfileItemGalleryEditable.GalleryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADD: {
                return new AddPhotoHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_photo, parent, false)
                );

            }
            // Every type other than TYPE_ADD gets a photo holder.
            default: {
                return new PhotoHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_photo, parent, false)
                );

            }
        }
    }

    /**
     * A shared base lets onBindViewHolder call bind without knowing the row type.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(MyProfileItemGalleryEditable.GalleryItem item);
    }

    public class PhotoHolder extends ViewHolder {

        private ImageView imgPhoto;
        private LinearLayout imgContainer;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);

            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            imgContainer = itemView.findViewById(R.id.imgContainer);
        }

        @Override
        public void bind(MyProfileItemGalleryEditable.GalleryItem item) {
            // Clips the drawn image to the view's outline, which by default follows its background
            // shape.
            imgPhoto.setClipToOutline(true);
            Picasso.get().load(item.getUrl()).into(imgPhoto);
            imgPhoto.setOnClickListener(v -> {
                // Read when the click happens; the checks drop the click when the position is
                // NO_POSITION (-1) or past the end of the list.
                int pos = getAbsoluteAdapterPosition();

                if(!items.isEmpty() && pos >= 0 && pos < items.size()) {
                    onPreviewClickedListener.onPreviewClicked(items.get(pos).getId());
                }
            });

            // Selection is shown through the container's activated state and follows the item's
            // flag each time the row is bound.
            imgContainer.setActivated(item.isSelected());
        }
    }

    public class AddPhotoHolder extends ViewHolder {

        public AddPhotoHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Placeholder cells have nothing to fill from the item.
         */
        @Override
        public void bind(MyProfileItemGalleryEditable.GalleryItem item) {
        }
    }

    public interface OnPreviewClicked {
        void onPreviewClicked(String id);
    }
}
