/*
 * Pages a user's photo URLs for a ViewPager and can replace every photo after the first with one
 * upload-prompt page. representData builds the page list from the user's photos and the motivator
 * flag. setPhotoMotivatorVisibility re-runs it and then notifies the pager. instantiateItem checks
 * each entry against the PHOTO_MOTIVATOR marker. Photo entries get a zoomable PhotoView loaded by
 * Glide with tap forwarding, and the marker gets a PhotoUploadMotivatorView whose clicks go to the
 * upload listener. Because getItemPosition returns POSITION_NONE, each data change rebuilds all
 * pages.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import java.util.Arrays;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;
import ru.dratatra.sweetmeet.widget.motivators.PhotoUploadMotivatorView;

public class GalleryProfileAdapter extends PagerAdapter {

    /**
     * Marker stored in the data list in place of a URL. Any entry equal to it is drawn as the
     * upload page, and that page's view is tagged with it.
     */
    public static final String PHOTO_MOTIVATOR = "PhotoUploadMotivator";
    public static final int PHOTO_MOTIVATOR_POSITION = 3;

    /**
     * Photo URLs in page order, possibly ending in PHOTO_MOTIVATOR; each representData call
     * replaces it with a new list.
     */
    private List<String> mDataSet;
    private UserModel mUser;
    /**
     * Takes effect only when the user has more than one photo.
     */
    private boolean mIsPhotoMotivatorVisibility;

    private OnPhotoUploadClickListener mOnPhotoUploadClickListener;
    private SimpleOnPhotoTapListener mOnPhotoTapListener;

    public GalleryProfileAdapter(UserModel user, boolean isPhotoMotivatorVisibility) {
        mDataSet = new ArrayList<>();
        mUser = user;
        mIsPhotoMotivatorVisibility = isPhotoMotivatorVisibility;
        // Fills the page list from the user's photos; until this runs, the list is empty and the
        // pager has zero pages.
        representData();
    }

    private void representData() {
        // With the motivator shown, only the first photo is kept and the motivator page follows it
        if (mUser.getPhotos().length > 1 && mIsPhotoMotivatorVisibility) {
            mDataSet = new ArrayList<>();
            mDataSet.add(mUser.getPhotos()[0]);
            mDataSet.add(PHOTO_MOTIVATOR);
        } else {
            // Copies the photo array into a mutable list owned by the adapter.
            mDataSet = new ArrayList<>(Arrays.asList(mUser.getPhotos()));
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    public String getItem(int position) {
        // May return PHOTO_MOTIVATOR instead of a URL, and throws for positions outside the list.
        return mDataSet.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Entries are matched against the marker by string value, not by identity.
        if (!mDataSet.get(position).equals(PHOTO_MOTIVATOR)) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_profile_item, container, false);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            final PhotoView imageView = (PhotoView) view.findViewById(R.id.gallery_profile_item_image_view);
            final WeakReference<PhotoView> weakPhotoView = new WeakReference<>(imageView);
            // Loads the URL as a bitmap into the page's PhotoView through the application context.
            Glide.with(SweetMeet.getAppContext())
                    .asBitmap()
                    .load(mDataSet.get(position))
                    .addListener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            PhotoView photoView = weakPhotoView.get();
                            // Tap forwarding is set up only after the bitmap arrives, and only if
                            // a tap listener exists by then.
                            if (photoView != null && mOnPhotoTapListener != null) {
                                PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                                attacher.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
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
                            // Returning false leaves Glide to put the bitmap into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(weakPhotoView.get());
        } else {
            // The motivator page is built in code rather than inflated, and it is given the user
            // model.
            PhotoUploadMotivatorView uploadView = new PhotoUploadMotivatorView(container.getContext(), mUser);
            view = uploadView;
            uploadView.setTag(PHOTO_MOTIVATOR);

            uploadView.setOnPhotoUploadClickListener(new PhotoUploadMotivatorView.OnPhotoUploadClickListener() {
                @Override
                public void onPhotoUploadClick(View view) {
                    // Checked at click time, so a listener set after the page was created still
                    // receives clicks.
                    if (mOnPhotoUploadClickListener != null) {
                        // Passes the whole motivator view rather than the view given to this
                        // callback.
                        mOnPhotoUploadClickListener.onClick(uploadView);
                    }
                }
            });

            // Added with the same full-size params as photo pages, so destroyItem removes it the
            // same way.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Both page kinds are returned from instantiateItem as their own key objects.
        return view == object;
    }

    public void setOnPhotoTapListener(SimpleOnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnPhotoUploadClickListener(OnPhotoUploadClickListener listener) {
        mOnPhotoUploadClickListener = listener;
    }

    public void setPhotoMotivatorVisibility(boolean motivatorVisibility) {
        // Rebuilds the page list for the new flag, then notifies; with POSITION_NONE, all pages
        // are re-created. For example, turning the flag off for 4 photos grows the pager from 2
        // pages to 4.
        mIsPhotoMotivatorVisibility = motivatorVisibility;
        representData();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Receives the motivator view when its upload action is clicked.
     */
    public interface OnPhotoUploadClickListener {
        void onClick(View view);
    }
}
