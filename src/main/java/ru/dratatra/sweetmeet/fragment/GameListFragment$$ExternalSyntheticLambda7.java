/*
 * A click listener bound to a fragment. onClick dispatches on classId to the click handling for
 * that fragment. Case 0 calls GameListFragment.onRetryBtnClick directly. Cases 1 to 9 and the
 * default cast the target to a filter, best-match, nearby, top-beauty or VIP status fragment and
 * pass it, with the clicked view, to a static method on that class. The target's type must agree
 * with classId. A mismatch is not caught at construction; it fails the cast when the view is
 * clicked.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final class GameListFragment$$ExternalSyntheticLambda7 implements View.OnClickListener {
    /**
     * Values 0 to 9 each name a specific fragment class. Any other value, negatives included,
     * treats the target as a VipTrialStatusFragment.
     */
    public final int classId;
    public final BaseFragment target;

    public GameListFragment$$ExternalSyntheticLambda7(BaseFragment baseFragment, int i) {
        this.classId = i;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            // Same action as the method reference that initViews sets on the retry button: it
            // clears the request-error flag, tries a reload and hides the error block.
            case 0:
                ((GameListFragment) this.target).onRetryBtnClick(view);
                return;
            case 1:
                BaseFilterFragment.$r8$lambda$kCgGOkwrxFRBvq0GduP8bIOl0yw((BaseFilterFragment) this.target, view);
                return;
            case 2:
                BestMatchUsersFragment.$r8$lambda$rkNb07rJHsk5ZiA3gyLfpYq0r5I((BestMatchUsersFragment) this.target, view);
                return;
            case 3:
                NearbieUsersFragment.$r8$lambda$v93L_Bu_dAqUPYODZAaqEyX99gA((NearbieUsersFragment) this.target, view);
                return;
            case 4:
                TopBeautyFragment.$r8$lambda$uyPcNqRm6sL2cpFVDHnvtfxrNVo((TopBeautyFragment) this.target, view);
                return;
            case 5:
                VipNewOnboardingStatusFragment.$r8$lambda$LeVt6k6utuU3XuNmtfZuSzRUl30((VipNewOnboardingStatusFragment) this.target, view);
                return;
            case 6:
                VipTrialDisableDialogStatusFragment.$r8$lambda$ZwyY8H3jQJZJBE6UlOSmDKbOcOc((VipTrialDisableDialogStatusFragment) this.target, view);
                return;
            case 7:
                VipTrialLikesStatusFragment.$r8$lambda$P1vL5rKo_R4NfHG6CfMa3BuGMTU((VipTrialLikesStatusFragment) this.target, view);
                return;
            case 8:
                VipTrialModernOnboardingStatusFragment.$r8$lambda$4O3AMDDIS1JFuM32RzDmOry0ozM((VipTrialModernOnboardingStatusFragment) this.target, view);
                return;
            case 9:
                VipTrialOnboardingStatusFragment.$r8$lambda$mdVmbkhFpCy96XxUjlDPhYeWW88((VipTrialOnboardingStatusFragment) this.target, view);
                return;
            default:
                VipTrialStatusFragment.$r8$lambda$DVQhyUCVLWviGjT_FCRyZf39ZF0((VipTrialStatusFragment) this.target, view);
                return;
        }
    }
}
