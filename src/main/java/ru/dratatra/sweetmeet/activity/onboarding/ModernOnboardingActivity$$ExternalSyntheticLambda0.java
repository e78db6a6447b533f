/*
 * A zero-argument function object that holds one activity in f$0 and, on invoke, calls one of
 * three activity callbacks chosen by classId.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public final /* synthetic */ class ModernOnboardingActivity$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object f$0;

    /**
     * The activity passed in must match the class that classId selects, since invoke casts f$0 to
     * it and a mismatch throws ClassCastException.
     */
    public /* synthetic */ ModernOnboardingActivity$$ExternalSyntheticLambda0(ReferrerActivity referrerActivity, int i) {
        this.classId = i;
        this.f$0 = referrerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 advances a ModernOnboardingActivity to its next screen and returns null; 1 and
        // every other value call two different ModernUserProfileOnboardingExtendsActivity
        // callbacks.
        switch (this.classId) {
            case 0:
                return ModernOnboardingActivity.nextFragmentFromLambda((ModernOnboardingActivity) this.f$0);
            case 1:
                return ModernUserProfileOnboardingExtendsActivity.$r8$lambda$q3gSfqY_AXc4I0B9laSXkzNCuTY((ModernUserProfileOnboardingExtendsActivity) this.f$0);
            default:
                return ModernUserProfileOnboardingExtendsActivity.$r8$lambda$Swk0I6diWKlBM_FvJGo5L7EoDcw((ModernUserProfileOnboardingExtendsActivity) this.f$0);
        }
    }
}
