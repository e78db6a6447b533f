/*
 * Base screen for choosing a gift for another user, shown as tabs in a ViewPager2: an optional
 * crush-gift tab first, then the gift list. It forwards selection and load results to the
 * SelectGiftFragment on the current or last tab and starts the buy or send screen with the
 * recipient and gift. After a purchase result it pushes the updated group back into the list. The
 * static sGift and sGiftGroup hold a gift from onGiftAdded until the list finishes loading, when
 * onGiftListLoaded replays it through onGiftClick. Subclasses supply onInitSecondFrame and may
 * override onGiftClick.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.gifts.GiftsFragmentStateAdapter;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.gift.CrushGiftsFragment;
import ru.dratatra.sweetmeet.fragment.gift.SelectGiftFragment;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftGroupList;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;

import sg.bigo.ads.a.AdsHelper;

public abstract class BaseGiftActivity extends BaseActivity implements SelectGiftFragment.OnGiftListLoadListener {

    /**
     * Extra keys read from the launching intent. PARAM_REDIRECT_PLACE holds a RedirectPlace that
     * decides where onGiftPresented navigates, and it is forwarded to the buy and send screens.
     */
    public static final String PARAM_USER = "GiftActivity.PARAM_USER";
    public static final String PARAM_CRUSH_REPLY = "GiftActivity.PARAM_CRUSH_REPLY";
    public static final String PARAM_FAKE_USER = "GiftActivity.PARAM_FAKE_USER";
    public static final String PARAM_REDIRECT_PLACE = "GiftActivity.PARAM_REDIRECT_PLACE";

    public enum RedirectPlace {
        CHAT, CONVERSATION, PROFILE, TOP_BEAUTY, WHO_WANNA_MEET
    }

    /**
     * Static, so the pending gift outlives this instance and is shared by every instance of any
     * subclass. onGiftAdded sets it, and it is cleared once replayed in onGiftListLoaded or in
     * onGiftPresented.
     */
    public static Gift sGift;
    public static GiftGroup sGiftGroup;

    @BindView(R.id.preloader)
    View mPreloaderView;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 mViewPager;
    @BindView(R.id.coins_box_in_toolbar_holder)
    @Nullable
    FrameLayout coinsBoxToolbarHolder;

    /**
     * Built in initViewPager during onCreate. Lookups below index it by tab position, which
     * matches adapter position because TabLayoutMediator links the two.
     */
    private GiftsFragmentStateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        initViewPager();
        Statistic.getInstance().increment(2212);

        if (coinsBoxToolbarHolder != null) {
            showBoxCoins();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gift;
    }

    /**
     * Recipient passed by the caller, or null if the intent has no PARAM_USER.
     */
    public UserModel getUser_2() {
        Intent intent = getIntent();
        return intent.getParcelableExtra(PARAM_USER);
    }

    private boolean getCrushReplyParam() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(PARAM_CRUSH_REPLY, false);
    }

    private boolean getCrushFakeUserParam() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(PARAM_FAKE_USER, false);
    }

    @Override
    public boolean isDualPane() {
        return false;
    }

    @OnClick(R.id.btn_update)
    public void retry() {
        mRequestErrorBlock.setVisibility(View.GONE);
        mPreloaderView.setVisibility(View.VISIBLE);


        // The gift list is always the last tab, so it reloads even when the crush tab is selected.
        Fragment fragment =
                adapter.getFragment(
                        adapter.getItemCount() - 1
                );

        if (fragment instanceof SelectGiftFragment) {
            SelectGiftFragment selectGiftFragment = (SelectGiftFragment) fragment;
            selectGiftFragment.loadGifts();
        }
    }

    /**
     * Acts only when the selected tab holds a SelectGiftFragment, so on the crush tab the call
     * does nothing.
     */
    public void setSelectedGift(GiftGroup giftGroup, Gift gift) {
        Fragment fragment =
                adapter.getFragment(
                        mTabLayout.getSelectedTabPosition()
                );

        if (fragment instanceof SelectGiftFragment) {
            SelectGiftFragment selectGiftFragment = (SelectGiftFragment) fragment;
            selectGiftFragment.setSelectedGift(giftGroup, gift);
        }
    }

    private void initViewPager() {
        adapter = new GiftsFragmentStateAdapter(
                getSupportFragmentManager(),
                getLifecycle()
        );

        // The crush tab is added only when the sympathy-gift feature is on, AdsHelper.isMale() is
        // true and a crush in-app product exists. It is added before the gift list, which keeps
        // the list last for retry.
        if (ChatSettingProvider.getInstance().isSympathyGiftFeatureEnabled() && AdsHelper.isMale() && ChatSettingProvider.getInstance().getCrushInappProduct() != null) {
            adapter.addFragment(CrushGiftsFragment.getInstance(getUser_2(), getCrushReplyParam(), getCrushFakeUserParam()), getString(R.string.crush_page_title));
        }

        adapter.addFragment(SelectGiftFragment.newInstance(), getString(R.string.gift));

        mViewPager.setAdapter(adapter);
        // attach() builds tabs from the adapter's current items, so both fragments are added
        // before it; setTabTitle supplies each title.
        new TabLayoutMediator(
                mTabLayout,
                mViewPager,
                (tab, position) -> setTabTitle(tab, position)
        ).attach();
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitle(position));
    }

    /**
     * Forwards the recipient, group, gift and redirect place under the buy screen's keys and
     * passes request code 12986, the code onActivityResult checks. This screen then finishes.
     */
    public void startBuyGiftActivity(GiftGroup giftGroup, Gift gift) {
        Intent intent = new Intent(this, BuyGiftActivity.class);
        intent.putExtra("BuyGiftActivity.PARAM_USER", getUser_2());
        intent.putExtra("BuyGiftActivity.PARAM_GIFT_GROUP", giftGroup);
        intent.putExtra("BuyGiftActivity.PARAM_GIFT", gift);
        intent.putExtra(
                "BuyGiftActivity.PARAM_REDIRECT_PLACE",
                getIntent().getSerializableExtra(PARAM_REDIRECT_PLACE)
        );

        goToActivity(intent, 12986);
        finish();
    }

    /**
     * Same hand-off to the send screen, with an empty message text and no request code.
     */
    public void startSendGiftActivity(GiftGroup giftGroup, Gift gift) {
        Intent intent = new Intent(this, SendGiftActivity.class);

        intent.putExtra("SendGiftActivity.PARAM_USER", getUser_2());
        intent.putExtra("SendGiftActivity.PARAM_GIFT_GROUP", giftGroup);
        intent.putExtra("SendGiftActivity.PARAM_GIFT", gift);
        intent.putExtra("SendGiftActivity.PARAM_TEXT", "");
        intent.putExtra(
                "SendGiftActivity.PARAM_REDIRECT_PLACE",
                getIntent().getSerializableExtra(PARAM_REDIRECT_PLACE)
        );

        goToActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only for 12986 with RESULT_OK and non-null data. The updated group and gift go to
        // the list fragment only if it is the selected tab.
        if (
                requestCode == 12986 &&
                        resultCode == RESULT_OK &&
                        data != null
        ) {
            GiftGroup updatedGiftGroup =
                    data.getParcelableExtra("BuyGiftActivity.PARAM_GIFT_GROUP");
            Gift selectGift = data.getParcelableExtra("BuyGiftActivity.PARAM_GIFT");

            Fragment fragment =
                    adapter.getFragment(
                            mTabLayout.getSelectedTabPosition()
                    );
            if (fragment instanceof SelectGiftFragment) {
                SelectGiftFragment selectGiftFragment = (SelectGiftFragment) fragment;
                selectGiftFragment.updateGiftGroup(updatedGiftGroup, selectGift);
            }
        }
    }

    @Override
    public void onGiftListLoaded(GiftGroupList groupList) {
        mPreloaderView.setVisibility(View.GONE);
        mRequestErrorBlock.setVisibility(View.GONE);

        // Replays a pending gift once the list exists, then clears it so a later reload does not
        // replay it again.
        if (sGift != null && sGiftGroup != null) {
            onGiftClick(sGiftGroup, sGift);
            sGiftGroup = null;
            sGift = null;
        }
    }

    /**
     * Empty here; subclasses override it to react to a chosen gift, including the replayed pending
     * one.
     */
    public void onGiftClick(GiftGroup giftGroup, Gift gift) {
    }

    @Override
    public void onGiftListLoadError() {
        mRequestErrorBlock.setVisibility(View.VISIBLE);
        mPreloaderView.setVisibility(View.GONE);
    }

    public abstract void onInitSecondFrame(GiftGroup giftGroup, Gift gift);

    /**
     * Stores the gift as pending before updating the fragment, so if the list is not loaded yet,
     * onGiftListLoaded replays it later.
     */
    public void onGiftAdded(UserModel user, GiftGroup giftGroup, Gift gift, String source) {
        sGiftGroup = giftGroup;
        sGift = gift;

        Fragment fragment =
                adapter.getFragment(
                        mTabLayout.getSelectedTabPosition()
                );
        if (fragment instanceof SelectGiftFragment) {
            SelectGiftFragment selectGiftFragment = (SelectGiftFragment) fragment;
            selectGiftFragment.updateGiftGroup(giftGroup, gift);
        }
    }

    /**
     * PROFILE reopens the recipient's profile with a success toast. Any other value, including
     * null when no place was passed, opens the chat with the recipient.
     */
    public void onGiftPresented(UserModel user) {
        RedirectPlace redirectPlace = (RedirectPlace) getIntent().getSerializableExtra(
                PARAM_REDIRECT_PLACE
        );

        // Both branches clear the pending gift.
        sGiftGroup = null;
        sGift = null;
        if (redirectPlace == RedirectPlace.PROFILE) {
            startProfileActivityInNewTask(user);
            Toast.makeText(
                    this,
                    R.string.gift_sent_successfully,
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            startConversationActivityInNewTask(user);
        }

        finish();
    }

    /**
     * Counts a "c_user_open" stat, then opens ProfileActivity with CLEAR_TOP and CLEAR_TASK
     * through createBackStack, with "gift_activity" as the source.
     */
    private void startProfileActivityInNewTask(UserModel user) {
        GlobalCounterProvider.getInstance().incrementStat(
                "c_user_open"
        );

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
        intent.putExtra("source", "gift_activity");

        createBackStack(intent);
    }

    /**
     * Like the profile path, but opens ChatActivity and passes both the user and its id, with
     * source "gift".
     */
    private void startConversationActivityInNewTask(UserModel user) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "gift");

        createBackStack(intent);
    }

    /**
     * Replaces whatever the holder contains with a new BoxCoinsInToolbarFragment, so repeated
     * onCreate calls leave a single coin box. commitAllowingStateLoss avoids an exception if state
     * was already saved.
     */
    private void showBoxCoins() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(
                R.id.coins_box_in_toolbar_holder,
                BoxCoinsInToolbarFragment.newInstance(true, false),
                null
        );
        fragmentTransaction.commitAllowingStateLoss();
    }
}
