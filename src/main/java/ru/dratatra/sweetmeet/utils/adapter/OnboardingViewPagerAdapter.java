/*
 * Feeds a ViewPager2 from a list of fragment instances in the order they were added. The page
 * count and the fragment for each position come straight from that list, so fragments must be
 * added before the pager asks for them.
 */
package ru.dratatra.sweetmeet.utils.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnboardingViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public OnboardingViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance, so the pager and getFragment refer to the same object.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
