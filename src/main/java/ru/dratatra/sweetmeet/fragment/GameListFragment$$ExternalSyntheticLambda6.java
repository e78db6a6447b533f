/*
 * A Runnable bound to a fragment and an int, run later to act on that value by classId. Case 0
 * does the same work as GameListFragment.initAdvert. It removes the card at value when value is
 * positive, then re-initialises the list advert mediation with the fragment as listener. The other
 * cases pass the fragment and value to static methods on the best-match, nearby and top-beauty
 * fragments.
 */
package ru.dratatra.sweetmeet.fragment;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public final class GameListFragment$$ExternalSyntheticLambda6 implements Runnable {
    public final int classId;
    public final BaseFragment target;
    /**
     * The constructor takes this value as its second argument, although the field is set after
     * classId; the order is (target, value, classId).
     */
    public final int value;

    public GameListFragment$$ExternalSyntheticLambda6(BaseFragment baseFragment, int i, int i2) {
        this.classId = i2;
        this.target = baseFragment;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                GameListFragment baseGameFragment = (GameListFragment) this.target;
                int i = this.value;
                // A value of 0 or below, for example -1, skips removal, and only the re-init runs.
                if (i > 0) {
                    baseGameFragment.mGamePagerAdapter.removeCard(i);
                }
                baseGameFragment.listMediation.init(baseGameFragment.getBaseActivity(), baseGameFragment);
                return;
            case 1:
                BestMatchUsersFragment.$r8$lambda$3hYv7x0qmP9zRt2rm5qFo6M7AkA((BestMatchUsersFragment) this.target, this.value);
                return;
            case 2:
                NearbieUsersFragment.$r8$lambda$MK5GavNWDb6rAWghi_3xpVk7Q50((NearbieUsersFragment) this.target, this.value);
                return;
            default:
                TopBeautyFragment.$r8$lambda$R24I32ga69_HjtqkKzNBARZ7dM8((TopBeautyFragment) this.target, this.value);
                return;
        }
    }
}
