/*
 * Supplies ViewPager pages for a user's photos, optionally with one motivator page mixed in.
 * representData builds a list of photo URLs in which the PHOTO_MOTIVATOR string marks the
 * motivator's slot. instantiateItem turns each entry into either a zoomable photo loaded by Glide
 * or a PhotoUploadMotivatorView. setPhotoMotivatorVisibility rebuilds the list and forces every
 * page to be recreated.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;
import ru.dratatra.sweetmeet.widget.motivators.PhotoUploadMotivatorView;

public class GalleryPrivateProfileAdapter extends PagerAdapter {

    private SimpleOnPhotoTapListener mOnPhotoTapListener;
    private OnPhotoUploadClickListener mOnPhotoUploadClickListener;
    private List<String> mDataSet = new ArrayList<>();
    private UserModel mUser;
    private boolean mIsPhotoMotivatorVisibility;

    public static final String PHOTO_MOTIVATOR = "PhotoUploadMotivator";
    /**
     * representData inserts at this value minus one.
     */
    public static final int PHOTO_MOTIVATOR_POSITION = 3;

    public GalleryPrivateProfileAdapter(UserModel user, boolean isPhotoMotivatorVisibility,
                                        int motivatorPosition) {
        mUser = user;
        mIsPhotoMotivatorVisibility = isPhotoMotivatorVisibility;

        representData(motivatorPosition);

    }

    /**
     * The parameter is the first photo index copied, not a page index. Example: five photos and
     * motivatorPosition 1 copy photos 1 to 4 (four entries), then the motivator goes in at min(2,
     * 4) = 2; with one photo copied it goes in at min(2, 1) = 1, the end. A start index at or past
     * the photo count leaves only the motivator, at index 0.
     */
    private void representData(int motivatorPosition) {
        // A fresh list each time means repeated calls never add a second motivator entry.
        mDataSet = new ArrayList<>();

        // photos are taken starting from the given index; the motivator is the third page when visible
        for (int i = motivatorPosition; i < mUser.getPhotos().length; i++) {
            mDataSet.add(mUser.getPhotos()[i]);
        }

        if (mIsPhotoMotivatorVisibility) {
            mDataSet.add(Math.min(PHOTO_MOTIVATOR_POSITION - 1, mDataSet.size()), PHOTO_MOTIVATOR);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view added in instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    public String getItem(int position) {
        return mDataSet.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View item;

        // Entries are told apart by string equality with PHOTO_MOTIVATOR.
        if (!mDataSet.get(position).equals(PHOTO_MOTIVATOR)) {
            item = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.gallery_profile_item, container, false);
            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            PhotoView image = item.findViewById(R.id.gallery_profile_item_image_view);
            WeakReference<PhotoView> weakPhotoView = new WeakReference<>(image);
            // The application context ties the request to the application's lifecycle, not to a
            // screen's.
            Glide.with(SweetMeet.getAppContext())
                    .asBitmap()
                    .load(mDataSet.get(position))
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure on its target as
                            // usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            PhotoView view = weakPhotoView.get();

                            // Zoom and tap handling is attached only after a successful load and
                            // only if a tap listener is already set; setting one later does not
                            // reach pages already loaded.
                            if (view != null && mOnPhotoTapListener != null) {

                                PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(view);
                                photoViewAttacher.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
                                    @Override
                                    public void onOutsidePhotoTap(ImageView imageView) {
                                        mOnPhotoTapListener.onOutsidePhotoTap(imageView);
                                    }

                                    @Override
                                    public void onPhotoTap(ImageView view, float x, float y) {
                                        mOnPhotoTapListener.onPhotoTap(view, x, y);
                                    }
                                });
                            }

                            // Returning false lets Glide go on to put the bitmap into the
                            // PhotoView.
                            return false;
                        }
                    })
                    .into(weakPhotoView.get());

            return item;
        } else {
            PhotoUploadMotivatorView motivatorView = new PhotoUploadMotivatorView(
                    container.getContext(), mUser
            );
            item = motivatorView;
            item.setTag(PHOTO_MOTIVATOR);

            motivatorView.setOnPhotoUploadClickListener(new PhotoUploadMotivatorView.OnPhotoUploadClickListener() {
                @Override
                public void onPhotoUploadClick(View motivatorView) {
                    if (mOnPhotoUploadClickListener != null) {
                        // The outer listener receives the whole page view, not the view passed to
                        // this callback.
                        mOnPhotoUploadClickListener.onClick(item);
                    }
                }
            });

            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return item;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager discard and recreate every page on
        // notifyDataSetChanged, so an added, moved or removed motivator is shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key object.
        return view == o;
    }

    public void setOnPhotoTapListener(SimpleOnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnPhotoUploadClickListener(GalleryPrivateProfileAdapter.OnPhotoUploadClickListener listener) {
        mOnPhotoUploadClickListener = listener;
    }

    /**
     * position has the constructor's meaning: the first photo index to include.
     */
    public void setPhotoMotivatorVisibility(boolean isVisibility, int position) {
        mIsPhotoMotivatorVisibility = isVisibility;

        representData(position);
        notifyDataSetChanged();
    }

    public interface OnPhotoUploadClickListener {
        void onClick(View motivatorView);
    }
}
