/*
 * Routes a view click to one of six fragment actions, picked by the integer given to the
 * constructor. Id 0 opens NewVipStatusActivity from a ProfileNewFragment with the private-photo
 * variant and source 21. Ids 1 to 4 pass the click to a static method on one specific fragment
 * class, and every other id goes to OnboardingEditableInterestsFragment. One class serves all of
 * these fragments, so the stored BaseFragment is cast to whatever type the chosen branch expects.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Intent;
import android.view.View;

import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final /* synthetic */ class ProfileNewFragment$$ExternalSyntheticLambda2 implements View.OnClickListener {
    /**
     * $r8$classId picks the branch in onClick. It must match the real type of f$0, or the cast in
     * that branch throws ClassCastException.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseFragment f$0;

    public /* synthetic */ ProfileNewFragment$$ExternalSyntheticLambda2(BaseFragment baseFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ProfileNewFragment fragment = (ProfileNewFragment) this.f$0;
                Intent intent = new Intent(fragment.getContext(), NewVipStatusActivity.class);
                // These extras match the ones set by the private-photo container tap in
                // ProfileNewFragment.initPrivatePhotoBlock, so both taps open the same screen
                // variant.
                intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", NewVipStatusActivity.VIP_VARIAT.PRIVATE_PHOTO.getId());
                intent.putExtra("param_vip_source", 21);
                fragment.getBaseActivity().goToActivity(fragment, intent);
                return;
            case 1:
                BaseProfileNewFragment.$r8$lambda$LWyDmJUjw3nH2daChXk_DpUCaJ0((BaseProfileNewFragment) this.f$0, view);
                return;
            case 2:
                EditAgeMyProfileFragment.$r8$lambda$FKqtA8pFjqbHz2MI7L8OxzLOgwU((EditAgeMyProfileFragment) this.f$0, view);
                return;
            case 3:
                EditNameMyProfileFragment.$r8$lambda$4hZgAIJgwUsW3Wxx1scf_NQWriw((EditNameMyProfileFragment) this.f$0, view);
                return;
            case 4:
                GalleryViewModernMyProfileFragment.$r8$lambda$n4k91X8xjTfY4XvZx5PRrM3MHiQ((GalleryViewModernMyProfileFragment) this.f$0, view);
                return;
            // Any id not between 0 and 4 lands here, including negative ones, and not just 5.
            default:
                OnboardingEditableInterestsFragment.$r8$lambda$Xs8DoB8oLlPgdLHyuCaKiFlxrEk((OnboardingEditableInterestsFragment) this.f$0, view);
                return;
        }
    }
}
