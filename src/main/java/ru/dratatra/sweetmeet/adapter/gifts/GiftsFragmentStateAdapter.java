/*
 * FragmentStateAdapter for ViewPager2 that hands out fragments kept in a list, with a title list
 * that addFragment fills at the same index.
 */
package ru.dratatra.sweetmeet.adapter.gifts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the gift screen: fragments and their titles, in the order they are added.
 */
public class GiftsFragmentStateAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public GiftsFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public Fragment getFragment(int position) {
        // Unlike createFragment and getTitle, this checks bounds and returns null for any position
        // outside 0 to size-1, for example -1 or size.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same instance that addFragment stored, not a fresh fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
