/*
 * Shows a screen for sending a gift from one group: a swipeable gift pager and a message box sit
 * in the header of a list of coin prices. The action button buys the gift with coins or, when the
 * adapter marks the selected item free, calls showVideo. Prices are fetched by
 * billing.getCoinsPrice when the view is created or when the group's expensive flag changes. A
 * purchase goes through billing.coins and a completed video through meeting.addGift, and each
 * success ends in notifyActivityGiftAdded, which hands user, group, gift and message text to the
 * host activity. The message draft lives in static fields, so it is shared by every instance and
 * survives the fragment being recreated.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.BuyGiftActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.GiftBuyAdapter;
import ru.dratatra.sweetmeet.adapter.GiftPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.ads.AdsBaseManager;
import ru.dratatra.sweetmeet.manager.ads.AdsManager;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.GiftPager;

public class BuyGiftFragment extends BaseFragment implements AdsManager.Listener, ViewPager.OnPageChangeListener, GiftBuyAdapter.ItemChangedListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate; the group must be present,
     * since onCreate dereferences it at once.
     */
    private static final String PARAM_USER = "BuyGiftFragment.PARAM_USER";
    private static final String PARAM_GIFT_GROUP = "BuyGiftFragment.PARAM_GIFT_GROUP";
    private static final String PARAM_GIFT = "BuyGiftFragment.PARAM_GIFT";

    /**
     * Key for the message text in saved state; onViewCreated copies it back into sGiftText before
     * filling the message box.
     */
    private static final String STATE_TEXT = "BuyGiftFragment.messageText";
    /**
     * Message draft shared by every instance: setMessageChanged overwrites it on each edit,
     * onViewCreated puts it back into the box, and notifyActivityGiftAdded hands it to the
     * activity.
     */
    private static String sGiftText;
    /**
     * True while sGiftText is text the user typed rather than a gift's default text, so only a
     * real draft is carried into a new fragment.
     */
    private static boolean sGiftTextChanged;
    /**
     * Set when a video completes while the fragment is detached; the next onStart of any instance
     * clears it and requests the gift, so the request is not lost.
     */
    private static boolean sVideoWatched;
    @BindView(R.id.buy_gift_buy_progress_view)
    View mBuyProgressView;
    @BindView(R.id.productList)
    ListView mProductListView;
    @BindView(R.id.button_action)
    Button mActionButton;
    @BindView(R.id.button_action_wrap)
    View mActionWrapButton;
    private GiftBuyAdapter mAdapter;
    private View mHeaderView;
    private View mPreloaderView;
    private GiftPager mGiftsPager;
    private GiftPagerAdapter mGiftPagerAdapter;
    private EditText mMessageEditText;
    /**
     * False while the message is blank or equal, after trimming, to the selected gift's default
     * text; while false, paging to another gift replaces the text with that gift's default.
     */
    private boolean isMessageChanged;
    /**
     * Set by the adapter through setItemFree; a click on the action button calls showVideo when
     * true and buyGift otherwise.
     */
    private boolean mActionFree;
    private UserModel mUser;
    private GiftGroup mGiftGroup;
    private Gift mGift;

    /**
     * Runs on every edit, including programmatic setText calls made after initHeader registers it,
     * and so recomputes the changed flag and the shared draft.
     */
    private TextWatcher mMessageChangeWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            setMessageChanged(s.toString());
        }
    };

    private void addGiftForCurrentUser() {
        Log.d(BuyGiftFragment.class.getCanonicalName(), "BuyGiftFragment#addGiftForCurrentUser()");

        // The callback holds only a weak reference, so a pending request does not keep a destroyed
        // fragment alive; each result is dropped unless the fragment is still reachable and added.
        final WeakReference<BuyGiftFragment> weakFragment = new WeakReference<>(this);

        final OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.d(BuyGiftFragment.class.getCanonicalName(), "BuyGiftFragment request: meeting.addGift # error");
                final BuyGiftFragment fragment = weakFragment.get();
                if (fragment != null && fragment.isAdded()) {
                    Toast.makeText(SweetMeet.getAppContext(), R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(@NonNull JsonElement data) {
                Log.d(BuyGiftFragment.class.getCanonicalName(), "BuyGiftFragment request: meeting.addGift # success");
                final BuyGiftFragment fragment = weakFragment.get();
                if (fragment != null && fragment.isAdded()) {
                    fragment.notifyActivityGiftAdded();
                }
            }
        });
    }

    /**
     * Shows the progress view and locks the list and button until the billing.coins reply arrives;
     * both the success and the error path unlock them again.
     */
    private void buyGift() {
        showBuyProgressView();
        disableActionViews();

        if (!getGiftGroup().isExpensive) {

            Statistic.getInstance().increment(709);

        } else {

            Statistic.getInstance().increment(712);

        }

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        // Product code 3 for a non-expensive group and 4 for an expensive one, the same choice
        // loadProducts makes for the price.
        parameters.put("product", !getGiftGroup().isExpensive ? 3 : 4);
        final OapiRequest request = new OapiRequest("billing.coins", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject data) {
                // Replies arriving after the fragment is detached are ignored, so neither views
                // nor the current user are touched.
                if (!isAdded()) {
                    return;
                }
                if (getGiftGroup() != null) {
                    getGiftGroup().setRestCount(getGiftGroup().getRestCount() + 1);
                }

                enableActionViews();
                hideBuyProgressView();
                // The balance from the reply is stored in the current user before the code is
                // checked, so it is updated whatever the outcome; -1 leads to the coin purchase
                // screen, 1 reports the gift, any other code does nothing further.
                final int coins = data.get("coins").getAsInt();
                final int code = data.get("code").getAsInt();
                final UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);

                CurrentUserManager.getInstance().set(currentUser);

                if (code == -1) {
                    //Not enough coins
                    Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));

                    if (!getGiftGroup().isExpensive) {

                        Statistic.getInstance().increment(710);

                    } else {

                        Statistic.getInstance().increment(713);

                    }

                } else if (code == 1) {

                    // Sent to the SnowPlow provider as a BILLING_COINS success event typed as a
                    // gift, before the host is told.
                    Map params = new HashMap<>();
                    params.put("type", "gift");

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", params);

                    notifyActivityGiftAdded();
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // The view helpers here null-check their bindings and the toast uses the
                // application context, so this path works even after the view is gone.
                enableActionViews();
                hideBuyProgressView();
                Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                Log.e(BuyGiftFragment.class
                        .getCanonicalName(), "error: " + error);
            }
        });
    }

    private void disableActionViews() {
        mProductListView.setEnabled(false);
        mActionButton.setEnabled(false);
    }

    /**
     * Null-checked because network callbacks can arrive after unbind has cleared the bound views.
     */
    private void enableActionViews() {
        if (mProductListView != null) {
            mProductListView.setEnabled(true);
        }
        if (mActionButton != null) {
            mActionButton.setEnabled(true);
        }
    }

    /**
     * Maps the pager position to a gift. Example: with 5 pages (0..4), position 4 maps to 3, while
     * 0..3 map to themselves.
     */
    private Gift getSelectedGift() {
        int selectedPosition = mGiftsPager.getCurrentItem();
        // последний элемент пустой, берём предыдущий
        if (selectedPosition == mGiftPagerAdapter.getCount() - 1) {
            selectedPosition = selectedPosition - 1;
        }
        return mGiftPagerAdapter.getItem(selectedPosition);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's layout space.
     */
    private void hideBuyProgressView() {
        if (mBuyProgressView != null) {
            mBuyProgressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the message, builds the gift pager, restores a typed draft, wires the arrows and
     * finally adds the header and an empty footer to the list; needs mGift, mGiftGroup,
     * mHeaderView and the bound list in place.
     */
    private void initHeader(View header) {
        mGiftsPager = header.findViewById(R.id.gifts);
        mMessageEditText = header.findViewById(R.id.message);
        mPreloaderView = header.findViewById(R.id.preloader);

        View arrowLeft = header.findViewById(R.id.arrowLeft);
        View arrowRight = header.findViewById(R.id.arrowRight);

        // The default text is set before the watcher is attached, so it does not run
        // setMessageChanged.
        if (mGift.text != null && mGift.text.length() > 0) {
            mMessageEditText.setText(mGift.text);
        }
        mMessageEditText.addTextChangedListener(mMessageChangeWatcher);

        mGiftPagerAdapter = new GiftPagerAdapter(getContext(), mGiftGroup.gifts);
        mGiftsPager.setAdapter(mGiftPagerAdapter);
        mGiftsPager.setPageTransformer(false, new GiftPager.PageTransformer());
        // The first page is set before this fragment listens for page changes, so onPageSelected
        // does not run for it.
        mGiftsPager.setCurrentItem(mGift);
        mGiftsPager.addOnPageChangeListener(this);
        // setMessageChanged below overwrites sGiftText, so a typed draft is saved first and
        // restored after. Example: draft 'Hi' with the changed flag true and default 'Happy'; the
        // call sets sGiftText to 'Happy' and the flag false, then sGiftText goes back to 'Hi' for
        // onViewCreated to put into the box.
        final String draft = sGiftTextChanged ? sGiftText : null;
        setMessageChanged(mMessageEditText.getText().toString());
        if (draft != null && draft.length() > 0) {
            sGiftText = draft;
        }

        // зеркалим стрелки в зависимости от направления текста локали
        arrowLeft.setRotationY(SweetMeet.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));
        arrowRight.setRotationY(SweetMeet.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));

        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGiftsPager.getCurrentItem() > 0) {
                    mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() - 1);
                }
            }
        });

        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right arrow can reach the last, empty page; onPageSelected ignores that
                // position and getSelectedGift maps it back by one.
                if (mGiftsPager.getCurrentItem() < mGiftPagerAdapter.getCount() - 1) {
                    mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() + 1);
                }
            }
        });

        // Added as a non-selectable header before onViewCreated calls setAdapter, the order older
        // ListView versions require for headers.
        mProductListView.addHeaderView(mHeaderView, null, false);
        mProductListView.addFooterView(new View(getActivity()));
    }

    /**
     * Fetches the coin price for the group's product and fills the adapter; the list and button
     * stay disabled and the action area hidden until a reply succeeds.
     */
    private void loadProducts() {
        disableActionViews();
        if (mGiftGroup.isExpensive) {
            mAdapter.setFreeAvailable(false);
        }
        mPreloaderView.setVisibility(View.VISIBLE);
        mActionWrapButton.setVisibility(View.GONE);

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", mGiftGroup.isExpensive ? 4 : 3);

        final OapiRequest request = new OapiRequest("billing.getCoinsPrice", parameters);

        request.send(new OapiRequest.OapiCallbackObject() {

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                Log.e(BuyGiftFragment.class
                        .getCanonicalName(), "error: " + error);
            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                if (!isAdded()) {
                    return;
                }

                final int coins = data.get("coins").getAsInt();
                mAdapter.setData(coins);
                mAdapter.selectItem(0);
                mPreloaderView.setVisibility(View.GONE);
                mActionWrapButton.setVisibility(View.VISIBLE);
                enableActionViews();
            }
        });
    }

    /**
     * Takes the recipient, the group and the starting gift, stored as parcelables in the arguments
     * so they survive recreation.
     */
    public static BuyGiftFragment newInstance(UserModel user, GiftGroup group, Gift gift) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_USER, user);
        bundle.putParcelable(PARAM_GIFT_GROUP, group);
        bundle.putParcelable(PARAM_GIFT, gift);
        final BuyGiftFragment fragment = new BuyGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports a completed gift to the host: BuyGiftActivity gets the draft, which is then cleared,
     * while GiftActivity gets the same values and the draft is kept; other hosts get nothing.
     */
    private void notifyActivityGiftAdded() {
        // При покупке подарка всегда 1 count
        mGiftGroup.setRestCount(1);
        BaseActivity activity = getBaseActivity();

        if (activity instanceof BuyGiftActivity) {
            ((BuyGiftActivity) activity).onGiftAdded(mUser, mGiftGroup, mGift, sGiftText);
            sGiftText = "";
        } else if (activity instanceof GiftActivity) {
            ((GiftActivity) activity).onGiftAdded(mUser, mGiftGroup, mGift, sGiftText);
        }
        // фрагмент может быть насильно отсоединен
        if (isAdded()) {
            enableActionViews();
        }
    }

    /**
     * Example: default 'Happy birthday' and typed ' Happy birthday ' trim to the same text, so the
     * flag is false; typed 'Hi' makes it true. Blank text or a missing adapter after onDestroyView
     * always gives false. The raw, untrimmed text is stored as the draft either way.
     */
    private void setMessageChanged(String text) {
        String trimmed = text.trim();
        isMessageChanged = trimmed.length() > 0 && mGiftPagerAdapter != null && (getSelectedGift().text == null || !trimmed.equals(getSelectedGift().text.trim()));
        sGiftText = text;
        sGiftTextChanged = isMessageChanged;
    }

    @Override
    public void setItemFree(boolean free) {
        mActionFree = free;
    }

    @Override
    public void setItemText(String text) {
        mActionButton.setText(text);
    }

    private void showBuyProgressView() {
        mBuyProgressView.setVisibility(View.VISIBLE);
    }

    private void showVideo() {
        // Заглушка: видео недоступно
        Toast.makeText(getActivity(), R.string.video_not_available, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_buy_gift;
    }

    public GiftGroup getGiftGroup() {
        return mGiftGroup;
    }

    public Gift getGift() {
        return mGift;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated uses them in initHeader.
        mUser = getArguments().getParcelable(PARAM_USER);
        mGiftGroup = getArguments().getParcelable(PARAM_GIFT_GROUP);
        mGift = getArguments().getParcelable(PARAM_GIFT);

        // статистика открытия страницы в зависимости от типа группы подарков
        if (!mGiftGroup.isExpensive) {

            Statistic.getInstance().increment(708);

        } else {

            Statistic.getInstance().increment(711);

        }

    }

    @Override
    public void onDestroyView() {
        // Cleared so that setMessageChanged and onPageSelected, which test it for null, do nothing
        // while no view exists.
        mGiftPagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions at or past count - 1 are the empty last page; selecting it keeps the previous
        // gift and text.
        if (mGiftPagerAdapter == null || position >= mGiftPagerAdapter.getCount() - 1) {
            return;
        }
        // Only an unchanged message follows the gift's default text; a typed one is kept across
        // pages.
        if (!isMessageChanged) {
            mMessageEditText.setText(mGiftPagerAdapter.getItem(position).text);
        }
        mGift = mGiftPagerAdapter.getItem(position);

        BaseActivity activity = getBaseActivity();
        // Only a GiftActivity host is told of the new selection.
        if (activity instanceof GiftActivity) {
            ((GiftActivity) activity).setSelectedGift(mGiftGroup, mGift);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // включаем кнопки, если продукты уже загружены
        if (!mAdapter.isEmpty()) {
            enableActionViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mMessageEditText != null) {
            // Read back in onViewCreated, where it replaces the shared draft.
            outState.putString(STATE_TEXT, mMessageEditText.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isAdded guards the deferred request because the flag is static and is checked on every
        // start.
        if (sVideoWatched && isAdded()) {
            sVideoWatched = false;
            addGiftForCurrentUser();
        }
    }

    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String placement) {
        Log.d(BuyGiftFragment.class.getCanonicalName(), "BuyGiftFragment#onVideoCompleted()");
        // If detached, the completion is kept in the static flag and the gift is requested on the
        // next onStart.
        if (isAdded()) {
            addGiftForCurrentUser();
        } else {
            sVideoWatched = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated against the list for layout params but not attached; initHeader adds it as the
        // list header.
        mHeaderView = LayoutInflater.from(getActivity())
                .inflate(R.layout.list_item_buy_gift_header, mProductListView, false);
        // Must run before loadProducts, which uses the mPreloaderView that initHeader looks up.
        initHeader(mHeaderView);

        mAdapter = new GiftBuyAdapter(getActivity());
        mAdapter.setOnItemChangedListener(BuyGiftFragment.this);
        mProductListView.setAdapter(mAdapter);
        loadProducts();

        mActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mActionFree) {
                    showVideo();
                } else {
                    buyGift();
                }
            }
        });

        // Saved state wins over the static draft; whichever remains is put in the box, which runs
        // the watcher and recomputes the changed flag against the selected gift.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TEXT)) {
            sGiftText = savedInstanceState.getString(STATE_TEXT);
        }
        if (sGiftText != null) {
            mMessageEditText.setText(sGiftText);
        }
    }

    /**
     * Switches to another group and gift from the host. The pager always gets a new adapter, and
     * prices are reloaded only when the expensive flag differs, since the product code depends on
     * it. The message and the changed flag are left as they are.
     */
    public void selectGift(Gift gift, GiftGroup giftGroup) {
        if (mGiftGroup.isExpensive != giftGroup.isExpensive) {

            mGiftGroup = giftGroup;
            mGift = gift;

            // при смене типа группы подарков перезагружаем продукты
            mGiftPagerAdapter = new GiftPagerAdapter(getContext(), giftGroup.gifts);
            mGiftsPager.setAdapter(mGiftPagerAdapter);
            loadProducts();

        } else {

            mGiftGroup = giftGroup;
            mGift = gift;
            mGiftPagerAdapter = new GiftPagerAdapter(getContext(), giftGroup.gifts);
            mGiftsPager.setAdapter(mGiftPagerAdapter);

        }
        mGiftsPager.setCurrentItem(gift);
    }
}
