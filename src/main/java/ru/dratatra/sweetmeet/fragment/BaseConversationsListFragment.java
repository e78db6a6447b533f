/*
 * Shows one filter's list of conversations, loaded page by page from the server, with
 * pull-to-refresh, search, scroll-triggered paging and multi-select deletion through an action
 * mode. Every page is fetched by loadConversations, which fills the adapter and stores the
 * adapter's data in a static per-filter cache so a later load can show it at once. A registered
 * web-socket listener updates or reloads the list when chat messages arrive. While the fragment is
 * started it registers that listener and can show a boost popup priced by the server and bought
 * for coins.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.adapter.ConversationListAdapter;
import ru.dratatra.sweetmeet.converters.ConversationItemDeserializer;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemUser;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleListViewOnScrollListener;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.websocket.WebSocketListener;
import ru.dratatra.sweetmeet.websocket.WebSocketMsg;

import timber.log.Timber;

public abstract class BaseConversationsListFragment extends BaseFragment implements ActionMode.Callback, WebSocketListener
{
	/**
	 * Argument key holding the ordinal of the Filter constant; getFilter indexes Filter.values()
	 * with it, so the arguments must carry it before any lifecycle method runs.
	 */
	protected final static String PARAM_FILTER = "ConversationsFragment.PARAM_FILTER";
	public final static String KEY_CURRENT_BANNER_ITEM = "ConversationsListFragment.KEY_CURRENT_BANNER_ITEM";

	public final static int TYPE_MESSAGE = 1;
	public final static int TYPE_MUTUAL = 2;
	public final static int TYPE_GIFT = 3;


	/**
	 * Called when a load finishes, whether it succeeded or failed, with the filter, the requested
	 * offset and that page's items. The page is null if parsing never ran. Cache restores and
	 * web-socket updates also call it, with offset 0 and the whole adapter list.
	 */
	public interface OnConversationsLoadedListener
	{
		void onConversationsLoaded(ConversationsFragment.Filter filter, int offset, List<ConversationItem> listItems);
	}
	private OnConversationsLoadedListener mOnConversationsLoadedListener;
	protected ConversationListAdapter mAdapter;

	/**
	 * Static, so it is shared by every instance and outlives views. It holds the adapter's data
	 * per filter and lets an empty adapter show the last known list before the network answers.
	 * invalidateCache empties it for all filters.
	 */
	private static Map<ConversationsFragment.Filter, List<ConversationItem>> sConversationsMap = new HashMap<>(ConversationsFragment.Filter.values().length);

	@BindView(R.id.list)
	ListView mConversationsListView;

	@BindView(R.id.swipe_to_refresh)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.request_error)
	View mRequestErrorBlock;

	protected View mPromoHeader;
	private ActionMode mActionMode;


	private String mSearchQueryText;
	/**
	 * Offset the server sent for the next page. 0 means there are no more pages, which stops the
	 * scroll listener from paging; it is reset to 0 on error.
	 */
	private int mNextOffset = 0;
	/**
	 * Guards against overlapping requests. It is set just before sending and cleared in always()
	 * and in onStop, so a stopped fragment can load again on restart.
	 */
	private boolean mIsLoading = false;
	private boolean mIsMoreLoaded; // flag special for search, чтобы не делать лишних анимирований list view when load more conversations
	/**
	 * Handle of the request in flight, kept so onStop can cancel it.
	 */
	private Call mRequest;
	private Gson mGson;

	@BindView(R.id.contacts_list_boost_popup)
	RelativeLayout mBoostPopup;
	@BindView(R.id.popup_boost_desc)
	TextView mBoostDesc;
	@BindView(R.id.popup_boost_title)
	TextView mBoostTitle;
	@BindView(R.id.popup_boost_close)
	ImageView mBoostClose;
	@BindView(R.id.popup_boost_overlay)
	RelativeLayout mBoostOverlay;
	@BindView(R.id.popup_boost_activate)
	Button mBoostActivate;
	@BindView(R.id.popup_boost_avatar)
	SimpleDraweeView mBoostAvatar;

	@BindView(R.id.notification_root)
	RelativeLayout mNotRoot;
	@BindView(R.id.notification_avatar)
	SimpleDraweeView mNotAvatar;

	private boolean isBoostAttentionInContactsEnabled;
	private boolean isNewBoostBeahaviorEnable = false;

	private Dialog mPurchasingDialog;

	/**
	 * Delays showing the refresh spinner. always() removes its pending callbacks, so a response
	 * arriving within 300 ms never shows the spinner.
	 */
	private Handler mShowProgressHandler = new Handler();


	public void setOnConversationsLoadedListener(OnConversationsLoadedListener listener)
	{
		mOnConversationsLoadedListener = listener;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The registered deserializer decides how each raw list element becomes a
		// ConversationItem. mGson is only built here, so loads need the view to be created first.
		mGson = new GsonBuilder()
				.registerTypeAdapter(ConversationItem.class, new ConversationItemDeserializer())
				.create();

		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.sm_red));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadConversations();
			}
		});

		// These preference flags decide whether the boost popup may appear and what follows a
		// successful purchase: the promo screen or the in-place notification.
		isBoostAttentionInContactsEnabled = SharedPrefs.getInstance().getBoolean("enableBoostInContacts", false);
		isNewBoostBeahaviorEnable = SharedPrefs.getInstance().getBoolean("enableNewBuyBoostBehavior", false);
		initConversationsListView();
		TextView emptyText = (TextView) view.findViewById(R.id.messages_list_empty_title);

		int textResource;
		// The empty-state message depends on the filter. Any filter not listed falls back to the
		// generic text.
		switch (getFilter()) {
			case ONLINE:

				textResource = R.string.messages_no_messages_online;
				break;
			case MESSAGES:
				textResource = R.string.messages_no_messages_messages;
				break;
			case ALL:
			default:
				textResource = R.string.messages_no_messages;
				break;
		}
		emptyText.setText(textResource);

		// Retry always reloads from offset 0 and hides the error block at once, before any
		// response arrives.
		view.findViewById(R.id.button_retry).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				loadConversations();
				mRequestErrorBlock.setVisibility(View.GONE);
			}
		});
	}



	@Override
	public void onStart()
	{
		super.onStart();
		// The key includes the filter id, so each filter's fragment holds its own registration.
		// onStop removes it with the same key.
		WebSocketMsg.getInstance().addListener("messages" + getFilter().id, this);

		Notify.remove(14);
		Notify.remove(36);
		Notify.remove(12);
	}

	@Override
	public void onStop()
	{
		// Order matters here: the listener is dropped and the request cancelled before the
		// superclass stops. Finishing the action mode runs onDestroyActionMode, which clears the
		// selection.
		hidePurchasingProgressDialog();
		WebSocketMsg.getInstance().removeListener("messages" + getFilter().id);
		mIsLoading = false;
		if (mRequest != null && !mRequest.isCanceled())
		{
			mRequest.cancel();
			mRequest = null;
		}
		if (mActionMode != null){
			mActionMode.finish();
		}

		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public ConversationsActivity getBaseActivity()
	{
		return (ConversationsActivity) super.getBaseActivity();
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		mode.setTitle(getResources().getString(R.string.delete));
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.menu_messages_delete, menu);

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returning false tells the action mode that the menu was not changed after creation.
		return false;
	}

	/**
	 * Any item other than delete just closes the mode. Delete collects the selected user
	 * conversations, sends the removal request without waiting for a result, and updates the list,
	 * unread counter and activity at once.
	 */
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId != R.id.action_delete)
		{
			mode.finish();

			return true;
		}
		if (mActionMode == null)
		{
			return false;
		}
		List<String> userIds = new ArrayList<>();
		List<Integer> itemsPositions = new ArrayList<>();
		int removeUnreadCount = 0;
		SparseBooleanArray checkedItems = mAdapter.getSelectedItems();

		if (checkedItems != null)
		{
			for (int i = 0; i < checkedItems.size(); i++)
			{
				if (checkedItems.valueAt(i))
				{
					int key = checkedItems.keyAt(i);
					// Selection keys are adapter positions, because the click listeners already
					// subtract the header row. The bound check skips keys left over from a list
					// that has since shrunk. Only user conversations can be deleted.
					if (key < mAdapter.getCount() && mAdapter.getItem(key) instanceof ConversationItemUser)
					{
						ConversationItemUser item1 = (ConversationItemUser) mAdapter.getItem(key);
						userIds.add(item1.getUser().getId());
						removeUnreadCount += item1.getInfo().getNewCount();
						itemsPositions.add(checkedItems.keyAt(i));
					}
				}
			}
			// Ids are sent as one comma-separated string, e.g. "12,40" for two selected users.
			String selectedUserIds = TextUtils.join(",", userIds);
			OapiRequest.Parameters params = new OapiRequest.Parameters();
			params.put("uids", selectedUserIds);

			OapiRequest oapiRequest = new OapiRequest("meeting.removeHistoryAndMutual", params);
			oapiRequest.send();

			mAdapter.removeItems(itemsPositions);
			mAdapter.resetSelection();
			mActionMode.finish();

			// The unread counter drops by the sum of the removed conversations' new counts. For
			// example, deleting chats with 3 and 2 unread messages calls change with -5.
			if (removeUnreadCount > 0)
			{
				CountersManager.getInstance().change(1, -removeUnreadCount, true);
			}

			Toast.makeText(getActivity(), getResources().getString(R.string.messages_deleted), Toast.LENGTH_SHORT).show();

			if (mAdapter.isEmpty())
			{
				showNoConversationsView();
			}
			// The activity gets the removed ids and the new first item, or null when nothing is
			// left.
			getBaseActivity().onUsersRemoved(userIds, mAdapter.getCount() > 0 ? mAdapter.getItem(0) : null);

			if (mAdapter.getCount() == 0)
			{
				getBaseActivity().collapseSearchMode();
			}

		}

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// Runs however the mode ends (delete, back or onStop), so the adapter always leaves
		// selection mode here.
		mAdapter.resetSelection();
		mAdapter.setInActionMode(false);
		mActionMode = null;
	}

	/**
	 * Wires clicks, long clicks and paging, then creates the adapter. When mPromoHeader is set the
	 * ListView counts it as row 0, so each listener subtracts 1; tapping row 3 then selects
	 * adapter item 2.
	 */
	protected void initConversationsListView()
	{
		mConversationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				onConversationSelected(view, mPromoHeader != null ? position - 1 : position);
			}
		});

		mConversationsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// The first long click starts the action mode and selects the row with
				// showActionMode true, so the mode stays open even if the count check sees
				// nothing. Later long clicks only toggle.
				if (mActionMode == null)
				{
					mActionMode = getBaseActivity().startSupportActionMode(BaseConversationsListFragment.this);
					mAdapter.setInActionMode(true);
					toggleConversationSelection(mPromoHeader != null ? position - 1 : position, true);
				}
				else
				{
					toggleConversationSelection(mPromoHeader != null ? position - 1 : position, false);
				}

				return true;
			}
		});

		mConversationsListView.setOnScrollListener(new SimpleListViewOnScrollListener()
		{
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Loads the next page once the last row is visible, the server reported more and
				// no request is running. For example, with 20 rows, first visible 15 and 5
				// visible, 15 + 5 = 20 triggers loadConversations(mNextOffset).
				if (visibleItemCount > 0
						&& firstVisibleItem + visibleItemCount == totalItemCount
						&& mNextOffset > 0
						&& !mIsLoading)
				{
					loadConversations(mNextOffset);
				}
			}
		});

		mAdapter = new ConversationListAdapter();
		mConversationsListView.setAdapter(mAdapter);
	}

	protected void showPurchasingProgressDialog()
	{
		// Only one dialog reference is kept; hidePurchasingProgressDialog dismisses it and clears
		// it, and onStop calls that.
		mPurchasingDialog = ProgressDialog.show(getActivity(), getString(R.string.purchasing_dialog_title), getString(R.string.purchasing_dialog_message));
	}

	protected void hidePurchasingProgressDialog()
	{
		if (mPurchasingDialog != null)
		{
			mPurchasingDialog.dismiss();
			mPurchasingDialog = null;
		}
	}

	public static void invalidateCache()
	{
		sConversationsMap.clear();
	}

	public ConversationsFragment.Filter getFilter()
	{
		// Bundle.getInt returns 0 when the key is missing, which gives the first Filter constant.
		return ConversationsFragment.Filter.values()[getArguments().getInt(PARAM_FILTER)];
	}

	public void setSearchQueryText(String queryText)
	{
		mSearchQueryText = queryText;
	}

	/**
	 * Returns the first user conversation, skipping other item kinds, or null when there is none
	 * or the adapter is not created yet.
	 */
	public ConversationItem getTopItem()
	{
		if (mAdapter != null && mAdapter.getCount() > 0)
		{
			for (int i = 0; i < mAdapter.getCount(); i++)
			{
				if (mAdapter.getItem(i) instanceof ConversationItemUser)
				{
					return mAdapter.getItem(i);
				}
			}
		}

		return null;
	}

	public void loadConversations()
	{
		loadConversations(0);
	}

	/**
	 * Restores the cache first, then sends a request unless one is already running. The request
	 * carries the offset, a flag for the online or messages filter and the search text. The
	 * callback merges the page into the adapter, updates the cache and notifies the activity and
	 * listener.
	 */
	protected void loadConversations(final int offset)
	{

		// The cached list is shown only into an empty adapter, so it never overwrites fresher
		// rows. A network request still follows.
		if (sConversationsMap.get(getFilter()) != null && mAdapter.isEmpty())
		{
			mAdapter.setData(sConversationsMap.get(getFilter()));
			if (mOnConversationsLoadedListener != null)
			{
				mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), 0, mAdapter.getData());
			}
		}
		if (mIsLoading)
		{
			return;
		}

		mIsLoading = true;
		// When the list is empty and no empty view has been set yet, no spinner is scheduled.
		// Otherwise the spinner appears only if the response takes longer than 300 ms.
		if (mAdapter.isEmpty() && (mConversationsListView != null) && (mConversationsListView.getEmptyView() == null))
		{
			// Не показывать спиннер, пока список пуст и пустое состояние ещё не показано
		}
		else
		{
			mShowProgressHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					if (mSwipeRefreshLayout != null) {
						mSwipeRefreshLayout.setRefreshing(true);
					}
				}
			}, 300);
		}

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("offset", offset);
		switch (getFilter())
		{
			case ONLINE:
				params.put("online", true);
				break;

			case ALL:
				break;

			case MESSAGES:
				params.put("messages", true);
				break;
		}
		// for search
		if (mSearchQueryText != null && mSearchQueryText.length() > 0)
		{
			params.put("search", mSearchQueryText);
		}

		mRequest = new OapiRequest("messages.meetingGetContacts", params, 5).send(new OapiRequest.OapiCallback()
		{
			private List<ConversationItem> conversationItemList;

			@Override
			public void onSuccess(JsonElement data)
			{
				// A non-object response is treated as an empty object, which gives nextOffset 0
				// and an empty page. always() then runs even when the fragment is no longer added.
				onSuccess(data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
				always();
			}

			private void onSuccess(JsonObject data)
			{
				// After detaching, the page is dropped: no adapter, cache or view updates happen.
				if (!isAdded())
				{
					return;
				}


				// Once any page beyond the first has loaded, onUserSelected stops auto-scrolling.
				if (offset > 0)
				{
					mIsMoreLoaded = true;
				}

				mNextOffset = data.has("nextOffset") ? data.get("nextOffset").getAsInt() : 0;
				JsonArray dataList = data.has("list") ? data.getAsJsonArray("list") : new JsonArray();

				conversationItemList = new ArrayList<>();
				for (JsonElement jsonItem : dataList)
				{
					conversationItemList.add(mGson.fromJson(jsonItem, ConversationItem.class));
				}
				// The hook runs before the adapter changes, so subclasses see only the new page.
				onConversationLoadSuccess(conversationItemList, offset);

				// Offset 0 replaces the list, as on refresh, search or retry. Any other offset
				// appends the page.
				if (offset == 0){
					mAdapter.setData(conversationItemList);
				} else {
					mAdapter.addData(conversationItemList);
				}



				if (mAdapter.isEmpty())
				{
					showNoConversationsView();
				}

				// The cache stores what the adapter returns from getData, so the next empty
				// adapter of this filter starts from the whole merged list.
				BaseConversationsListFragment.sConversationsMap.put(getFilter(), mAdapter.getData());
				// Only the ALL filter reports its top item to the activity.
				if (BaseConversationsListFragment.this.getFilter() == ConversationsFragment.Filter.ALL && mAdapter.getCount() > 0) {
					getBaseActivity().onConversationsLoaded(mAdapter.getItem(0));
				}
				mRequestErrorBlock.setVisibility(View.GONE);

				// The popup is tried after each successful non-empty load until the user closes
				// it, which sets the app-wide shown flag.
				if (isBoostAttentionInContactsEnabled && !SweetMeet.isIsBoostInContactsShown() && !mAdapter.isEmpty()) {
					showBoostPopup();
				}

				sendContactsStatistic(conversationItemList);
			}

			@Override
			public void onError(OapiRequest.OapiError oapiError)
			{
				if (!isAdded())
				{
					return;
				}
				// Paging stops on error. Unlike success, a detached fragment returns before
				// always(), so the loading flag and spinner are left as they are.
				mNextOffset = 0;
				always();
				onConversationLoadError(offset);
				getBaseActivity().onConversationsFailed();
			}

			// Shared finish step: it cancels the delayed spinner, notifies the listener, records
			// new mutual counts for the first ALL page, then clears the loading flag and the
			// spinner.
			private void always()
			{
				mShowProgressHandler.removeCallbacksAndMessages(null);
				if (mOnConversationsLoadedListener != null)
				{
					mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), offset, conversationItemList);
				}

				if (offset == 0 && !mAdapter.isEmpty() && getFilter() == ConversationsFragment.Filter.ALL)
				{
					int newMutualsCount = mAdapter.getMutualCount();
					if (newMutualsCount > 0)
					{
						if (Statistic.getInstance().isFirstSession())
						{
							Statistic.getInstance().increment(2125, newMutualsCount);
						}

						if (Statistic.getInstance().isFirstDay())
						{
							Statistic.getInstance().increment(2124, newMutualsCount);
						}
					}
				}

				mIsLoading = false;
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}
		});
	}

	/**
	 * Empty hook that subclasses override to react to a parsed page before it reaches the adapter.
	 */
	protected void onConversationLoadSuccess(List<ConversationItem> listItems, int offset) {

	}

	/**
	 * Empty hook that subclasses override to react to a failed load at the given offset.
	 */
	protected void onConversationLoadError(int offset) {

	}

	private void hideBoostPopup() {
		if (mBoostPopup == null)
		{
			return;
		}

		mBoostPopup.setVisibility(View.GONE);
	}

	private void showBoostPopup()
	{
		// Shows nothing if the bound views are missing, the user has no avatar, or the boost was
		// already bought; that purchase flag is written in buyBoostAttention.
		if (mBoostPopup == null || mBoostAvatar == null || mBoostActivate == null || mBoostDesc == null || mBoostOverlay == null )
		{
			return;
		}

		if (!PhotoManager.getInstance().hasAvatar())
		{
			return;
		}


		if (SharedPrefs.getInstance().getBoolean("hasBoostAttention", false))
		{
			return;
		}

		// send statistics events
		HashMap<String, String> hashMapInitBuy = new HashMap<>();
		// The "seen" event is sent before the price is known, so it is counted even if the price
		// request then fails.
		hashMapInitBuy.put("name", "seen");
		hashMapInitBuy.put("type", "attention_boost_promo");
		hashMapInitBuy.put("source", "contacts");
		Statistic.getInstance().incrementEvent(hashMapInitBuy);

		// Only closing with the button marks the popup as shown; tapping the overlay hides it for
		// now, and it can come back on the next load.
		mBoostClose.setOnClickListener(v -> {
			mBoostPopup.setVisibility(View.GONE);
			SweetMeet.setIsBoostInContactsShown(true);
		});

		mBoostOverlay.setOnClickListener(v -> {
			mBoostPopup.setVisibility(View.GONE);
		});

		if (PhotoManager.getInstance().hasAvatar() && mBoostAvatar != null)
		{
			mBoostAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5F, 0.0F));
			mBoostAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
		}

		if (mBoostTitle != null)
		{
			mBoostTitle.setText(getString(R.string.new_vip_card_boost_title_contacts));
		}

		mBoostDesc.setText(CurrentUserManager.getInstance().get().isMale() ?  SweetMeet.getAppContext().
				getString(R.string.new_vip_boots_desc_male): SweetMeet.getAppContext().
				getString(R.string.new_vip_boots_desc_female));

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("product", 1);
		// The popup becomes visible only after the price arrives; on error it stays hidden.
		new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onSuccess(JsonObject data)
			{
				if (mBoostActivate == null)
				{
					return;
				}

				final int coins = data.get("coins").getAsInt();

				String actionTitle = SweetMeet.getAppContext().getString(R.string.triple_effect_promo_boost_action_title);

				// Four trailing spaces leave room for the coin image. For "Title 50    " of length
				// L, the span covers [L-3, L-2), replacing the second trailing space with the
				// coin.
				String text = String.format(Locale.getDefault(), "%s %d    ", actionTitle, coins);

				SpannableString spannableBoostAction = new SpannableString(text);

				Drawable d = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.coin);

				// The coin drawable is shrunk by 3 px in each dimension before being put in the
				// text.
				d.setBounds(0, 0, d.getIntrinsicWidth() - 3, d.getIntrinsicHeight() - 3);

				ImageSpan i = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);

				spannableBoostAction.setSpan(i, text.length() - 3, text.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				mBoostActivate.setText(spannableBoostAction);

				// The price seen when the popup was built is the one later checked against the
				// balance.
				mBoostActivate.setOnClickListener(v -> buyBoost(coins));

				mBoostPopup.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(OapiRequest.OapiError oapiError)
			{

			}
		});
	}

	private void buyBoost(int coins) {
		buyBoostAttention(coins);
	}

	/**
	 * Sets the matching user's unread count to 0 and writes the same list back to the cache and
	 * the adapter. The log reports the unread total that remains. Only the first match changes.
	 */
	public void onConversationLoaded(String userId)
	{
		List<ConversationItem> contactsList = mAdapter.getData();

		for (ConversationItem contactItem : contactsList)
		{
			if (!(contactItem instanceof ConversationItemUser))
			{
				continue;
			}

			if (!((ConversationItemUser) contactItem).getUser().getId().equals(userId))
			{
				continue;
			}

			((ConversationItemUser) contactItem).getInfo().setNewCount(0);

			sConversationsMap.put(getFilter(), contactsList);

			mAdapter.setData(contactsList);

			int newCountTotal = 0;
			for (ConversationItem item: contactsList)
			{
				if (item instanceof ConversationItemUser)
				{
					newCountTotal += ((ConversationItemUser) item).getInfo().getNewCount();
				}
			}
			Log.e("Conversation", "Conversations count: " + newCountTotal);

			break;
		}
	}

	/**
	 * While the action mode is open, a tap toggles the selection instead of opening the
	 * conversation. On tablets the keyboard is hidden so the conversation pane is not covered.
	 */
	private void onConversationSelected(View view, final int position)
	{
		if (mActionMode != null)
		{

			toggleConversationSelection(position, false);
		}
		else
		{
			ConversationItem conversationItem = mAdapter.getItem(position);
			getBaseActivity().onConversationSelected(conversationItem);

			if (getBaseActivity().isTablet()) {
				Utils.hideKeyboard(getActivity(), view.getWindowToken());
			}
		}
	}

	/**
	 * Counts the selected rows after toggling. It closes the mode when none are left, unless the
	 * mode was just opened, and otherwise shows the count as the subtitle. mActionMode must be
	 * non-null here.
	 */
	private void toggleConversationSelection(int position, boolean showActionMode)
	{
		mAdapter.toggleItemSelection(position);
		SparseBooleanArray selectedItems = mAdapter.getSelectedItems();
		int totalCheckedItems = 0;
		if (selectedItems != null)
		{
			for (int i = 0; i < selectedItems.size(); i++)
			{
				if (selectedItems.valueAt(i))
				{
					totalCheckedItems++;
				}
			}
		}

		if (totalCheckedItems == 0 && !showActionMode)
		{
			mActionMode.finish();
		}
		else
		{
			mActionMode.setSubtitle(getResources().getString(R.string.selected) + totalCheckedItems);
		}
	}

	public void onUserSelected(String userId)
	{
		// The adapter returns the position of the selected user, or a negative value when the user
		// is not in the list.
		int position = mAdapter.onUserSelected(userId);
		if (position >= 0 && !mIsMoreLoaded)
		{
			int firstPosition = mConversationsListView.getFirstVisiblePosition();
			int lastPosition = mConversationsListView.getLastVisiblePosition();

			// Scrolls only when the row lies outside the visible range, and only while no extra
			// pages have been loaded.
			if (position < firstPosition || position > lastPosition)
			{
				mConversationsListView.smoothScrollToPosition(position);
			}
		}
	}

	/**
	 * Removes the blocked user's conversation and refreshes the cache and adapter with the same
	 * list.
	 */
	public void onUserBlocked(String userId){
		List<ConversationItem> contactsList = mAdapter.getData();

		for (ConversationItem contactItem : contactsList)
		{
			if (!(contactItem instanceof ConversationItemUser))
			{
				continue;
			}

			if (!((ConversationItemUser) contactItem).getUser().getId().equals(userId))
			{
				continue;
			}

			// The loop breaks right after the removal, so the for-each iterator never advances
			// over the changed list.
			contactsList.remove(contactItem);
			sConversationsMap.put(getFilter(), contactsList);

			mAdapter.setData(contactsList);

			break;
		}
	}

	/**
	 * Hides any previous empty view, then sets the empty-state view only when no search is active;
	 * an empty search result shows no empty-state view. Its button opens the game screen.
	 */
	private void showNoConversationsView()
	{
		hideEmptyView();
		MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "empty_list");
		if (mSearchQueryText == null || mSearchQueryText.length() == 0)
		{
			mConversationsListView.setEmptyView(getView().findViewById(R.id.messages_list_empty));
		}

		Button findNewMeetingsButton = getView().findViewById(R.id.messages_list_find_new);
		findNewMeetingsButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_meeting_in_empty_box");
				startGameActivity();
			}
		});
	}

	private void hideEmptyView()
	{
		View emptyView = mConversationsListView.getEmptyView();
		if (emptyView != null)
		{
			emptyView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onWebSocketMessage(JsonObject json)
	{
		// Only usercontact_chat events are handled. The method name is mapped to a case number:
		// message is 0, my_message is 1, my_unreadincome is 2, change is 3 and my_change is 4.
		// Unknown names stay at -1 and are ignored.
		if (json.has("controller") && json.get("controller").getAsString().equals("usercontact_chat"))
		{
			String method = "";
			if (json.has("method"))
			{
				method = json.get("method").getAsString();
			}


			int i = -1;
			switch(method) {
				case "my_unreadincome":
					i = 2;
					break;
				case "change":
					i = 3;
					break;
				case "message":
					i = 0;
					break;
				case "my_message":
					i = 1;
					break;
				case "my_change":
					i = 4;
					break;
			}
			switch (i) {
				case 0:
				case 1:
					JsonObject messages = json.get("body").getAsJsonObject().get("messages").getAsJsonObject();
					// For incoming messages the contact is the author; for the user's own messages
					// it is the recipient.
					String conversationUserId = messages.get(method.equals("message") ? "author_id" : "to_user").getAsString();
					final String messageMethod = method;

					// The JSON is read on the calling thread; the adapter changes are posted to
					// the UI thread.
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// A known contact is moved up with the new preview text. An unknown
							// one triggers a full reload from offset 0.
							if (mAdapter.isContactInList(conversationUserId))
							{
								// text2 is preferred over text when both are present.
								String text = messages.get(messages.has("text2") ? "text2" : "text").getAsString();

								JsonObject attachments = messages.has("attachments") ? messages.getAsJsonObject("attachments") : null;
								boolean isPhoto = false;
								if (attachments != null)
								{
									// The first attachment key with a known prefix decides the
									// result: a gift or sticker replaces the text, and a photo
									// only marks isPhoto.
									for (Map.Entry<String, JsonElement> entry : attachments.entrySet())
									{
										if (entry.getKey().startsWith("photo:"))
										{
											isPhoto = true;
											break;
										}
										else if (entry.getKey().startsWith("gift:"))
										{
											text = BaseConversationsListFragment.this.getString(R.string.conversation_item_text_gift);
											break;
										}
										else if (entry.getKey().startsWith("sticker:"))
										{
											text = BaseConversationsListFragment.this.getString(R.string.conversation_item_text_sticker);
											break;
										}
									}
								}

								// A photo with blank or whitespace-only text gets the photo
								// caption instead.
								if (isPhoto && TextUtils.getTrimmedLength(text) == 0)
								{
									text = getString(R.string.message_photo_text);
								}

								int time = messages.get("time").getAsInt();

								// The last argument tells the adapter whether the message was sent
								// by the current user.
								mAdapter.upContact(conversationUserId, text, time, messageMethod.equals("my_message"));

								if (mOnConversationsLoadedListener != null)
								{
									mOnConversationsLoadedListener.onConversationsLoaded(getFilter(), 0, mAdapter.getData());
								}
							}
							else
							{
								BaseConversationsListFragment.this.loadConversations();
							}
						}
					});
					break;

				// The body's "to" field names the contact whose new label is cleared. Cases 3 and
				// 4 change nothing.
				case 2:
					// reset "new" label
					final String uId = json.get("body").getAsJsonObject().get("to").getAsString();
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							mAdapter.resetNewCounter(uId);
						}
					});
					break;

				case 3:
					break;
			}
		}
	}

	/**
	 * Counts the purchase attempt, checks the local balance, then asks the server to buy product 1
	 * from the contacts source.
	 */
	private void buyBoostAttention(final int coins)
	{
		// send statistics events
		Statistic.getInstance().increment(703);

		// Checks the local balance first. With 30 coins and a price of 50, 30 - 50 = -20 opens the
		// coin shop and sends no request.
		if ((CurrentUserManager.getInstance().get().getCoins()) - coins < 0)
		{
			startActivity(new Intent(getContext(), AddCoinsActivity.class));
			return;
		}

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("product", 1);
		params.put("source", "boost_contacts");

		new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onSuccess(JsonObject data)
			{
				// Returns only when both the context and the activity are gone.
				if (getContext() == null && getActivity() == null)
				{
					return;
				}

				// The server's balance is stored whatever the result code is, so the local balance
				// follows the server.
				int newCoins = data.get("coins").getAsInt();
				int code = data.get("code").getAsInt(); //-1 если не хватило монет, 1 если успешно

				UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
				currentUser.setCoins(newCoins);
				CurrentUserManager.getInstance().set(currentUser);


				// Code -1 sends the user to the coin shop, tagged with the contacts source. Code 1
				// completes the purchase. Any other code only updates the balance.
				if (code == -1)
				{
					Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();

					// send statistics events
					HashMap<String, String> hashMapFailBuy = new HashMap<>();
					hashMapFailBuy.put("name", "not_enough_coins");
					hashMapFailBuy.put("type", "attention_boost_promo");
					hashMapFailBuy.put("source", "contacts");
					Statistic.getInstance().incrementEvent(hashMapFailBuy);

					Intent intent = new Intent(getContext(), AddCoinsActivity.class);
					intent.putExtra("source", "boost_contacts");
					startActivity(intent);
				}
				else if (code == 1)
				{
					hideBoostPopup();
					SharedPrefs.getInstance().getBoolean("hasBoostAttention", true);
					Toast.makeText(getContext(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
					// Persisting this flag keeps showBoostPopup from appearing again.
					SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();

					// send statistics events
					HashMap<String, String> hashMapSuccessBuy = new HashMap<>();
					hashMapSuccessBuy.put("name", "good_activate");
					hashMapSuccessBuy.put("type", "boost");
					hashMapSuccessBuy.put("source", "contacts");
					Statistic.getInstance().incrementEvent(hashMapSuccessBuy);

					// The preference read in onViewCreated chooses between the full-screen promo
					// and the short in-list notification.
					if (!isNewBoostBeahaviorEnable) {
						TripleEffectPromoActivity.showPromo(getActivity(), TripleEffectPromoActivity.PromoType.BOOST);
					} else {
						showBoostNotification();
					}

				}
			}

			@Override
			public void onError(OapiRequest.OapiError oapiError)
			{
				Timber.e("error: " + oapiError);
			}
		});
	}

	/**
	 * Shows the boost banner, with the avatar when the user has one, and hides it after 3 seconds
	 * through a main-looper handler.
	 */
	private void showBoostNotification() {

		if (mNotRoot == null || mNotAvatar == null) {
			return;
		}

		if (PhotoManager.getInstance().hasAvatar())
		{
			mNotAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5F, 0.0F));
			mNotAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
		}

		mNotRoot.setVisibility(View.VISIBLE);

		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(() -> {
			mNotRoot.setVisibility(View.GONE);
		}, 3000L);
	}

	private void startGameActivity()
	{
		Intent intent = new Intent(getActivity(), GameActivity.class);
		// Clearing the task makes the game screen the new root, so Back does not return to this
		// list.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getActivity().startActivity(intent);
	}

	// соберем статистику количества непрочитанных контактов, с диалогом и без
	private void sendContactsStatistic(List<ConversationItem> itemList) {
		// Counts only user conversations with unread messages, split by dialog status. If any
		// counted contact has no status, nothing is sent. For example, 3 unread contacts with
		// statuses dialog, dialog and monolog_to send total 3, with_user 2 and without_user 1.
		if (itemList == null || itemList.isEmpty()) return;

		int total  = 0;
		int with_user = 0;
		int without_user = 0;

		for (ConversationItem item : itemList)
		{
			if (!(item instanceof ConversationItemUser))
			{
				continue;
			}

			ConversationItemUser conversationItemUser = (ConversationItemUser) item;

			// берем только контакты с непрочитанными
			if (conversationItemUser.getInfo().getNewCount() <= 0) {
				continue;
			}

			total++;

			// что бы продолжить обязательно должны быть инфо и статус диалога
			if (conversationItemUser.getInfo() == null || conversationItemUser.getInfo().getStatus() == null) {
				return;
			}

			// есть ли переписка
			if (conversationItemUser.getInfo().getStatus().equals("dialog")) {
				with_user++;
			}

			// есть ли только монолог
			if (conversationItemUser.getInfo().getStatus().equals("monolog_to")) {
				without_user++;
			}
		}

		// соберем параметры для отправки
		Map<String, Object> params = new HashMap<>();
		// Other statuses count toward total only, so total can exceed with_user plus without_user.
		params.put("total", total);
		params.put("with_user", with_user);
		params.put("without_user", without_user);

		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CONVERSATION", "user_have_unread_dialogs", params);
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_conversations_list;
	}
}
