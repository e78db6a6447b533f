/*
 * Defers one fragment helper call until the runnable runs, holding the fragment and an untyped
 * argument. With value 0 they are cast to a BaseGameFragment and a Gson JsonObject. With any other
 * value they are cast to a VipStatusOnboardingFragment and an ImageView, so a mismatched argument
 * fails only when the runnable runs.
 */
package ru.dratatra.sweetmeet.fragment;

import android.widget.ImageView;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final class BaseGameFragmentRunnable implements Runnable {
    public final int classId;
    public final Object argument;
    public final BaseFragment fragment;

    public BaseGameFragmentRunnable(BaseFragment baseFragment, Object obj, int i) {
        this.classId = i;
        fragment = baseFragment;
        argument = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                BaseGameFragment.handleJsonResult((BaseGameFragment) fragment, (JsonObject) argument);
                return;
            default:
                VipStatusOnboardingFragment.updateImageView((VipStatusOnboardingFragment) fragment, (ImageView) argument);
                return;
        }
    }
}
