/*
 * Pages through profile photo URIs in a ViewPager, one inflated photo view per page. setDataSet
 * takes a copy of the list and refreshes. instantiateItem inflates a page, loads its URI and
 * returns the page view itself as the key, which isViewFromObject compares and destroyItem
 * removes. Clicks go to an optional listener set beforehand.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;

public class MyProfilePhotosPagerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    private List<Uri> mDataSet;
    private OnItemClickListener mOnItemClickListener;

    public MyProfilePhotosPagerAdapter() {}

    public MyProfilePhotosPagerAdapter(List<Uri> dataSet) {
        this();
        setDataSet(dataSet);
    }

    public void setDataSet(List<Uri> dataSet) {
        // Copying means later changes to the caller's list do not reach the pager until setDataSet
        // is called again.
        mDataSet = new ArrayList<>(dataSet);
        notifyDataSetChanged();
    }

    /**
     * Returns null before any data is set; otherwise the list throws for a position out of range.
     */
    public Uri getItem(int position) {
        if (mDataSet == null)
            return null;
        return mDataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a new
     * data set shows at once.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, final int position) {
        final View item = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_photos_item, container, false);
        container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SimpleDraweeView photoView = item.findViewById(R.id.photo);
        // The focus point (0.5, 0) keeps the top centre of the photo visible when the image is
        // cropped.
        photoView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
        Uri uri = mDataSet.get(position);

        // The view is tagged with the URI path.
        photoView.setTag(uri.getPath());
        photoView.setImageURI(uri);

        // Only pages instantiated after setOnItemClickListener get the click handler.
        if (mOnItemClickListener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickListener(item, position);
                }
            });
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
