/*
 * PagerAdapter whose pages are plain views inflated on demand from the layout ids a subclass
 * returns, so the page count is the length of that array.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the auth screen's slider, one inflated layout per page in the order getViewResIds
 * gives.
 */
public abstract class BaseLoginSliderAdapter extends PagerAdapter {

    private final LayoutInflater inflater;

    public BaseLoginSliderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract int[] getViewResIds();

    @Override
    public int getCount() {
        return getViewResIds().length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and added by hand, because the pager
        // expects instantiateItem to add it; destroyItem removes the same view.
        View page = inflater.inflate(getViewResIds()[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is itself the key object, so an identity check is enough.
        return view == object;
    }
}
