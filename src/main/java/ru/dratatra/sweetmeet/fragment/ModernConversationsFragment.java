/*
 * Shows the messenger contact list, with filter tabs in a bottom sheet, a search mode, a
 * collapsible list of hidden contacts, a horizontal "want chat" strip and an optional promo
 * header. onViewCreated builds a ConversationFilterItemProvider that keeps the models and next
 * paging offset for each filter, then requests the first page. loadConversations fetches pages
 * from "messages.meetingGetContacts" and parses them into ConversationModel rows, which go into
 * the provider and then through updateConversationsList into the main and hidden adapters. Web
 * socket pushes either patch a row in place or reload page one, and scroll callbacks request later
 * pages while isLoadingConversations is clear. A row click goes through startChatActivity, which
 * may first show a chat-recover popup with a rewarded advert or a fullscreen advert before the
 * chat screen opens.
 */
package ru.dratatra.sweetmeet.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.BaseConversationsActivity;
import ru.dratatra.sweetmeet.activity.BoostAttentionActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.adapter.ConversationsModernListAdapter;
import ru.dratatra.sweetmeet.adapter.ConversationsModernListAdapterExtended;
import ru.dratatra.sweetmeet.adapter.ConversationsType;
import ru.dratatra.sweetmeet.adapter.IWantChatUserModel;
import ru.dratatra.sweetmeet.adapter.OnWantChatClickListener;
import ru.dratatra.sweetmeet.adapter.WantChatAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.dialog.ChatRecoverRewardPopup;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.fragment.dialog.WantChatSpotlightPopup;
import ru.dratatra.sweetmeet.fragment.email.ConfirmEmailPopup;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.content_mapping.MessengerContentMappingPoint;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.helpers.WantChatSpotlightAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.conversation.ConversationModel;
import ru.dratatra.sweetmeet.models.conversation.ConversationModelInfo;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.ContactsSettingsProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.RecyclerViewUtilsKt;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.conversations.ConversationFilterItem;
import ru.dratatra.sweetmeet.utils.conversations.ConversationFilterItemProvider;
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardConsts;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.websocket.StatusData;
import ru.dratatra.sweetmeet.websocket.TypingData;
import ru.dratatra.sweetmeet.websocket.WebSocketListener;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting;
import ru.dratatra.sweetmeet.widget.AIAssistantView;
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration;

/**
 * The fragment is its own web socket listener, and it also serves as the conversations activity's
 * listener for search and back events. As a content mapping point it receives the latest contact
 * and want-chat lists through updateContentMappingData.
 */
