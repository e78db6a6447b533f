/*
 * Shows the user's conversations as a three-page ViewPager, one ConversationsListFragment per
 * Filter. Each page registers itself in a filter-keyed map of weak references when the adapter
 * instantiates it. The fragment then fans out the search query, load requests, blocked-user and
 * selected-user events to every page that is still alive and added. A debounced SearchView
 * listener sets the shared query, invalidates the static list cache and reloads the pages. Load
 * callbacks from the pages decide whether the pager or an empty-state view with a motivator is
 * shown. When a preference enables it, a horizontal strip of users is filled page by page from the
 * wantChat.list API.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.adapter.OnClickListener;
import ru.dratatra.sweetmeet.adapter.WantChatAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.ImageUploadDialogFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.Photo;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SMLogger;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedPhotoUploadMotivatorView;
import ru.dratatra.sweetmeet.widget.motivators.FemaleFeedNeedGameMotivator;

import rx.functions.Action1;

/**
 * Acts as the upload dialog's file listener and as every page's loaded listener; the latter is
 * attached to each page in instantiateItem.
 */
public class ConversationsFragment extends BaseFragment
        implements ImageUploadDialogFragment.OnFileSelectedListener,
        BaseConversationsListFragment.OnConversationsLoadedListener {

    /**
     * Bundle key under which onSaveInstanceState stores the current filter's id, read back in
     * onViewCreated.
     */
    private static final String STATE_FILTER = "messages_filter";

    /**
     * Follows the selected pager page through onPageSelected; onSaveInstanceState dereferences it,
     * so it must be non-null by then, which initConversations guarantees by assigning ALL.
     */
    private Filter mCurrentFilter;

    @BindView(R.id.messages_lists)
    ViewPager mConversationsViewPager;

    private EditText mSearchTextView;

    /**
     * Holds weak references so pages owned by the child FragmentManager are not kept alive from
     * here. Filled in instantiateItem and cleared in onDestroyView. Capacity is the number of
     * filters, three.
     */
    private Map<Filter, WeakReference<ConversationsListFragment>> mConversationsMap =
            new HashMap<>(Filter.values().length);

    /**
     * Active search text, or null when there is none; set only by doSearch, and cleared on search
     * collapse and in onDestroyView. Each page receives it on instantiation and before every load.
     */
    private String mSearchQueryText;

    /**
     * The single empty-state view currently shown, so that hideEmptyView can hide it before
     * another is shown.
     */
    private View mEmptyView;

    /**
     * The last motivator added, remembered so addMotivator can detach it from its holder before
     * adding a replacement.
     */
    private View mMotivatorView;

    /**
     * Null until onCreateOptionsMenu runs, which is why onStop and collapseSearchMode check it
     * first.
     */
    private MenuItem mSearchMenuItem;

    /**
     * One instance serves every SearchView built by onCreateOptionsMenu, so its debounce handler
     * and pending query are shared across menu re-creations.
     */
    private SearchListenerBehavior mSearchListenerBehavior = new SearchListenerBehavior();

    private WantChatAdapter wantChatAdapter;
    private RelativeLayout wantChatContainer;
    /**
     * Read from the "enableWantChat" preference in onViewCreated; when false, no want-chat view,
     * adapter or request is set up.
     */
    private boolean isWantChatEnabled = false;
    /**
     * Blocks overlapping page requests from the scroll listener; set before a request and cleared
     * only after a non-empty page is appended.
     */
    private boolean isLoadingWantChat = false;

    public static ConversationsFragment newInstance() {
        ConversationsFragment fragment = new ConversationsFragment();

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Filter.fromId maps an unknown saved id to ALL.
        if (savedInstanceState != null) {
            int filterId = savedInstanceState.getInt(STATE_FILTER, Filter.ALL.id);

            mCurrentFilter = Filter.fromId(filterId);
        }

        setHasOptionsMenu(true);

        // Hides the action bar title; this assumes the host activity has a support action bar.
        getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);

        isWantChatEnabled = SharedPrefs.getInstance().getBoolean("enableWantChat", false);

        // The pager and its pages are set up before the optional want-chat strip.
        initConversations();
        if (isWantChatEnabled) {
            initWantChat(view);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_conversations;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Returns before inflating when the fragment is not attached, because the resources and
        // activity used below need a host.
        if (this.isAdded() == false) {
            return;
        }

        inflater.inflate(R.menu.menu_messages, menu);

        mSearchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView)MenuItemCompat.getActionView(mSearchMenuItem);
        // search_src_text is the text field inside the appcompat SearchView; search() writes into
        // it directly.
        mSearchTextView = (EditText)searchView.findViewById(R.id.search_src_text);

        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(mSearchTextView, 0);
        }
        catch (Exception ignored) {
        }

        // Hint, query listener and unlimited width are set on the action view, so that when
        // expanded it spans the action bar.
        searchView.setQueryHint(getResources().getString(R.string.messages_search_hint));
        searchView.setOnQueryTextListener(mSearchListenerBehavior);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expanding search hides every other menu item. Collapsing restores them, drops the query,
        // invalidates the cache and reloads the pages so that unfiltered lists come back.
        MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setOptionsMenuItemsVisibility(menu, mSearchMenuItem, false);

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setOptionsMenuItemsVisibility(menu, mSearchMenuItem, true);

                mSearchQueryText = null;

                ConversationsFragment.invalidateCache();
                loadConversations();

                return true;
            }
        });

        // Search configuration is taken from the host activity's component, so the activity's
        // searchable metadata applies.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // In dual-pane mode the host is cast to ConversationsActivity, and its selected user is
        // re-marked on every live page after resume.
        if (isDualPane()) {
            UserModel user = ((ConversationsActivity)getBaseActivity()).getSelectedUser();
            if (user != null) {
                onUserSelected(user.getId());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_FILTER, mCurrentFilter.id);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Collapsing here runs onMenuItemActionCollapse, which clears any query and reloads the
        // pages before the fragment stops.
        if (mSearchMenuItem != null) {
            mSearchMenuItem.collapseActionView();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops an active non-empty query and invalidates the shared cache, so the next view
        // starts unfiltered.
        if (mSearchQueryText != null && mSearchQueryText.length() > 0) {
            mSearchQueryText = null;
            ConversationsFragment.invalidateCache();
        }

        // Pushes the remaining query (null, or an empty string) to the pages before the map
        // entries are dropped.
        setSearchQueryForFilterFragments(mSearchQueryText);
        mConversationsMap.clear();

        super.onDestroyView();
    }

    @Override
    public void onConversationsLoaded(Filter filter, int listSize, List<ConversationItem> conversations) {
        // Callbacks can arrive after the fragment is detached; views are not touched then.
        if (this.isAdded() == false) {
            return;
        }

        // Any page that reports a non-empty list reveals the pager and removes the empty state.
        if (conversations != null && !conversations.isEmpty()) {
            hideEmptyView();
            showConversations();
        }

        // Only the ALL page with listSize 0 and a non-null list changes the layout further. For
        // example, ALL with 0 and an empty list shows the empty state, while ONLINE with an empty
        // list changes nothing.
        if (listSize == 0 && conversations != null && filter == Filter.ALL) {
            if (conversations.isEmpty()) {
                showNoConversationsView();
            }
            else {
                // A non-empty ALL list brings back the second frame that showNoConversationsView
                // hides.
                View secondaryFrame = getBaseActivity().findViewById(R.id.second_frame);

                if (secondaryFrame != null) {
                    secondaryFrame.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFileSelected(final File file) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "ConversationsFragment#onFileSelected|enter");

        // The subscription is tied to the view's lifetime through unsubscribeOnDestroyView.
        unsubscribeOnDestroyView(PhotoManager.getInstance().uploadPhoto(file, null, true)
                .subscribe(new Action1<Photo>() {
                    @Override
                    public void call(Photo photo) {
                        // Отслеживание результата в metrica
                        MetricaManager.getInstance().send(
                                IStatSendable.STATS_PROVIDER.YA_METRICS,
                                "CONVERSATIONS",
                                "on_start"
                        );

                        // After a successful upload, ConversationsActivity is started again with
                        // clear-top and clear-task flags, so the lists are rebuilt.
                        Intent intent = new Intent(getActivity(), ConversationsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        getBaseActivity().startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Delegates to the static cache in ConversationsListFragment, so it affects every instance,
     * not just this one.
     */
    public static void invalidateCache() {
        ConversationsListFragment.invalidateCache();
    }

    public void setCurrentItem(int item) {
        // Changes page without animation; a real page change still fires onPageSelected and its
        // loading.
        mConversationsViewPager.setCurrentItem(item, false);
    }

    public void search(String text) {
        // Requires onCreateOptionsMenu to have run and text to be non-null. Setting the text
        // triggers onQueryTextChange, so the search goes through the debounce; the cursor is then
        // placed at the end.
        mSearchTextView.setText(text);
        mSearchTextView.setSelection(text.length());
    }

    public void collapseSearchMode() {
        if (mSearchMenuItem != null) {
            mSearchMenuItem.collapseActionView();
        }
    }

    public void loadConversations() {
        // The query is pushed first so that each page loads with the current search text.
        setSearchQueryForFilterFragments(mSearchQueryText);

        // Only pages whose reference is still alive and that are added are reloaded; pages not yet
        // instantiated will receive the query in instantiateItem.
        for (WeakReference<ConversationsListFragment> fragmentReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.loadConversations();
            }
        }
    }

    public void onConversationLoaded(String conversationId) {
        // Forwards the loaded conversation id to every live, added page.
        for (WeakReference<ConversationsListFragment> fragmentReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.onConversationLoaded(conversationId);
            }
        }
    }

    public void onUserBlocked(String blockedUserId) {
        // Tells every live, added page that the user was blocked, before the top item is read
        // below.
        for (WeakReference<ConversationsListFragment> fragmentReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.onUserBlocked(blockedUserId);
            }
        }

        // Finds the visible page by indexing Filter.values() with the pager position; this relies
        // on pages being added in enum order.
        ConversationItem topItem = mConversationsMap.get(Filter.values()[mConversationsViewPager.getCurrentItem()]).get().getTopItem();
        if (topItem != null) {
            ((ConversationsActivity) getBaseActivity()).switchConversation(topItem);
        }
    }

    public void onUserSelected(String userId) {
        // Forwards the selected user id to every live, added page.
        for (WeakReference<ConversationsListFragment> fragmentReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.onUserSelected(userId);
            }
        }
    }

    private void initConversations() {
        // The titles array is read by index 0 to 2 for ALL, ONLINE and MESSAGES. Pages must stay
        // in enum order because positions are mapped back through Filter.values()[position] and
        // Filter.fromId(position).
        String[] filters = getResources().getStringArray(R.array.messages_filter);

        ConversationsPagerAdapter adapter =
                new ConversationsPagerAdapter(getChildFragmentManager());
        adapter.addPage(Filter.ALL, filters[0]);
        adapter.addPage(Filter.ONLINE, filters[1]);
        adapter.addPage(Filter.MESSAGES, filters[2]);

        mConversationsViewPager.setAdapter(adapter);

        final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updated before the map lookup, so the saved filter follows the page even when
                // that page is not yet registered.
                mCurrentFilter = Filter.values()[position];

                WeakReference<ConversationsListFragment> fragmentReference =
                        mConversationsMap.get(Filter.fromId(position));
                // A page not yet instantiated has no entry; the method then returns before the
                // spinner notification and the statistics step.
                if (fragmentReference == null) {
                    return;
                }

                ConversationsListFragment fragment = fragmentReference.get();
                if (fragment != null) {
                    fragment.loadConversations();
                    // The selected page reloads its list and sets up its ad each time it becomes
                    // current.
                    fragment.initAd();
                }

                // Only hosts that implement OnChangeSpinnerPositionListener are told the new
                // position.
                if (getActivity() != null && getActivity() instanceof OnChangeSpinnerPositionListener) {
                    ((OnChangeSpinnerPositionListener)getActivity()).onChangeSpinnerPosition(position);
                }

                // One statistics counter is incremented per page position.
                switch (position) {
                    case 0:
                        Statistic.getInstance().increment(678);
                        break;
                    case 1:
                        Statistic.getInstance().increment(679);
                        break;
                    case 2:
                        Statistic.getInstance().increment(680);
                        break;
                }
            }
        };

        mConversationsViewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 2 with three pages keeps every page alive from any position, so the fan-out
        // loops reach them all.
        mConversationsViewPager.setOffscreenPageLimit(2);

        mCurrentFilter = Filter.ALL;

        // The host is told the initial position, which is ALL's id, 0.
        if (getActivity() != null && getActivity() instanceof OnChangeSpinnerPositionListener) {
            ((OnChangeSpinnerPositionListener)getActivity()).onChangeSpinnerPosition(mCurrentFilter.id);
        }

        // Posted so that it runs after layout, by which time instantiateItem has registered the
        // pages. Run earlier, the map lookup would be null and the first page would not load.
        mConversationsViewPager.post(new Runnable() {
            @Override
            public void run() {
                pageChangeListener.onPageSelected(mCurrentFilter.id);
            }
        });
    }

    private void initWantChat(View view) {

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_CONVERSATION",
                "want_chat_enable"
        );

        wantChatContainer = (RelativeLayout) view.findViewById(R.id.want_chat_container);
        // The strip is shown before any data arrives; getWantChatList hides it if a page comes
        // back empty.
        wantChatContainer.setVisibility(View.VISIBLE);

        RecyclerView wantChatRV = (RecyclerView) view.findViewById(R.id.want_chat_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        wantChatRV.setLayoutManager(layoutManager);
        wantChatRV.setHasFixedSize(true);
        // Endless paging for the horizontal strip. With 10 items loaded, reaching position 7 fully
        // visible requests 10 more at offset 10. The check fires at or past that position while
        // scrolling forward, so a fast fling cannot skip it.
        wantChatRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager != null
                        && dx > 0 && layoutManager.findLastCompletelyVisibleItemPosition() >= wantChatAdapter.getItemCount() - 3
                        && !isLoadingWantChat) {
                    // Set before the request so that further scroll events send no duplicate while
                    // it is in flight.
                    isLoadingWantChat = true;
                    wantChatAdapter.showLoadingProgress();
                    getWantChatList(10, wantChatAdapter.getItemCount());
                }

            }
        });

        // Clicks open a chat with the tapped user, and only when the host is a
        // ConversationsActivity.
        wantChatAdapter = new WantChatAdapter();
        wantChatAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {

                if (getActivity() instanceof ConversationsActivity) {

                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ACTIVITY_CONVERSATION",
                            "want_chat_user_click"
                    );

                    // The user is taken from the adapter at the clicked position and passed with
                    // its id and the "want_chat" tag.
                    UserModel user = wantChatAdapter.getUser(position);
                    ((ConversationsActivity) getActivity()).startChatActivity(user.getId(), user, 0, "want_chat");

                }

            }

            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onSelect(int position, boolean isSelected) {

            }
        });

        wantChatRV.setAdapter(wantChatAdapter);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", 100);
        // The first page holds 10 users at offset 0; later pages come from the scroll listener.
        getWantChatList(10, 0);

    }

    private void getWantChatList(int limit, int offset) {
        // Builds limit and offset parameters for "wantChat.list"; the reply's "list" array is
        // turned into UserModel objects and appended to the adapter.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", limit);
        params.put("offset", offset);
        OapiRequest request = new OapiRequest("wantChat.list", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                ArrayList<UserModel> wantChatList = new ArrayList<>();
                JsonArray users = data.getAsJsonArray("list");

                // An empty reply hides the whole strip, whether it is the first page or a later
                // one.
                if (users.size() <= 0) {
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ACTIVITY_CONVERSATION",
                            "want_chat_empty"
                    );
                    if (wantChatContainer != null && wantChatContainer.getVisibility() == View.VISIBLE) {
                        wantChatContainer.setVisibility(View.GONE);
                    }
                    return;
                }

                for (JsonElement item : users) {
                    wantChatList.add(new UserModel(item.getAsJsonObject()));
                }
                wantChatAdapter.add(wantChatList);
                // Cleared only after the new users are added, so the next threshold check sees the
                // larger item count.
                isLoadingWantChat = false;
            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    private void setSearchQueryForFilterFragments(String query) {
        // Only live, added pages receive the query; others get it in instantiateItem.
        for (WeakReference<ConversationsListFragment> fragmentReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.setSearchQueryText(query);
            }
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            // Forgetting the reference makes repeated calls do nothing.
            mEmptyView.setVisibility(View.GONE);
            mEmptyView = null;
        }
    }

    private void showEmptyView(View emptyView) {
        // The previous empty view is hidden first so at most one is visible; a null argument
        // leaves none shown.
        hideEmptyView();

        mEmptyView = emptyView;

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The search variant is used when a non-empty query is active; otherwise a motivator is chosen
     * by the female-protection flag, then by whether an avatar exists. Each call adds a freshly
     * built motivator to its holder, replacing any motivator added earlier.
     */
    private void showNoConversationsView() {
        // The view may already be destroyed when a load callback arrives; nothing is shown then.
        if (getView() == null) {
            return;
        }

        View emptyView;

        if (mSearchQueryText != null && mSearchQueryText.length() > 0) {
            emptyView = getView().findViewById(R.id.messages_empty_search);

            TextView textView = (TextView) getView().findViewById(R.id.messages_search_text);
            // The query is formatted into the empty-search message.
            textView.setText(getString(R.string.search_empty_message, mSearchQueryText));
        } else {

            if (SharedPrefs.getInstance().getBoolean("enableFemaleProtectionInfoScreen", false)) {
                emptyView = getView().findViewById(R.id.messages_female_motivator);
                // The holder for the motivator is the same view that is shown as the empty state.
                ViewGroup mDescriptionHolder = (ViewGroup) getView().findViewById(R.id.messages_female_motivator);
                addMotivator(mDescriptionHolder, getConfiguredFemaleNeedGameMotivator());
            }
            else {
                if (PhotoManager.getInstance().hasAvatar()) {
                    emptyView = getView().findViewById(R.id.messages_empty);
                    ViewGroup mDescriptionHolder = (ViewGroup)getView().findViewById(R.id.messages_empty);
                    addMotivator(mDescriptionHolder, getConfiguredNeedGameMotivator());
                }
                else {
                    emptyView = getView().findViewById(R.id.messages_empty_no_photo);
                    ViewGroup mDescriptionHolder = (ViewGroup)getView().findViewById(R.id.messages_empty_no_photo);
                    addMotivator(mDescriptionHolder, getConfiguredPhotoUploadMotivator());
                }
            }

        }

        // The empty state replaces the pager: the preloader, the pager and the second frame are
        // hidden as well.
        showEmptyView(emptyView);

        ((ConversationsActivity)getBaseActivity()).hidePreloaderView();
        hideConversations();

        View secondaryFrame = getBaseActivity().findViewById(R.id.second_frame);
        if (secondaryFrame != null) {
            secondaryFrame.setVisibility(View.GONE);
        }
    }

    private void addMotivator(ViewGroup holder, View motivator) {
        // The previous motivator is detached from whichever holder it sat in. A freshly built
        // motivator has no parent, so addView can accept it.
        if (mMotivatorView != null && mMotivatorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMotivatorView.getParent()).removeView(mMotivatorView);
        }
        mMotivatorView = motivator;
        holder.addView(motivator);
    }

    private void hideConversations() {
        mConversationsViewPager.setVisibility(View.GONE);
    }

    private void showConversations() {
        mConversationsViewPager.setVisibility(View.VISIBLE);
    }

    private void setOptionsMenuItemsVisibility(Menu menu, MenuItem notSetItem, boolean visible) {
        // Changes every item except the search item itself, compared by identity.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            if (item != notSetItem) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * Hosts that implement this are told the pager position at setup and on each page selection.
     */
    public interface OnChangeSpinnerPositionListener {
        void onChangeSpinnerPosition(int position);
    }

    private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
        // Its action button opens the upload dialog, whose chosen file comes back through
        // onFileSelected.
        FeedPhotoUploadMotivatorView view = new FeedPhotoUploadMotivatorView.Builder(getActivity())
            .setTitle(getActivity().getString(R.string.feed_messages_photo_upload_motivator_title_text_view))
            .setDescription(getActivity().getString(R.string.feed_messages_photo_upload_motivator_description_text_view))
            .setActionButtonTitle(getActivity().getString(R.string.feed_messages_photo_upload_motivator_action_button_text_view))
            .setActionClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showUploadPhotoDialog();
                }
            }).build();

        return view;
    }

    private void showUploadPhotoDialog() {
        ImageUploadDialogFragment uploadDialog = ImageUploadDialogFragment.newInstance(ImageUploadDialogFragment.Mode.UPLOAD);
        // This fragment is both the file listener and the target fragment; the dialog is shown
        // with the activity's fragment manager.
        uploadDialog.setOnFileSelectedListener(this);
        uploadDialog.setTargetFragment(this, 12125);
        uploadDialog.show(getActivity().getSupportFragmentManager(), ImageUploadDialogFragment.TAG);
    }

    private View getConfiguredNeedGameMotivator() {
        // The "hasBoostAttention" preference chooses between the two motivators; both lead to
        // navigation drawer item 1.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            FeedNeedGameMotivator view = new FeedNeedGameMotivator.Builder(getActivity())
                    .setTitle(getActivity().getString(R.string.feed_messages_need_game_motivator_title_text_view))
                    .setDescription(getActivity().getString(R.string.feed_messages_need_game_motivator_description_text_view))
                    .setActionButtonTitle(getActivity().getString(R.string.feed_messages_need_game_motivator_action_button_text_view))
                    .setActionClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            getBaseActivity().onNavDrawerItemSelected(1);
                        }
                    })
                    .build();

            return view;
        }
        else {
            BuyBoostAttentionMotivator view = new BuyBoostAttentionMotivator.Builder(getActivity())
                    .setPostActionListener(new Runnable() {
                        @Override public void run() {
                            getBaseActivity().onNavDrawerItemSelected(1);
                        }
                    })
                    .build();

            return view;
        }
    }

    private View getConfiguredFemaleNeedGameMotivator() {

        // Its action opens navigation drawer item 1, the same destination as the other motivators.
        FemaleFeedNeedGameMotivator view = new FemaleFeedNeedGameMotivator.Builder(getActivity())
                .setActionClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        getBaseActivity().onNavDrawerItemSelected(1);
                    }
                })
                .build();

        return view;

    }

    /**
     * Ids match declaration order, and pager positions are used as ids, so adding or reordering
     * constants changes which page maps to which filter.
     */
    public enum Filter {
        ALL(0),
        ONLINE(1),
        MESSAGES(2);

        public final int id;

        Filter(int id) {
            this.id = id;
        }

        /**
         * Linear scan over the constants; any id without a match returns ALL, so fromId(5) gives
         * ALL.
         */
        static Filter fromId(int id) {
            for (Filter instance : values()) {
                if (instance.id == id) {
                    return instance;
                }
            }

            return ALL;
        }
    }

    // Кэшируем информацию о добавляемом фрагменте
    private static class PageEntry {

        /**
         * Filter the page's fragment is created for.
         */
        public final Filter filter;
        /**
         * Title taken from the messages_filter array.
         */
        public final String title;

        public PageEntry(Filter filter, String title) {
            this.filter = filter;
            this.title = title;
        }
    }

    // Получаем фрагмент для страницы
    private class ConversationsPagerAdapter extends FragmentPagerAdapter {

        /**
         * List order defines page positions and must follow the Filter order.
         */
        private List<PageEntry> mPageList = new ArrayList<>();

        public ConversationsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            return ConversationsListFragment.newInstance(getFilter(i));
        }

        @Override
        public int getCount() {
            return mPageList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageList.get(position).title;
        }

        public Filter getFilter(int position) {
            return mPageList.get(position).filter;
        }

        public void addPage(Filter filter, String title) {
            mPageList.add(new PageEntry(filter, title));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return an existing or restored fragment instead of a new one, so the
            // listener and query are applied again on every call.
            ConversationsListFragment fragment =
                    (ConversationsListFragment)super.instantiateItem(container, position);

            fragment.setOnConversationsLoadedListener(ConversationsFragment.this);
            fragment.setSearchQueryText(mSearchQueryText);

            // Keyed by the fragment's own filter, which replaces any older reference for that
            // filter.
            mConversationsMap.put(fragment.getFilter(), new WeakReference<>(fragment));

            return fragment;
        }
    }

    /**
     * Debounces typed text by SEARCH_DELAY_MILLIS and ignores queries of one or two characters;
     * submitting searches immediately.
     */
    class SearchListenerBehavior implements SearchView.OnQueryTextListener {
        private static final int SEARCH_DELAY_MILLIS = 1000;
        private static final int SEARCH_MIN_LENGTH = 3;

        private Handler delayedSearchHandler = null;
        private Runnable delayedSearchRunnable = null;
        private String delayedSearchQuery = null;

        @Override
        public boolean onQueryTextSubmit(String query) {
            doSearch(query);

            return true;
        }

        /**
         * Returning false leaves the SearchView's own handling of text changes in place.
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            doSearchDelayed(newText);

            return false;
        }

        public void doSearch(String query) {
            // Skips a query equal to the current one, and any non-empty query shorter than 3
            // characters. For example, "ab" is ignored, "abc" searches, and "" clears the filter.
            if ((mSearchQueryText != null && query.equals(mSearchQueryText)) ||
                    (query.length() != 0 && query.length() < SEARCH_MIN_LENGTH)) {
                return;
            }

            mSearchQueryText = query;

            // Any pending delayed run is dropped so the same search is not repeated.
            cancelDelayedSearch();

            ConversationsFragment.invalidateCache();
            loadConversations();
        }

        private void doSearchDelayed(String query) {
            cancelDelayedSearch();

            // Настройка handler и runnable объектов
            if (delayedSearchHandler == null) {
                // Created lazily on first use; onQueryTextChange runs on the main thread, so the
                // handler uses the main looper.
                delayedSearchHandler = new Handler();

                delayedSearchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doSearch(delayedSearchQuery);
                    }
                };
            }

            // Задаем новый поисковый запрос для searchRunnable и стартуем его
            if (delayedSearchQuery == null || !query.equals(delayedSearchQuery)) {
                // Only a query that differs from the last scheduled one is reposted. Typing "abc"
                // letter by letter reposts each time, and doSearch("abc") runs once, 1000 ms after
                // the last letter.
                delayedSearchQuery = query;

                delayedSearchHandler.postDelayed(delayedSearchRunnable, SEARCH_DELAY_MILLIS);
            }
        }

        private void cancelDelayedSearch() {
            // Отменяем поиск после задержки
            if (delayedSearchHandler != null) {
                // A null token removes every callback on this handler, which only ever carries
                // delayedSearchRunnable.
                delayedSearchHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
