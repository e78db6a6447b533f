/*
 * Pages a fixed list of photo entries for a ViewPager, one zoomable full-size image per page. The
 * constructor copies the given list, so later changes to the caller's list do not reach the pager.
 * Each page is inflated and added to the container, then Glide loads the entry's URL as a bitmap
 * into its PhotoView. Once the bitmap is ready, a PhotoViewAttacher forwards taps to the listener
 * from setOnPhotoTapListener. Pages are keyed by their own views, and all of them are rebuilt
 * whenever the data set is reported changed.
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
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;

public class GalleryMyProfileAdapter extends PagerAdapter {

    /**
     * Snapshot taken at construction; its size is the page count and its index is the page
     * position.
     */
    private List<PhotoManager.Entry> mDataSet;
    /**
     * Read when a bitmap finishes loading and again on each tap; pages that finish loading while
     * it is null get no tap handling.
     */
    private SimpleOnPhotoTapListener mOnPhotoTapListener;

    public GalleryMyProfileAdapter(List<PhotoManager.Entry> photos) {
        mDataSet = new ArrayList<>(photos);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    /**
     * Returns null instead of throwing for any position outside 0..size-1, for example -1 or size.
     */
    @Nullable
    public PhotoManager.Entry getItem(int position) {
        if (position < 0 || position >= mDataSet.size()) {
            return null;
        }
        return mDataSet.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_profile_item, container, false);
        // Attached here because inflate was called with attachToRoot false; destroyItem removes
        // this same view.
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final PhotoView imageView = (PhotoView) itemView.findViewById(R.id.gallery_profile_item_image_view);
        // Entries without a photo still get a page, and their load is given an empty string rather
        // than null.
        String url = mDataSet.get(position).photo != null ? mDataSet.get(position).photo.getUrl() : "";

        final WeakReference<PhotoView> weakPhotoView = new WeakReference<>(imageView);
        // Uses the application context, so the request is not bound to the container's Activity
        // lifecycle.
        Glide.with(SweetMeet.getAppContext())
                .asBitmap()
                .load(url)
                .addListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's defaults for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        PhotoView photoView = weakPhotoView.get();
                        // The attacher is made only after the bitmap arrives, and only if a tap
                        // listener is set at that moment.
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
                        // Returning false lets Glide still place the bitmap into the PhotoView.
                        return false;
                    }
                })
                .into(weakPhotoView.get());
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    public void setOnPhotoTapListener(SimpleOnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged
        // instead of keeping them.
        return POSITION_NONE;
    }
}
