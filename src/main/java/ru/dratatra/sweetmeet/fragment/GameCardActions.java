/*
 * Handles the actions offered on a feed user card through the owning BaseGameFragment. Opening a
 * chat checks the swipe limit, sends statistics, builds a ChatActivity intent, and then either
 * passes it to a fullscreen advert helper or starts it directly. The verification badge can open a
 * verification dialog. The two swipe actions write an animation setting into the owner's card
 * stack layout manager before calling swipe on its pager.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.view.animation.AccelerateInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.yuyakaido.android.cardstackview.Direction;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.fragment.dialog.VerificationDialog;
import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.IUserCardExtendedActions;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.verifiaction.FakeVerificationHelper;

class GameCardActions implements IUserCardExtendedActions {
    final BaseGameFragment owner;

    public GameCardActions(BaseGameFragment ownerFragment) {
        owner = ownerFragment;
    }

    @Override
    public void clickSendMessage(UserModel user, GameCardUser gameCardUser) {
        // If either model is null the method does nothing, because both supply intent extras or
        // statistics fields.
        if (user != null && gameCardUser != null) {
            // In the LIMIT swipe state, the bottom sheet is shown in place of the chat and no
            // statistics are sent; getActivity must be non-null at this point.
            if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT) {
                // nothing to do when the limit sheet is dismissed
                SwipeLimitBottomSheetDialog.newInstance(() -> {}).show(owner.getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");
                return;
            }
            // The click event records whether the card had additional fields before the local
            // counter is incremented and the event is sent.
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("additional_field", Boolean.valueOf(gameCardUser.isHasAdditionalFields()));
            Statistic.getInstance().increment(1015);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "click_icon_message", customParams);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("name", "enter");
            eventParams.put("place", "contacts");
            eventParams.put("source", "feed_user_card");
            StatisticsManager.getInstance().incrementEvent(eventParams);
            // The chat receives the user id, the full user model, the same feed_user_card source
            // and the card number read from the card.
            Intent intent = new Intent(owner.getContext(), ChatActivity.class);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_user_card");
            intent.putExtra("card_number", gameCardUser.getCardNmber());
            // On this branch the helper receives the intent and two callbacks, one that shows a
            // progress indicator with the preloader text and one that hides it; the intent is not
            // started here.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, owner.getBaseActivity(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        owner.getBaseActivity().showProgress(owner.getResources().getString(R.string.ad_preloader_text));
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        owner.getBaseActivity().hideProgress();
                        return null;
                    }
                });
            } else {
                owner.startActivityWithReferrer(intent);
            }
        }
    }

    @Override
    public void onVerifiedClick() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "verification_badge_click");
        // The dialog requires at least 50 swiped cards (c_swipe_cards, default 0), an unverified
        // current user and no verification already in progress. With 49 swipes, for example, only
        // the click is logged.
        if (SharedPrefs.getInstance().getInt("c_swipe_cards", 0) >= 50 && !CurrentUserManager.getInstance().get().isVerified() && !FakeVerificationHelper.getInstance().isVerifiedInProgress()) {
            // Only the upload-photo action does anything. The dialog is shown through the child
            // fragment manager with source "feed".
            VerificationDialog.getBuilder().setListener(new VerificationDialog.OnVerificationListener() {
                @Override
                public void onVerificationStart() {
                }

                @Override
                public void onUploadPhotoClick() {
                    // Skips the upload dialog if the fragment has already left its activity.
                    if (owner.getActivity() != null) {
                        owner.showUploadPhotoDialog();
                    }
                }
            }).setSource("feed").build().show(owner.getChildFragmentManager(), "VerificationDialog");
        }
    }

    @Override
    public void swipeCardLeft() {
        if (owner.mGamePager != null) {
            Direction direction = Direction.Left;
            new AccelerateInterpolator();
            // The swipe direction, an 800 ms duration and fast-out-slow-in easing come from this
            // setting, which replaces the previous one just before swipe().
            owner.mCardStackLayoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Left, 800, new FastOutSlowInInterpolator());
            owner.mGamePager.swipe();
        }
        // This event is sent even when there is no pager and no swipe happens.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "card_user_no_click");
    }

    @Override
    public void swipeCardRight() {
        if (owner.mGamePager != null) {
            Direction direction = Direction.Left;
            new AccelerateInterpolator();
            // Same as the left swipe except for the direction, because each call overwrites the
            // shared setting.
            owner.mCardStackLayoutManager.setting.swipeAnimationSetting = new SwipeAnimationSetting(Direction.Right, 800, new FastOutSlowInInterpolator());
            owner.mGamePager.swipe();
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "card_user_yes_click");
    }
}
