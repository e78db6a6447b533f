/*
 * Builds a photo preview strip for a user's card. The photos after the first one fill as many
 * fixed-size square slots as fit in the screen width minus a margin. When more photos remain than
 * there are slots, the last slot shows a photo with a "+N" overlay. Images are loaded through
 * Picasso at the slot size.
 */
package ru.dratatra.sweetmeet.utils.prefs.viewholder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class CardAdditionalPhotosPreviewViewholder {

    public View createView(ViewGroup parent, UserModel userModel) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_additional_field_photo_preview_view, parent, false);

        TextView photo_count_text_view = view.findViewById(R.id.photos_text_count_view);
        LinearLayout container = view.findViewById(R.id.photos_container);

        if (photo_count_text_view != null) {
            photo_count_text_view.setText(
                    String.format(
                            Locale.getDefault(),
                            SweetMeet.getAppContext().getString(R.string.additional_card_info_photo_count_in_profile_text),
                            userModel.getPhotosCount()));
        }


        // The first photo is the main one and is not shown in the preview
        String[] photos = userModel.getPhotos();
        // Arrays.asList is fixed-size, so the copy into ArrayList is what makes remove(0)
        // possible. An empty photos array makes remove(0) throw IndexOutOfBoundsException.
        List<String> photosArray = new ArrayList<>(Arrays.asList(photos));
        photosArray.remove(0);

        // The width is in raw pixels, and 150 pixels are subtracted regardless of screen density.
        final int width = SweetMeet.getAppContext().getResources().getDisplayMetrics().widthPixels - 150;
        final int itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, SweetMeet.getAppContext().getResources().getDisplayMetrics());
        // Integer division drops any partial slot. Example: widthPixels 1080 and density 2.625
        // give width 930 and itemSize 65 × 2.625 = 170.6, truncated to 170, so 930 / 170 = 5
        // slots. A width below itemSize gives 0 slots and an empty strip.
        int itemCount = width / itemSize;

        container.removeAllViews();
        // Exactly itemCount slots are always added. When there are fewer photos than slots, the
        // trailing slots stay empty views.
        for (int i = 0; i < itemCount; i++) {

            // The last slot shows how many photos did not fit
            if (i == itemCount - 1 && photosArray.size() > itemCount) {
                View moreItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_additional_field_photo_more, parent, false);

                TextView more_count_view = moreItem.findViewById(R.id.more_count_view);
                if (more_count_view != null) {
                    more_count_view.setText(String.format(Locale.getDefault(), "+%d", (userModel.getPhotosCount() - itemCount)));
                }

                RoundedImageView photoView = moreItem.findViewById(R.id.photoView);

                if (photoView != null) {
                    // The "more" slot still shows photo i behind its counter. That index is in
                    // range, because this branch needs the list to be longer than itemCount.
                    Picasso.get()
                            .load(photosArray.get(i))
                            .resize(itemSize, itemSize)
                            .centerCrop()
                            .placeholder(R.drawable.bg__image_placeholder_gray_12)
                            .into(photoView);
                }

                container.addView(moreItem);

            } else {
                View photoPreview = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_additional_field_photo, parent, false);

                RoundedImageView photoView = photoPreview.findViewById(R.id.photoView);
                // The bounds check skips loading for slots past the end of the list, leaving those
                // previews blank.
                if (photoView != null && i < photosArray.size()) {
                    Picasso.get()
                            .load(photosArray.get(i))
                            .resize(itemSize, itemSize)
                            .centerCrop()
                            .placeholder(R.drawable.bg__image_placeholder_gray_12)
                            .into(photoView);
                }

                container.addView(photoPreview);
            }
        }

        return view;
    }
}
