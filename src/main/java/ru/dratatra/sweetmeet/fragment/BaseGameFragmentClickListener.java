/*
 * Routes each click to one of two static BaseGameFragment handlers, passing the fragment held
 * since construction and the clicked view.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

public final class BaseGameFragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final BaseGameFragment fragment;

    public BaseGameFragmentClickListener(BaseGameFragment baseGameFragment, int i) {
        this.classId = i;
        fragment = baseGameFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the primary handler; every other value selects the secondary one.
        switch (this.classId) {
            case 0:
                BaseGameFragment.handleViewClick(this.fragment, view);
                return;
            default:
                BaseGameFragment.handleSecondaryViewClick(this.fragment, view);
                return;
        }
    }
}
