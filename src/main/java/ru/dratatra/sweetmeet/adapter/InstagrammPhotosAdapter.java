/*
 * Splits the photo list into ViewPager pages of up to two rows of three cells, with one extra
 * "more" cell placed after the last photo. setPhotos stores the list and makes the pager recount.
 * getCount works out the number of pages, and getPage slices the list for one page.
 * instantiateItem builds that page's rows, loads each photo with Glide and sends taps on photo or
 * "more" cells to the registered listener.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import butterknife.Unbinder;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.databinding.PagerItemIgPhotosPhotoBinding;
import ru.dratatra.sweetmeet.social.Social;

public class InstagrammPhotosAdapter extends PagerAdapter {

    private static final int ROWS_PER_PAGE = 2;
    private static final int PHOTOS_PER_ROW = 3;
    private static final int PHOTOS_PER_PAGE = ROWS_PER_PAGE * PHOTOS_PER_ROW;

    private Social.PhotoList mPhotos;

    private LayoutInflater mLayoutInflater;
    private OnInstagramPhotoClickListener mOnInstagramPhotoClickListener;
    private int mWindowWidth;

    private Unbinder mUnbinder;

    public InstagrammPhotosAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // Screen width in pixels is read once and divided by PHOTOS_PER_ROW to size every cell,
        // e.g. 1080 gives 360-pixel-wide cells.
        mWindowWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it undoes that
        // method's addView.
        container.removeView((View) object);
    }

    /**
     * With 5 photos the count is ceil(6/6) = 1, and the "more" cell fills the sixth spot. With 6
     * photos it is ceil(7/6) = 2, and the second page holds only the "more" cell. A null or empty
     * list gives no pages and so no "more" cell.
     */
    @Override
    public int getCount() {
        // One extra slot is reserved for the "more" item
        return mPhotos == null || mPhotos.size() == 0 ? 0 : (int) Math.ceil((mPhotos.size() + 1) / (float) PHOTOS_PER_PAGE);
    }

    /**
     * Returns null when no list is set. A page that starts at the end of the list, such as page 1
     * of 6 photos, gets an empty list because from and to are both 6.
     */
    public List<Social.Photo> getPage(int position) {
        if (mPhotos == null) {
            return null;
        }

        int from = position * PHOTOS_PER_PAGE;
        int to = Math.min(from + PHOTOS_PER_PAGE, mPhotos.size());

        return mPhotos.subList(from, to);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.pager_item_ig_photos, container, false);
        container.addView(view);

        List<Social.Photo> page = getPage(position);
        // the last slot overall is the "more" item
        int slots = page.size() + (position == getCount() - 1 ? 1 : 0);
        int size = mWindowWidth / PHOTOS_PER_ROW;
        // A row is built only if at least one slot falls in it, so a page with 2 slots gets one
        // row and a page with 6 slots gets two.
        for (int row = 0; row < ROWS_PER_PAGE && row * PHOTOS_PER_ROW < slots; row++) {
            LinearLayout rowView = new LinearLayout(container.getContext());
            view.addView(rowView);
            for (int i = row * PHOTOS_PER_ROW; i < Math.min(slots, (row + 1) * PHOTOS_PER_ROW); i++) {
                PagerItemIgPhotosPhotoBinding cell = PagerItemIgPhotosPhotoBinding.inflate(mLayoutInflater, rowView, false);
                rowView.addView(cell.getRoot(), new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Slots past the page's photos can only be the "more" cell, since slots exceeds
                // page.size() by one only on the last page.
                if (i < page.size()) {
                    Social.Photo photo = page.get(i);
                    Glide.with(cell.igPagePhoto).load(photo.getUrl(size)).into(cell.igPagePhoto);
                    cell.getRoot().setOnClickListener(v -> mOnInstagramPhotoClickListener.onInstagramPhotoClick(photo));
                } else {
                    cell.igPagePhotoMore.setVisibility(View.VISIBLE);
                    cell.getRoot().setOnClickListener(v -> mOnInstagramPhotoClickListener.onInstagramMoreClick());
                }
                // The preloader is hidden as soon as the cell is built, not when Glide finishes
                // loading.
                cell.igPagePhotoPreloader.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public void setOnInstagramPhotoClickListener(OnInstagramPhotoClickListener listener) {
        mOnInstagramPhotoClickListener = listener;
    }

    public void setPhotos(Social.PhotoList photos) {
        mPhotos = photos;
        // Makes the pager call getCount again, so setting null or an empty list removes every
        // page.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    public interface OnInstagramPhotoClickListener {
        void onInstagramPhotoClick(Social.Photo photo);
        void onInstagramMoreClick();
    }
}
