/*
 * Pages a given list of photo URLs for a ViewPager, one zoomable PhotoView per page. Each page is
 * inflated, added to the container and filled by a Glide bitmap load. When the bitmap is ready, a
 * PhotoViewAttacher forwards taps to the listener set through setOnPhotoTapListener. The caller's
 * list is held as is, so its size and order decide the pages. Every page is rebuilt after
 * notifyDataSetChanged because getItemPosition returns POSITION_NONE.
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
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;

public class GalleryUserProfileAdapter extends PagerAdapter {

    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private List<String> mDataSet = new ArrayList<>();
    private UserModel mUser;

    private OnPhotoUploadClickListener mOnPhotoUploadClickListener;
    private SimpleOnPhotoTapListener mOnPhotoTapListener;

    public GalleryUserProfileAdapter(UserModel user, List<String> photos) {
        mUser = user;
        // Kept by reference, not copied, so changes the caller makes to this list change the
        // pages; the pager should be notified after such changes.
        mDataSet = photos;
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
        // Throws for any position outside the list.
        return mDataSet.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_profile_item, container, false);
        // Attached here because inflate was told not to attach the view itself.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final PhotoView imageView = view.findViewById(R.id.gallery_profile_item_image_view);
        final WeakReference<PhotoView> weakPhotoView = new WeakReference<>(imageView);
        // Uses the application context, so the load is not bound to an Activity lifecycle.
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
                        // A tap listener set only after this point reaches this page once the page
                        // is re-created.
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
                        // Returning false keeps Glide's normal handling, which sets the bitmap on
                        // the view.
                        return false;
                    }
                })
                .into(weakPhotoView.get());
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so the two match by identity.
        return view == object;
    }

    public void setOnPhotoTapListener(SimpleOnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnPhotoUploadClickListener(OnPhotoUploadClickListener listener) {
        mOnPhotoUploadClickListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be destroyed and re-created on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Callback type for an upload click on a given view.
     */
    public interface OnPhotoUploadClickListener {
        void onClick(View view);
    }
}
