/*
 * Click listener that runs one of three handlers, chosen by the int given at construction, and
 * passes it the object stored with it plus the clicked view. Selector 0 runs the start-meet
 * handler of OnboardingStartMeetFemaleActivity. Selector 1 and every other value run two separate
 * static methods of ModernUserProfileOnboardingActivity$1.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.view.View;

public final /* synthetic */ class OnboardingStartMeetFemaleActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ OnboardingStartMeetFemaleActivity$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A selector other than 0 or 1 falls through to the default branch.
        switch (this.$r8$classId) {
            case 0:
                OnboardingStartMeetFemaleActivity.handleStartMeetBtnClick((OnboardingStartMeetFemaleActivity) this.f$0, view);
                return;
            case 1:
                ModernUserProfileOnboardingActivity$1.$r8$lambda$jcwoJeQwkiWW_KJ_pqdbWEMiGkg((ModernUserProfileOnboardingActivity$1) this.f$0, view);
                return;
            default:
                ModernUserProfileOnboardingActivity$1.$r8$lambda$LjviVx3qsGdfwzJ5v8RgiiEaHMY((ModernUserProfileOnboardingActivity$1) this.f$0, view);
                return;
        }
    }
}
