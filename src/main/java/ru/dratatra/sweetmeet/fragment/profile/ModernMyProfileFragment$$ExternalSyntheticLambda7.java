/*
 * Runnable that picks one of two actions by classId. With 0 it reloads the stored
 * ModernMyProfileFragment's profile through refreshData. Any other value calls lambda$onCreate$1
 * on a stored BaseMyProfileNewFragment.AnonymousClass4, so the stored object must match the chosen
 * case or the cast throws ClassCastException.
 */
package ru.dratatra.sweetmeet.fragment.profile;

public final class ModernMyProfileFragment$$ExternalSyntheticLambda7 implements Runnable {
    public final int classId;
    public final Object f$0;

    public ModernMyProfileFragment$$ExternalSyntheticLambda7(Object obj, int i) {
        this.classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                ModernMyProfileFragment.refreshData((ModernMyProfileFragment) this.f$0);
                return;
            default:
                ((BaseMyProfileNewFragment.AnonymousClass4) this.f$0).lambda$onCreate$1();
                return;
        }
    }
}