@SuppressLint("NotifyDataSetChanged")
public class ModernConversationsFragment extends BaseFragment implements
    WebSocketListener, BaseConversationsActivity.OnConversationsActivityListener, MessengerContentMappingPoint
{

    /**
     * SharedPrefs key for the stored ordinal of the banner to show. initBannerItem reads it as an
     * index into BannerItem.values(), so the enum's order is part of the stored format.
     */
    public static final String KEY_CURRENT_BANNER_ITEM = "ModernConversationsFragment.KEY_CURRENT_BANNER_ITEM";

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.root_container)
    CoordinatorLayout mRootContainer;

    @BindView(R.id.conversations_header)
    RelativeLayout mConversationsHeader;

    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;

    @BindView(R.id.conversations_nv)
    NestedScrollView mConversationsNv;

    @BindView(R.id.conversations_rv)
    RecyclerView mConverstationsRv;

    @BindView(R.id.conversations_rv_deleted)
    RecyclerView mConverstationsRvDeleted;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.filtersBtn)
    ImageView mFiltersBtn;

    @BindView(R.id.filterNew)
    RadioButton mFilterNew;

    @BindView(R.id.filterOnline)
    RadioButton mFilterOnline;

    @BindView(R.id.filterMatches)
    RadioButton mFilterMatches;

    @BindView(R.id.filterConversations)
    RadioButton mFilterConversations;

    @BindView(R.id.filterAll)
    RadioButton mFilterAll;

    @BindView(R.id.radioGroup)
    RadioGroup mFilterGroup;

    @BindView(R.id.filter_name)
    TextView mFilterName;

    @BindView(R.id.ivHidden)
    ImageView mIvHidden;

    @BindView(R.id.want_chat_rv)
    RecyclerView mRVWantChat;

    @BindView(R.id.want_chat_title)
    TextView mWantChatTitle;

    @BindView(R.id.group)
    Group mHiddenGroup;

    @BindView(R.id.cl_messenger_mutual_promo)
    ConstraintLayout clMessengerPromo;

    @BindView(R.id.tvHidden)
    TextView mTvHidden;

    @BindView(R.id.search_view_container)
    LinearLayout searchViewContainer;

    @BindView(R.id.search_edit_text)
    EditText searchEditText;

    @BindView(R.id.toolbar_title_view)
    RelativeLayout toolbarTitleView;

    @BindView(R.id.search_action_view)
    ImageView searchActionView;

    @BindView(R.id.search_back_arrow)
    ImageView searchCloseView;

    @BindView(R.id.search_clear_view)
    ImageView searchClearView;

    @BindView(R.id.promo_header)
    RelativeLayout mPromoHeaderContainer;

    /**
     * Main contact list adapter. Its rows are rebuilt from the current filter's stored models, and
     * after in-place edits its items are written back into that filter.
     */
    private ConversationsModernListAdapterExtended mAdapter;
    /**
     * Adapter for contacts whose info reports isTokenDeleted. It is filled only while the
     * "enableContactsHiding" preference is on.
     */
    private ConversationsModernListAdapter mHiddenAdapter;

    private WantChatAdapter mWantChatAdapter;

    /**
     * Keeps one ConversationFilterItem per filter name (models and next offset), plus the current
     * and default filter names. The current name is also the key under which this fragment is
     * registered with WebSocketMeeting.
     */
    private ConversationFilterItemProvider itemsProvider;

    private LinearLayoutManager mConversationsLayoutManager;

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Mirrors the bottom sheet state. It becomes true for any state other than STATE_HIDDEN, so a
     * collapsed or dragging sheet counts as shown.
     */
    private boolean isFiltersShown = false;

    /**
     * The most recent contacts request. loadConversations cancels it before it starts a new one,
     * and onSearchExit cancels it too, so only the latest request is meant to deliver a result.
     */
    private Call mContactsCall;
    /**
     * Shared gate for the three paging triggers (main list scroll, hidden list scroll and
     * calculateLastVisibleItem). A trigger sets it before it loads; a non-empty page or an error
     * clears it.
     */
    private boolean isLoadingConversations = false;
    /**
     * Set whenever a chat is opened from a row or from the want-chat strip. It is read in the
     * success path of loadConversations to decide on the automatic popularity boost dialog, and it
     * is cleared only after needShowPopularityBoostDialog has returned true.
     */
    private boolean isFromChat = false;
    /**
     * Makes the "first_response" online-count event go out once for each fragment instance, on the
     * first successful contacts response.
     */
    private boolean isOnlineCountSent = false;

    /**
     * Paging gate for the want-chat strip. It is set before a further page is requested and
     * cleared once a page of recommended users has been added.
     */
    private boolean isLoadingWantChat = false;
    private RelativeLayout mWantChatContainer;

    /**
     * Last want-chat list passed to updateContentMappingData. Each want-chat response replaces it,
     * and each contacts response sends it again with the new contact list.
     */
    private ArrayList<IWantChatUserModel> wantChatList = null;
    /**
     * Last parsed contacts page. It is sent together with wantChatList on every update, so each
     * list keeps its latest value when only the other one changes.
     */
    private List<ConversationModel> conversationsList = null;

    protected View mPromoHeader;

    /**
     * Used until initBannerItem runs, which happens only when the "enablePromoInModernContacts"
     * preference is on.
     */
    private BannerItem mBannerItem = BannerItem.WANNA_TALK_NOW;

    @BindView(R.id.contacts_loader)
    View contactsLoader;

    /**
     * True between onSearchEnter and onSearchExit. It switches getWantChatList to the "messages"
     * filter, adds the search text to contact requests, and makes late search responses be dropped
     * after exit.
     */
    protected boolean isInSearchView;
    /**
     * Last non-empty query. loadConversations sends it only while in search view, and onSearchExit
     * clears it.
     */
    private String mSearchText;

    @BindView(R.id.ai_assistant_view)
    AIAssistantView aiAssistantView;

    @BindView(R.id.paid_toolbar)
    RelativeLayout paidToolbarView;

    /**
     * Creates a new fragment with no arguments set on it.
     */
    @NonNull
    public static ModernConversationsFragment newInstance(Bundle params) {
        ModernConversationsFragment fragment = new ModernConversationsFragment();

        return fragment;
    }

    /**
     * The host activity registers this fragment itself as the receiver of its search and back
     * events.
     */
    public BaseConversationsActivity.OnConversationsActivityListener getOnConversationsActivityListener() {
        return this;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modern_conversations;
    }

    /**
     * Unregisters from WebSocketMeeting under the current filter name, the same key that onResume
     * and setSelectedFilter use when they register.
     */
    @Override
    public void onDestroy() {
        destroyPoint();

        super.onDestroy();

        WebSocketMeeting.getInstance().removeListener(itemsProvider.getCurrentFilterName());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePoint();

        // onViewCreated normally creates the provider before the first resume; this covers a
        // resume that finds it null, so the registration below has a filter name to use as its
        // key.
        if (itemsProvider == null) {
            itemsProvider = new ConversationFilterItemProvider();
        }

        WebSocketMeeting.getInstance().addListener(itemsProvider.getCurrentFilterName(), this);
    }

    /**
     * Switches to search: it sends a stat, opens a "search" filter at offset 0 and fills the
     * want-chat strip with the user's "messages" contacts from offset 0. The main list shows the
     * search-start state, and the hidden list, its group and the contacts header are cleared or
     * hidden.
     */
    @Override
    public void onSearchEnter() {
        isInSearchView = true;
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "search_start");

        // Starts the search filter at offset 0, so the first query asks for page one.
        itemsProvider.addFilter("search").setNextOffset(0);

        // The strip takes its rows from the "messages" filter. The filter is created if it does
        // not exist and reset to offset 0, so entering search always reloads the strip from the
        // start.
        ConversationFilterItem wantChatFilterItem = itemsProvider.getFilterItem("messages");

        if (wantChatFilterItem == null) {
            wantChatFilterItem = itemsProvider.addFilter("messages");
        }

        wantChatFilterItem.setNextOffset(0);

        loadConversationsInWantChat(wantChatFilterItem.getNextOffset(), wantChatFilterItem.getFilterName());

        // Passing null to both methods shows an empty search state and clears the hidden list,
        // which also hides the hidden group through updateHiddenList.
        mAdapter.showSearchStarted(null);
        updateHiddenList(null);

        mHiddenGroup.setVisibility(View.GONE);

        if (mWantChatTitle != null) {
            mWantChatTitle.setText(getString(R.string.conversations_modern_want_chat_dialogs_titles));
        }

        if (mConversationsHeader != null) {
            toggleContactsHeader(false);
        }

        // Closes the filter sheet if it is open, because filters are not offered during search.
        if (isFiltersShown) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }

    /**
     * Leaves search: it drops the query, cancels any pending contacts request and removes the
     * "search" filter. It then reselects the default filter and reloads its list, and clears and
     * reloads the first 10 want-chat users.
     */
    @Override
    public void onSearchExit() {
        isInSearchView = false;
        mSearchText = null;
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "search_exit");

        // The pending request may be a search. Cancelling it, together with the isInSearchView
        // check in the success path, keeps search results from replacing the restored list.
        if (mContactsCall != null) {
            mContactsCall.cancel();
        }

        // The "search" filter is removed before the default filter is selected again, so the
        // filter state left behind does not include search results.
        itemsProvider.removeFilter("search");
        setSelectedFilter(itemsProvider.getDefualtFilterName());

        if (mWantChatTitle != null) {
            mWantChatTitle.setText(getString(R.string.want_chat_title));
        }

        if (mConversationsHeader != null) {
            toggleContactsHeader(true);
        }

        // The loading placeholder stays up until the reload for the restored filter arrives.
        mAdapter.showLoading();
        mAdapter.notifyDataSetChanged();
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());

        // The strip held "messages" contacts during search. It is emptied and refilled with
        // recommended users from offset 0.
        mWantChatAdapter.clear();
        getWantChatList(10, 0, false);
    }

    /**
     * Ignored outside search view. Non-empty text restarts the current filter at offset 0 and
     * requests results that include the query; empty text clears the stored rows and shows the
     * search-start state.
     */
    @Override
    public void onSearchQuery(String query) {
        if (!isInSearchView) {
            return;
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "search_query");

        // For example, typing "an" sets mSearchText to "an", resets the offset to 0 and makes
        // loadConversations send search="an". The text watcher in this class forwards only
        // non-empty text, so the else branch runs only when another caller passes an empty query.
        if (!TextUtils.isEmpty(query)) {
            mSearchText = query;
            itemsProvider.getCurrentFilterItem().setNextOffset(0);

            loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
        } else {
            itemsProvider.getCurrentFilterItem().getModels().clear();

            mAdapter.showSearchStarted(query);
        }
    }

    /**
     * Sets up the screen in a fixed order. The filter provider must exist before initRadioGroup,
     * because setSelectedFilter reads the current filter name to re-register the web socket
     * listener. The first contacts page is requested last, once the adapters and listeners are in
     * place.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "modern_conversations");

        // The paid toolbar, black app bar and search action are used only when paid chatters are
        // enabled or navigation uses tabs; otherwise the toolbar is hidden.
        paidToolbarView.setVisibility(PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ? View.VISIBLE : View.GONE);

        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setBackgroundColor(getResources().getColor(R.color.sm_absolute_black));
            }
            initSearchActionView(view);
        }

        // With tab navigation the root, the header and the want-chat container get the gray_1
        // background. At this point mWantChatContainer is normally still null, so initWantChat
        // sets that container's color again after it looks the container up.
        if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            if (mRootContainer != null) {
                mRootContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(),
                    R.color.gray_1));
            }
            if (mConversationsHeader != null) {
                mConversationsHeader.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(),
                    R.color.gray_1));
            }
            if (mWantChatContainer != null) {
                mWantChatContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(),
                    R.color.gray_1));
            }
        }

        // A fresh provider is created on every view creation, with "all" as both the default and
        // the current filter, so an earlier filter choice is not restored.
        itemsProvider = new ConversationFilterItemProvider();
        itemsProvider.setDefualtFilterName("all");
        itemsProvider.setCurrentFilterName("all");

        if (itemsProvider.getFilterItem("all") == null) {
            itemsProvider.addFilter("all");
        }

        initDialogsList();
        initBottomSheet(view);
        initRadioGroup();
        // The promo header is built only behind this preference, which is off by default.
        if (SharedPrefs.getInstance().getBoolean("enablePromoInModernContacts", false)) {
            initBannerItem();
            initHeaderPromo();
        }
        initWantChat(view);

        // Ensures the current filter exists before its offset is reset to 0 and page one is
        // requested.
        ConversationFilterItem currentFilterItem = itemsProvider.getCurrentFilterItem();

        if (currentFilterItem == null) {
            currentFilterItem = itemsProvider.addFilter(itemsProvider.getCurrentFilterName());
        }

        currentFilterItem.setNextOffset(0);

        loadConversations(currentFilterItem.getNextOffset());

        // Presence and typing updates come from a separate observable source, used only while the
        // trusted online test is active. The subscriptions go through the base class helper with
        // the fragment's own handlers.
        if (TrustedOnlineTest.Companion.isActive()) {
            unsubscribeOnDestroyCreatedState(
                    WebSocketListenerTrustedOnline.mInstance.statusObs(null),
                    this::onStatusChanged
            );
            unsubscribeOnDestroyCreatedState(
                    WebSocketListenerTrustedOnline.mInstance.typingObs(null),
                    this::onTypingChanged
            );
        }

        // Avatar changes re-initialise the AI assistant view through onAvatarChanged.
        unsubscribeOnDestroyCreatedState(
                PhotoManager.getInstance().avatarObs(),
                this::onAvatarChanged
        );

    }

    /**
     * Binds the filter bottom sheet. If the layout has no bottom_sheet view the method returns
     * early, and mBottomSheetBehavior and the filter button listeners stay unset.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initBottomSheet(View rootView) {
        RelativeLayout bottomSheet = (RelativeLayout)rootView.findViewById(R.id.bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts hidden; the filter button and the filter name toggle it between hidden
        // and expanded.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setHideable(true);

        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Keeps isFiltersShown in step with the sheet. The flag is read by onSearchEnter
                // and by row clicks, which hide the sheet when it is open.
                isFiltersShown = newState != BottomSheetBehavior.STATE_HIDDEN;

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.invalidate();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The filter icon and the filter title both open or close the sheet.
        mFiltersBtn.setOnClickListener((v) -> {
            onFilterButtonClick(v);
        });

        mFilterName.setOnClickListener((v) -> {
            onFilterNameClick(v);
        });
    }

    /**
     * Sets up the main contact list: a vertical layout manager, the extended adapter with a click
     * listener tied to it, dividers, three paging triggers, the hidden list below it and pull to
     * refresh.
     */
    private void initDialogsList() {
        mConversationsLayoutManager = new LinearLayoutManager(getContext());

        mConverstationsRv.setLayoutManager(mConversationsLayoutManager);

        mAdapter = new ConversationsModernListAdapterExtended(false);

        mAdapter.setOnConversationClickListener(new ConversationClickListener(mAdapter));

        mConverstationsRv.setAdapter(mAdapter);

        // no change animation when an item is rebound
        if (mConverstationsRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mConverstationsRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The recycler sits inside a NestedScrollView under an AppBarLayout, so app bar offset
        // changes and outer scrolls also update the visible-row estimate and may load the next
        // page.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                calculateLastVisibleItem();
            }
        });

        mConversationsNv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                calculateLastVisibleItem();
            }
        });

        mConverstationsRv.addItemDecoration(new SimpleDividerItemDecoration(
                ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.conversations_list_divider)
        ));

        mConverstationsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();

                int nextOffset = itemsProvider.getNextOffset();

                if (lm != null) {
                    int lastItemPosition = lm.findLastCompletelyVisibleItemPosition();

                    // Paging fires only when the last fully visible row is exactly itemCount - 10,
                    // for example row 20 of 30. nextOffset > 0 means the server reported another
                    // page. The flag blocks a second request while one is pending, and it is
                    // cleared when a page with items arrives or the request fails.
                    if (lastItemPosition == mAdapter.getItemCount() - 10 && nextOffset > 0 && !isLoadingConversations) {
                        isLoadingConversations = true;
                        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
                    }
                }
            }
        });

        // The hidden list is built here so that both adapters exist before the first load result
        // comes in.
        initHiddenList();

        if (mRefreshLayout != null) {
            // Pull to refresh reloads the current filter from offset 0; in search view it stops
            // the spinner at once.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshDialog();
                }
            });
        }

    }

    /**
     * Sets up the hidden contacts list. It starts collapsed with its group hidden, and the arrow
     * icon expands or collapses it.
     */
    private void initHiddenList() {
        mConverstationsRvDeleted.setLayoutManager(new LinearLayoutManager(getContext()));
        mConverstationsRvDeleted.setVisibility(View.GONE);

        mHiddenGroup.setVisibility(View.GONE);
        mIvHidden.setOnClickListener((view -> {
            onHiddenToggleClick(view);
        }));

        // false leaves the arrow at 0 degrees, matching the collapsed list.
        initIvHiddenState(false);

        mHiddenAdapter = new ConversationsModernListAdapter(true);

        mHiddenAdapter.setOnConversationClickListener(new ConversationClickListener(mHiddenAdapter));

        mConverstationsRvDeleted.setAdapter(mHiddenAdapter);

        mConverstationsRvDeleted.addItemDecoration(new SimpleDividerItemDecoration(
                ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.conversations_list_divider)
        ));

        mConverstationsRvDeleted.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();

                int nextOffset = itemsProvider.getNextOffset();

                if (lm != null) {
                    int lastItemPosition = lm.findLastCompletelyVisibleItemPosition();

                    // Same rule as the main list, with the hidden adapter's count: the last fully
                    // visible row must equal itemCount - 10. The page requested is still the
                    // current filter's next offset, and updateConversationsList splits the result
                    // between both lists.
                    if (lastItemPosition == mHiddenAdapter.getItemCount() - 10 && nextOffset > 0 && !isLoadingConversations) {
                        isLoadingConversations = true;
                        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
                    }
                }
            }
        });

        // The hidden adapter shows its loading state until the first updateHiddenList call
        // replaces it.
        mHiddenAdapter.showLoading();

    }

    /**
     * 180 degrees points the arrow at the expanded state, 0 at the collapsed state.
     */
    private void initIvHiddenState(Boolean selected) {
        mIvHidden.setRotation(selected ? 180 : 0);
    }

    /**
     * Each radio button switches to its own filter key ("all", "online", "filter_mutual",
     * "messages", "only_new"), closes the sheet and reloads from offset 0.
     */
    private void initRadioGroup() {
        if (mFilterAll != null) {
            mFilterAll.setOnClickListener((v -> {
                onAllFilterClick(v);
            }));
        }

        if (mFilterOnline != null) {
            mFilterOnline.setOnClickListener(v -> {
                onOnlineFilterClick(v);
            });
        }

        if (mFilterMatches != null) {
            mFilterMatches.setOnClickListener(v -> {
                onMutualFilterClick(v);
            });
        }

        if (mFilterConversations != null) {
            mFilterConversations.setOnClickListener(v -> {
                onMessagesFilterClick(v);
            });
        }

        if (mFilterNew != null) {
            mFilterNew.setOnClickListener(v -> {
                onOnlyNewFilterClick(v);
            });
        }

        // Checks the "all" button and registers the web socket listener under "all". This sends
        // the "all" filter stats on every view creation.
        setSelectedFilter("all");

    }

    /**
     * Wires the search toolbar. The search icon swaps the title for the input and enters search;
     * the back arrow restores the title, empties the input and exits; the clear icon only empties
     * the input.
     */
    private void initSearchActionView(View rootView) {
        if (searchActionView != null) {
            searchActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarTitleView.setVisibility(View.GONE);
                    searchViewContainer.setVisibility(View.VISIBLE);
                    onSearchEnter();
                }
            });
        }

        if (searchCloseView != null) {
            searchCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarTitleView.setVisibility(View.VISIBLE);
                    searchViewContainer.setVisibility(View.GONE);
                    // The text is emptied before onSearchExit runs. afterTextChanged sees length 0
                    // and sends no query, and isInSearchView is still true at that moment.
                    searchEditText.setText("");

                    onSearchExit();
                }
            });
        }

        if (searchClearView != null) {
            searchClearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchEditText != null) {
                        searchEditText.setText("");
                    }
                }
            });
        }

        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // The clear icon is shown only while the input holds text.
                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();

                    if (searchClearView != null) {
                        searchClearView.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
                    }

                    // Each non-empty edit sends a query, so typing "ann" sends "a", "an" and "ann"
                    // in turn. Each new request cancels the previous one inside loadConversations.
                    if (length > 0) {
                        onSearchQuery(s.toString());
                    }
                }
            });
        }
    }

    /**
     * Builds the horizontal want-chat strip. It sends an enable stat, sets the title and tab
     * background, sets up paging and click handling, and requests the first 10 users.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initWantChat(View rootView) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_enable");

        mWantChatContainer = (RelativeLayout)rootView.findViewById(R.id.recommendations_list_container);

        if (mWantChatTitle != null) {
            mWantChatTitle.setText(getString(R.string.want_chat_title));
        }

        if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            if (mWantChatContainer != null) {
                mWantChatContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(),
                    R.color.gray_1));
            }
        }

        // Looks up the same want_chat_rv view that is also bound to mRVWantChat.
        RecyclerView rvWantChat = (RecyclerView) rootView.findViewById(R.id.want_chat_rv);

        LinearLayoutManager wantChatLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        rvWantChat.setLayoutManager(wantChatLayoutManager);
        rvWantChat.setHasFixedSize(true);

        rvWantChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (lm != null) {
                    int lastItemPosition = lm.findLastCompletelyVisibleItemPosition();

                    // Requests the next 10 when the last fully visible card is the third from the
                    // end. With 10 cards that is position 7, and the next request uses offset 10,
                    // the current item count.
                    if (lastItemPosition == mWantChatAdapter.getItemCount() - 3 && !isLoadingWantChat) {
                        isLoadingWantChat = true;

                        mWantChatAdapter.showLoadingProgress();

                        getWantChatList(10, mWantChatAdapter.getItemCount(), false);
                    }
                }
            }
        });

        // The adapter is created after the scroll listener is attached, but before any scroll can
        // happen, since it is attached only further down.
        mWantChatAdapter = new WantChatAdapter();
        mWantChatAdapter.setOnClickListener(new OnWantChatClickListener() {
            @Override
            public void onMyUserClick() {
                // The user's own card in the strip opens the spotlight offer popup.
                showWantChatSpotlightPopup();
            }

            // When the spotlight time ends, the strip is reloaded from offset 0 in update mode,
            // which replaces the existing cards.
            @Override
            public void spotlightTimeEnded() {
                getWantChatList(10, 0, true);
            }

            // Two paths, chosen by host and config. A ConversationsActivity host opens the chat
            // through the activity's own startChatActivity. With paid chatters or tab navigation,
            // the fragment's startChatActivity is used with no ConversationModel, so the recover
            // popup check does not apply. Recommended users also send a click stat.
            @Override
            public void onClick(int position) {
                if (getActivity() instanceof ConversationsActivity) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_user_click");

                    if (mWantChatAdapter == null || mWantChatAdapter.getUser(position) == null) {
                        return;
                    }

                    UserModel userModel = mWantChatAdapter.getUser(position).getUserModel();
                    if (userModel == null) {
                        return;
                    }

                    // Recommendations are counted per clicked user id under the "want_chat" place.
                    if (userModel.getIsRecommendation()) {
                        HashMap<String, String> stats = new HashMap<>();

                        stats.put("name", "click");
                        stats.put("place", "want_chat");
                        stats.put("user_id_second", userModel.getId());

                        Statistic.getInstance().incrementEvent(stats);
                    }

                    ((ConversationsActivity) getActivity()).startChatActivity(userModel.getId(), userModel, 0, "want_chat");
                    isFromChat = true;
                }

                if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_user_click");

                    if (mWantChatAdapter != null && mWantChatAdapter.getUser(position) != null) {
                        UserModel userModel = mWantChatAdapter.getUser(position).getUserModel();
                        if (userModel == null) {
                            return;
                        }

                        if (userModel.getIsRecommendation()) {
                            HashMap<String, String> stats = new HashMap<>();

                            stats.put("name", "click");
                            stats.put("place", "want_chat");
                            stats.put("user_id_second", userModel.getId());

                            Statistic.getInstance().incrementEvent(stats);
                        }
                        // showAdvertOnStart is true here, so a fullscreen advert may precede the
                        // chat when the advert settings allow it.
                        startChatActivity(userModel.getUserModel().getId(), userModel.getUserModel(), 0, false, true, null, "want_chat");

                        isFromChat = true;
                    }


                }
            }

            @Override
            public void onSelect(int position, boolean isSelected) {

            }

            @Override
            public void onLongClick(int position) {

            }
        });

        // setupLastVisibleItemListener also receives scroll updates for this recycler and adapter.
        rvWantChat.setAdapter(mWantChatAdapter);
        RecyclerViewUtilsKt.setupLastVisibleItemListener(rvWantChat, mWantChatAdapter);

        // First page: 10 users from offset 0, added rather than replacing existing cards.
        getWantChatList(10,0, false);
    }

    /**
     * Loads want-chat users with the given limit and offset. In search view it fills the strip
     * with "messages" contacts instead. isUpdateList chooses between replacing the cards (true)
     * and appending them (false).
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getWantChatList(int limit, int loadedItemsCount, boolean isUpdateList) {
        // During search the strip shows the user's own dialogs, so no recommendation request is
        // made.
        if (isInSearchView) {
            showMyConversationsList();
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", limit);
        params.put("offset", loadedItemsCount);

        OapiRequest request = new OapiRequest("wantChat.list", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NonNull JsonObject response) {

                // The response can arrive after the fragment has left its activity; views are not
                // touched then.
                if (!isAdded()) {
                    return;
                }

                ArrayList<IWantChatUserModel> newModels = new ArrayList<>();
                JsonArray list = response.getAsJsonArray("list");

                // The server can ask for the spotlight popup to open on first visit through this
                // flag.
                if (response.has("showWantChatSpotlightOnFirstOpen") &&
                        response.get("showWantChatSpotlightOnFirstOpen").getAsBoolean()) {
                    showWantChatSpotlightPopup();
                }

                // When the response has a "promo_banner" object, the strip is replaced by a single
                // promo card for that user. The recommended-users list is handled in the catch
                // branch, so it takes effect only when one of the promo-banner steps here throws.
                try {
                    JsonObject promoBannerData = response.getAsJsonObject("promo_banner");
                    UserModel userModel = new UserModel(promoBannerData);

                    initLetsChatPromo(userModel);

                    mWantChatAdapter.hideLoadingProgress();

                    wantChatList = new ArrayList<>();

                    updateContentMappingData(conversationsList, wantChatList);

                } catch (Exception e) {
                    // An empty page while cards are already shown means the end of paging. Loading
                    // stops and the strip stays visible. isLoadingWantChat is not cleared, so no
                    // further page is requested.
                    if (list.size() <= 0 && mWantChatAdapter.getItemCount() > 0) {
                        wantChatList = new ArrayList<>();

                        updateContentMappingData(conversationsList, wantChatList);

                        mWantChatAdapter.hideLoadingProgress();
                        return;
                    }

                    // An empty first page hides the whole strip and sends the "want_chat_empty"
                    // stat.
                    if (list.size() <= 0) {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "want_chat_empty");

                        wantChatList = new ArrayList<>();
                        updateContentMappingData(conversationsList, wantChatList);

                        if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.VISIBLE) {
                            hideWantChatContainer();
                        }

                        return;
                    }

                    // Each user in the list is marked as a recommendation, so clicks on it send
                    // the recommendation click stat.
                    for (JsonElement item : list) {
                        UserModel user = new UserModel(item.getAsJsonObject());

                        user.setIsRecommendation(true);

                        newModels.add(user);
                    }

                    // Only the newest page is kept for content mapping, not the whole strip.
                    wantChatList = newModels;

                    updateContentMappingData(conversationsList, wantChatList);

                    // A container hidden by an earlier empty result is shown again once users
                    // arrive.
                    if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.GONE) {
                        showWantContainer();
                    }

                    // Appending serves paging from the scroll listener; replacing serves the
                    // reloads after the spotlight time ends or is bought.
                    if (!isUpdateList) {
                        mWantChatAdapter.add(newModels);
                    } else {
                        mWantChatAdapter.update(newModels);
                    }

                    mRVWantChat.setVisibility(View.VISIBLE);
                    clMessengerPromo.setVisibility(View.GONE);

                    // Cleared only after a page with users, which allows the next paging request.
                    isLoadingWantChat = false;
                }
            }

            // On a failed request the strip is hidden if it is showing. isLoadingWantChat keeps
            // its value.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.VISIBLE) {
                    hideWantChatContainer();
                }
            }
        });
    }

    /**
     * Requests a page of contacts for the current filter from the given offset and feeds the
     * parsed rows into the provider and the adapters. Offset 0 restarts a filter; a non-zero
     * offset shows the bottom loader while the request runs.
     */
    private void loadConversations(int nextOffset) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();

        // The offset comes from the current filter's stored next offset, which holds the server's
        // last "nextOffset" for that filter.
        params.put("offset", nextOffset);

        // Any filter other than "all" and "search" is sent as a true flag named after itself, for
        // example "online" becomes online=true. "all" sends only the offset.
        if (!itemsProvider.getCurrentFilterName().equals("all") && !itemsProvider.getCurrentFilterName().equals("search")) {
            params.put(itemsProvider.getCurrentFilterName(), true);
        }

        // The query is sent only in search view and only when it is non-empty. An empty query
        // sends the plain filter request.
        if (isInSearchView) {
            if (mSearchText != null && mSearchText.length() > 0) {
                params.put("search", mSearchText);
            }
        }

        // Only one contacts request is kept in flight; an older page or query is cancelled first.
        if (mContactsCall != null) {
            mContactsCall.cancel();
        }

        // After an app start from the come-back ads push, the server is asked to put
        // recommendations at the top.
        if (SweetMeet.IsOpenedFromComeBackAdsPush()) {
            params.put("recommendations_to_top", true);
        }

        Log.d("ZXCZXCZXC", "search " + (params.containsKey("search") ? params.get("search").toString() : ""));

        // The bottom loader is for later pages only, since page one has the list's own loading
        // state. The success path hides it again.
        if (nextOffset != 0) {
            if (contactsLoader != null) {
                contactsLoader.setVisibility(View.VISIBLE);
            }
        }

        // The third constructor argument is 5; its meaning is defined by OapiRequest.
        mContactsCall = new OapiRequest("messages.meetingGetContacts", params, 5).send(new OapiRequest.OapiCallback() {
            // Runs after each successful response has been handled. On the first page of the
            // default filter with rows, it adds the adapter's mutual count to first-session and
            // first-day counters. After a chat has been opened from this screen, it may then
            // auto-show the popularity boost dialog.
            private void always() {
                int newCount;

                // The counters are sent only for a first page (next offset 0) of the default
                // filter with stored models. For example, 3 mutual rows on the first day add 3 to
                // that counter.
                if (itemsProvider.getNextOffset() == 0 && !itemsProvider.getCurrentFilterItem().getModels().isEmpty() && itemsProvider.getCurrentFilterName().equals(itemsProvider.getDefualtFilterName())) {
                    newCount = mAdapter.getMutualCount();

                    if (newCount > 0) {
                        if (Statistic.getInstance().isFirstSession()) {
                            Statistic.getInstance().increment(2125, newCount);
                        }

                        if (Statistic.getInstance().isFirstDay()) {
                            Statistic.getInstance().increment(2124, newCount);
                        }
                    }
                }

                // The dialog needs the feature to be on, a chat opened from here, an avatar and no
                // unread user dialog, and needShowPopularityBoostDialog must agree. isFromChat is
                // cleared only after that check passes, whether or not the dialog is shown.
                if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled() && isFromChat) {
                    if (PhotoManager.getInstance().hasAvatar() && !hasUnreadDialog(mAdapter.getItems())) {
                        if (InAppsConfigProvider.getInstance().needShowPopularityBoostDialog()) {
                            boolean isHasDialog = false;

                            if (mAdapter.getItems() != null) {
                                if (hasUnreadDialog(mAdapter.getItems())) {
                                    isHasDialog = true;
                                }
                            }

                            if (!isHasDialog) {
                                InAppsConfigProvider.getInstance().setShownPopularityDialogByTrigger();
                                showPopularityBoostDialog(true);
                            }
                            isFromChat = false;
                        }
                    }
                }
            }

            // On failure the current filter restarts at offset 0 and the paging gate is released.
            // A running pull-to-refresh spinner is stopped.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                itemsProvider.getCurrentFilterItem().setNextOffset(0);
                isLoadingConversations = false;

                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            // A response that is not a JSON object is treated as an empty object, which ends in
            // the empty-list handling below.
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                onSuccess(response instanceof JsonObject ? response.getAsJsonObject() : new JsonObject());
                always();
            }

            private void onSuccess(@NonNull JsonObject response) {
                // A search result that arrives after search has been left is dropped whole,
                // including the loader and spinner updates below.
                if (params.containsKey("search")) {
                    if (!isInSearchView) {
                        return;
                    }
                }

                if (contactsLoader != null) {
                    contactsLoader.setVisibility(View.GONE);
                }

                // A missing "nextOffset" counts as 0, which stops all three paging triggers
                // because they need a next offset above 0.
                int loadedNextOffset = 0;

                if (response.has("nextOffset")) {
                    loadedNextOffset = response.get("nextOffset").getAsInt();
                }

                ArrayList<ConversationModel> models = new ArrayList<>();

                int onlineUsers = 0;

                int trustedOnlineUsers = 0;
                int trustedRecentlyUsers = 0;
                int trustedOfflineUsers = 0;

                if (response.has("list")) {
                    for (JsonElement dialog : response.get("list").getAsJsonArray()) {
                        JsonObject dialogData = dialog.getAsJsonObject();
                        ConversationModel item = new ConversationModel();
                        UserModel userModel = null;

                        // "uInfo" holds the other user's profile. The online counters are kept
                        // only for rows that have it.
                        if (dialogData.has("uInfo")) {
                            JsonObject uInfo = dialogData.get("uInfo").getAsJsonObject();
                            userModel = new UserModel(uInfo);

                            // Rows show the start-chat advert unless the server says otherwise.
                            item.setNeedShowAdvertOnChatStart(true);

                            // "showAdvertOnChatEnter" can be a number or a boolean. 1 gives true,
                            // 0 gives false, and for true or "true" getAsInt throws
                            // NumberFormatException, so the boolean value is used.
                            if (uInfo.has("showAdvertOnChatEnter")) {
                                JsonElement jsonElement = uInfo.get("showAdvertOnChatEnter");

                                if (jsonElement instanceof JsonPrimitive) {
                                    try {
                                        item.setNeedShowAdvertOnChatStart(uInfo.get("showAdvertOnChatEnter").getAsInt() > 0);
                                    } catch (NumberFormatException e) {
                                        item.setNeedShowAdvertOnChatStart(uInfo.get("showAdvertOnChatEnter").getAsBoolean());
                                    }
                                }
                            }

                            // Counts for the one-time "first_response" stat.
                            if (Objects.equals(userModel.getOnlineState(), "online")) {
                                onlineUsers++;
                            }

                            // During the trusted online test, each row with a profile is counted
                            // as exactly one of online, recently or offline; any other state
                            // counts as offline.
                            if (TrustedOnlineTest.Companion.isActive()) {
                                if (Objects.equals(userModel.getOnlineState(), "online")) {
                                    trustedOnlineUsers++;
                                } else if (Objects.equals(userModel.getOnlineState(), "recently")) {
                                    trustedRecentlyUsers++;
                                } else {
                                    trustedOfflineUsers++;
                                }
                            }
                        }

                        ConversationModelInfo info = null;

                        // "eInfo" holds the dialog info. Gson maps it to ConversationModelInfo,
                        // and the raw object is kept for the attachment check below.
                        if (dialogData.has("eInfo")) {
                            info = new Gson().fromJson(dialogData.get("eInfo"), ConversationModelInfo.class);

                            JsonObject infoJsonObject = dialogData.get("eInfo").getAsJsonObject();

                            // Rows whose last message carries a gift with action type
                            // "audio_message" get type 4 on their info.
                            if (hasAudioMessage(infoJsonObject)) {
                                info.setType(4);
                            }

                            // With the save-and-recover feature on, every row whose save state is
                            // present but not saved sends one "not_saved" stat.
                            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() &&  info.getSaveState() != null && !info.getSaveState().isSaved()) {
                                HashMap<String, String> stats = new HashMap<>();

                                stats.put("name", "not_saved");
                                stats.put("type", "chat_save_recover");
                                stats.put("source", "contacts");

                                Statistic.getInstance().incrementEvent(stats);
                            }
                        }

                        // Only a primitive "accentDialog" value is read; other JSON kinds leave
                        // the flag unset.
                        if (dialogData.has("accentDialog")) {
                            JsonElement jsonElement = dialogData.get("accentDialog");

                            if (jsonElement instanceof JsonPrimitive) {
                                item.setActiveDialog(dialogData.get("accentDialog").getAsBoolean());
                            }
                        }

                        // A row is kept only when it has both a profile and dialog info, so
                        // incomplete entries are dropped without a trace.
                        if (userModel != null && info != null) {
                            item.setUserModel(userModel);
                            item.setInfo(info);

                            models.add(item);
                        }
                    }
                }

                // The email banner managers read their show flags from the same response.
                EmailPopupManager.updateNeedShowPlacement(EmailPopupManager.PopupPlacement.MESSENGER_BANNER, response);
                EmailPopupConfirmManager.updateNeedShowPlacement(EmailPopupConfirmManager.PopupConfirmPlacement.MESSENGER_BANNER, response);

                // Sent once per fragment instance, on the first successful response of any filter
                // or query.
                if (!isOnlineCountSent) {
                    isOnlineCountSent = true;

                    HashMap<String,String> stats = new HashMap<>();
                    stats.put("name", "first_response");
                    stats.put("place", "contacts");
                    stats.put("count_online", String.valueOf(onlineUsers));

                    Statistic.getInstance().incrementEvent(stats);
                }

                if (TrustedOnlineTest.Companion.isActive()) {
                    HashMap<String,String> statsExperiments = new HashMap<>();

                    statsExperiments.put("name", "view");
                    statsExperiments.put("target", "presence");
                    statsExperiments.put("source", "contacts");
                    statsExperiments.put("cnt_online", String.valueOf(trustedOnlineUsers));
                    statsExperiments.put("cnt_recently", String.valueOf(trustedRecentlyUsers));
                    statsExperiments.put("cnt_offline", String.valueOf(trustedOfflineUsers));

                    Statistic.getInstance().incrementEvent(statsExperiments);
                }

                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // The parsed page, not the whole merged list, goes to content mapping, together
                // with the last want-chat list.
                conversationsList = models;
                updateContentMappingData(conversationsList, wantChatList);

                // A non-empty page shows the header (outside search), is merged into the provider
                // with its next offset, and the list is rebuilt from the filter's full stored
                // models.
                if (!models.isEmpty()) {
                    if (mConversationsHeader != null && !isInSearchView) {
                        toggleContactsHeader(true);
                    }

                    if (itemsProvider == null) {
                        itemsProvider = new ConversationFilterItemProvider();
                    }

                    // The provider is given the page and the server's next offset; the list is
                    // then rebuilt from the current filter's models rather than from this page
                    // alone.
                    itemsProvider.addItems(models, loadedNextOffset);

                    updateConversationsList(itemsProvider.getCurrentFilterItem().getModels());
                    isLoadingConversations = false;

                    sendContactsStatistic(itemsProvider.getCurrentFilterItem().getModels());

                    return;
                }

                // An empty page is ignored when the filter's stored offset is already past the one
                // just returned, so an older response does not replace the list with an empty
                // state.
                if (itemsProvider.getCurrentFilterItem().getNextOffset() > loadedNextOffset) {
                    return;
                }

                // Otherwise the empty result shows either the no-contacts motivator or, in search,
                // the search-start state for the current query.
                if (!isInSearchView) {
                    showNoViewMotivator();
                } else {
                    mAdapter.showSearchStarted(mSearchText);
                }
            }
        });

    }

    /**
     * Loads contacts for one named filter into the want-chat strip, used for the "messages" filter
     * during search. The page goes into that filter's provider entry and replaces the strip's
     * cards.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadConversationsInWantChat(int nextOffset, String filterName) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("offset", nextOffset);
        // The filter name is always sent as a true flag, even for "all".
        params.put(filterName, true);

        OapiRequest req = new OapiRequest("messages.meetingGetContacts", params, 5);

        req.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                onSuccess(response instanceof JsonObject ? response.getAsJsonObject() : new JsonObject());
            }

            private void onSuccess(@NonNull JsonObject response) {
                // A missing "nextOffset" is stored as 0.
                int loadedNextOffset = response.has("nextOffset") ?
                        response.get("nextOffset").getAsInt() : 0;

                // Unlike loadConversations, the whole "list" array is mapped by Gson straight into
                // ConversationModel objects, without the uInfo/eInfo handling.
                Type listType = new TypeToken<ArrayList<ConversationModel>>() {}.getType();
                List<ConversationModel> models = new Gson().fromJson(response.get("list"), listType);

                // A missing or empty list hides the strip if it is showing; the filter entry is
                // left unchanged then.
                if (models != null && !models.isEmpty()) {
                    ConversationFilterItem filterItem = itemsProvider.getFilterItem(filterName);

                    if (filterItem == null) {
                        filterItem = itemsProvider.addFilter(filterName);
                    }

                    // setModels gets the page and its next offset, replacing the filter's models
                    // instead of appending to them.
                    filterItem.setModels(models, loadedNextOffset);

                    if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.GONE) {
                        showWantContainer();
                    }

                    updateWantChatList(filterItem.getModels());
                } else {
                    if (mWantChatContainer != null && mWantChatContainer.getVisibility() == View.VISIBLE) {
                        hideWantChatContainer();
                    }
                }
            }

            // On failure the filter entry is created if needed and reset to offset 0.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                ConversationFilterItem filterItem = itemsProvider.getFilterItem(filterName);

                if (filterItem == null) {
                    filterItem = itemsProvider.addFilter(filterName);
                }

                filterItem.setNextOffset(0);
            }
        });
    }

    /**
     * Rebuilds the main list from a filter's full models. The adapter's mock rows are cleared
     * first. With the hiding preference on, rows are split by isTokenDeleted into shown and
     * hidden. The popularity banner row may be inserted among the shown rows.
     */
    private void updateConversationsList(List<ConversationModel> models) {
        mAdapter.resetAllMocks();

        // With hiding on, an empty model list still runs updateHiddenList with an empty list,
        // which hides the hidden group.
        if (SharedPrefs.getInstance().getBoolean("enableContactsHiding", false)) {
            List<ConversationModel> newModels = new ArrayList<>();
            List<ConversationModel> hiddenModels = new ArrayList<>();

            for (ConversationModel model : models) {
                if (model.getInfo().isTokenDeleted()) {
                    hiddenModels.add(model);
                } else {
                    newModels.add(model);
                }
            }

            // The empty check uses all models, so when every row is hidden the main list gets no
            // motivator and is left with no rows.
            if (models.isEmpty()) {
                showNoViewMotivator();
            } else {
                if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
                    if (PhotoManager.getInstance().hasAvatar() && !hasUnreadDialog(newModels)) {
                        // The banner goes in at index min(3, size): with 10 shown rows it goes
                        // after the third row; with 2 rows it goes at index 2, the end.
                        newModels.add(Math.min(3, newModels.size()), new ConversationModel(ConversationsType.BANNER));
                    }
                }

                // The adapter gets its own copy, so later changes to newModels do not reach it.
                mAdapter.addItems(new ArrayList<>(newModels));
            }

            mAdapter.notifyDataSetChanged();
            updateHiddenList(hiddenModels);
        } else {
            if (models != null && !models.isEmpty()) {
                // A copy, as in the branch above: the banner goes into the rows shown, not into
                // the cached filter list, which each rebuild would add one more to.
                models = new ArrayList<>(models);
                if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
                    if (PhotoManager.getInstance().hasAvatar() && !hasUnreadDialog(models)) {
                        models.add(Math.min(3, models.size()), new ConversationModel(ConversationsType.BANNER));
                    }
                }

                mAdapter.addItems(new ArrayList<>(models));
            } else {
                showNoViewMotivator();
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list only stops the strip's loading indicator and keeps its current cards.
     */
    private void updateWantChatList(List<ConversationModel> models) {
        if (models != null) {
            mWantChatAdapter.update(new ArrayList<>(models));
        } else {
            mWantChatAdapter.hideLoadingProgress();
        }
    }

    // estimates the last row shown inside the nested scroll view and loads the next page near the end
    private void calculateLastVisibleItem() {
        // Screen positions are used because the recycler lays out all rows inside the
        // NestedScrollView, so its layout manager does not show how far the outer view has
        // scrolled.
        int[] contactsRecyclerViewLocation = new int[2];

        mConverstationsRv.getLocationOnScreen(contactsRecyclerViewLocation);

        int[] rootContainerLocation = new int[2];

        mRootContainer.getLocationOnScreen(rootContainerLocation);

        // Recycler top relative to the root, clamped at 0 once the list has scrolled above the
        // root's top.
        int relativeRecyclerViewTop = Math.max(0, contactsRecyclerViewLocation[1] - rootContainerLocation[1]);

        Resources resources = getResources();
        // Treats the navigation bar as present whenever screen height in dp differs from the
        // smallest width in dp. Its height then comes from the platform's "navigation_bar_height"
        // dimen, if that resource exists.
        boolean isNavigationBarEnabled = resources.getConfiguration().screenHeightDp != resources.getConfiguration().smallestScreenWidthDp;
        @SuppressLint("DiscouragedApi")
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        int navigationBarHeight = 0;

        if (isNavigationBarEnabled && resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        // Usable height is the root height less the navigation bar height.
        int freeSpaceToBottom = mRootContainer.getHeight() - navigationBarHeight;

        if (mConverstationsRv.getChildCount() > 0) {
            // Every row is assumed to be as tall as the first child, plus a 6 dp divider.
            View item = mConverstationsRv.getChildAt(0);
            int height = item.getHeight();
            int delimiterHeight = 6;
            int bottomIgnorePadding = 32;
            int itemFullHeight = height + BaseUtils.dpToPx(getActivity(), delimiterHeight);

            // For example, with a 2000 px root, no navigation bar, 32 dp = 64 px of padding, a
            // recycler top at 400 px and a scroll of 600 px: (2000 - 64) - 400 + 600 = 2136 px.
            int allVisibleItemHeight = (freeSpaceToBottom - BaseUtils.dpToPx(getActivity(), bottomIgnorePadding)) - relativeRecyclerViewTop + mConversationsNv.getScrollY();

            // With 150 px rows plus a 12 px divider, 2136 / 162 = 13 rows (integer division).
            int maxVisibleItem = allVisibleItemHeight / itemFullHeight;

            // The adapter gets the estimated count of visible rows.
            mAdapter.updateLastVisibleItem(maxVisibleItem);

            int nextOffset = itemsProvider.getNextOffset();

            LinearLayoutManager lm = (LinearLayoutManager)mConverstationsRv.getLayoutManager();

            if (lm != null) {
                // Same paging rule as the scroll listener, with the estimate: with 13 visible rows
                // a page loads only when the adapter holds exactly 23 items.
                if (maxVisibleItem == mAdapter.getItemCount() - 10 && nextOffset > 0 && !isLoadingConversations) {
                    isLoadingConversations = true;
                    loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
                }
            }
        }
    }

    /**
     * Lets the host activity know whether the filter sheet is open.
     */
    @Override
    public boolean isFiltersShow() {
        return isFiltersShown;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1025 with RESULT_OK opens the confirm email popup for the placement sent back in
        // the result extras.
        if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
            String placement = data.getStringExtra("placement");
            ConfirmEmailPopup confirmEmailDialog = ConfirmEmailPopup.newInstance(placement);

            confirmEmailDialog.show(getActivity().getSupportFragmentManager(), "ConfirmEmailPopup");
        }
    }

    /**
     * Back closes the filter sheet.
     */
    @Override
    public void onBackPressed() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Handles pushes that carry a JSON object in "data", by "type". Read receipts and blacklist
     * events are applied on the UI thread. "chat_remove" reloads the first page. New incoming or
     * own messages move the matching row up, or reload page one when no usable row exists.
     */
    @Override
    public void onWebSocketMessage(JsonObject response) {
        if (response.has("data")) {
            JsonElement data = response.get("data");

            if (data instanceof JsonObject) {
                // A deep copy is used so the values captured for the runnable below stay as they
                // are if the original object is changed later.
                JsonObject wsResponse = response.deepCopy();

                final String method = wsResponse.get("type").getAsString();
                final JsonObject data2 = wsResponse.get("data").getAsJsonObject();

                switch (method) {
                    // Clears the unread counter of the row for the author who read the chat.
                    case "readincome_from_chat":
                        if (response.has("data") && response.get("data").getAsJsonObject().has("authorId")) {
                            String authorId = response.get("data").getAsJsonObject().get("authorId").getAsString();

                            if (getActivity() == null) {
                                return;
                            }

                            getActivity().runOnUiThread(() -> {
                                onReadIncome(authorId);
                            });
                        }
                        break;

                    // Any removed chat reloads the current filter from offset 0 rather than
                    // removing a single row.
                    case "chat_remove":
                        ConversationFilterItem filterItem = itemsProvider.getCurrentFilterItem();

                        if (filterItem == null) {
                            filterItem = itemsProvider.addFilter(itemsProvider.getCurrentFilterName());
                        }

                        filterItem.setNextOffset(0);

                        loadConversations(filterItem.getNextOffset());
                        break;

                    // Removes the blacklisted author from both the strip and the main list, and
                    // stores the remaining rows.
                    case "blacklist":
                        if (response.has("data") && response.get("data").getAsJsonObject().has("authorId")) {
                            String authorId = response.get("data").getAsJsonObject().get("authorId").getAsString();

                            if (getActivity() == null) {
                                return;
                            }

                            getActivity().runOnUiThread(() -> {
                                onUserBlacklisted(authorId);
                            });
                        }
                        break;

                    // For an incoming "chat_message" the row belongs to "author_id"; for
                    // "chat_message_my" it belongs to the message's "to_user".
                    case "chat_message_my":
                    case "chat_message": {
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable runs later on the UI thread, so the fragment may
                                // have left its activity by then; in that case nothing is changed.
                                if (isRemoving() || isDetached() || !isAdded()) {
                                    return;
                                }

                                JsonObject messageData = data2.get("messages").getAsJsonObject();

                                String userId = method.equals("chat_message") ? data2.get("author_id").getAsString() : messageData.get("to_user").getAsString();
                                int decCounter = 0;
                                // "text2" is preferred over "text" when both are present.
                                String text = messageData.has("text2") ? messageData.get("text2").getAsString() : messageData.get("text").getAsString();
                                JsonObject attachments = messageData.has("attachments") && messageData.get("attachments").isJsonObject() ? messageData.getAsJsonObject("attachments") : null;
                                JsonObject giftItem = attachments != null && attachments.has("gift:1") ? attachments.get("gift:1").getAsJsonObject() : null;
                                JsonObject actionData = giftItem != null && giftItem.has("action_data") ? giftItem.get("action_data").getAsJsonObject() : null;

                                // A gift whose action type is "crush_recommendation" does not
                                // change the contact list.
                                if (actionData != null && actionData.has("type") && actionData.get("type").getAsString().equals("crush_recommendation")) {
                                    return;
                                }

                                // decCounter is handed to upContact with the row update. It starts
                                // at 1 for any known row and is replaced in the gift and
                                // action-type cases below.
                                if (mAdapter.getConversationByUserId(userId) != null) {
                                    decCounter = 1;
                                    boolean isPhoto = false;

                                    if (attachments != null) {
                                        Set<Map.Entry<String, JsonElement>> entries = attachments.entrySet();

                                        for (Map.Entry<String, JsonElement> entry : entries) {
                                            if (entry.getKey().startsWith("photo:")) {
                                                isPhoto = true;
                                                break;
                                            }

                                            // Gift text differs by sender: messages from the
                                            // sweety or support accounts read as a plain new
                                            // message, other senders get the gift label and
                                            // decCounter 3.
                                            if (entry.getKey().startsWith("gift:")) {
                                                if (SweetMeet.isSweety(userId) || SweetMeet.isSupportUser(userId)) {
                                                    text = getString(R.string.conversations_modern_user_new_message);
                                                } else {
                                                    decCounter = 3;
                                                    text = getString(R.string.conversation_item_text_gift);
                                                }
                                                break;
                                            }

                                            if (entry.getKey().startsWith("sticker:")) {
                                                text = getString(R.string.conversation_item_text_sticker);
                                                break;
                                            }
                                        }
                                    }

                                    // The action types "paid_coins_photos" and "wink" set
                                    // decCounter to 100 and 101, which overrides the earlier
                                    // value.
                                    if (actionData != null && actionData.has("type")) {
                                        String type = actionData.get("type").getAsString();

                                        switch (type) {
                                            case "paid_coins_photos":
                                                decCounter = 100;
                                                break;

                                            case "wink":
                                                decCounter = 101;
                                                break;
                                        }
                                    }

                                    /*
                                        Empty text messages with attached photos have a text size of zero,
                                        so we display the "Photo" placeholder for them.
                                     */

                                    if (isPhoto && TextUtils.getTrimmedLength(text) == 0) {
                                        text = getString(R.string.message_photo_text);
                                    }

                                    // "time" is read as an int and passed to upContact with the
                                    // text.
                                    int messageTime = messageData.get("time").getAsInt();

                                    // A row whose info has no data cannot be moved up with the new
                                    // text, so the whole first page is reloaded instead.
                                    if (mAdapter.getConversationByUserId(userId).getInfo().getData() == null) {
                                        ConversationFilterItem filterItem = itemsProvider.getCurrentFilterItem();

                                        if (filterItem == null) {
                                            filterItem = itemsProvider.addFilter(itemsProvider.getCurrentFilterName());
                                        }

                                        filterItem.setNextOffset(0);

                                        loadConversations(filterItem.getNextOffset());

                                        return;
                                    }

                                    mAdapter.upContact(userId, text, messageTime, decCounter, method.equals("chat_message_my"));

                                    // After the in-place update, the adapter's rows are written
                                    // back so the filter's stored models match what is shown.
                                    itemsProvider.getCurrentFilterItem()
                                            .setModels(mAdapter.getItems());

                                } else {
                                    // A message from a contact not in the list reloads the current
                                    // filter from offset 0 so the new row appears.
                                    ConversationFilterItem filterItem = itemsProvider.getCurrentFilterItem();

                                    if (filterItem == null) {
                                        filterItem = itemsProvider.addFilter(itemsProvider.getCurrentFilterName());
                                    }

                                    filterItem.setNextOffset(0);

                                    loadConversations(filterItem.getNextOffset());
                                }
                            }
                        });

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows the want-chat container. The early return applies only when both the header and the
     * container are null.
     */
    private void showWantContainer() {
        if (mHeaderLayout == null && mWantChatContainer == null) {
            return;
        }

        mWantChatContainer.setVisibility(View.VISIBLE);
    }

    private void hideWantChatContainer() {
        if (mHeaderLayout == null && mWantChatContainer == null) {
            return;
        }

        mWantChatContainer.setVisibility(View.GONE);
    }

    /**
     * Chooses one messenger-view placement. Any ordinary dialog gives "has unreads" if one of them
     * has unread messages and "has chats" otherwise. With only sweety or support rows it gives
     * "tech only". With no usable rows nothing is sent.
     */
    private void sendBiDashboardEvent(@NonNull List<ConversationModel> models) {
        boolean sweetyOrSupport = false;
        boolean userHasDialogWithUnreadMessages = false;
        int countOfUserDialogs = 0;

        for (ConversationModel model : models) {
            if (model == null || model.getInfo() == null) {
                continue;
            }

            boolean isSweetyOrSupport = SweetMeet.isSweety(model.getUserModel()) || SweetMeet.isSupportUser(model.getUserModel());

            if (isSweetyOrSupport) {
                sweetyOrSupport = true;
            } else {
                countOfUserDialogs++;

                if (model.getInfo().getNewCount() > 0) {
                    userHasDialogWithUnreadMessages = true;
                }
            }
        }

        // For example, one read user dialog plus a support row gives PLACEMENT_ID_HAS_CHATS, since
        // the support row is not counted.
        if (countOfUserDialogs > 0) {
            String placementId = userHasDialogWithUnreadMessages ? BIDashboardConsts.PLACEMENT_ID_HAS_UNREADS : BIDashboardConsts.PLACEMENT_ID_HAS_CHATS;

            new BIDashboardEvents().sendApMessengerView(placementId);
        } else if (sweetyOrSupport) {
            new BIDashboardEvents().sendApMessengerView(BIDashboardConsts.PLACEMENT_ID_TECH_ONLY);
        }
    }

    /**
     * Sends per-row dialog events and one summary of rows with unread messages, then the BI
     * placement event. An empty or null list sends the "empty" placement instead.
     */
    private void sendContactsStatistic(List<ConversationModel> models) {
        if (models != null && !models.isEmpty()) {
            int totalNewContacts   = 0;
            int totalNewDialogs    = 0;
            int totalNewMonoloques = 0;

            for (ConversationModel model : models) {
                if (model == null || model.getInfo() == null) {
                    continue;
                }

                // Rows with no new messages send only the per-row event, when they are dialogs,
                // and are left out of the totals.
                if (model.getInfo().getNewCount() <= 0) {
                    if (model.getInfo().isDialog()) {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CONVERSATION",
                            "user_have_unread_dialog"
                        );
                    }

                    continue;
                }

                if (model.getInfo().isDialog()) {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CONVERSATION",
                        "user_have_read_dialog"
                    );
                }

                // "total" counts rows with new messages. "with_user" counts those with status
                // "dialog" and "without_user" those with status "monolog_to", so a row with
                // another status adds only to "total".
                totalNewContacts++;

                if (model.getInfo() != null && model.getInfo().getStatus() != null) {
                    if (model.getInfo().getStatus().equals("dialog")) {
                        totalNewDialogs++;
                    }

                    if (model.getInfo().getStatus().equals("monolog_to")) {
                        totalNewMonoloques++;
                    }
                } else {
                    // A row with new messages but no status ends the method, so neither the
                    // summary nor the BI placement event is sent.
                    return;
                }

                boolean isSweetyOrSupport = SweetMeet.isSweety(model.getUserModel()) || SweetMeet.isSupportUser(model.getUserModel());

                if (!isSweetyOrSupport) {
                    model.getInfo().getNewCount();
                }
            }

            HashMap<String,Object> options = new HashMap<>();

            options.put("total", totalNewContacts);
            options.put("with_user", totalNewDialogs);
            options.put("without_user", totalNewMonoloques);

            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CONVERSATION",
                "user_have_unread_dialogs",
                options
            );

            sendBiDashboardEvent(models);
        } else {
            new BIDashboardEvents().sendApMessengerView(BIDashboardConsts.PLACEMENT_ID_EMPTY);
        }

    }

    /**
     * Opens the chat with the promo banner's user through the ConversationsActivity host and sends
     * a click stat with that user's id.
     */
    private void onLetsChatPromoClick(UserModel mutualUser, View v) {
        ((ConversationsActivity) getActivity()).startChatActivity(mutualUser.getId(), mutualUser, 0, "priority_promo_chat_banner");

        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "click");
        stats.put("place", "want_chat_promo");
        stats.put("user_id_second", mutualUser.getId());

        Statistic.getInstance().incrementEvent(stats);
    }

    /**
     * Toggles the filter sheet between hidden and expanded and sends the filter button stat.
     */
    private void onFilterButtonClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "click_filter_btn");

        mBottomSheetBehavior.setState(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
    }

    private void onFilterNameClick(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "click_filter_btn");
        mBottomSheetBehavior.setState(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Flips the hidden list's visibility and turns the arrow to match.
     */
    private void onHiddenToggleClick(View view) {
        boolean visible = mConverstationsRvDeleted.getVisibility() == View.VISIBLE;

        mConverstationsRvDeleted.setVisibility(!visible ? View.VISIBLE : View.GONE);
        initIvHiddenState(!visible);
    }

    /**
     * Selects "only_new", closes the sheet and loads that filter from offset 0. The next four
     * handlers do the same for their own filter keys.
     */
    private void onOnlyNewFilterClick(View v) {
        setSelectedFilter("only_new");

        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        itemsProvider.getCurrentFilterItem().setNextOffset(0);
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
    }

    private void onAllFilterClick(View v) {
        setSelectedFilter("all");

        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        itemsProvider.getCurrentFilterItem().setNextOffset(0);
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
    }

    private void onOnlineFilterClick(View v) {
        setSelectedFilter("online");

        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        itemsProvider.getCurrentFilterItem().setNextOffset(0);
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
    }

    private void onMutualFilterClick(View v) {
        setSelectedFilter("filter_mutual");

        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        itemsProvider.getCurrentFilterItem().setNextOffset(0);
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
    }

    private void onMessagesFilterClick(View v) {
        setSelectedFilter("messages");

        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        itemsProvider.getCurrentFilterItem().setNextOffset(0);
        loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
    }

    /**
     * Pull-to-refresh handler. In search view it only stops the spinner; otherwise it restarts the
     * current filter at offset 0 with the spinner running until the response or an error.
     */
    private void refreshDialog() {
        if (isInSearchView) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        ConversationFilterItem filterItem = itemsProvider.getCurrentFilterItem();

        if (filterItem == null) {
            filterItem = itemsProvider.addFilter(itemsProvider.getCurrentFilterName());
        }

        mRefreshLayout.setRefreshing(true);
        filterItem.setNextOffset(0);

        loadConversations(filterItem.getNextOffset());
    }

    /**
     * Makes name the current filter. The web socket listener is moved from the old filter key to
     * the new one, the filter restarts at offset 0, and the matching radio button, title and stats
     * are set.
     */
    private void setSelectedFilter(String name) {
        mFilterGroup.clearCheck();

        // Removal must come before the current name changes, because the listener is keyed by the
        // current filter name.
        WebSocketMeeting.getInstance().removeListener(itemsProvider.getCurrentFilterName());

        // addFilter is called for every selection, including one that already exists; the offset
        // is reset to 0 right after.
        itemsProvider.addFilter(name);
        itemsProvider.setCurrentFilterName(name);
        itemsProvider.getCurrentFilterItem().setNextOffset(0);

        WebSocketMeeting.getInstance().addListener(itemsProvider.getCurrentFilterName(), this);

        // Any name outside the four listed cases, such as "all", checks the "all" button and sends
        // its stats.
        switch (itemsProvider.getCurrentFilterName()) {
            case "online":
                mFilterOnline.setChecked(true);

                if (mFilterName != null) {
                    mFilterName.setText(getString(R.string.conversations_modern_filter_online_title));
                }

                Statistic.getInstance().increment(679);
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_online");
                break;

            case "filter_mutual":
                mFilterMatches.setChecked(true);

                if (mFilterName != null) {
                    mFilterName.setText(getString(R.string.conversations_modern_filter_matches_title));
                }

                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_mutual");
                break;

            case "messages":
                mFilterConversations.setChecked(true);

                if (mFilterName != null) {
                    mFilterName.setText(getString(R.string.conversations_modern_filter_dialogs_title));
                }

                Statistic.getInstance().increment(680);
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_has_msgs");
                break;

            case "only_new":
                mFilterNew.setChecked(true);

                if (mFilterName != null) {
                    mFilterName.setText(getString(R.string.conversations_modern_filter_messages_title));
                }

                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_new_messages");
                break;

            default:
                mFilterAll.setChecked(true);

                if (mFilterName != null) {
                    mFilterName.setText(getString(R.string.conversations_modern_filter_all_title));
                }

                Statistic.getInstance().increment(678);
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_filter_all");
                break;
        }
    }

    /**
     * Clears the unread counter of the author's row in the main list only.
     */
    private void onReadIncome(String authorId) {
        mAdapter.resetNewCounter(authorId);
    }

    /**
     * The blacklisted user is removed from both the strip and the main list, and the remaining
     * rows are stored back into the current filter.
     */
    private void onUserBlacklisted(String authorId) {
        mWantChatAdapter.removeItemByUserId(authorId);
        mAdapter.removeItemByUserId(authorId);

        itemsProvider.getCurrentFilterItem()
                .setModels(mAdapter.getItems());
    }

    /**
     * Follows data → attachments → "gift:1" → action_data → type and checks each step is a JSON
     * object. It returns true only for type "audio_message"; any missing or non-object step gives
     * false.
     */
    private boolean hasAudioMessage(JsonObject infoJsonObject) {
        if (infoJsonObject.has("data")) {
            if (infoJsonObject.get("data") instanceof JsonObject) {
                JsonObject dataObject = infoJsonObject.get("data").getAsJsonObject();

                if (dataObject.has("attachments")) {
                    if (dataObject.get("attachments") instanceof JsonObject) {
                        JsonObject attachments = dataObject.get("attachments").getAsJsonObject();

                        if (attachments.has("gift:1")) {
                            if (attachments.get("gift:1") instanceof JsonObject) {
                                JsonObject giftObject = attachments.get("gift:1").getAsJsonObject();

                                if (giftObject.has("action_data")) {
                                    if (giftObject.get("action_data") instanceof JsonObject) {
                                        JsonObject actionObject = giftObject.get("action_data").getAsJsonObject();

                                        if (actionObject.has("type")) {
                                            if (actionObject.get("type").getAsString().equals("audio_message")) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        return false;
    }

    /**
     * Acts on the current banner. The VIP banners open VipStatusActivity with their own source
     * value, "want here" and "wanna talk" banners start a coin purchase, and boost banners open
     * BoostAttentionActivity.
     */
    private void onPromoHeaderClick() {

        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
            case BUY_VIP_NEW:
            case BUY_VIP_PRIORITY_MESSAGES:
                // The inner switch picks the "param_vip_source" extra: 31 for BUY_VIP_POPULAR, 30
                // for BUY_VIP_NEW, 32 for BUY_VIP_PRIORITY_MESSAGES.
                Intent intent = new Intent(getActivity(), VipStatusActivity.class);
                switch (mBannerItem) {
                    case BUY_VIP_POPULAR:
                        intent.putExtra("param_vip_source", 31);
                        break;
                    case BUY_VIP_NEW:
                        intent.putExtra("param_vip_source", 30);
                        break;
                    case BUY_VIP_PRIORITY_MESSAGES:
                        intent.putExtra("param_vip_source", 32);
                        break;
                }

                getBaseActivity().goToActivity(this, intent);
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_vip");
                break;

            case WANT_HERE_BECOME_FAMOUS:
            case WANT_HERE_FIRST_PLACE:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_here");
                buyWantHere();
                break;

            case WANNA_TALK_ONLINE:
            case WANNA_TALK_NOW:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_talk");
                buyWannaTalkOnline();
                break;

            case BOOST_MORE:
            case BOOST_MORE_ATTENTION:
                StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_boost");
                startActivityWithReferrer(new Intent(getActivity(), BoostAttentionActivity.class));
                break;
        }
    }

    /**
     * Loads the stored banner, then replaces banners that no longer apply to the current user.
     */
    private void initBannerItem() {
        // The stored int is an ordinal: 0 gives BUY_VIP_POPULAR and 8 gives WANNA_TALK_NOW. With
        // no stored value, 0 is used.
        mBannerItem = BannerItem.values()[SharedPrefs.getInstance().getInt(KEY_CURRENT_BANNER_ITEM, 0)];

        // Without a current user the stored banner is used as is.
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        // A VIP user shown a VIP banner gets WANT_HERE_BECOME_FAMOUS instead. For example, a
        // stored 0 becomes WANT_HERE_BECOME_FAMOUS for a VIP.
        if (CurrentUserManager.getInstance().get().isVip()) {
            if (mBannerItem == BannerItem.BUY_VIP_NEW
                    || mBannerItem == BannerItem.BUY_VIP_POPULAR
                    || mBannerItem == BannerItem.BUY_VIP_PRIORITY_MESSAGES) {
                mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
            }
        }

        // A user who already has "wanna talk" gets WANT_HERE_BECOME_FAMOUS instead of either
        // "wanna talk" banner.
        if (CurrentUserManager.getInstance().get().isWannaTalk()) {
            if (mBannerItem == BannerItem.WANNA_TALK_NOW
                    || mBannerItem == BannerItem.WANNA_TALK_ONLINE) {
                mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
            }
        }

    }

    /**
     * Builds the promo header for mBannerItem. Any previous header is removed, the banner layout
     * is inflated into the container, and the click handler, title, logo, picture and price are
     * set per banner.
     */
    public void initHeaderPromo() {
        if (getActivity() == null) {
            return;
        }

        // Clears any earlier header so repeated calls do not stack banners.
        removePromo();

        mPromoHeader = getActivity().getLayoutInflater().inflate(R.layout.conversations_header_promo, null);
        mPromoHeaderContainer.addView(mPromoHeader);

        // Without a current user the inflated banner stays in place without its click handler or
        // content.
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        mPromoHeader.findViewById(R.id.banner_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPromoHeaderClick();
            }
        });

        SimpleDraweeView bannerAvatar = (SimpleDraweeView)mPromoHeader.findViewById(R.id.banner_avatar);
        ImageView bannerLogo = (ImageView)mPromoHeader.findViewById(R.id.banner_logo);
        TextView bannerTitle = (TextView)mPromoHeader.findViewById(R.id.banner_title);
        TextView bannerPrice = (TextView)mPromoHeader.findViewById(R.id.banner_price);

        // Focusing at x 0.5, y 0 keeps the top centre of the picture, where a face usually is,
        // when it is cropped.
        bannerAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));

        // VIP banners load a sample photo and hide the price. Boost, "want here" and "wanna talk"
        // banners show the user's own "/large" avatar and a price fetched for product 1, 2 or 7.
        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
                if (!CurrentUserManager.getInstance().get().isMale()) {
                    bannerTitle.setText(R.string.banner_buy_vip_popular_f);
                } else {
                    bannerTitle.setText(R.string.banner_buy_vip_popular_m);
                }

                bannerLogo.setImageResource(R.drawable.ic_banner_hot);
                bannerPrice.setVisibility(View.GONE);
                setupNicePhoto(bannerAvatar);
                break;

            case BUY_VIP_NEW:
                if (!CurrentUserManager.getInstance().get().isMale()) {
                    bannerTitle.setText(R.string.banner_buy_vip_new_f);
                } else {
                    bannerTitle.setText(R.string.banner_buy_vip_new_m);
                }

                bannerLogo.setImageResource(R.drawable.ic_banner_hot);
                bannerPrice.setVisibility(View.GONE);
                setupNicePhoto(bannerAvatar);
                break;

            case BUY_VIP_PRIORITY_MESSAGES:
                bannerTitle.setText(R.string.banner_buy_vip_priority_messages);
                bannerLogo.setImageResource(R.drawable.ic_banner_priority);
                bannerPrice.setVisibility(View.GONE);
                setupNicePhoto(bannerAvatar);
                break;

            case BOOST_MORE:
                bannerTitle.setText(!CurrentUserManager.getInstance().get().isMale() ? R.string.banner_boost_more_male : R.string.banner_boost_more_female);
                bannerLogo.setImageResource(R.drawable.ic_banner_boost);

                // The avatar URL gets "/large" appended, and is set only when an avatar URL
                // exists.
                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(1, bannerPrice);
                break;

            case BOOST_MORE_ATTENTION:
                bannerTitle.setText(R.string.banner_boost_more_attention);
                bannerLogo.setImageResource(R.drawable.ic_banner_boost);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(1, bannerPrice);
                break;

            case WANT_HERE_FIRST_PLACE:
                Statistic.getInstance().increment(705);

                bannerTitle.setText(R.string.banner_want_here_first_place);
                bannerLogo.setImageResource(R.drawable.ic_banner_want_here);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(2, bannerPrice);
                break;

            case WANT_HERE_BECOME_FAMOUS:
                Statistic.getInstance().increment(705);

                if (CurrentUserManager.getInstance().get().isMale()) {
                    bannerTitle.setText(getResources().getString(R.string.banner_want_here_become_famous_m, CurrentUserManager.getInstance().get().getCity()));
                } else {
                    bannerTitle.setText(getResources().getString(R.string.banner_want_here_become_famous_f, CurrentUserManager.getInstance().get().getCity()));
                }

                bannerLogo.setImageResource(R.drawable.ic_banner_want_here);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(2, bannerPrice);
                break;

            case WANNA_TALK_NOW:
                Statistic.getInstance().increment(731);

                bannerTitle.setText(R.string.banner_wanna_talk_now);
                bannerLogo.setImageResource(R.drawable.ic_banner_wanna_talk);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(7, bannerPrice);
                break;

            case WANNA_TALK_ONLINE:
                Statistic.getInstance().increment(731);

                bannerTitle.setText(R.string.banner_wanna_talk_online);
                bannerLogo.setImageResource(R.drawable.ic_banner_wanna_talk);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    bannerAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl().concat("/large")));
                }

                setupBannerPrice(7, bannerPrice);
                break;
        }
    }

    /**
     * Removes the promo header if one was made. The container is emptied and the banner view is
     * also set to GONE.
     */
    public void removePromo() {
        if (mPromoHeader == null) {
            return;
        }

        if (mPromoHeaderContainer != null) {
            mPromoHeaderContainer.removeAllViews();
        }

        mPromoHeader.findViewById(R.id.banner_promo).setVisibility(View.GONE);
    }

    /**
     * Buys the "want here" product (product 2) with coins. A progress dialog shows while the
     * request runs, and the handlers go through a weak reference so a fragment that is gone is not
     * touched.
     */
    private void buyWantHere() {
        Statistic.getInstance().increment(706);
        showPurchasingProgressDialog();

        // The request callback keeps only this weak reference, so it does not hold the fragment in
        // memory.
        final WeakReference<ModernConversationsFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("product", 2);

        new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                final ModernConversationsFragment fragment = weakFragment.get();

                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                // The balance from the response is stored on the current user whatever the result
                // code.
                int coinsCount = response.get("coins").getAsInt();
                int resultCode = response.get("code").getAsInt();

                UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                userModel.setCoins(coinsCount);

                CurrentUserManager.getInstance().set(userModel);

                hidePurchasingProgressDialog();

                // Code -1 means not enough coins: a toast, a stat and the add-coins screen. Code 1
                // means success: the promo is removed, a toast and stat are sent and the promo
                // effect screen opens. Any other code only updates the balance and closes the
                // dialog.
                if (resultCode == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(733);

                    Intent intent = AddCoinsModernActivity.getAddCoinsIntent(fragment.getActivity());

                    fragment.startActivityWithReferrer(intent);
                } else if (resultCode == 1) {
                    removePromo();

                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    HashMap<String, Object> options = new HashMap<>();

                    options.put("type", "want_here");

                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "BILLING_COINS",
                            "success",
                            options
                    );

                    TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANT_HERE);
                }
            }

            // On failure the error is logged; if the fragment is still attached the dialog is
            // closed and an error toast shown.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(ModernConversationsFragment.class.getCanonicalName(), "error: " + error);

                final ModernConversationsFragment fragment = weakFragment.get();

                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                hidePurchasingProgressDialog();
                Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as buyWantHere for product 7. On success the current user is also marked as "wanna
     * talk", which stops initBannerItem from choosing that banner again.
     */
    private void buyWannaTalkOnline() {
        Statistic.getInstance().increment(732);
        showPurchasingProgressDialog();

        final WeakReference<ModernConversationsFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("product", 7);

        new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                final ModernConversationsFragment fragment = weakFragment.get();

                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                int coinsCount = response.get("coins").getAsInt();
                int resultCode = response.get("code").getAsInt();

                UserModelCurrent userModel = CurrentUserManager.getInstance().get();
                userModel.setCoins(coinsCount);

                CurrentUserManager.getInstance().set(userModel);

                hidePurchasingProgressDialog();

                if (resultCode == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(733);

                    Intent intent = AddCoinsModernActivity.getAddCoinsIntent(fragment.getActivity());

                    fragment.startActivityWithReferrer(intent);
                } else if (resultCode == 1) {
                    // The user model is read again after removePromo before the flag is set, and
                    // then stored.
                    removePromo();

                    userModel = CurrentUserManager.getInstance().get();
                    userModel.setWannaTalk(true);

                    CurrentUserManager.getInstance().set(userModel);

                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                    TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANNA_TALK);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(ModernConversationsFragment.class.getCanonicalName(), "error: " + error);

                final ModernConversationsFragment fragment = weakFragment.get();

                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                hidePurchasingProgressDialog();
                Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces the strip's list with a promo card for one user. It sends a "seen" stat, shows the
     * container, hides the recycler and fills the card with a round avatar and "name, age".
     */
    public void initLetsChatPromo(UserModel mutualUser) {
        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "seen");
        stats.put("place", "want_chat_promo");
        stats.put("user_id_second", mutualUser.getId());

        Statistic.getInstance().incrementEvent(stats);

        showWantContainer();

        mRVWantChat.setVisibility(View.GONE);
        clMessengerPromo.setVisibility(View.VISIBLE);

        clMessengerPromo.setOnClickListener(v -> {
            onLetsChatPromoClick(mutualUser, v);
        });

        ImageView ivAvatar = clMessengerPromo.findViewById(R.id.notification_mutual_avatar_image_view);
        TextView tvName = clMessengerPromo.findViewById(R.id.tv_name);

        // The medium avatar loads into a circle crop, with avatar_deleted as the placeholder.
        Glide.with(SweetMeet.getAppContext())
                .load(mutualUser.getAvatar().getMedium())
                .placeholder(R.drawable.avatar_deleted)
                .apply(RequestOptions.circleCropTransform())
                .into(ivAvatar);

        // For example, a user named Anna aged 25 is shown as "Anna, 25".
        tvName.setText(String.format(Locale.getDefault(), "%s, %d", mutualUser.getName(), mutualUser.getAge()));
    }

    /**
     * Shows the price view at once, then fills it with the coin price of product id from
     * "billing.getCoinsPrice". A failure is only logged and the view keeps its text.
     */
    private void setupBannerPrice(final int id, final TextView priceTextView) {
        priceTextView.setVisibility(View.VISIBLE);

        // The callback keeps only a weak reference, so a view that is gone is skipped.
        final WeakReference<TextView> weakPriceTextView = new WeakReference<>(priceTextView);

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("product", id);

        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                TextView textView = weakPriceTextView.get();

                if (textView != null) {
                    int coins = response.get("coins").getAsInt();
                    textView.setText(textView.getResources().getString(R.string.coins_price, String.valueOf(coins)));
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(ModernConversationsFragment.class.getCanonicalName(), "error: " + error);
            }
        });
    }

    /**
     * Asks "meeting.getBeautyPhotos" for one photo and shows the first "faceUrls" entry if it is
     * non-empty; failures and empty arrays leave the view unchanged.
     */
    private void setupNicePhoto(final SimpleDraweeView photoView) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("limit", 1);

        final WeakReference<SimpleDraweeView> simpleDraweeViewWeakReference = new WeakReference<>(photoView);

        new OapiRequest("meeting.getBeautyPhotos", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }

            @Override
            public void onSuccess(@NonNull JsonObject response) {
                SimpleDraweeView photoView = simpleDraweeViewWeakReference.get();

                if (photoView != null) {
                    String photoUrl;

                    if (response.get("faceUrls").getAsJsonArray().size() != 0) {
                        photoUrl = response.get("faceUrls").getAsJsonArray().get(0).getAsString();

                        if (!TextUtils.isEmpty(photoUrl)) {
                            photoView.setImageURI(Uri.parse(photoUrl));
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the modal purchase progress dialog and keeps it in mPurchasingDialog so the purchase
     * callbacks can close it.
     */
    public void showPurchasingProgressDialog() {
        mPurchasingDialog = ProgressDialog.show(getActivity(), getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message));
    }

    /**
     * Closing sets the field to null, so a second call does nothing.
     */
    public void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    /**
     * Only one purchase dialog is tracked; a second show replaces the reference to the first.
     */
    private ProgressDialog mPurchasingDialog;

    /**
     * True when the "all" filter holds stored rows. showNoViewMotivator uses it to tell an empty
     * filter apart from an empty account.
     */
    private boolean hasContacts() {
        ConversationFilterItem item = itemsProvider.getFilterItem("all");

        if (item == null) {
            return false;
        }

        return item.getModels().size() > 0;
    }

    /**
     * Only rows of type USER count; banner and other special rows are skipped. For example, a list
     * with one banner and one USER row with newCount 2 returns true.
     */
    private boolean hasUnreadDialog(List<ConversationModel> items) {
        for (ConversationModel item : items) {
            if (item.getConversationType() == ConversationsType.USER) {
                if (item.getInfo().getNewCount() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Fills the hidden list from models, or empties it for null or empty input. The group and its
     * "(count)" label show only when there are rows, and the list always ends collapsed.
     */
    private void updateHiddenList(List<ConversationModel> models) {
        if (getActivity() == null) {
            return;
        }

        mHiddenAdapter.resetAllMocks();

        boolean hasItems = false;

        if (models != null && !models.isEmpty()) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "show_hidden_users");

            mHiddenAdapter.addItems(new ArrayList<>(models));

            hasItems = true;

            // For example, 3 hidden rows give the hidden-text label followed by " (3)".
            mTvHidden.setText(getContext().getString(R.string.text_hidden) + " (" + models.size() + ")");
        }

        mHiddenAdapter.notifyDataSetChanged();

        // The list is collapsed again after each refill, whatever state the user left it in.
        mHiddenGroup.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        initIvHiddenState(false);
    }

    /**
     * Re-initialises the AI assistant view for the messenger when the avatar changes. Exceptions
     * are ignored, and null is returned for the Kotlin Unit callback type.
     */
    private Unit onAvatarChanged(PhotoManager.Entry entry) {
        try {
            if (getActivity() != null) {
                aiAssistantView.initState(AIAssistantView.Type.messenger, getActivity());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Shows the user as typing; 10 * 1000 = 10000 is passed as the adapter's duration argument.
     */
    private Unit onTypingChanged(TypingData typingData) {
        mAdapter.setTyping(typingData.getUserId(), 10 * 1000);

        return null;
    }

    /**
     * Applies the pushed online status to the matching row.
     */
    private Unit onStatusChanged(StatusData statusData) {
        mAdapter.setState(statusData.getUserId(), statusData.getUserOnlineStatusModel());

        return null;
    }

    /**
     * Row handler shared by the main and hidden lists. Each instance is bound to one adapter, so
     * clicks read and reset counters on the list that was tapped.
     */
    public class ConversationClickListener implements ConversationsModernListAdapter.OnConversationClickListener {
        ConversationsModernListAdapter adapter;

        public ConversationClickListener(ConversationsModernListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Opens the chat for the tapped row. Recommendation and badge stats are sent first, the
         * filter sheet is closed, the row's unread counter is cleared, and startChatActivity runs
         * with the row so save-state and advert rules apply.
         */
        @Override
        public void onConversationClick(int position) {
            ConversationModel item = adapter.getItem(position);

            if (item == null) {
                return;
            }

            UserModel userModel = item.getUserModel();

            // Recommended rows send a click stat keyed by the other user's id.
            if (userModel.getIsRecommendation()) {
                HashMap<String, String> stats = new HashMap<>();

                stats.put("name", "click");
                stats.put("place", "conversation_recommendation");
                stats.put("user_id_second", userModel.getId());

                Statistic.getInstance().incrementEvent(stats);
            }

            HashMap<String, Object> stats = new HashMap<>();

            String badgeType;

            // Badge precedence: "new_counter" when new dialog badges are enabled and the row is a
            // dialog, else "now_your_turn" when the info badge says so, else "none".
            if (ContactsSettingsProvider.getInstance().isNewBadgesForDialogEnable() && item.getInfo().isDialog()) {
                badgeType = "new_counter";
            } else if (item.getInfo().getBadge() != null && item.getInfo().getBadge().equals("now_your_turn")) {
                badgeType = "now_your_turn";
            } else {
                badgeType = "none";
            }

            stats.put("badge_type", badgeType);

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CONVERSATION",
                    "click_on_item_cover",
                    stats
            );

            if (isFiltersShown) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            boolean isNewCounter = false;

            // A row with unread messages passes 1 as the chat's decrement value, otherwise 0.
            if (item.getInfo() != null && item.getInfo().getNewCount() > 0) {
                isNewCounter = true;
            }

            HashMap<String, String> options = new HashMap<>();

            // The row's source, when present, is passed to the chat under the CHAT_CONTACT_SOURCE
            // extra, which needs the overload that takes options.
            if (item.getInfo().getSource() != null) {
                options.put("ModernChatFragment.CHAT_CONTACT_SOURCE", item.getInfo().getSource());
            }

            // The counter is cleared locally before the chat opens, so the row no longer shows
            // unread on return.
            adapter.resetNewCounter(item.getUserModel().getId());

            if (options.isEmpty()) {
                startChatActivity(item.getUserModel().getId(), item.getUserModel(), isNewCounter ? 1 : 0, item.getInfo().isMutual(), item.isNeedShowAdvertOnChatStart(), item, "contacts");
            } else {
                startChatActivity(item.getUserModel().getId(), item.getUserModel(), isNewCounter ? 1 : 0, item.getInfo().isMutual(), options, item.isNeedShowAdvertOnChatStart(), item, "contacts");
            }

            isFromChat = true;
        }

        /**
         * Avatar taps go through the same steps as a row tap; only the stat event name differs
         * ("click_on_item_ava").
         */
        @Override
        public void onAvatarClick(int position) {
            ConversationModel item = adapter.getItem(position);

            if (item == null) {
                return;
            }

            UserModel userModel = item.getUserModel();

            if (userModel.getIsRecommendation()) {
                HashMap<String, String> stats = new HashMap<>();

                stats.put("name", "click");
                stats.put("place", "conversation_recommendation");
                stats.put("user_id_second", userModel.getId());

                Statistic.getInstance().incrementEvent(stats);
            }

            HashMap<String, Object> stats = new HashMap<>();

            String badgeType;

            if (ContactsSettingsProvider.getInstance().isNewBadgesForDialogEnable() && item.getInfo().isDialog()) {
                badgeType = "new_counter";
            } else if (item.getInfo().getBadge() != null && item.getInfo().getBadge().equals("now_your_turn")) {
                badgeType = "now_your_turn";
            } else {
                badgeType = "none";
            }

            stats.put("badge_type", badgeType);

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CONVERSATION",
                    "click_on_item_ava",
                    stats
            );

            if (isFiltersShown) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            boolean isNewCounter = false;

            if (item.getInfo() != null && item.getInfo().getNewCount() > 0) {
                isNewCounter = true;
            }

            HashMap<String, String> options = new HashMap<>();

            if (item.getInfo().getSource() != null) {
                options.put("ModernChatFragment.CHAT_CONTACT_SOURCE", item.getInfo().getSource());
            }

            adapter.resetNewCounter(item.getUserModel().getId());

            if (options.isEmpty()) {
                startChatActivity(item.getUserModel().getId(), item.getUserModel(), isNewCounter ? 1 : 0, item.getInfo().isMutual(), item.isNeedShowAdvertOnChatStart(), item, "contacts");
            } else {
                startChatActivity(item.getUserModel().getId(), item.getUserModel(), isNewCounter ? 1 : 0, item.getInfo().isMutual(), options, item.isNeedShowAdvertOnChatStart(), item, "contacts");
            }

            isFromChat = true;
        }

        @Override
        public void onBlockClick(int position) {

        }

        /**
         * Deletes history and mutual status for the row's user without waiting for the server,
         * removes the row locally and stores the remaining rows. If the filter becomes empty, it
         * reloads from offset 0.
         */
        @Override
        public void onDeleteClick(int position) {
            ConversationModel item = adapter.getItem(position);

            if (item == null) {
                return;
            }

            item.getInfo().getNewCount();

            OapiRequest.Parameters params = new OapiRequest.Parameters();

            params.put("uids", item.getUserModel().getId());

            // Sent without a callback; the row is removed even if the request later fails.
            new OapiRequest("meeting.removeHistoryAndMutual", params).send();

            StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "event_delete_chat");
            Toast.makeText(getActivity(), getResources().getString(R.string.messages_deleted), Toast.LENGTH_SHORT).show();

            adapter.removeItem(position);

            itemsProvider.getCurrentFilterItem()
                    .setModels(adapter.getItems());

            // An empty filter after deletion is reloaded from offset 0, which may show the
            // empty-state motivator.
            if (itemsProvider.getCurrentFilterItem().getModels() == null || itemsProvider.getCurrentFilterItem().getModels().isEmpty()) {
                itemsProvider.getCurrentFilterItem().setNextOffset(0);
                loadConversations(itemsProvider.getCurrentFilterItem().getNextOffset());
            }
        }

        /**
         * Starts the popularity boost in-app purchase from the empty-messages placement, after
         * sending initiation stats.
         */
        @Override
        public void onPopularityBoostClick() {
            HashMap<String, Object> products = new HashMap<>();

            products.put("placement", "messenger_no_dialogs");

            HashMap<String, String> stats = new HashMap<>();

            stats.put("name", "buy_init");
            stats.put("type", "popularity_boost");
            stats.put("placement", "messenger_no_dialogs");

            Statistic.getInstance().incrementEvent(stats);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_initiated", products);


            // The product details are loaded first when not yet known; launchPopularityBillingFlow
            // then runs as the load callback.
            if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() == null) {
                InAppsConfigProvider.getInstance().loadPopularitySkuProduct(this::launchPopularityBillingFlow);
            } else {
                launchPopularityBillingFlow();
            }
        }

        /**
         * The banner row opens the popularity boost dialog with the "messenger_promo_banner"
         * placement.
         */
        @Override
        public void onBannerClick() {
            showPopularityBoostDialog(false);
        }

        /**
         * Sends a mail banner click stat and asks the email popup manager to show its popup for
         * the messenger banner placement.
         */
        @Override
        public void onEmailBannerClick() {
            HashMap<String, String> stats = new HashMap<>();

            stats.put("name", "click");
            stats.put("target", "mail_banner");
            stats.put("placement", EmailPopupManager.PopupPlacement.MESSENGER_BANNER.key);

            Statistic.getInstance().incrementEvent(stats);

            EmailPopupManager.tryShowWithPlacement(ModernConversationsFragment.this, EmailPopupManager.PopupPlacement.MESSENGER_BANNER);
        }

        /**
         * Opens the confirm email popup directly at its second state for the messenger banner
         * placement, after sending the go-to-email stats.
         */
        @Override
        public void onEmailConfirmBannerClick() {
            EmailPopupConfirmManager.PopupConfirmPlacement placement = EmailPopupConfirmManager.PopupConfirmPlacement.MESSENGER_BANNER;

            EmailPopupConfirmManager.sendGoToEmailStats(placement);

            ConfirmEmailPopup confirmEmailDialog = ConfirmEmailPopup.newInstance(placement.key);

            confirmEmailDialog.setState(ConfirmEmailPopup.State.Second);
            confirmEmailDialog.show(getActivity().getSupportFragmentManager(), "ConfirmEmailPopup");
        }

        /**
         * With paid chatters or tab navigation, a PaidMainActivity host switches to its GAME tab.
         * Otherwise the navigation drawer item with index 1 is selected.
         */
        @Override
        public void onGoDatingClick() {
            StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_meeting_in_empty_box");

            if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                if (getActivity() instanceof PaidMainActivity) {
                    PaidMainActivity paidMainActivity = (PaidMainActivity)getActivity();

                    paidMainActivity.navigateToTab(PaidMainViewModel.State.GAME);
                }
            } else {
                getBaseActivity().onNavDrawerItemSelected(1);
            }
        }

        /**
         * Sends a stat and opens the base class upload photo dialog.
         */
        @Override
        public void onUploadPhotoClick() {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "click_upload_photo");

            showUploadPhotoDialog();
        }

        /**
         * Launches the billing flow for the stored popularity product. Completion runs
         * onPopularityPurchaseCompleted with the placement params, and the status callback does
         * nothing.
         */
        private void launchPopularityBillingFlow() {
            HashMap<String, Object> params = new HashMap<>();

            params.put("placement", "messenger_no_dialogs");

            BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(getActivity(), new HashMap<>(), InAppsConfigProvider.getInstance().getPopularityBoostProduct(), (purchase) -> onPopularityPurchaseCompleted(params, purchase), (status) -> onPopularityPurchaseResult(status));
        }

        @SuppressWarnings("EmptyMethod")
        private Unit onPopularityPurchaseResult(Integer status) {

            return null;
        }

        /**
         * Sends completed-purchase stats, marks the boost active, shows a notification with 3000L,
         * and redraws the main list so it reflects the active boost.
         */
        private Unit onPopularityPurchaseCompleted(HashMap<String, Object> params, List purchase) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_completed", params);

            HashMap<String, String> stats = new HashMap<>();

            stats.put("name", "sent");
            stats.put("type", "popularity_boost");
            stats.put("placement", "messenger_no_dialogs");

            Statistic.getInstance().incrementEvent(stats);

            InAppsConfigProvider.getInstance().setPopularityBoostActivate();
            getBaseActivity().showNotification(3000L);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            return null;
        }
    }

    /**
     * Shows the popularity boost dialog only while the fragment is attached and not being removed.
     * fromAutoShow picks the stats placement. Activating the boost removes the banner row from the
     * list.
     */
    private void showPopularityBoostDialog(boolean fromAutoShow) {
        if (!isRemoving() && !isDetached() && isAdded()) {
            PopularityBoostDialog boostDialog = new PopularityBoostDialog();

            boostDialog.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback() {
                @Override
                public void onBoostActivated() {
                    InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                    mAdapter.removePopularityBanner();

                    getBaseActivity().showNotification(3000L);
                }

                @Override
                public void onDismiss() {

                }
            });

            boostDialog.setPlacement(fromAutoShow ? "messenger_no_unread_messages_autoshow" : "messenger_promo_banner");
            boostDialog.show(getChildFragmentManager(), PopularityBoostDialog.class.getName());
        }
    }

    /**
     * Used during search: loads the "messages" filter into the want-chat strip from that filter's
     * stored offset.
     */
    private void showMyConversationsList() {
        ConversationFilterItem wantChatFilterItem = itemsProvider.getFilterItem("messages");

        if (wantChatFilterItem == null) {
            wantChatFilterItem = itemsProvider.addFilter("messages");
        }

        loadConversationsInWantChat(wantChatFilterItem.getNextOffset(), wantChatFilterItem.getFilterName());
    }

    /**
     * Shows the empty state. A non-default filter while "all" has rows gives the "no filter
     * results" placeholder. Otherwise the header is hidden and a motivator shows: upload a photo
     * when the user has no avatar, no messages otherwise.
     */
    private void showNoViewMotivator() {
        StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "empty_list");

        // For example, "online" with no rows while "all" has stored rows shows the filter
        // placeholder and keeps the header.
        if (!itemsProvider.getCurrentFilterName().equals(itemsProvider.getDefualtFilterName()) && hasContacts()) {
            mAdapter.showNoFilterResults();
            mAdapter.notifyDataSetChanged();
            return;
        }

        if (mConversationsHeader != null) {
            toggleContactsHeader(false);
        }

        if (!PhotoManager.getInstance().hasAvatar()) {
            mAdapter.showNoPhotoMotivator();
        } else {
            mAdapter.showNoMessagesMotivator();
        }
    }

    /**
     * Sends a "seen" stat and opens the spotlight popup. Its action starts the rewarded advert
     * flow through onSpotlightPopupAction.
     */
    private void showWantChatSpotlightPopup() {
        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "seen");
        stats.put("type", "want_chat_spotlight_popup");

        Statistic.getInstance().incrementEvent(stats);

        WantChatSpotlightPopup dialog = WantChatSpotlightPopup.Companion.newInstance();

        dialog.setActionCallback(() -> {
            onSpotlightPopupAction();

            return null;
        });

        dialog.show(getChildFragmentManager(), WantChatSpotlightPopup.class.getCanonicalName());
    }

    private Unit onSpotlightPopupAction() {
        tryShowWantChatSpotlightAdvert();

        return null;
    }
    /**
     * Sends the spotlight request after a rewarded advert, or straight away when no advert is
     * loaded. Declining the reward re-initialises the helper and sends nothing.
     */
    private void tryShowWantChatSpotlightAdvert() {
        WantChatSpotlightAdvertHelper wantChatAdvertHelper = WantChatSpotlightAdvertHelper.INSTANCE;
        wantChatAdvertHelper.sendAdIntent();

        // With no advert ready, the spotlight request goes out anyway.
        if (!wantChatAdvertHelper.isAnyAdvertLoaded()) {
            Log.e("ChatSave", "Adverts not ready, but we accept this as save chat action");

            sendUserRequestToAddIntoSpotlight();

            return;
        }

        // The third argument is a further callback that also sends the spotlight request.
        wantChatAdvertHelper.setListeners(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                sendUserRequestToAddIntoSpotlight();
            }

            @Override
            public void onRewardDecline() {
                if (getBaseActivity() != null) {
                    WantChatSpotlightAdvertHelper.INSTANCE.init(getBaseActivity());
                }
            }
        }, this::sendUserRequestToAddIntoSpotlight);

        wantChatAdvertHelper.showAdvert(this::showWantChatProgress, this::hideWantChatProgress);
    }

    /**
     * Re-initialises the advert helper for the next time, then asks "wantChat.AddPriority". On
     * success it sends a stat and reloads the strip in replace mode; on failure it shows a toast
     * if the fragment still has a context.
     */
    private void sendUserRequestToAddIntoSpotlight() {
        if (getBaseActivity() != null) {
            WantChatSpotlightAdvertHelper.INSTANCE.init(getBaseActivity());
        }

        OapiRequest request = new OapiRequest("wantChat.AddPriority", 1);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                handleOnWantChatSpotlightSuccess();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.notification_verification_photo_upload_failed_text), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void handleOnWantChatSpotlightSuccess() {
        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "enter");
        stats.put("type", "want_chat_spotlight");

        Statistic.getInstance().incrementEvent(stats);

        getWantChatList(10, 0, true);
    }

    /**
     * Builds the chat intent and chooses how to open it. ChatActivity is used unless paid chatters
     * or tab navigation is on, in which case PaidChatActivity is used. An unsaved chat with a
     * regular user goes through the recover popup first; otherwise a fullscreen advert may show
     * before the chat.
     */
    public void startChatActivity(String userId, @Nullable UserModel userModel, int decrementNewCount, boolean isMutual, boolean showAdvertOnStart, ConversationModel item, String source) {
        Intent intent = new Intent(getContext(), !PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() &&
            !NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ?
            ChatActivity.class : PaidChatActivity.class);

        intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", userModel);
        intent.putExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", decrementNewCount);
        intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", isMutual);

        // The source extra is added only when a source is given.
        if (source != null) {
            intent.putExtra("ModernChatFragment.FROM_SOURCE", source);
        }

        // The recover popup needs the save-recover feature, a row whose save state exists and is
        // not saved, and a user other than sweety or support. A null item, as in the want-chat
        // path, skips it.
        if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() && item != null && item.getInfo().getSaveState() != null && !item.getInfo().getSaveState().isSaved() && !SweetMeet.isSweety(userId) && !SweetMeet.isSupportUser(userId)) {
            startChatAfterRecoverPopup(userModel, intent);
            return;
        }

        // The start-chat advert applies only when enabled, for regular users and when the row
        // allows it. tryShow gets the intent and the activity cast to ReferrerActivity, with
        // progress callbacks.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() && !SweetMeet.isSweety(userId) && !SweetMeet.isSupportUser(userId) && showAdvertOnStart) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    (ReferrerActivity)getActivity(),
                    this::showStartChatAdvertProgress,
                    this::hideStartChatAdvertProgress
            );
        } else {
            startActivityWithReferrer(intent);
        }
    }

    /**
     * Same as the overload above, but every entry of options is also copied into the intent as a
     * string extra, before the source extra.
     */
    public void startChatActivity(String userId, @Nullable UserModel userModel, int decrementNewCount, boolean isMutual, HashMap<String, String> options, boolean showAdvertOnStart, ConversationModel item, String source) {
        Intent intent = new Intent(getContext(), !PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() &&
            !NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ?
            ChatActivity.class : PaidChatActivity.class);

        intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", userModel);
        intent.putExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", decrementNewCount);
        intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", isMutual);

        if (options != null && options.size() > 0) {
            for(HashMap.Entry<String, String> entry : options.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        if (source != null) {
            intent.putExtra("ModernChatFragment.FROM_SOURCE", source);
        }

        if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() && item != null && item.getInfo().getSaveState() != null && !item.getInfo().getSaveState().isSaved() && !SweetMeet.isSweety(userId) && !SweetMeet.isSupportUser(userId)) {
            startChatAfterRecoverPopup(userModel, intent);
            return;
        }

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() && !SweetMeet.isSweety(userId) && !SweetMeet.isSupportUser(userId) && showAdvertOnStart) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    (ReferrerActivity)getActivity(),
                    this::showStartChatAdvertProgress,
                    this::hideStartChatAdvertProgress
            );
        } else {
            startActivityWithReferrer(intent);
        }
    }

    /**
     * Progress and hide callbacks for the start-chat advert, returning null to satisfy the Kotlin
     * Unit type.
     */
    private Unit showStartChatAdvertProgress() {
        showProgress(getResources().getString(R.string.ad_preloader_text));

        return null;
    }

    private Unit hideStartChatAdvertProgress() {
        hideProgress();

        return null;
    }

    /**
     * Opens the chat-recover popup for the user and keeps the chat intent for later. The popup's
     * action starts the rewarded advert flow, and a "seen" stat is sent.
     */
    private void startChatAfterRecoverPopup(UserModel userModel, Intent intent) {
        ChatRecoverRewardPopup recoverRewardPopup = ChatRecoverRewardPopup.Companion.newInstance();
        recoverRewardPopup.setUserModel(userModel);
        recoverRewardPopup.setActions(() -> {
            onRecoverPopupAction(intent, userModel);

            return null;
        });

        recoverRewardPopup.show(getChildFragmentManager(), ChatRecoverRewardPopup.class.getCanonicalName());

        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "seen");
        stats.put("type", "chat_save_recover_popup");
        stats.put("source", "contacts");

        Statistic.getInstance().incrementEvent(stats);
    }

    private Unit onRecoverPopupAction(Intent startIntent, UserModel userModel) {
        tryShowChatSaveRewardAdvert(startIntent, userModel);

        return null;
    }


    /**
     * Saves the chat and opens it after a rewarded advert, or straight away when no advert is
     * loaded. Declining the reward re-initialises the helper, and the chat does not open.
     */
    private void tryShowChatSaveRewardAdvert(Intent startIntent, UserModel userModel) {
        ChatSaveRecoverAdvertHelper chatSaveAdvertHelper = ChatSaveRecoverAdvertHelper.INSTANCE;
        chatSaveAdvertHelper.sendAdIntent();

        // No advert ready still counts as a save, so the chat opens.
        if (!chatSaveAdvertHelper.isAnyAdvertLoaded()) {
            Log.e("ChatSave", "Adverts not ready, but we accept this as save chat action");

            saveChatAndFinish(userModel, startIntent);

            return;
        }

        // The third argument is a further callback that also saves the chat and opens it.
        chatSaveAdvertHelper.setListeners(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                saveChatAndFinish(userModel, startIntent);
            }

            @Override
            public void onRewardDecline() {
                if (getBaseActivity() != null) {
                    ChatSaveRecoverAdvertHelper.INSTANCE.init(getBaseActivity());
                }
            }
        }, () -> saveChatAndFinish(userModel, startIntent));

        chatSaveAdvertHelper.showAdvert(this::showChatSaveProgress, this::hideChatSaveProgress);
    }

    /**
     * The save request is sent without waiting for its result, and the chat opens right after.
     */
    private void saveChatAndFinish(UserModel userModel, Intent startIntent) {
        sendSaveChatRequest(userModel.getId());
        handleOnChatSaveSuccess(startIntent);
    }

    private Unit showChatSaveProgress() {
        showProgress(getResources().getString(R.string.ad_preloader_text));

        return null;
    }

    private Unit hideChatSaveProgress() {
        hideProgress();

        return null;
    }

    /**
     * Sends "messages.saveChat" for the user id with no callback; the third argument is 1.
     */
    private void sendSaveChatRequest(String userId) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("uid", userId);

        OapiRequest request = new OapiRequest("messages.saveChat", params, 1);

        request.send();
    }

    /**
     * Sends the "saved" stat, re-initialises the save advert helper for the next time, then opens
     * the chat intent.
     */
    private void handleOnChatSaveSuccess(Intent startIntent) {
        HashMap<String, String> stats = new HashMap<>();

        stats.put("name", "saved");
        stats.put("type", "chat_save_recover_popup");
        stats.put("source", "contacts");

        Statistic.getInstance().incrementEvent(stats);

        if (getBaseActivity() != null) {
            ChatSaveRecoverAdvertHelper.INSTANCE.init(getBaseActivity());
        }

        startActivityWithReferrer(startIntent);
    }

    private Unit showWantChatProgress() {
        showProgress(getResources().getString(R.string.ad_preloader_text));

        return null;
    }

    private Unit hideWantChatProgress() {
        hideProgress();

        return null;
    }

    /**
     * Shows or hides the contacts header. The early return applies only when both the root and the
     * header are null.
     */
    private void toggleContactsHeader(boolean visible) {
        if (mRootContainer == null && mConversationsHeader == null) {
            return;
        }

        if (visible) {
            mConversationsHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            mConversationsHeader.setVisibility(View.GONE);
        }

    }

    /**
     * The order of these constants is stored: initBannerItem reads the saved ordinal through
     * values(), so reordering, inserting or removing a constant changes which banner a saved value
     * selects.
     */
    public enum BannerItem {
        BUY_VIP_POPULAR,
        BUY_VIP_NEW,
        BUY_VIP_PRIORITY_MESSAGES,
        WANT_HERE_BECOME_FAMOUS,
        WANT_HERE_FIRST_PLACE,
        BOOST_MORE_ATTENTION,
        BOOST_MORE,
        WANNA_TALK_ONLINE,
        WANNA_TALK_NOW
    }

}
