/*
 * Holds the sign-up steps as an ordered list of fragment instances for a ViewPager2, and
 * createFragment hands back those same instances instead of building new ones. Callers build the
 * list with chained addFragment and insertFragment calls. Later they can check for, remove or
 * locate specific steps by class, such as SignUpStep5SimpleFragment and SignUpStep4SimpleFragment.
 */
package ru.dratatra.sweetmeet.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.dratatra.sweetmeet.fragment.signup.SignUpStep4SimpleFragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep5SimpleFragment;

public class SignUpFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public SignUpFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public SignUpFragmentStateAdapter(@NonNull FragmentManager fragmentManager,
                                      @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public SignUpFragmentStateAdapter addFragment(Fragment fragment) {
        // Skips a fragment already in the list (checked by equals), so repeated adds keep one
        // copy; insertFragment has no such check.
        if (fragments.contains(fragment)) {
            return this;
        }
        fragments.add(fragment);
        return this;
    }

    public SignUpFragmentStateAdapter insertFragment(Fragment fragment, int position) {
        // Throws IndexOutOfBoundsException if position is outside 0..size.
        fragments.add(position, fragment);
        return this;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public boolean containSmsVerificationFragment() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SignUpStep5SimpleFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every SignUpStep5SimpleFragment through the iterator, because removing from the list
     * inside a for-each loop would throw ConcurrentModificationException.
     */
    public void removeSmsVerificationFragment() {
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof SignUpStep5SimpleFragment) {
                iterator.remove();
            }
        }

    }

    /**
     * Returns the index of the first SignUpStep4SimpleFragment, or -1 if there is none.
     */
    public int getStep4Position() {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof SignUpStep4SimpleFragment) {
                return i;
            }
        }

        return -1;
    }
}
