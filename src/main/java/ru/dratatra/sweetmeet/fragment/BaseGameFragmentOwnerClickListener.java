/*
 * Click listener shared between two fragment types. The integer chosen at construction picks the
 * static handler that receives the click, and the held BaseFragment is cast to the type that
 * handler expects. Values 0, 1 and 2 expect a BaseGameFragment, and any other value expects a
 * NavDrawerFragment.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final class BaseGameFragmentOwnerClickListener implements View.OnClickListener {
    public final int classId;
    public final BaseFragment fragment;

    public BaseGameFragmentOwnerClickListener(BaseFragment baseFragment, int i) {
        this.classId = i;
        fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                BaseGameFragment.handleOwnerViewClick((BaseGameFragment) this.fragment, view);
                return;
            case 1:
                BaseGameFragment.handleOwnerSecondaryViewClick((BaseGameFragment) this.fragment, view);
                return;
            case 2:
                BaseGameFragment.handleOwnerTertiaryViewClick((BaseGameFragment) this.fragment, view);
                return;
            // The cast fails with ClassCastException if a BaseGameFragment is paired with a value
            // outside 0 to 2, so the fragment and the value must agree.
            default:
                NavDrawerFragment.handleDrawerViewClick((NavDrawerFragment) this.fragment, view);
                return;
        }
    }
}
