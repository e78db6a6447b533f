/*
 * FragmentPagerAdapter over two parallel lists that addFragment keeps in step, so position n gives
 * both the fragment and the tab title.
 */
package ru.dratatra.sweetmeet.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of who-wants-to-meet (likes, guests): fragments with their titles, in the order added.
 */
public class WhoWannaMeetViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    /**
     * behavior is passed unchanged to FragmentPagerAdapter, which uses it to decide which pages
     * are resumed.
     */
    public WhoWannaMeetViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, not a new one; FragmentPagerAdapter calls this only when
        // its manager has no fragment for the position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
