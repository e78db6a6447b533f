/*
 * Runs the chat screen for one conversation with another user. It loads the dialog history page by
 * page through messages.getDialog, shows it in a ListView backed by ChatAdapter, and sends text,
 * photos, templates and emojis through messages.sendMessage. The lifecycle drives the flow:
 * onViewCreated reads the arguments and SharedPrefs flags and builds the list, and onStart calls
 * loadMessages(). That method gets the user model if needed, registers for WebSocket events and
 * calls configureSecondaryViews, which builds the input row and runs checkNewMessages to decide
 * whether page 0 must be loaded. Live WebSocket events update both the adapter and
 * mCacheMessageList, the raw copy that the VIP gating, blocked-chat and gift checks scan. onStop
 * and onDestroyView unregister the listener, drop posted tasks and cancel the tracked requests.
 */
package ru.dratatra.sweetmeet.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.plattysoft.leonids.ParticleSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ComplainActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.SendGiftFirstMessageActivity;
import ru.dratatra.sweetmeet.activity.VipPromoActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.adapter.ChatAdapter;
import ru.dratatra.sweetmeet.adapter.ChatAnswersAdapter;
import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter;
import ru.dratatra.sweetmeet.adapter.SnapOnScrollListener;
import ru.dratatra.sweetmeet.adapter.UserPhotoAdapter;
import ru.dratatra.sweetmeet.converters.WsChatMessageBodyDeserializer;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.ImageUploadDialogFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.router.RouterMediation;
import ru.dratatra.sweetmeet.models.messages.Message;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.models.messages.WsChatMessage;
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.DatabaseHelper;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.SMLogger;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleListViewOnScrollListener;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.websocket.WebSocketListener;
import ru.dratatra.sweetmeet.websocket.WebSocketMsg;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;

import timber.log.Timber;

/**
 * Abstract base of the chat screen. The instance is its own listener for clicks, the selection
 * action mode, the soft keyboard, the drawer, WebSocket messages, picked files and the support
 * badge, so every callback below is reached through it. Both newInstance factories build the
 * ChatFragment subclass. Methods with empty bodies here (startProfileActivity, redirectToPlace,
 * the wanna-talk and bubble hooks) are the points where subclasses add behaviour.
 */
public abstract class BaseChatFragment extends BaseFragment
   implements View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ChatAdapter.OnItemClickListener,
         ImageUploadDialogFragment.OnFileSelectedListener, ActionMode.Callback, WebSocketListener,
      DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener
{
   /**
    * Keys into the fragment arguments bundle, read back by getUserId, getUser, getFromSource and
    * onViewCreated.
    */
   public static final String  PARAM_USER_ID               = "ChatFragment.PARAM_USER_ID";
   public static final String  PARAM_USER_MODEL            = "ChatFragment.PARAM_USER_MODEL";
   public static final String  PARAM_DECREMENT_COUNTER     = "ChatFragment.PARAM_DECREMENT_COUNTER";
   /**
    * Unlike the other keys, this one is read from the hosting activity's intent inside isMutual(),
    * not from the fragment arguments.
    */
   public static final String  PARAM_IS_MUTUAL             = "ChatFragment.PARAM_IS_MUTUAL";
   public static final String  CHAT_FROM_SOURCE            = "ChatFragment.FROM_SOURCE";

   /**
    * A single key is used both to add this fragment as a WebSocketMsg listener in loadMessages()
    * and to remove it in onStop, so the two calls must keep using the same constant.
    */
   private static final String CHAT_LISTENER_KEY           = "ChatFragment.CHAT_LISTENER_KEY";

   /**
    * Milliseconds the typing throttle stays locked after a typing event is sent. After a received
    * typing event, the online-status refresh waits this value plus 500, which is 5500 ms.
    */
   private static final int    UNLOCK_TYPING_WEBSOCKET     = 5000;

   /**
    * Set by sendMessage when a mutual chat holds exactly two items and the last one came from the
    * other user. sendUserMutualStatistic reads it to count a reply.
    */
   private boolean             mIsReplyMessageOnMutual;
   private boolean             mIsMutualGiftStatsSet;

   /**
    * Built in initMessagesListView and shared with subclasses. It holds the displayed rows, while
    * mCacheMessageList keeps the raw messages that were loaded or received.
    */
   protected ChatAdapter       mAdapter;
   /**
    * Stays null until configureSecondaryViews inflates the input layout, which is why onStop and
    * onDrawerOpened check it before use.
    */
   private EditText            mMessageEditText;
   /**
    * Non-null while the message selection action mode is open. A long press creates it and
    * onDestroyActionMode sets it back to null.
    */
   private ActionMode          mActionMode;
   /**
    * Comes from the arguments, or from the meeting.getUser response when the arguments carry no
    * model. Most methods dereference it without checks, so they may run only after loadMessages()
    * has filled it.
    */
   protected UserModel         mUser;
   /**
    * The spinner inside the list header view. It is shown only while the server reports older
    * pages (hasNext).
    */
   private View                mLoadingHeader;
   /**
    * The fields marked with BindView are bound by ButterKnife from R.layout.fragment_chat, the
    * layout returned by getLayoutResource.
    */
   @BindView (R.id.listChat)
   ListView                    mMessagesListView;
   /**
    * Holds the normal input row. It is hidden when the chat is ignored, when the user cannot send,
    * when a VIP-only block replaces it, or when a bot answer needs a non-string reply.
    */
   @BindView (R.id.layoutInputs)
   ViewGroup                   mInputViewContainer;
   // layout_inputs_blacklist.xml
   @BindView (R.id.layoutInputsBlacklist)
   View                        mBlacklistView;
   @BindView (R.id.preloader)
   View                        mPreloaderView;
   @BindView (R.id.request_error)
   View                        mRequestErrorBlockView;
   @BindView (R.id.chat_mutual)
   View                        mMutualView;
   @BindView (R.id.chat_mutual_small)
   View                        mMutualSmallView;
   @BindView (R.id.chat_can_send_container)
   View                        mCanSendView;

   /**
    * Block shown to non-VIP users instead of the input when the VIP-only-first-message flag is on
    * and the loaded page has no own message.
    */
   @BindView(R.id.send_message_vip_container)
   LinearLayout                mSendMessageOnlyVipBlockView;
   @BindView(R.id.send_message_vip_btn)
   Button                      mSendOnlyVipBtn;
   @BindView(R.id.send_message_vip_title)
   TextView                    mSendOnlyVipTitle;

   /**
    * Block offering a hello message or a VIP upsell for a custom message. It replaces the input
    * for male non-VIP users whose chat so far holds only their own messages.
    */
   @BindView(R.id.send_custom_message_vip_container)
   LinearLayout                mSendCustomMessageContainer;
   @BindView(R.id.send_custom_vip_custom_btn)
   Button                      mSayCustomBtn;
   @BindView(R.id.send_custom_vip_hi_btn)
   Button                      mSayHiBtn;

   /**
    * Container for the horizontal photo strip of the other user, filled by
    * showUserDetailInfoBlock.
    */
   @BindView (R.id.user_detail_container)
   View                        mUserDetailContainer;

   /**
    * The soft keyboard listener is attached only in single pane. In dual pane the mutual block is
    * collapsed at once instead.
    */
   @BindView(R.id.soft_keyboard_responsive_layout)
   SoftKeyboardResponsiveRelativeLayout mSoftKeyboardResponsiveRelativeLayout;

   /**
    * Zero-based index of the dialog page last requested. The scroll listener pre-increments it to
    * ask for the next older page.
    */
   private int                 mCurrentLoadedPage;

   /**
    * Set when a page response reports ignore or canSend=false. It is protected so subclasses can
    * check it.
    */
   protected boolean           mIsConversationBlocked;

   /**
    * The hasNext value of the last loaded page. Paging from the scroll listener is allowed only
    * while it is true.
    */
   private boolean             mHasNext;
   /**
    * True from the moment a page is added until the list handles a posted runnable. While it is
    * true the touch listener consumes touches, so the user cannot scroll during setSelection.
    */
   private boolean             mIsListPopulating;
   /**
    * Becomes true after the first successful page. The one-time metadata block in
    * loadMessages(int) runs only while it is still false, and checkNewMessages resets it before
    * reloading.
    */
   private boolean             mIsLoaded;
   /**
    * True while loadMessages(int) waits for a response. It stops the scroll listener from firing a
    * second page request.
    */
   private boolean             mIsLoading;
   /**
    * Set by checkNewMessages when the server's page 0 differs from the cache. The scroll listener
    * then reloads from page 0 once the user reaches the bottom of the list.
    */
   private boolean             mIsNeedUpdate;
   /**
    * Throttle for outgoing typing events. It is set when an event is written and cleared by
    * mTypingUnlockRunnable 5000 ms later.
    */
   private boolean             mIsTypingWebSocketLock;
   /**
    * Set when the page response says the chat came from wanna-talk. An incoming message then calls
    * hideWannaTalk, and deleting the last message calls showWannaTalk again.
    */
   private boolean             mIsWannaTalkActivated;

   /**
    * Built in onViewCreated with a custom deserializer for WsChatMessageInfo, so
    * onWebSocketMessage can turn raw socket JSON into WsChatMessage.
    */
   private Gson                mGson;

   /**
    * The mutualTime value from the first page, or 0 when the response has none. Any positive value
    * makes isMutual() return true.
    */
   private long                mMutualTimestamp;

   private SimpleDraweeView    mAvatarImageView;
   private ImageView           mSendView;
   private View                mSendMessageProgressView;
   private View                mSendGiftView;
   private View                mAttachPhotoView;

   /**
    * Handles of in-flight requests, kept so onDestroyView can cancel them. checkNewMessages and
    * loadMessages(int) both store into mGetDialogRequest, so only the latest of those two is held.
    */
   private Call                mGetDialogRequest;
   private Call                mGetUserRequest;
   private Call                mAddPhotoRequest;
   private Call                mSendMessageRequest;

   /**
    * A new handler is created for each ad shown with a preloader. Its delayed message hides the
    * progress dialog and calls showAdvert.
    */
   private Handler             mPreloaderHandler;

   /**
    * Clears the typing throttle. sendTypingEvent posts it on mTasksHandler, and onStop removes it.
    */
   private Runnable            mTypingUnlockRunnable    = new Runnable() {
      @Override
      public void run() {
         mIsTypingWebSocketLock = false;
      }
   };

   /**
    * True when sendMessage is called while the adapter is empty. It drives the rate popup check
    * and the first-message mutual counters, and sendUserMutualStatistic resets it.
    */
   private boolean             mIsFirstMessage;
   /**
    * When true, the send button opens VipPromoActivity instead of sending, and the attach button
    * is hidden. It is computed once on first load from isConversationBlocked, and wanna-talk or
    * any incoming socket message sets it back to false.
    */
   private boolean             mIsDisableSendNotVip;
   /**
    * Makes minimizeMutualBlock run its animation at most once.
    */
   private boolean             mIsMutualBlockMinimized;

   private String              mFromSource;
   /**
    * A value of -1 means no card number was passed, and sendMessage then leaves card_number out of
    * the request.
    */
   private int                 mCardNo;

   private UserPhotoAdapter    mUserPhotoAdapter;

   /**
    * Recomputed from the latest message each time. It is true only when that message is an
    * incoming gift.
    */
   private boolean             mIsNeedShowGiftMotivatorBubble;

   /**
    * Read from the enableGiftAfterFirstMessageMale pref. When set, a male user's send path may
    * open the gift-after-first-message screen.
    */
   private boolean isSendGiftAfterMessageEnable = false;

   /**
    * Ad router for the after-message placement, using the international place when
    * SweetMeet.isInternational(). onResume and the show paths call initAd whenever no ad is
    * loaded.
    */
   private RouterMediation     routerMediation = new RouterMediation(SweetMeet.isInternational() ? AdsMediationBase.Places.AFTER_MESSAGE_INTERNATIONAL : AdsMediationBase.Places.AFTER_MESSAGE);
   /**
    * Amount subtracted once from a counter after the first successful page load. It is then set to
    * zero so later pages do not subtract it again.
    */
   private int mDecrementNewCounter;

   /**
    * Set while the ad preloader delay runs, so another ad cannot be scheduled until the handler
    * fires.
    */
   private boolean             isInAdShowingState;

   /**
    * Starts true. checkIsOnlyMyMessages moves it to false on the first incoming message. Once it
    * is false the check is skipped on later pages, so it stays false for this fragment.
    */
   private boolean             isOnlyMyMessages        = true;
   private boolean             isNeedToShowSendMessageVipBlock; // отображать или не отображать вип блок отправки сообщения


   /**
    * Local switch that must be on, together with the server's disabledNewDialogStart, before a
    * non-VIP user is redirected away from a new dialog.
    */
   private boolean isDisabledNewDialogStart = false;
   /**
    * Only one of the two template modes sets the adapter type and click behaviour. Text templates
    * take priority when both flags are set.
    */
   private boolean isFirstMessageTextTemplates;
   private boolean isFirstMessageSmileTemplates;

   /**
    * Panel of bot pre-answers, filled in onOtherMessageRecieved. isPreAnswersContainerShown stops
    * it from being rebuilt while it is on screen.
    */
   private RelativeLayout mAnswersContainer;
   private RecyclerView mAnswersRv;
   private ChatAnswersAdapter mAnswersAdapter;
   private boolean isBotPreAnswersEnabled = false;
   private boolean isPreAnswersContainerShown = false;

   /**
    * Created with no looper argument, so it is bound to the looper of the thread that constructs
    * the fragment. onStop removes every callback on it.
    */
   private Handler             mTasksHandler = new Handler();

   /**
    * Raw messages in load order: each page's list is appended, page 0 first clears it, and live
    * socket messages are appended as they arrive. checkNewMessages compares it index by index with
    * a fresh page 0.
    */
   private List<Message>       mCacheMessageList = new ArrayList<>();

   /**
    * Posted after a received typing event. It switches to the UI thread and calls
    * showOnlineString, which clears the typing subtitle. It does nothing once the fragment is
    * detached.
    */
   private Runnable            mOnlineStatusUpdaterRunnable = new Runnable() {
      @Override
      public void run() {
         if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  showOnlineString();
               }
            });
         }
      }
   };

   /**
    * Hooks for subclasses. The base versions do nothing.
    */
   protected void startProfileActivity() {}
   protected void onMessagesLoaded() {}

   /**
    * Each getter reads the arguments on every call. getUser returns null when no model was passed,
    * which sends loadMessages() down the meeting.getUser path.
    */
   public String getUserId() { return getArguments().getString(PARAM_USER_ID); }
   public UserModel getUser() { return getArguments().getParcelable(PARAM_USER_MODEL); }
   public String getFromSource() { return getArguments().getString(CHAT_FROM_SOURCE); }

   /**
    * Builds a ChatFragment that also carries a source and a card number. onViewCreated reads
    * card_number with a default of -1, and sendMessage forwards both values.
    */
   public static ChatFragment newInstance(String userId, UserModel user, int newCounterDecrementator, String source, int cardNumber) {
      Bundle args = new Bundle();
      args.putString(PARAM_USER_ID, userId);
      args.putParcelable(PARAM_USER_MODEL, user);
      args.putInt(PARAM_DECREMENT_COUNTER, newCounterDecrementator);

      args.putString(CHAT_FROM_SOURCE, source);

      args.putInt("card_number", cardNumber);

      ChatFragment fragment = new ChatFragment();
      fragment.setArguments(args);

      return fragment;
   }

   /**
    * Builds a ChatFragment without source or card number, so mFromSource stays null, mCardNo stays
    * -1, and sendMessage sends neither parameter.
    */
   public static ChatFragment newInstance(String userId, UserModel user, int newCounterDecrementator) {
      Bundle args = new Bundle();
      args.putString(PARAM_USER_ID, userId);
      args.putParcelable(PARAM_USER_MODEL, user);
      args.putInt(PARAM_DECREMENT_COUNTER, newCounterDecrementator);

      ChatFragment fragment = new ChatFragment();
      fragment.setArguments(args);

      return fragment;
   }

   /**
    * Reads arguments and feature flags, builds the message list and adapter, and resets the paging
    * state. The input row is not built here; configureSecondaryViews builds it once the user is
    * known.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      setHasOptionsMenu(true);

      mAnswersContainer = view.findViewById(R.id.answers_container);
      mAnswersRv = view.findViewById(R.id.answers_rv);

      mDecrementNewCounter = getArguments().getInt(PARAM_DECREMENT_COUNTER, 0);

      mFromSource = getFromSource();
      mCardNo = getArguments().getInt("card_number", -1);

      // The custom deserializer must be registered before any socket message arrives, because
      // onWebSocketMessage parses with this instance.
      mGson = new GsonBuilder()
            .registerTypeAdapter(WsChatMessageInfo.class, new WsChatMessageBodyDeserializer())
            .create();

      mUser = getUser();

      // Resetting paging here means a recreated view starts again from page 0 with paging off
      // until a response sets mHasNext.
      mHasNext = false;
      mCurrentLoadedPage = 0;
      mIsMutualBlockMinimized = false;

      // Must come after mUser is set, because ChatAdapter is constructed with it. If mUser is
      // still null, the adapter gets its user later through setUser in the meeting.getUser
      // callback.
      initMessagesListView();

      view.findViewById(R.id.button_retry).setOnClickListener(this);

      // In dual pane the mutual block is collapsed at once with a zero-length animation. In single
      // pane it collapses when the soft keyboard appears.
      if (isDualPane()) {
         minimizeMutualBlock(0);
      }
      else {
         mSoftKeyboardResponsiveRelativeLayout.setOnSoftKeyboardListener(this);
      }

      // Increments numeric statistic counter 2211 each time the view is created.
      Statistic.getInstance().increment(2211);

      isSendGiftAfterMessageEnable = SharedPrefs.getInstance().getBoolean("enableGiftAfterFirstMessageMale", false);

      isDisabledNewDialogStart = SharedPrefs.getInstance().getBoolean("enableFirstMessagesLimit", false);
      isFirstMessageTextTemplates = SharedPrefs.getInstance().getBoolean("enableFirstMessageTextTemplatesAnswer", false);
      isFirstMessageSmileTemplates = SharedPrefs.getInstance().getBoolean("enableFirstMessageSmileTemplatesAnswer", false);
      isBotPreAnswersEnabled = SharedPrefs.getInstance().getBoolean("enableAssistantAnswersControl", false);

      // The motivator views are looked up only when a template mode is on.
      // showFirstMessageMotivator returns early while the container is null.
      if (isFirstMessageTextTemplates || isFirstMessageSmileTemplates) {
         initFirstMessageMotivator(view);
      }
   }

   /**
    * Support and Sweety chats get no menu, and neither does a chat whose user has not loaded yet.
    */
   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
         inflater.inflate(R.menu.fragment_messages, menu);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.action_blacklist:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_menu_blacklist");
            showUserBlockConfirmationDialog();
            return true;
         case R.id.action_profile:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_menu_profile");
            startProfileActivity();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Every start reloads: loadMessages() registers the socket listener that onStop removes, and
    * notifications for this user are cleared.
    */
   @Override
   public void onStart() {
      super.onStart();
      MetricaManager.getInstance().send("ACTIVITY_CHAT", "on_start");
      loadMessages();
      Notify.removeMsg(getUserId());
   }

   /**
    * The drawer listener added here is removed in onPause, so the pair stays balanced across
    * pauses.
    */
   @Override
   public void onResume() {
      super.onResume();

      if (getBaseActivity().getDrawerLayout() != null) {
         getBaseActivity().getDrawerLayout().addDrawerListener(this);
      }

      // Preloads an after-message ad only for non-VIP users in regular chats, and only when none
      // is loaded yet, so returning to the screen does not restart a ready ad.
      if (adsEnabled() && routerMediation != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && !routerMediation.isAdLoaded()) {
         initAd();
      }

      boolean isEnabledOnlyVipSendFirstMessage = SharedPrefs.getInstance().getBoolean("enableOnlyVipSendFirstMessage", false);
      boolean isEnabledCustomMessageOnlyForVip = SharedPrefs.getInstance().getBoolean("enableCustomMessageOnlyForVip", false);

      // A user who became VIP while away gets the normal input back in place of either VIP-only
      // block.
      boolean isVip = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();
      if (isVip && isEnabledOnlyVipSendFirstMessage) {
         hideOnlyVipCanSendMessage();
      }
      if (isVip && isEnabledCustomMessageOnlyForVip) {
         hideOnlyVipCanSendCustom();
      }

      // Shows the bot answer panel again if its adapter still holds answers from before the pause.
      if (isBotPreAnswersEnabled && mAnswersAdapter != null && mAnswersAdapter.getAnswers() != null && mAnswersAdapter.getAnswers().size() > 0 && mAnswersContainer != null) {
         mAnswersContainer.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Initialises the router with the mediator index stored in the advertMediator pref and tags the
    * source as after_message.
    */
   private void initAd() {
      routerMediation.init(getContext(), getBaseActivity(), SharedPrefs.getInstance().getInt("advertMediator"));
      routerMediation.setSource("after_message");
   }

   @Override
   public void onPause() {
      if (getBaseActivity().getDrawerLayout() != null) {
         getBaseActivity().getDrawerLayout().removeDrawerListener(this);
      }
      super.onPause();
   }

   /**
    * Undoes what onStart set up: stops socket events, drops posted tasks, closes the action mode
    * and saves the draft text.
    */
   @Override
   public void onStop() {
      WebSocketMsg.getInstance().removeListener(CHAT_LISTENER_KEY);

      // Passing null removes every pending callback and message, the typing unlock and online
      // status runnables included. The typing lock therefore stays set until sendTypingEvent runs
      // again after a restart.
      mTasksHandler.removeCallbacksAndMessages(null);
      mTasksHandler.removeCallbacks(mTypingUnlockRunnable);
      mTasksHandler.removeCallbacks(mOnlineStatusUpdaterRunnable);

      // Clears the online indicator on ChatActivity while the chat is not visible.
      if (getBaseActivity() instanceof ChatActivity) {
         ((ChatActivity) getBaseActivity()).setOnlineStatus(false, null);
      }

      if (mActionMode != null) {
         mActionMode.finish();
         mActionMode = null;
      }

      // The draft is saved only when it is non-empty. checkSavedTypedText restores it on the next
      // configureSecondaryViews.
      if (mMessageEditText != null && !mMessageEditText.getText().toString().isEmpty() && mUser != null) {
         saveTypedText(mMessageEditText.getText().toString(), mUser.getId());
      }

      CurrentUserManager.getInstance().refresh();

      super.onStop();
   }

   /**
    * Cancels every tracked request, so callbacks cannot touch views that are being destroyed.
    */
   @Override
   public void onDestroyView() {
      if (mGetDialogRequest != null) {
         mGetDialogRequest.cancel();
         mGetDialogRequest = null;
      }
      // Если юзер уходит из чата до того как получим данные о нем в его профиль то нужно отменить запрос
      if (mGetUserRequest != null) {
         mGetUserRequest.cancel();
         mGetUserRequest = null;
      }

      if (mAddPhotoRequest != null) {
         mAddPhotoRequest.cancel();
         mAddPhotoRequest = null;
      }

      if (mSendMessageRequest != null) {
         mSendMessageRequest.cancel();
         mSendMessageRequest = null;
      }

      mFromSource = null;

      super.onDestroyView();
   }

   @Override
   public int getLayoutResource() {
      return R.layout.fragment_chat;
   }

   @Override
   public void onDrawerSlide(View drawerView, float slideOffset) {
   }

   @Override
   public void onDrawerStateChanged(int newState) {
   }

   /**
    * Takes focus off the input field while the drawer is open.
    */
   @Override
   public void onDrawerOpened(View drawerView) {
      if (mMessageEditText != null) {
         mMessageEditText.clearFocus();
      }
   }

   @Override
   public void onDrawerClosed(View drawerView) {
   }

   /**
    * One handler serves the retry, send, gift and attach buttons, dispatched by view id.
    */
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         // Retry goes back to loadMessages(), so a failed meeting.getUser or page load restarts
         // from the user check.
         case R.id.button_retry:
            loadMessages();
            mRequestErrorBlockView.setVisibility(View.GONE);
            break;
         // Send statistics are taken from the messages already shown, before the request goes out.
         // When sending is VIP-gated, the button opens VipPromoActivity with the chat user
         // instead.
         case R.id.chat_entry_field_send_view:
            sendOnSendStatistics(mAdapter.getMessages());
            if (!mIsDisableSendNotVip) {
               sendMessage(mMessageEditText.getText().toString());
            } else {
               Intent intent = new Intent(v.getContext(), VipPromoActivity.class);
               intent.putExtra("VipPromoActivity.PARAM_USER", mUser);
               startActivity(intent);
            }
            break;
         case R.id.chat_gift_button:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_gift");
            startGiftActivity();
            break;
         case R.id.chat_attach_photo_button:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_attach");
            showImageUploadDialog();
            break;
      }
   }

   @Override
   public void onItemAvatarClick() {
      startProfileActivity();
   }

   /**
    * Forwards the redirect place of a system message to the redirectToPlace hook.
    */
   @Override
   public void onRedirectClicked(UserMessage message) {
      redirectToPlace(message.getRedirectPlace());
   }

   protected void redirectToPlace(UserMessage.PLACE place) {}

   /**
    * Inflates the copy, complain and delete menu and hides the soft keyboard while messages are
    * selected.
    */
   @Override
   public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      mode.getMenuInflater().inflate(R.menu.menu_chat, menu);
      mode.setTitle(R.string.chat_message_selected);

      Utils.hideKeyboard(getActivity(), getActivity().getWindow().getDecorView().getWindowToken());

      return true;
   }

   /**
    * Returns false when nothing is selected (-1). Complaint is offered only for the other user's
    * rows (ItemType.OTHER).
    */
   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      if (mAdapter.getSelectedItem() == -1) {
         return false;
      }

      ChatAdapter.ItemType itemType = mAdapter.getItemType(mAdapter.getSelectedItem());

      menu.findItem(R.id.action_complain).setVisible(itemType == ChatAdapter.ItemType.OTHER);

      return true;
   }

   /**
    * Each action first finishes the action mode itself, so this method always returns true without
    * closing it here.
    */
   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
         case R.id.action_copy:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_message_copy");
            copyMessage();
            break;
         case R.id.action_complain:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_message_complain");
            complainMessage();
            break;
         case R.id.action_delete:
            MetricaManager.getInstance().send("ACTIVITY_CHAT", "click_message_delete");
            deleteMessage();
            break;
      }

      return true;
   }

   /**
    * Passing -1 clears the adapter's selection. Getters read the selection before finishing the
    * mode for that reason.
    */
   @Override
   public void onDestroyActionMode(ActionMode mode) {
      mAdapter.toggleItemSelection(-1);
      mActionMode = null;
   }

   /**
    * Collapses the mutual block over 300 ms when the keyboard appears, freeing space for the
    * input.
    */
   @Override
   public void onSoftKeyboardShow(int visibleGap, int keyboardHeight) {
      minimizeMutualBlock(300);
   }

   @Override
   public void onSoftKeyboardHide(int visibleGap, int keyboardHeight) {

   }

   /**
    * Collapses the large mutual-match block into the small one by playing all animators together.
    * It runs only while the large block is visible and only once, because mIsMutualBlockMinimized
    * is set after the first start.
    */
   private void minimizeMutualBlock(int duration) {
      if (mMutualView != null && mMutualView.getVisibility() == View.VISIBLE) {
         if (!mIsMutualBlockMinimized) {
            View textTextView = mMutualView.findViewById(R.id.chat_mutual_text);
            View dateTextView = mMutualView.findViewById(R.id.chat_mutual_date);
            View smallMessageTextView = mMutualSmallView.findViewById(R.id.message);
            View mutualAvatar = mMutualView.findViewById(R.id.chat_mutual_avatar);
            View myAvatar = mMutualView.findViewById(R.id.chat_mutual_avatar_my);
            View bestWayDescView = mMutualView.findViewById(R.id.best_way_to_start_conversation_desc);
            View sendGiftArrowView = mMutualView.findViewById(R.id.send_gift_arrow);

            // Offsets are given in dp and multiplied by the display density to get pixels. For
            // example, -28 dp on a density 3.0 screen moves a view up by 84 px.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final float density = metrics.density;

            ObjectAnimator smallMessageAvatarTranslationYAnim = ObjectAnimator.ofFloat(mMutualSmallView, "translationY", -28 * density);
            ObjectAnimator dateTextTranslationYAnim = ObjectAnimator.ofFloat(dateTextView, "translationY", -28 * density);
            ObjectAnimator dateTextAlphaAnim = ObjectAnimator.ofFloat(dateTextView, "alpha", 0);
            ObjectAnimator textTranslationYAnim = ObjectAnimator.ofFloat(textTextView, "translationY", -28 * density);
            // The small message slides in from -50 dp to 0, while the large avatar moves up and
            // left, shrinks to 35% and fades out.
            ObjectAnimator smallMessageTextTranslationXAnim = ObjectAnimator.ofFloat(smallMessageTextView, "translationX", -50 * density, 0);
            ObjectAnimator textAlphaAnim = ObjectAnimator.ofFloat(textTextView, "alpha", 0);
            ObjectAnimator mutualAvatarTranslationXAnim = ObjectAnimator.ofFloat(mutualAvatar, "translationX", -120 * density);
            ObjectAnimator mutualAvatarTranslationYAnim = ObjectAnimator.ofFloat(mutualAvatar, "translationY", -130 * density);
            ObjectAnimator mutualAvatarScaleXAnim = ObjectAnimator.ofFloat(mutualAvatar, "scaleX", 0.35f);
            ObjectAnimator mutualAvatarScaleYAnim = ObjectAnimator.ofFloat(mutualAvatar, "scaleY", 0.35f);
            ObjectAnimator mutualAvatarFadeAnim = ObjectAnimator.ofFloat(mutualAvatar, "alpha", 0);
            ObjectAnimator myAvatarFadeAnim = ObjectAnimator.ofFloat(myAvatar, "alpha", 0);

            // The description and arrow views exist only in some layouts, so their animators stay
            // null when the view is missing.
            ObjectAnimator bestMessageDescAlphaAnim = null;
            ObjectAnimator sendGiftArrowAlphaAnim = null;

            if (bestWayDescView != null) {
               bestMessageDescAlphaAnim = ObjectAnimator.ofFloat(bestWayDescView, "alpha", 0);
            }

            if (sendGiftArrowView != null) {
               sendGiftArrowAlphaAnim = ObjectAnimator.ofFloat(sendGiftArrowView, "alpha", 0);
            }

            ObjectAnimator smallMessageAvatarFadeAnim = ObjectAnimator.ofFloat(mMutualSmallView, "alpha", 1);

            AnimatorSet set = new AnimatorSet();

            set.setDuration(duration);
            set.setInterpolator(new DecelerateInterpolator());
            // The two optional animators are added only when both views exist. If only one exists,
            // neither is animated.
            if (bestMessageDescAlphaAnim != null && sendGiftArrowAlphaAnim != null) {
               set.playTogether(smallMessageAvatarTranslationYAnim, dateTextTranslationYAnim, dateTextAlphaAnim, smallMessageTextTranslationXAnim, textTranslationYAnim,
                     textAlphaAnim, mutualAvatarTranslationXAnim, mutualAvatarTranslationYAnim,
                     mutualAvatarScaleXAnim, mutualAvatarScaleYAnim, mutualAvatarFadeAnim,
                     smallMessageAvatarFadeAnim, myAvatarFadeAnim, bestMessageDescAlphaAnim, sendGiftArrowAlphaAnim);
            }
            else {
               set.playTogether(smallMessageAvatarTranslationYAnim, dateTextTranslationYAnim, dateTextAlphaAnim, smallMessageTextTranslationXAnim, textTranslationYAnim,
                     textAlphaAnim, mutualAvatarTranslationXAnim, mutualAvatarTranslationYAnim,
                     mutualAvatarScaleXAnim, mutualAvatarScaleYAnim, mutualAvatarFadeAnim,
                     smallMessageAvatarFadeAnim, myAvatarFadeAnim);
            }
            set.start();

            mIsMutualBlockMinimized = true;
         }
      }
   }

   @Override
   public void onFileSelected(File file) {
      sendPhoto(file);
   }

   /**
    * Adds a loader header, so ListView positions are one higher than adapter indices;
    * toggleMessageSelection subtracts that header.
    */
   private void initMessagesListView() {
      View loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_loader, null);
      mLoadingHeader = loadMoreView.findViewById(R.id.preloader);
      mMessagesListView.addHeaderView(loadMoreView);

      mMessagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A plain tap changes the selection only while the action mode is open.
            if (mActionMode != null) {
               toggleMessageSelection(position);
            }
         }
      });
      mMessagesListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
         @Override
         public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The first long press opens the action mode and selects the row. Later long presses
            // just toggle the selection.
            if (mActionMode == null) {
               if (getBaseActivity() != null) {
                  mActionMode = getBaseActivity().startSupportActionMode(BaseChatFragment.this);
                  toggleMessageSelection(position);
               }
            } else {
               toggleMessageSelection(position);
            }

            return true;
         }
      });
      // Returning true consumes touches while a page is being inserted. The runnable posted in
      // loadMessages(int) ends this.
      mMessagesListView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return mIsListPopulating;
         }
      });
      mMessagesListView.setOnScrollListener(new SimpleListViewOnScrollListener() {
         @Override
         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Reaching the top row asks for the next older page, but only if the server reported
            // more, no load is running, the first load is done and the user is known. The
            // pre-increment stores the new page number first.
            if (firstVisibleItem == 0 && mHasNext && !mIsLoading && mIsLoaded && mUser != null) {
               loadMessages(++mCurrentLoadedPage);
            } else if (mMessagesListView.getLastVisiblePosition() == totalItemCount - 1 && mIsNeedUpdate && !mCacheMessageList.isEmpty()) {
               mIsNeedUpdate = false;
               mCacheMessageList.clear();
               mAdapter.clear();
               loadMessages(0);
            }
         }
      });

      // The adapter gets mUser as it stands now, which is null when the user still has to be
      // fetched.
      mAdapter = new ChatAdapter(mUser);
      mAdapter.setOnItemClickListener(this);
      mMessagesListView.setAdapter(mAdapter);
   }

   /**
    * Inflates input_message_layout into layoutInputs and keeps its views. Controls start disabled
    * until a page loads and its response allows sending.
    */
   private void initEntryFieldViews(View view) {
      ViewGroup layoutEntryContainer = view.findViewById(R.id.layoutInputs);
      LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
      View layoutEntryView = layoutInflater.inflate(R.layout.input_message_layout, layoutEntryContainer, true);

      mMessageEditText = (EditText) layoutEntryView.findViewById(R.id.chat_entry_field_edit_text);
      mSendView = (ImageView) layoutEntryView.findViewById(R.id.chat_entry_field_send_view);
      mSendMessageProgressView = layoutEntryView.findViewById(R.id.chat_entry_field_send_message_progress_view);
      mSendGiftView = layoutEntryView.findViewById(R.id.chat_gift_button);
      mAttachPhotoView = layoutEntryView.findViewById(R.id.chat_attach_photo_button);
      mAvatarImageView = (SimpleDraweeView) layoutEntryView.findViewById(R.id.chat_entry_field_avatar_image_view);

      // A focus point of (0.5, 0) keeps the top centre of the avatar visible when the image is
      // cropped.
      if (PhotoManager.getInstance().hasAvatar()) {
         mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
         mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
      }

      mMessageEditText.addTextChangedListener(new SimpleTextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text hides the send button, but the typing event checks the raw
            // length. For example, "   " has trimmed length 0 and length 3, so it hides the button
            // and still sends a typing event.
            if (TextUtils.getTrimmedLength(s) == 0) {
               hideSendButton();
            } else {
               showSendButton();
            }

            if (s.length() > 0) {
               sendTypingEvent();
            }
         }
      });
      mSendView.setOnClickListener(this);
      mAttachPhotoView.setOnClickListener(this);
      mSendGiftView.setOnClickListener(this);

      enableControls(false);
   }

   /**
    * Entry point for onStart and retry. It makes sure mUser is known, then registers for socket
    * events and calls configureSecondaryViews. No page is requested here; checkNewMessages does
    * that through loadMessages(0) when the cache is empty.
    */
   private void loadMessages() {
      if (mUser == null) {
         mPreloaderView.setVisibility(View.VISIBLE);

         OapiRequest.Parameters params = new OapiRequest.Parameters();
         params.put("user_id", getUserId());
         mGetUserRequest = new OapiRequest("meeting.getUser", params)
            .send(new OapiRequest.OapiCallbackObject() {
               @Override
               public void onSuccess(JsonObject response) {
                  // Callbacks that arrive after the fragment has left its activity are ignored.
                  if (!isAdded()) {
                     return;
                  }

                  // The adapter was built with a null user, so it gets the fetched model and is
                  // redrawn.
                  mUser = new UserModel(response.getAsJsonObject());
                  mAdapter.setUser(mUser);
                  mAdapter.notifyDataSetChanged();

                  sendOnStartPandaEvent();

                  WebSocketMsg.getInstance().addListener(CHAT_LISTENER_KEY, BaseChatFragment.this);

                  configureSecondaryViews();
               }

               @Override
               public void onError(OapiRequest.OapiError error) {
                  if (!isAdded()) {
                     return;
                  }

                  // Shows the error block whose retry button calls loadMessages() again.
                  mRequestErrorBlockView.setVisibility(View.VISIBLE);
               }
            });
      } else {
         sendOnStartPandaEvent();

         WebSocketMsg.getInstance().addListener(CHAT_LISTENER_KEY, BaseChatFragment.this);

         configureSecondaryViews();
      }
   }

   // метод содержит сущности которые могли не проинициализироваться раньше
   protected void configureSecondaryViews() {
      if (!isAdded()) return;

      String title;

      if (mMessageEditText == null) {
         initEntryFieldViews(getView());
      }

      if (getActivity() != null) {
         title = getDefaultTitleText();

         // In dual pane the activity title is left alone, since the host shows more than this
         // chat.
         if (!isDualPane()) {
            getBaseActivity().setTitle(title);
         }

         showOnlineString();

         // Restoring a draft fires the text watcher, which shows the send button and sends a
         // typing event.
         checkSavedTypedText();
      }

      checkNewMessages();

      // Support and Sweety chats have no gift button.
      if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
         mSendGiftView.setVisibility(View.GONE);
      }

      initSupportInfoBadge();
   }

   /**
    * Requests page 0 and compares it with mCacheMessageList to decide whether the shown list is
    * stale. On first open the cache is empty, so the comparison falls into the changed branch and
    * loadMessages(0) runs right away.
    */
   private void checkNewMessages() {
      OapiRequest.Parameters params = new OapiRequest.Parameters();
      params.put("uid", getUserId());
      params.put("page", 0);

      mGetDialogRequest = new OapiRequest("messages.getDialog", params, 3)
         .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
               if (!isAdded()) return;

               // When both the server flag and the local pref block new dialogs, a non-VIP user is
               // sent to the VIP screen and this activity finishes.
               if (response.has("disabledNewDialogStart") && response.get("disabledNewDialogStart").getAsBoolean() && isDisabledNewDialogStart) {
                  boolean isVip = CurrentUserManager.getInstance().get().isVip();
                  if (!isVip) {
                     showDisableNewDialogScreen();
                     return;
                  }
               }

               JsonArray messagesJson = response.getAsJsonArray("list");

               List<UserMessage> messageList = new ArrayList<>();

               for (JsonElement jsonElement : messagesJson) {
                  messageList.add(new UserMessage(jsonElement.getAsJsonObject()));
               }

               sendOnStartChatStatistics(messageList);

               // Items are compared index by index only when the new page is non-empty and no
               // longer than the cache. For example, a 20-item page against a 25-item cache checks
               // indices 0 to 19 and flags a change on the first different id, or on different
               // text between two TEXT messages.
               if (!messageList.isEmpty() && !mCacheMessageList.isEmpty() && messageList.size() <= mCacheMessageList.size()) {
                  mIsNeedUpdate = false;
                  for (int i = 0; i < messageList.size(); i++) {
                     if (mCacheMessageList.get(i) instanceof UserMessage) {
                        UserMessage messageServer = messageList.get(i);
                        UserMessage messageLocal = (UserMessage) mCacheMessageList.get(i);
                        if (messageServer.getId() != messageLocal.getId() ||
                                (messageServer.type == UserMessage.Type.TEXT && messageLocal.type == UserMessage.Type.TEXT
                                        && !messageServer.text.equals(messageLocal.text))) {
                           mIsNeedUpdate = true;
                           break;
                        }
                     }
                  }
               } else {
                  // An empty page, an empty cache or a page longer than the cache all count as
                  // changed.
                  mIsNeedUpdate = true;
               }

               // With nothing cached, the reload happens at once. Otherwise it waits until the
               // scroll listener sees the bottom of the list.
               if (mIsNeedUpdate && mCacheMessageList.isEmpty()) {
                  mIsNeedUpdate = false;
                  mIsLoaded = false;
                  loadMessages(0);
               }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
               if (!isAdded()) {
                  return;
               }

               // On failure, everything is cleared and page 0 is reloaded directly. mIsNeedUpdate
               // is set, but loadMessages(0) runs now regardless.
               mIsNeedUpdate = true;
               mCacheMessageList.clear();
               mAdapter.clear();
               loadMessages(0);
            }
         });
   }

   /**
    * Sets the online status on ChatActivity when the user is online, then clears the action bar
    * subtitle, which also removes a typing subtitle left by onWebSocketMessage.
    */
   private void showOnlineString() {
      if (!isAdded()) {
         return;
      }

      if (mUser != null && mUser.isOnline() && getBaseActivity() instanceof ChatActivity) {
         ((ChatActivity) getBaseActivity()).setOnlineStatus(true, getDefaultTitleText());
      }

      if (getBaseActivity() != null) {
         getBaseActivity().getSupportActionBar().setSubtitle("");
      }
   }

   private void saveTypedText(String text, String userId) {
      if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(userId)) {
         DatabaseHelper.getInstance().saveTypedText(userId, text);
      }
   }

   /**
    * Needs mUser and the input field, so it is called only from configureSecondaryViews after both
    * exist.
    */
   private void checkSavedTypedText() {
      String text = DatabaseHelper.getInstance().checkSavedTypedText(mUser.getId());

      if (!TextUtils.isEmpty(text)) {
         mMessageEditText.setText(text);
      }
   }

   /**
    * Throttled to one typing event per 5000 ms window. For example, keystrokes at 0 s, 1 s and 6 s
    * send events at 0 s and 6 s, because the unlock runnable clears the lock at 5 s.
    */
   private void sendTypingEvent() {
      if (!mIsTypingWebSocketLock && mUser != null) {
         JsonObject requestJSON = new JsonObject();
         requestJSON.addProperty("uids", mUser.getId());
         requestJSON.addProperty("event", "typing");

         WebSocketMsg.getInstance().write("usercontact_chat", "event", requestJSON);

         mIsTypingWebSocketLock = true;

         mTasksHandler.removeCallbacks(mTypingUnlockRunnable);
         mTasksHandler.postDelayed(mTypingUnlockRunnable, UNLOCK_TYPING_WEBSOCKET);
      }

      // A null user is logged through Timber as an exception but is not thrown.
      if (mUser == null) {
         Timber.e(new NullPointerException("ChatFragment.sendTypingEvent() - mUser is null"));
      }
   }

   @SuppressWarnings ("unused")
   private void sendEmptyEventToSocket() {
      JsonObject requestJSON = new JsonObject();
      requestJSON.addProperty("uids", mUser.getId());

      WebSocketMsg.getInstance().write("usercontact_chat", "event", requestJSON);
   }

   /**
    * mIsLoading is set here and cleared when the request ends, on success or on error, so the
    * scroll listener can request further pages again.
    */
   protected void loadMessages(int page) {
      mIsLoading = true;
      mCurrentLoadedPage = page;

      // The full-screen preloader is shown only before the first load. Later pages rely on the
      // list header spinner.
      if (!mIsLoaded) {
         mPreloaderView.setVisibility(View.VISIBLE);
         mLoadingHeader.setVisibility(View.GONE);
         hideIsReadMessageBlock();
      }

      OapiRequest.Parameters parameters = new OapiRequest.Parameters();
      parameters.put("uid", getUserId());
      parameters.put("page", mCurrentLoadedPage);

      // Controls stay disabled through the request and are enabled again only in the branch where
      // sending is allowed.
      enableControls(false);

      mGetDialogRequest = new OapiRequest("messages.getDialog", parameters, 3)
         .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
               if (!isAdded()) {
                  return;
               }

               // In dual pane the ConversationsActivity is told that this conversation has loaded.
               if (isDualPane()) {
                  ((ConversationsActivity) getBaseActivity()).onConversationLoaded(getUserId());
               }

               always();

               JsonArray messagesJson = response.getAsJsonArray("list");
               List<Message> messageList = new ArrayList<>();

               for (JsonElement jsonElement : messagesJson) {
                  messageList.add(new UserMessage(jsonElement.getAsJsonObject()));
               }

               // Page 0 replaces everything, in both the adapter and the cache, so a reload never
               // duplicates rows.
               if (page == 0) {
                  mAdapter.clear();
                  mCacheMessageList.clear();
               }

               mCacheMessageList.addAll(messageList);

               mAdapter.addData(messageList);
               mHasNext = response.get("hasNext").getAsBoolean();
               // Blocks touches until the posted runnable below clears this flag.
               mIsListPopulating = true;

               mAdapter.setHasNext(mHasNext);
               mLoadingHeader.setVisibility(mHasNext ? View.VISIBLE : View.GONE);

               // An empty page shows the first-message motivator, which returns early unless a
               // template mode is on.
               if (messageList.isEmpty()) {
                  showFirstMessageMotivator();
               }

               // грузим метаданные только 1 раз
               if (!mIsLoaded) {
                  // Only the last adapter row decides this: an own message shows the read-state
                  // block, and an incoming gift shows the gift motivator bubble.
                  if (!mAdapter.isEmpty() && mAdapter.getItem(mAdapter.getCount() - 1) instanceof UserMessage) {
                     UserMessage userMessage = (UserMessage) mAdapter.getItem(mAdapter.getCount() - 1);

                     mIsNeedShowGiftMotivatorBubble = false;

                     if (userMessage.isMy()) {
                        showIsReadMessageBlock();
                     } else {
                        hideIsReadMessageBlock();
                        if (userMessage.type == UserMessage.Type.GIFT) {
                           mIsNeedShowGiftMotivatorBubble = true;
                        }
                     }
                     if (mIsNeedShowGiftMotivatorBubble) {
                        showGiftMotivatorBubble();
                     } else {
                        hideGiftMotivatorBubble();
                     }
                  }

                  mMutualTimestamp = response.has("mutualTime") ? response.get("mutualTime").getAsLong() : 0;
                  boolean coins = response.has("openedByCoins") ? response.get("openedByCoins").getAsBoolean() : false;
                  boolean dialOpened = SharedPrefs.getInstance().getBoolean("conversationOpened");
                  // Sending is VIP-gated when isConversationBlocked() is true, unless the dialog
                  // was opened with coins or the conversationOpened pref is set. For example, a
                  // non-mutual chat whose cache holds one own GIFT, with no coins and the pref
                  // false, is gated.
                  mIsDisableSendNotVip = isConversationBlocked() && !coins && !dialOpened;
                  onMessagesLoaded();
               }

               mIsLoaded = true;
               mIsLoading = false;

               // Subtracts the value passed through PARAM_DECREMENT_COUNTER from counter 1 once,
               // then zeroes it.
               if (mDecrementNewCounter > 0) {
                  CountersManager.getInstance().change(1, -mDecrementNewCounter, true);
                  mDecrementNewCounter = 0;
               }

               // Only a page 0 load sends remove_notify, so older pages do not re-mark the chat as
               // read.
               if (mCurrentLoadedPage == 0) {
                  setChatRead();
               }

               // Posting defers clearing the flag until the list has handled the queued work, so
               // touches come back after the new rows are laid out.
               mMessagesListView.post(new Runnable() {
                  @Override
                  public void run() {
                     mIsListPopulating = false;
                  }
               });

               // Every successful load moves the selection to position messageList.size(), where
               // position 0 is the loader header.
               if (mCurrentLoadedPage >= 0) {
                  mMessagesListView.setSelection(messageList.size());
               }

               // Three outcomes: ignore shows the blacklist view, canSend=false shows the
               // can't-send view, and otherwise the input row is enabled and the extra blocks are
               // decided.
               if (response.has("ignore") && response.get("ignore").getAsBoolean()) {
                  MetricaManager.getInstance().send("ACTIVITY_CHAT", "in_ignore");
                  mInputViewContainer.setVisibility(View.GONE);
                  mBlacklistView.setVisibility(View.VISIBLE);
                  mIsConversationBlocked = true;
               } else if (response.has("canSend") && !response.get("canSend").getAsBoolean()) {
                  MetricaManager.getInstance().send("ACTIVITY_CHAT", "cant_send");
                  mInputViewContainer.setVisibility(View.GONE);
                  mCanSendView.setVisibility(View.VISIBLE);
                  mIsConversationBlocked = true;
               } else {
                  mBlacklistView.setVisibility(View.GONE);
                  mCanSendView.setVisibility(View.GONE);
                  mInputViewContainer.setVisibility(View.VISIBLE);
                  mMessageEditText.setEnabled(true);
                  enableControls(true);

                  if(mAdapter.isEmpty() ) {
                     MetricaManager.getInstance().send("ACTIVITY_CHAT", "empty_list");
                  }

                  // A chat from wanna-talk lifts the VIP send gate. Its intro appears only while
                  // the list is empty.
                  if (response.has("fromWannaTalk") && response.get("fromWannaTalk").getAsBoolean()) {
                     mIsDisableSendNotVip = false;
                     mIsWannaTalkActivated = true;
                     MetricaManager.getInstance().send("ACTIVITY_CHAT", "from_wanna_talk");
                     if (mAdapter.isEmpty()) {
                        showWannaTalk();
                     }
                  } else if (!mHasNext) {
                     if (mMutualTimestamp > 0) {
                        mMutualTimestamp = DateTime.getNormalizedSeconds(mMutualTimestamp);
                     }

                     mAdapter.setMutualTime(mMutualTimestamp);

                     if (!mAdapter.isEmpty()) {
                        boolean isUserDetailBlockVisible = false;

                        // The loop records whether any own message exists. One does, so the detail
                        // block is hidden; if none does, the block is shown with its find-you
                        // variant.
                        for (Message message : mAdapter.getMessages()) {
                           if (message.isMy()) {
                              hideUserDetailInfoBlock();
                              isUserDetailBlockVisible = true;
                              break;
                           }
                        }

                        if (!isUserDetailBlockVisible) {
                           showUserDetailInfoBlock(true);
                        }


                     } else {

                        if (isMutual()) {
                           showMutualMessage();
                           MetricaManager.getInstance().send("ACTIVITY_CHAT", "with_mutual");
                        } else {
                           showEmptyMessage();
                           MetricaManager.getInstance().send("ACTIVITY_CHAT", "with_not_mutual");
                        }

                        // The find-you variant is used when getRelation() returns 3; otherwise the
                        // ask-something hint is shown.
                        showUserDetailInfoBlock(mUser.getRelation() == 3);
                     }
                  }

                  // INVISIBLE rather than GONE keeps the attach button's space in the row while
                  // sending is gated.
                  mAttachPhotoView.setVisibility(mIsDisableSendNotVip ? View.INVISIBLE : View.VISIBLE );

                  boolean isEnabledOnlyVipSendFirstMessage = SharedPrefs.getInstance().getBoolean("enableOnlyVipSendFirstMessage", false);
                  boolean isEnabledCustomMessageOnlyForVip = SharedPrefs.getInstance().getBoolean("enableCustomMessageOnlyForVip", false);

                  // For a non-VIP user with this flag, the VIP block replaces the input when the
                  // page has messages and none of them are the user's own. Support and Sweety
                  // chats skip the check and keep the previous result.
                  if (!CurrentUserManager.getInstance().get().isVip() && isEnabledOnlyVipSendFirstMessage) {
                     // юзер не ВИП но включен параметр для отображения только для вип, значит нужно проверть сообщения на отправляющего
                     if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                        checkIfNeedToShowSendMessageVipBlock(messageList);
                     }
                     if (isNeedToShowSendMessageVipBlock) {
                        initOnlyVipSCanSendMessage();
                     }
                  }

                  // For a male non-VIP user in a regular chat whose messages so far are all his
                  // own, the custom-message block replaces the input; otherwise the input is
                  // restored.
                  if (!CurrentUserManager.getInstance().get().isVip() && isEnabledCustomMessageOnlyForVip) {
                     // юзер не ВИП но включен параметр для отображения только для вип, значит нужно проверть сообщения на отправляющего
                     if (isOnlyMyMessages) {
                        checkIsOnlyMyMessages(messageList);
                     }
                     if (CurrentUserManager.getInstance().get().isMale() && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && isOnlyMyMessages) {
                        initOnlyVipCanSendCustom();
                     } else {
                        if (mSendCustomMessageContainer != null) {
                           mSendCustomMessageContainer.setVisibility(View.GONE);
                        }
                        if (mInputViewContainer != null) {
                           mInputViewContainer.setVisibility(View.VISIBLE);
                        }
                     }
                  }
               }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
               if (!isAdded()) {
                  return;
               }

               // The retry button calls loadMessages(), not loadMessages(page).
               mIsLoading = false;
               // Input is disabled until a retry succeeds.
               mRequestErrorBlockView.setVisibility(View.VISIBLE);
               mMessageEditText.setEnabled(false);
               always();
            }

            // Hides the preloader on both paths, so an error never leaves it spinning.
            private void always() {
               mPreloaderView.setVisibility(View.GONE);
            }
         });
   }

   /**
    * An empty page counts as only-mine. The first incoming message sets false and stops. A
    * non-empty page of only own messages leaves the field as it was.
    */
   private void checkIsOnlyMyMessages(List<Message> messageList) {
      if (messageList.isEmpty()) {
         isOnlyMyMessages = true;
         return;
      }

      for (Message message : messageList) {
         if (!message.isMy()) {
            isOnlyMyMessages = false;
            return;
         }
      }
   }

   /**
    * True only for a non-empty page with no own message. For example, [other, other] gives true,
    * [other, mine] gives false and [] gives false.
    */
   private void checkIfNeedToShowSendMessageVipBlock(List<Message> messageList) {
      isNeedToShowSendMessageVipBlock = true;

      if (messageList.isEmpty()) {
         isNeedToShowSendMessageVipBlock = false;
         return;
      }

      for (Message message : messageList) {
         if (message.isMy()) {
            isNeedToShowSendMessageVipBlock = false;
            return;
         }
      }
   }

   /**
    * Only non-mutual chats of a non-VIP user can be blocked. The first message that is incoming,
    * or own but not GIFT or PHOTOS, unblocks. For example, an empty cache or [own GIFT, own
    * PHOTOS] is blocked, while [own TEXT] is not.
    */
   protected boolean isConversationBlocked() {
      if (!isMutual() && CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get().isVip()) {
         for (Message message : mCacheMessageList) {
            if (message instanceof UserMessage) {
               if (!((UserMessage) message).isMy()) {
                  return false;
               } else if (((UserMessage) message).isMy()
                       && ((UserMessage) message).getType() != UserMessage.Type.GIFT
                       && ((UserMessage) message).getType() != UserMessage.Type.PHOTOS) {
                  return false;
               }

            }
         }
         return true;
      }
      return false;
   }

   /**
    * Shows the VIP-only block in place of the input. Its button opens the VIP screen with the
    * FIRST_ANSWER variant.
    */
   private void initOnlyVipSCanSendMessage() {
      if (mSendMessageOnlyVipBlockView != null) {
         mSendMessageOnlyVipBlockView.setVisibility(View.VISIBLE);
      }
      if (mSendOnlyVipBtn != null) {
         mSendOnlyVipBtn.setOnClickListener(v -> {
            onVipBtnClick(v, NewVipStatusActivity.VIP_VARIAT.FIRST_ANSWER);
         });
      }
      if (mInputViewContainer != null) {
         mInputViewContainer.setVisibility(View.GONE);
      }
   }

   private void hideOnlyVipCanSendMessage() {
      if (mSendMessageOnlyVipBlockView != null) {
         mSendMessageOnlyVipBlockView.setVisibility(View.GONE);
      }
      if (mInputViewContainer != null) {
         mInputViewContainer.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Records a statistic event each time the custom-message block is shown, then swaps it in for
    * the input.
    */
   private void initOnlyVipCanSendCustom() {
      HashMap<String, String> statParams = new HashMap<>();
      statParams.put("name", "field_reg_day_user_open_chat_for_send_first_msg");
      statParams.put("source", "chat");
      Statistic.getInstance().incrementEvent(statParams);

      if (mSendCustomMessageContainer != null) {
         mSendCustomMessageContainer.setVisibility(View.VISIBLE);
      }
      if (mSayCustomBtn != null) {
         mSayCustomBtn.setOnClickListener(v -> {
            onVipBtnClick(v, NewVipStatusActivity.VIP_VARIAT.CUST);
         });
      }
      if (mSayHiBtn != null) {
         mSayHiBtn.setOnClickListener(v -> {
            // The hi button disables itself once the cache holds more than two own messages,
            // counted at click time. The hello text is still sent on that click; for example, with
            // three own messages the button is disabled and the message goes out.
            if (mSayHiBtn != null && mSayHiBtn.isEnabled()) {
               int myMessagesCount = 0;
               for (Message message : mCacheMessageList) {
                  if (message.isMy()) {
                     myMessagesCount++;
                  }
               }
               if (myMessagesCount > 2) {
                  mSayHiBtn.setEnabled(false);
               }
            }
            HashMap<String, String> helloStatParams = new HashMap<>();
            helloStatParams .put("name", "field_reg_day_user_send_hello");
            helloStatParams .put("source", "chat");
            Statistic.getInstance().incrementEvent(helloStatParams );
            sendMessage(getString(R.string.new_vip_custom_message_hello));
         });
      }
      if (mInputViewContainer != null) {
         mInputViewContainer.setVisibility(View.GONE);
      }
   }

   private void hideOnlyVipCanSendCustom() {
      if (mSendCustomMessageContainer != null) {
         mSendCustomMessageContainer.setVisibility(View.GONE);
      }
      if (mInputViewContainer != null) {
         mInputViewContainer.setVisibility(View.VISIBLE);
      }
   }

   /**
    * The vip source extra is 16 for the CUST variant and 15 for any other variant.
    */
   private void onVipBtnClick(View v, NewVipStatusActivity.VIP_VARIAT type) {
      Intent intentVip = new Intent(getContext(), NewVipStatusActivity.class);
      intentVip.putExtra("NewVipStatusActivity.EXTRA_VARIANT", type.getId());

      intentVip.putExtra("param_vip_source", type == NewVipStatusActivity.VIP_VARIAT.CUST ? 16 : 15);

      getBaseActivity().goToActivity(intentVip);
   }

   /**
    * Tells the server over the socket to clear notifications for this chat user.
    */
   private void setChatRead() {
      JsonObject requestJSON = new JsonObject();
      requestJSON.addProperty("uid", mUser.getId());

      WebSocketMsg.getInstance().write("usercontact_chat", "remove_notify", requestJSON);
   }

   /**
    * Mutual when the first page reported a mutual time, or when the hosting activity was started
    * with PARAM_IS_MUTUAL true.
    */
   private boolean isMutual() {
      return mMutualTimestamp > 0 || (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra(PARAM_IS_MUTUAL, false));
   }

   private void showMutualMessage() {
      if (!isAdded()) {
         return;
      }

      mPreloaderView.setVisibility(View.GONE);

      // The block is filled only once. The small copy starts fully transparent so
      // minimizeMutualBlock can fade it in.
      if (mMutualView.getVisibility() != View.VISIBLE) {
         mMutualView.setVisibility(View.VISIBLE);
         mMutualSmallView.setAlpha(0);
         mMutualSmallView.setVisibility(View.VISIBLE);

         // The same normalized time goes into both the large date label and the small block's
         // text.
         String time = DateTime.formatTimeSeconds(DateTime.getNormalizedSeconds(mMutualTimestamp), false);

         TextView timeView = mMutualView.findViewById(R.id.chat_mutual_date);
         timeView.setText(time);

         SimpleDraweeView avatarView = mMutualView.findViewById(R.id.chat_mutual_avatar);
         SimpleDraweeView avatarMyView = mMutualView.findViewById(R.id.chat_mutual_avatar_my);
         avatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
         avatarView.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));

         if (PhotoManager.getInstance().hasAvatar()) {
            avatarMyView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            avatarMyView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
         }

         TextView smallMessageView = (TextView) mMutualSmallView.findViewById(R.id.message);
         smallMessageView.setText(
            getResources().getString(R.string.chat_mutual_small_text, mUser.getName(), time)
         );

         SimpleDraweeView smallAvatarView = (SimpleDraweeView) mMutualSmallView.findViewById(R.id.avatar);
         smallAvatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
         smallAvatarView.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));

         // Both avatars open the profile through the startProfileActivity hook.
         View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startProfileActivity();
            }
         };

         avatarView.setOnClickListener(listener);
         smallAvatarView.setOnClickListener(listener);
      }
   }

   private void showGalleryActivity(Context context, UserModel user, int position) {
      Intent intent = new Intent(context, GalleryProfileActivity.class);
      intent.putExtra("GalleryProfileActivity.PARAM_USER", user);
      intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", position);
      getBaseActivity().goToActivity(intent);
   }

   /**
    * A user with no photos leaves every view untouched. Otherwise the intro views are hidden
    * first, and the detail strip itself also needs the enableUserDetailInfoChat pref and a regular
    * user.
    */
   private void showUserDetailInfoBlock(boolean isShowFindYouBlock) {
      if (!isAdded()) return;

      if (mUser.getPhotosCount() <= 0) {
         return; //юзер без фоток не показваем
      }

      mPreloaderView.setVisibility(View.GONE);
      mMutualSmallView.setVisibility(View.GONE);
      mMutualView.setVisibility(View.GONE);
      hideEmptyMessage();

      if(!SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false) || SweetMeet.isSweety(mUser) || SweetMeet.isSupportUser(mUser)) {
         return;
      }

      mUserDetailContainer.setVisibility(View.VISIBLE);
      RecyclerView userRvPhotos = mUserDetailContainer.findViewById(R.id.user_detail_info_rv);

      // A horizontal strip scrolled to its last item, and its clicks report to metrics before
      // opening the profile or gallery.
      LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
      userRvPhotos.setLayoutManager(manager);

      mUserPhotoAdapter = new UserPhotoAdapter();

      mUserPhotoAdapter.setOnClickListener(new UserPhotoAdapter.OnUserDetailInfoListener() {
         @Override
         public void onInfoBlockLick() {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "user_detail_block_click");
            startProfileActivity();
         }

         @Override
         public void onMainPhotoClick() {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "user_detail_block_photo_click");
            showGalleryActivity(getContext(), mUser, 0);
         }

         @Override
         public void onPhotoClick(int position) {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "user_detail_block_photo_click");
            showGalleryActivity(getContext(), mUser, position);
         }
      });

      mUserPhotoAdapter.update(mUser);
      userRvPhotos.setHasFixedSize(true);
      userRvPhotos.setAdapter(mUserPhotoAdapter);
      userRvPhotos.scrollToPosition(mUserPhotoAdapter.getItemCount() - 1);

      if (isShowFindYouBlock) {
         LinearLayout findYouContainer = mUserDetailContainer.findViewById(R.id.find_you_container);
         findYouContainer.setVisibility(View.VISIBLE);

         TextView whereFindYouTextView = mUserDetailContainer.findViewById(R.id.where_find_view);
         ImageView findYouImg = mUserDetailContainer.findViewById(R.id.find_you_ic);

         // The text and icon depend on the relation: a confirmed mutual first, then a plain
         // mutual, else the feed, with male or female wording from the chat user.
         if (mUser.isMutualConfirmed()) {
            whereFindYouTextView.setText(SweetMeet.getAppContext().getString(R.string.find_you_mutual));
            findYouImg.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_mutual_hearts));
         } else if (mUser.isMutual()) {
            whereFindYouTextView.setText(mUser.isMale() ? SweetMeet.getAppContext().getString(R.string.find_you_like_male) : SweetMeet.getAppContext().getString(R.string.find_you_like_female));
            findYouImg.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_nav_drawer_who_wanna_meet_selected));
         } else {
            whereFindYouTextView.setText(mUser.isMale() ? SweetMeet.getAppContext().getString(R.string.find_you_from_feed_male) : SweetMeet.getAppContext().getString(R.string.find_you_from_feed_female));
            findYouImg.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_nav_drawer_game_selected));
         }
      } else {
         LinearLayout hintContainer = mUserDetailContainer.findViewById(R.id.hint_container);

         TextView whereFindYouTextView = mUserDetailContainer.findViewById(R.id.ask_something_text_view);
         whereFindYouTextView.setText(mUser.isMale() ? SweetMeet.getAppContext().getString(R.string.ask_her_something_male) :
                 SweetMeet.getAppContext().getString(R.string.ask_her_something_female));
         hintContainer.setVisibility(View.VISIBLE);
      }
   }

   private void hideUserDetailInfoBlock() { mUserDetailContainer.setVisibility(View.GONE); }

   /**
    * Hides the preloader and the mutual block when a non-mutual chat starts empty.
    */
   private void showEmptyMessage() {
      mPreloaderView.setVisibility(View.GONE);
      mMutualView.setVisibility(View.GONE);
   }

   /**
    * Makes the mutual block's inner views visible again while hiding the block itself.
    */
   private void hideEmptyMessage() {
      if (getView() != null) {
         getView().findViewById(R.id.chat_mutual_date).setVisibility(View.VISIBLE);
         getView().findViewById(R.id.chat_mutual_text).setVisibility(View.VISIBLE);
         getView().findViewById(R.id.chat_mutual_avatars_container).setVisibility(View.VISIBLE);
         getView().findViewById(R.id.chat_mutual).setVisibility(View.GONE);
      }
   }

   protected void showWannaTalk() {

   }

   protected void hideWannaTalk() {

   }

   protected void sendMessage(String messageText) {
      sendMessage(messageText, "live");
   }

   /**
    * Disables controls and shows progress until the callback's always() runs. sendType is not put
    * into the request parameters here.
    */
   protected void sendMessage(String messageText, String sendType) {
      enableControls(false);
      showSendMessageProgress();

      // A first message is one sent while the adapter is empty.
      mIsFirstMessage = mAdapter.getCount() == 0;
      // если юзер уже пообщался, и отправляет следом еще 1 сообщение
      if (isMutual() && mAdapter.getCount() == 2 && !mAdapter.getLast().isMy()) {
         mIsReplyMessageOnMutual = true;
      }

      OapiRequest.Parameters params = new OapiRequest.Parameters();
      params.put("uid", mUser.getId());
      params.put("text", messageText);

      // Support and Sweety chats also receive device info with each message.
      if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
         params.put("info", SweetMeet.getDeviceInfo());
      }

      if (mFromSource != null) {
         params.put("source", mFromSource);
      }

      if (mCardNo != -1) {
         params.put("card_number", mCardNo);
      }

      mSendMessageRequest = new OapiRequest("messages.sendMessage", params, 2).setNoRetry()
         .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
               if (!isAdded()) {
                  return;
               }
               HashMap<String, Object> statParams = new HashMap<>();
               statParams.put("source", mFromSource == null ? "none" : mFromSource);
               statParams.put("receiver", mUser == null || !(SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) ? "human" : "system");
               MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "click_send", statParams);

               MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "CHAT_SEND", "send");
               
               GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");


               if (SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false)) {
                  if(mUserDetailContainer.getVisibility() == View.VISIBLE) {
                     hideUserDetailInfoBlock();
                  }
               }

               // A positive messageId means the message was accepted. Zero or less is treated as a
               // refusal carrying an error_code.
               long id = response.get("messageId").getAsLong();

               if (id > 0) {
                  if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                     String pandaAvatarValue = CurrentUserManager.getInstance().get().getPandaAvatarStatus();
                     if (pandaAvatarValue != null) {
                        JSONObject properties = PNDTracker.getInstance().getUserProperties();
                        if (properties != null) {
                           try {
                              // The fs_photo user property is written only when it differs from
                              // the current avatar status, so unchanged values cause no update
                              // call.
                              if (!pandaAvatarValue.equals(properties.optString("fs_photo", null))) {
                                 properties.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                                 PNDTracker.getInstance().updateUserProperties(properties);
                              }
                           } catch (JSONException | NullPointerException e) {
                              e.printStackTrace();
                           }
                        }
                     }

                     PNDTracker.getInstance().logEvent("ap_chat_send_message");
                  }

                  mMessageEditText.setText("");
                  mMutualView.setVisibility(View.GONE);
                  mMutualSmallView.setVisibility(View.GONE);

                  // A missing showAdvert field counts as allowed; only an explicit false
                  // suppresses the ad.
                  boolean advertEnabled = !response.has("showAdvert") || response.get("showAdvert").getAsBoolean();
                  if (adsEnabled() && SweetMeet.isTimeToShowAdvert() &&
                        advertEnabled &&
                        !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                     MetricaManager.getInstance().send("ADS", "try_show_conversation");
                     if (routerMediation != null) {
                        prepareAdvert();
                     }
                  }

                  always();
               } else {
                  int messageTextId = 0;

                  String errorCode = "empty";
                  if (response.has("error_code")) {
                     errorCode = response.get("error_code").getAsString();
                  }

                  // Known codes map to specific toasts. Any other code, or a missing one reported
                  // as "empty", shows no toast but still goes to metrics; for example, code "24"
                  // shows chat_message_limited.
                  switch (errorCode) {
                     case "8":
                        messageTextId = R.string.chat_message_is_empty;
                        break;
                     case "21":
                        messageTextId = R.string.chat_user_is_blocked;
                        break;
                     case "2":
                        messageTextId = R.string.chat_you_are_in_blacklist;
                        break;
                     case "3":
                        messageTextId = R.string.chat_message_has_bad_site_url;
                        break;
                     case "24":
                        messageTextId = R.string.chat_message_limited;
                        break;
                  }

                  if (messageTextId != 0) {
                     Toast.makeText(getActivity(), messageTextId, Toast.LENGTH_SHORT).show();
                  }

                  MetricaManager.getInstance().send("ACTIVITY_CHAT", "error_after_sent_code_" + errorCode);

                  // Passing null runs the shared cleanup without the generic send-error toast.
                  onError(null);
               }

               // The mutual statistics run on both success and refusal.
               sendUserMutualStatistic();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
               // A null error means a refusal already handled in onSuccess, so only a real network
               // error gets the generic toast.
               if (error != null) {
                  if (isAdded()) {
                     Toast.makeText(getActivity(), R.string.chat_send_error, Toast.LENGTH_SHORT).show();
                  }

                  MetricaManager.getInstance().send("ACTIVITY_CHAT", "error_after_sent_code_" + error.getCode());
               }

               always();
            }

            // Runs on success and on failure. It enables the controls again, hides the progress,
            // closes the first-message motivator and may offer the gift screen.
            private void always() {
               enableControls(true);
               hideSendMessageProgress();

               if (isFirstMessageMotivatorShown) {
                  hideFirstMessageMotivator();
               }

               if (CurrentUserManager.getInstance().get().isMale() && isSendGiftAfterMessageEnable) {
                  showGiftPopup();
               }

            }
         });

      // Runs right after the request is queued, before any reply. It flags the rate popup on the
      // first message of a mutual chat.
      if (isMutual() && mIsFirstMessage) {

         if (RateAppFragment.checkRatePopup()) {
            SweetMeet.setShowPopupFlag(1);
         }
      }
   }

   /**
    * Counts own messages from the start of the cache up to the first incoming one, and opens the
    * gift screen only when no incoming message exists and at most one own message is cached. For
    * example, [mine] opens it, while [mine, mine] and [mine, other] do not.
    */
   private void showGiftPopup() {
      if (mCacheMessageList.isEmpty()) return;

      final int MESSAGE_AMOUNT = 1;

      boolean hasClientMessages = false;
      int clientMessagesCount = 0;

      for (Message message : mCacheMessageList) {
         if (!message.isMy()) {
            hasClientMessages = true;
            break;
         }

         clientMessagesCount++;
      }

      if (clientMessagesCount <= MESSAGE_AMOUNT && !hasClientMessages && getContext() != null) {
         final Intent intent = new Intent(getContext(), SendGiftFirstMessageActivity.class);
         intent.putExtra("user", mUser);
         startActivityForResult(intent, 5431);
      }
   }

   /**
    * VIP users never see the ad. AdMob and MoPub providers always go through the preloader; other
    * providers use it unless the showAdPreloaderInCis pref is false.
    */
   private boolean prepareAdvert() {
      if (CurrentUserManager.getInstance().get().isVip()) return false;

      final AdsMediationBase.Providers currentElement = routerMediation.getCurrentProvider();
      if (currentElement == null) return false;
      switch (currentElement) {
         case ADMOB_NATIVE:
         case ADMOB_INTERSTITIAL:
         case MOPUB_INTERSTITIAL:
         case MOPUB:
            showAdvertWithPreloader();
            break;
         default:
            if (SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true)) showAdvertWithPreloader();
            else showAdvert();
            break;
      }
      
      return true;
   }

   /**
    * Shows a progress dialog, then after adPreloaderDelayInMilis (default 1000 ms) hides it and
    * shows the ad. If no ad is loaded or loading, it only starts a load for the next time.
    */
   private void showAdvertWithPreloader() {
      if (routerMediation != null && routerMediation.isAdLoaded() && !isInAdShowingState) {

         final int delay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);

         // Built without a looper, so the delayed message runs on the calling thread's looper.
         mPreloaderHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message message) {

               if (getBaseActivity() != null) {
                  getBaseActivity().hideProgress();
               }

               isInAdShowingState = false;

               showAdvert();

               return true;
            }
         });

         if (getBaseActivity() != null) {
            getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
         }

         mPreloaderHandler.sendEmptyMessageDelayed(0, delay);
         isInAdShowingState = true;
      } else if(routerMediation != null && (!routerMediation.isAdLoaded() && !routerMediation.isLoading())) {
         initAd();
      }
   }


   /**
    * When show() returns 1, the current time is stored in lastTimeFullscreenAdvertShown; any other
    * result calls initAd to load again.
    */
   private void showAdvert() {
      if (routerMediation.show() == 1) {
         SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
      } else {
         initAd();
      }
   }

   /**
    * Handles usercontact_chat socket events for this chat user. Messages without an object body,
    * with another controller, or missing method or info are dropped. Adapter changes go through
    * runOnUiThread.
    */
   @Override
   public void onWebSocketMessage(JsonObject originalMessage) {
      if (!originalMessage.get("body").isJsonObject()) {
         return;
      }

      final WsChatMessage chatMessage = mGson.fromJson(originalMessage, WsChatMessage.class);

      if (chatMessage.getController() == null ||
              !chatMessage.getController().equals("usercontact_chat") ||
              chatMessage.getMethod() == null ||
              chatMessage.getInfo() == null) {
         return;
      }

      switch (chatMessage.getMethod()) {
         case "unreadincome":
         case "my_unreadincome": {
            // unreadincome counts when it comes from the chat user, and my_unreadincome when it is
            // addressed to them. markAsRead receives true only for the former.
            boolean messageForUs = chatMessage.getMethod().equals("unreadincome") &&
                    chatMessage.getInfo().getFrom().equals(mUser.getId());
            boolean myMessageForUs = chatMessage.getMethod().equals("my_unreadincome") &&
                    chatMessage.getInfo().getTo().equals(mUser.getId());

            if (messageForUs || myMessageForUs) {
               getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     mAdapter.markAsRead(chatMessage.getMethod().equals("unreadincome"));
                  }
               });

               if (chatMessage.getMethod().equals("unreadincome")) {
                  userMakeOnline();
               }
            }
            break;
         }
         // Edits from either side update the message in the adapter. Only the other user's change
         // marks them online.
         case "my_change":
         case "change":
            if (chatMessage.getInfo().getAuthorId().equals(mUser.getId()) ||
                    chatMessage.getInfo().getToUserId().equals(mUser.getId())) {
               getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     mAdapter.updateMessage(chatMessage.getInfo().getMessageId(), chatMessage);
                  }
               });

               if (chatMessage.getMethod().equals("change")) {
                  userMakeOnline();
               }
            }
            break;
         // Deletes are not applied to the adapter here. A delete by the other user only marks them
         // online.
         case "delete":
         case "my_delete":
            if (chatMessage.getInfo().getAuthorId().equals(mUser.getId()) ||
                    chatMessage.getInfo().getToUserId().equals(mUser.getId())) {
               if (chatMessage.getMethod().equals("delete")) {
                  userMakeOnline();
               }
            }
            break;
         // Only VIP users see the typing subtitle. The online updater clears it 5500 ms after the
         // latest typing event, because each event re-arms it.
         case "typing":
            if (CurrentUserManager.getInstance().get().isVip()
                    && chatMessage.getInfo().getFrom().equals(mUser.getId())) {
               getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     if (getBaseActivity() != null) {
                        getBaseActivity().getSupportActionBar().setSubtitle(R.string.chat_typing);
                     }
                  }
               });

               mTasksHandler.removeCallbacks(mOnlineStatusUpdaterRunnable);
               mTasksHandler.postDelayed(mOnlineStatusUpdaterRunnable, UNLOCK_TYPING_WEBSOCKET + 500);

               mUser.setOnline();
            }
            break;
         case "message":
         case "my_message":
            // The message is built before the user check, from the info formatted against the chat
            // user's id.
            final UserMessage msg = new UserMessage(chatMessage.getInfo().formatDataFromWS(originalMessage, mUser.getId()));

            if (chatMessage.getInfo().getAuthorId().equals(mUser.getId()) ||
                    chatMessage.getInfo().getToUserId().equals(mUser.getId())) {
               getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // A known id is updated in place. A new one is appended to both the adapter
                     // and the cache, so later checks see it.
                     UserMessage oldMessage = (UserMessage) mAdapter.getMessage(msg.getId());
                     if (oldMessage == null) {
                        mAdapter.addMessage(msg);
                        mCacheMessageList.add(msg);
                     } else {
                        mAdapter.updateMessage(oldMessage, msg);
                     }

                     // Same rule as the first load: the latest own message shows the read-state
                     // block, and an incoming gift shows the gift bubble.
                     mIsNeedShowGiftMotivatorBubble = false;

                     if (msg.isMy()) {
                        showIsReadMessageBlock();
                     } else {
                        hideIsReadMessageBlock();
                        if (msg.type == UserMessage.Type.GIFT) {
                           mIsNeedShowGiftMotivatorBubble = true;
                        }
                     }

                     if (mIsNeedShowGiftMotivatorBubble) {
                        showGiftMotivatorBubble();
                     } else {
                        hideGiftMotivatorBubble();
                     }

                     if (mIsWannaTalkActivated) {
                        hideWannaTalk();
                     }

                     hideEmptyMessage();

                     if (getBaseActivity() != null) {
                        getBaseActivity().getSupportActionBar().setTitle(getDefaultTitleText());
                     }
                  }
               });

               // уведомляем что прочитали
               if (!msg.isMy()) {
                  setChatRead();
                  CountersManager.getInstance().change(1, -1, true);
                  userMakeOnline();
                  mIsDisableSendNotVip = false;
               }
            }
      }
   }

   /**
    * Refreshes the online display only when the user was offline, so repeated events do not redraw
    * it.
    */
   private void userMakeOnline() {
      if (!mUser.isOnline()) {
         mUser.setOnline();

         if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  showOnlineString();
               }
            });
         }
      }
   }

   /**
    * Support chats use the support label; others use the name followed by ", age", with the age
    * left out when it is 0. For example, age 25 gives "<name>, 25".
    */
   private String getDefaultTitleText() {
      if (SweetMeet.isSupportUser(mUser)) {
         return getResources().getString(R.string.support);
      }

      return mUser.getName() + (mUser.getAge() == 0 ? "" : ", " + mUser.getAge());
   }

   /**
    * Uploads the file first, then sends a text message that references the uploaded photo id. For
    * example, id 42 sends "[photo:42]", and sendMessage then owns the progress and controls.
    */
   private void sendPhoto(File photoFile) {
      enableControls(false);
      showSendMessageProgress();

      OapiRequest.Parameters params = new OapiRequest.Parameters();
      params.put("photo", photoFile);

      SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|start");

      mAddPhotoRequest = new OapiRequest("messages.addPhoto", params)
         .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
               if (!isAdded()) {
                  return;
               }

               if (response.has("status") && response.getAsJsonPrimitive("status").getAsBoolean()) {
                  JsonObject photo = response.getAsJsonObject("photo");
                  long photoId = photo.getAsJsonPrimitive("id").getAsLong();

                  sendMessage("[photo:" + photoId + "]");
                  SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|success");
               } else {
                  // Reuses onError to enable the controls again and show the attach error toast.
                  onError(null);
                  SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|failed_empty_status");
               }


            }

            @Override
            public void onError(OapiRequest.OapiError error) {
               if (!isAdded()) {
                  return;
               }

               enableControls(true);
               hideSendMessageProgress();
               SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|failed_empty_request");

               if (isAdded()) {
                  Toast.makeText(getActivity(), R.string.chat_attach_error, Toast.LENGTH_SHORT).show();
               }
            }
         });
   }

   /**
    * Does nothing until the input row has been inflated, because the three views are null before
    * that.
    */
   private void enableControls(boolean enable) {
      if (mAttachPhotoView != null && mSendView != null && mSendGiftView != null) {
         mAttachPhotoView.setEnabled(enable);
         mSendView.setEnabled(enable);
         mSendGiftView.setEnabled(enable);
      }
   }

   /**
    * Scales the send button in from 0. Unless sending is VIP-gated, the attach button scales out
    * and ends GONE.
    */
   private void showSendButton() {
      if (mSendView.getVisibility() == View.VISIBLE) {
         return;
      }

      mSendView.setVisibility(View.VISIBLE);
      mSendView.setScaleX(0);
      mSendView.setScaleY(0);

      mSendView.animate().scaleY(1).scaleX(1).setListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            if (mSendView == null) return;
            mSendView.setVisibility(View.VISIBLE);
         }
      });

      if (!mIsDisableSendNotVip) {
         mAttachPhotoView.animate().scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
               if (mAttachPhotoView == null) return;
               mAttachPhotoView.setVisibility(View.GONE);
            }
         });
      }
   }

   /**
    * The reverse of showSendButton: send scales out to GONE and attach scales back in.
    */
   private void hideSendButton() {
      if (mSendView.getVisibility() == View.GONE) {
         return;
      }

      mSendView.animate().scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            if (mSendView == null) return;
            mSendView.setVisibility(View.GONE);
         }
      });

      if (!mIsDisableSendNotVip) {
         mAttachPhotoView.setVisibility(View.VISIBLE);
         mAttachPhotoView.animate().scaleY(1).scaleX(1).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
               if (mAttachPhotoView == null) return;
               mAttachPhotoView.setVisibility(View.VISIBLE);
            }
         });
      }
   }

   /**
    * The message is read before the action mode is finished, because onDestroyActionMode resets
    * the selection to -1.
    */
   private void copyMessage() {
      final UserMessage msg = getSelectedMessage();
      if (msg != null) {
         if (mActionMode != null) {
            mActionMode.finish();
         }

         ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData clip = ClipData.newPlainText(getString(R.string.app_name), msg.text);
         clipboard.setPrimaryClip(clip);

         Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Opens ComplainActivity with complaint type 4, the message id and its text.
    */
   private void complainMessage() {
      final UserMessage msg = getSelectedMessage();
      if (msg != null) {
         if (mActionMode != null) {
            mActionMode.finish();
         }

         Intent intent = new Intent(getActivity(), ComplainActivity.class);
         intent.putExtra("ComplainActivity.PARAM_USER", mUser);
         intent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 4);
         intent.putExtra("ComplainActivity.PARAM_OBJECT_ID", msg.getId());
         intent.putExtra("ComplainActivity.PARAM_MESSAGE_TEXT", msg.getText());

         getBaseActivity().goToActivity(intent);
      }
   }

   /**
    * Online, a confirm dialog appears, and "yes" removes the row locally before sending
    * messages.removeMessage, so it disappears even if the server call fails. Offline, the row is
    * removed locally and the connection dialog is shown.
    */
   private void deleteMessage() {
      final UserMessage msg = getSelectedMessage();

      if (Utils.isNetworkAvailable(SweetMeet.getAppContext())) {
         if (msg != null) {
            final AlertDialog dialog = Utils.getBuilder(getActivity()).create();
            dialog.setTitle(R.string.chat_dialog_delete_confirm_title);
            dialog.setIcon(R.drawable.ic_trash);
            dialog.setMessage(getString(R.string.chat_dialog_delete_confirm_text));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.chat_dialog_delete_btn_yes), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogYes, int which) {
                  mAdapter.removeMessage(msg);
                  if (mIsWannaTalkActivated && mAdapter.isEmpty()) {
                     showWannaTalk();
                  }

                  OapiRequest.Parameters params = new OapiRequest.Parameters();
                  params.put("messId", msg.getId());
                  params.put("sender", getUserId());

                  new OapiRequest("messages.removeMessage", params)
                     .send(new OapiRequest.OapiCallback() {
                        @Override
                        public void onSuccess(JsonElement response) {
                           Toast.makeText(SweetMeet.getAppContext(), R.string.chat_message_deleted, Toast.LENGTH_LONG).show();

                           if (mActionMode != null) {
                              mActionMode.finish();
                           }

                           dialogYes.dismiss();
                        }

                        @Override
                        public void onError(OapiRequest.OapiError error) {
                           Toast.makeText(SweetMeet.getAppContext(), R.string.chat_message_deleted_error, Toast.LENGTH_LONG).show();
                        }
                     });
               }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.chat_dialog_delete_btn_no), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogNo, int which) {
                  dialogNo.dismiss();

                  if (mActionMode != null) {
                     mActionMode.finish();
                  }
               }
            });

            dialog.show();
         }
      } else {
         if (msg != null) {
            mAdapter.removeMessage(msg);
         }

         if (mActionMode != null) {
            mActionMode.finish();
         }

         Utils.showCheckInternetConnectionDialog(getActivity());
      }

   }

   /**
    * A selection past the end is clamped to the last row. A non-UserMessage row gives null, which
    * makes the action methods do nothing.
    */
   private UserMessage getSelectedMessage() {
      int position = mAdapter.getSelectedItem();

      if (position >= mAdapter.getCount()) {
         position = mAdapter.getCount() - 1;
      }

      Message message = mAdapter.getItem(position);
      if (message instanceof UserMessage) {
         return (UserMessage) message;
      }

      return null;
   }

   /**
    * Swaps the avatar for the spinner. The attach button is hidden only when sending is not
    * VIP-gated.
    */
   private void showSendMessageProgress() {
      if (!isAdded()) {
         return;
      }

      if (mAvatarImageView == null || mAttachPhotoView == null || mSendMessageProgressView == null) {
         return;
      }

      mAvatarImageView.setVisibility(View.INVISIBLE);
      mSendMessageProgressView.setVisibility(View.VISIBLE);

      if (!mIsDisableSendNotVip) {
         mAttachPhotoView.setVisibility(View.INVISIBLE);
      }
   }

   private void hideSendMessageProgress() {
      if (!isAdded() || mAvatarImageView == null || mAttachPhotoView == null || mSendMessageProgressView == null) {
         return;
      }

      mSendMessageProgressView.setVisibility(View.INVISIBLE);
      mAvatarImageView.setVisibility(View.VISIBLE);

      if (!mIsDisableSendNotVip) {
         mAttachPhotoView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * MUTUAL rows cannot be selected. Tapping the selected row again ends the action mode, which
    * clears the selection through onDestroyActionMode.
    */
   private void toggleMessageSelection(int position) {
      int messagePosition = position - 1; // минус хедер

      if (mAdapter.getItemType(messagePosition) == ChatAdapter.ItemType.MUTUAL) {
         return;
      }

      if (messagePosition == mAdapter.getSelectedItem()) {
         mActionMode.finish();
      } else {
         mAdapter.toggleItemSelection(messagePosition);
         mActionMode.invalidate();
      }
   }

   protected void startGiftActivity() {
      Intent intent = new Intent(getContext(), GiftActivity.class);
      intent.putExtra("GiftActivity.PARAM_USER", mUser);

      getBaseActivity().goToActivity(intent);
   }

   /**
    * Registers this fragment as the dialog's target with request code 12125.
    */
   private void showImageUploadDialog() {
      ImageUploadDialogFragment fragment = ImageUploadDialogFragment.newInstance(ImageUploadDialogFragment.Mode.SEND);

      fragment.setTargetFragment(this, 12125);
      fragment.show(getActivity().getSupportFragmentManager(), ImageUploadDialogFragment.TAG);
   }

   /**
    * On success in dual pane, ConversationsActivity is told of the block. In single pane
    * ChatActivity.sIsUserBlocked is set and the activity finishes. The toast uses the app context,
    * so it shows even after detach.
    */
   private void showUserBlockConfirmationDialog() {
      final AlertDialog dialog = Utils.getBuilder(getActivity()).create();
      dialog.setTitle(R.string.chat_dialog_blacklist_confirm_title);
      dialog.setIcon(android.R.drawable.ic_dialog_alert);
      dialog.setMessage(getString(R.string.chat_dialog_blacklist_text));
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);

      dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogYes, int which) {

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("uid", getUserId());

            new OapiRequest("messages.addToBlacklist", params)
               .send(new OapiRequest.OapiCallback() {
                  @Override
                  public void onSuccess(JsonElement response) {
                     if (isAdded()) {
                        dialogYes.dismiss();

                        if (isDualPane()) {
                           ((ConversationsActivity) getBaseActivity()).onUserBlocked(getUserId());
                        } else {
                           ChatActivity.sIsUserBlocked = true;
                           getActivity().finish();
                        }
                     }

                     Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
                  }

                  @Override
                  public void onError(OapiRequest.OapiError error) {

                  }
               });
         }
      });

      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogNo, int which) {
            dialogNo.dismiss();
         }
      });

      dialog.show();
   }

   /**
    * Counts only in mutual chats: first-message counters 2127 and 2126, or reply counters 2129 and
    * 2128, split by first session and first day.
    */
   private void sendUserMutualStatistic() {
      if (!isMutual()) return;

      if (mIsFirstMessage) {
         if (Statistic.getInstance().isFirstSession()) {
            Statistic.getInstance().increment(2127);
         }
         if (Statistic.getInstance().isFirstDay()) {
            Statistic.getInstance().increment(2126);
         }

         mIsFirstMessage = false;
      } else if (mIsReplyMessageOnMutual) {
         if (Statistic.getInstance().isFirstSession()) {
            Statistic.getInstance().increment(2129);
         }
         if (Statistic.getInstance().isFirstDay()) {
            Statistic.getInstance().increment(2128);
         }
      }
   }

   protected void updateSendViewImage(int res) {
      if (mSendView != null) {
         mSendView.setImageResource(res);
      }
   }

   protected void showGiftMotivatorBubble() {

   }

   protected void hideGiftMotivatorBubble() {

   }

   public void showIsReadMessageBlock() {

   }

   public void hideIsReadMessageBlock() {

   }

   /**
    * Sweety users are not excluded here, so callers add that check themselves.
    */
   private boolean adsEnabled() {
      boolean isVip = CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isVip();
      return getContext() != null &&
              getBaseActivity() != null &&
              mUser != null &&
              !SweetMeet.isSupportUser(mUser) &&
              !isVip &&
              SharedPrefs.getInstance().getBoolean("showAdvertAfterMessage");
   }

   /**
    * Can run from the meeting.getUser callback, so commitAllowingStateLoss avoids an exception if
    * the activity state was already saved.
    */
   private void initSupportInfoBadge() {
      boolean isUserClosed = SharedPrefs.getInstance().getBoolean("isUserClosedSupportChatInfoBadgeBefore", false);
      if (SweetMeet.isSupportUser(mUser) && !isUserClosed) {
         SupportChatInfoBoxFragment fragment = new SupportChatInfoBoxFragment();
         fragment.setListener(this);
         getBaseActivity().getSupportFragmentManager()
                 .beginTransaction()
                 .replace(R.id.chat_info_badge_container, fragment)
                 .commitAllowingStateLoss();
      }
   }

   /**
    * Lets the badge fragment tidy up first, then removes it from the container.
    */
   private void removeSupportInfoBadge() {
      SupportChatInfoBoxFragment fragment = (SupportChatInfoBoxFragment) getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.chat_info_badge_container);
      if (fragment != null) {
         fragment.removeFragment();
         getBaseActivity().getSupportFragmentManager()
                 .beginTransaction()
                 .remove(fragment)
                 .commitAllowingStateLoss();
      }
   }

   @Override
   public void onCloseSupportChatInfoBadge() {
      removeSupportInfoBadge();
   }

   /**
    * Opens VipStatusActivity as a redirect with the chat user's avatar and gender, then finishes
    * the current activity.
    */
   private void showDisableNewDialogScreen() {
      Intent intent = new Intent(getContext(), VipStatusActivity.class);
      intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
      intent.putExtra("param_vip_source", 29);
      intent.putExtra("avatar", mUser.getAvatar().getMedium());
      intent.putExtra("gender", mUser.isMale());

      if (getActivity() != null){
         getActivity().startActivity(intent);
         getActivity().finish();
      }
   }

   /**
    * Reports only when some incoming message is unread. The event name says whether any own
    * message exists; for example, [other unread, mine] gives unread_reply.
    */
   private void sendOnStartChatStatistics(List<UserMessage> messageList) {
      if (messageList == null || messageList.isEmpty()) return;
      boolean isFirstMessage = false;
      boolean isReplyMessage = false;

      for (UserMessage message : messageList) {
         if (!message.isMy() && message.unread) {
            isFirstMessage = true;
         }
         if (message.isMy()) {
            isReplyMessage = true;
         }
      }

      if (!isFirstMessage) return;
      
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", isReplyMessage ? "unread_reply" : "unread_not_reply" );
   }

   /**
    * Classifies a send by the messages already shown: any incoming gives "dialog", none at all
    * gives "user_start_dialog", and incoming with no own also gives "first_answer". For example,
    * [other] sends both dialog and first_answer, while [mine] sends nothing.
    */
   private void sendOnSendStatistics(List<Message> messageList) {
      if (messageList == null) {
         MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "click_send");
         if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "CHAT_FIRST_SEND", "send" );
         }
         return;
      }

      boolean isFriendMessage = false;
      boolean isMy = false;

      for (Message message : messageList) {
         if (!message.isMy()) {
            isFriendMessage = true;
         }
         if (message.isMy()) {
            isMy = true;
         }
      }

      HashMap<String, Object> params = new HashMap<>();

      if (isFriendMessage) {
         params.put("status", "dialog");
         MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "click_send", params);

         if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "CHAT_DIALOG_SEND", "send" );
         }

         GlobalCounterProvider.getInstance().incrementStat("c_dialog");
      }

      if (!isFriendMessage && !isMy) {
         params.put("status", "user_start_dialog");
         MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "click_send", params);

         if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "CHAT_FIRST_SEND", "send" );
         }

         GlobalCounterProvider.getInstance().incrementStat("c_user_start_dialog");

         if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
            String pandaAvatarValue = CurrentUserManager.getInstance().get().getPandaAvatarStatus();
            if (pandaAvatarValue != null) {
               JSONObject properties = PNDTracker.getInstance().getUserProperties();
               if (properties != null) {
                  String existProp = properties.optString("fs_photo", null);
                  try {
                  if (!pandaAvatarValue.equals(existProp)) {
                     properties.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                     PNDTracker.getInstance().updateUserProperties(properties);
                  }
                  } catch (JSONException | NullPointerException e) {
                  e.printStackTrace();
                  }
               }
            }

            PNDTracker.getInstance().logEvent("ap_chat_start");
         }
      }

      if (!isMy && isFriendMessage) {
         params.put("status", "first_answer");
         MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_CHAT", "click_send", params);

         if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "CHAT_DIALOG_SEND", "send" );
         }
      }
   }

   private RelativeLayout mFirstMessageMotivatorContainer;
   private SimpleDraweeView mFirstMessageAvatar;
   private TextView mFirstMessageNameView;
   private RecyclerView mFirstMessageRv;
   private TextView mFirstMessageMotivatorText;
   /**
    * Checked in sendMessage's always(), so the motivator is hidden after any send.
    */
   private boolean isFirstMessageMotivatorShown = false;

   private void initFirstMessageMotivator(View view) {
      mFirstMessageMotivatorContainer = view.findViewById(R.id.first_messages_container);
      mFirstMessageAvatar = view.findViewById(R.id.first_messages_user_avatar);
      mFirstMessageNameView = view.findViewById(R.id.first_messages_name_view);
      mFirstMessageRv = view.findViewById(R.id.first_messages_user_rv);
      mFirstMessageMotivatorText = view.findViewById(R.id.first_messages_motivator_text);
   }

   /**
    * Fills the empty-chat motivator with the user's avatar, name and age and a carousel of
    * templates: three distinct text templates or three emoji keys, depending on the flags.
    */
   private void showFirstMessageMotivator() {
      if (mFirstMessageMotivatorContainer == null) return;
      
      isFirstMessageMotivatorShown = true;

      mFirstMessageMotivatorContainer.setVisibility(View.VISIBLE);
      if (mFirstMessageAvatar != null) {
         if (mUser != null) {
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUser.getAvatar().getMedium()))
                            .build();
            PipelineDraweeController controller = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(mFirstMessageAvatar.getController())
                            .build();
            mFirstMessageAvatar.setController(controller);
         }
      }
      if(mFirstMessageNameView != null) {
         String name = String.format(Locale.getDefault(),"%s, %d", mUser.getName(), mUser.getAge());
         mFirstMessageNameView.setText(name);
      }
      if(mFirstMessageMotivatorText != null) {
         mFirstMessageMotivatorText.setText(isFirstMessageTextTemplates ? "Не знаете, что написать?\nМы поможем подобрать слова" : "Не знаете, что написать?\nОтправьте эмоцию!") ;
      }

      List<String> messages = new ArrayList<>();
      List<String> items = new ArrayList<>();

      if (isFirstMessageTextTemplates) {

         // The verb ending in this template follows the chat user's gender.
         items.add(String.format(Locale.getDefault(), "Если завтра конец света - что бы ты %s?", mUser.isMale() ? "делал" : "делала "));
         items.add("Привет :) Любишь путешествовать?");
         items.add("Хочешь, я подниму тебе настроение?");
         items.add("Что тебя сюда привело?");
         items.add("Я уже здесь. Осталось ещё два желания ;)");
         items.add("Кино или ресторан?");
         items.add("Расскажи про свой самый безумный поступок!");
         items.add("Привет! У тебя есть мечта?");
         items.add("Как ты думаешь, что между нами общего?");
         items.add("Ты больше любишь кошек или собак?");


         // Draws random indices until three distinct templates are chosen, using a new Random for
         // each draw.
         while (messages.size() < 3) {
            int index = new Random().nextInt(items.size());
            if (!messages.contains(items.get(index))) {
               messages.add(items.get(index));
            }
         }
      }
      // With both flags set, the list holds six entries and the adapter uses TEXT, so every entry,
      // emoji keys included, is sent as text.
      if (isFirstMessageSmileTemplates) {
         messages.add(":love:");
         messages.add(":fire:");
         messages.add(":smile:");
      }


      // In text mode a click sends the template with sendType "template" and hides the motivator;
      // otherwise it goes to sendEmoji.
      ChatTemplateMessagesAdapter adapter = new ChatTemplateMessagesAdapter(new ChatTemplateMessagesAdapter.OnClickListener() {
         @Override
         public void onClick(int position) {
            String message = messages.get(position);
            if (isFirstMessageTextTemplates)  {
               sendMessage(message, "template");
               hideFirstMessageMotivator();
            } else {
               sendEmoji(message);
            }
         }
      }, isFirstMessageTextTemplates ? ChatTemplateMessagesAdapter.TYPE.TEXT : ChatTemplateMessagesAdapter.TYPE.SMILE);

      LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
      mFirstMessageRv.setLayoutManager(manager);
      mFirstMessageRv.setHasFixedSize(true);

      // Any existing fling listener is removed first, because SnapHelper.attachToRecyclerView
      // throws if another OnFlingListener is already set.
      SnapHelper snapHelper = new PagerSnapHelper();
      if(mFirstMessageRv.getOnFlingListener() == null) {
         snapHelper.attachToRecyclerView(mFirstMessageRv);
      } else {
         mFirstMessageRv.setOnFlingListener(null);
         snapHelper.attachToRecyclerView(mFirstMessageRv);
      }

      mFirstMessageRv.setAdapter(adapter);
      adapter.addItems(messages);
      SnapOnScrollListener onScrollListener = new SnapOnScrollListener(snapHelper, adapter::setActiveItem);
      mFirstMessageRv.addOnScrollListener(onScrollListener);

      // After 300 ms it scrolls to the middle item; with three items, 3 / 2 is position 1.
      new Handler(Looper.getMainLooper()).postDelayed(
              () -> mFirstMessageRv.smoothScrollToPosition(adapter.getItemCount() / 2), 300);
   }

   private void hideFirstMessageMotivator() {
      isFirstMessageMotivatorShown = false;
      mFirstMessageMotivatorContainer.setVisibility(View.GONE);
   }

   private boolean isEmojiClicked = false;
   /**
    * Clicks are ignored while an emoji is pending. It plays 20 particles of the matching drawable
    * from the avatar, then sends after 1000 ms and allows clicks again. Without an activity it
    * sends at once with the default sendType.
    */
   private void sendEmoji(String emojiReq) {
      if (isEmojiClicked) return;

      isEmojiClicked = true;

      String sendMessageResp;

      sendMessageResp = getSmileRes(emojiReq);

      if (getActivity() == null) {
         sendMessage(sendMessageResp);
         return;
      }

      int drawable = getSmileDrawableRes(emojiReq);

      new ParticleSystem(getActivity(), 20, drawable, 1500)
              .setSpeedRange(0.2f, 1f)
              .setScaleRange(1f, 3f)
              .oneShot(mFirstMessageAvatar, 20);

      new Handler(Looper.getMainLooper()).postDelayed(() -> {
         sendMessage(sendMessageResp, "smile");
         isEmojiClicked = false;
      }, 1000);
   }

   /**
    * Maps a template key to escaped Unicode text. Any unknown key falls back to the :smile: entry.
    */
   private String getSmileRes(String emojiReq) {
      switch (emojiReq) {
         case ":smile:": {
            return "\u263A\uFE0F";
         }
         case ":fire:": {
            return "\uD83D\uDD25";
         }
         case ":love:": {
            return "\uD83D\uDE0D";
         }
      }
      return "\u263A\uFE0F";
   }

   /**
    * The particle drawable for each key, with the smile drawable as the fallback.
    */
   private int getSmileDrawableRes(String emojiReq) {
      switch (emojiReq) {
         case ":smile:": {
            return R.drawable.ic_emoji_smile;
         }
         case ":fire:": {
            return R.drawable.ic_emoji_fire;
         }
         case ":love:": {
            return R.drawable.ic_emoji_love;
         }
      }
      return R.drawable.ic_emoji_smile;
   }

   /**
    * Same fs_photo sync as in the send paths, then logs ap_chat_open for regular chats.
    */
   private void sendOnStartPandaEvent() {
      if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
         String pandaAvatarValue = CurrentUserManager.getInstance().get().getPandaAvatarStatus();
         if (pandaAvatarValue != null) {
            JSONObject properties = PNDTracker.getInstance().getUserProperties();
            if (properties != null) {
               String existProp = properties.optString("fs_photo", null);
               try {
                  if (!pandaAvatarValue.equals(existProp)) {
                     properties.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                     PNDTracker.getInstance().updateUserProperties(properties);
                  }
               } catch (JSONException | NullPointerException e) {
                  e.printStackTrace();
               }
            }
         }
         PNDTracker.getInstance().logEvent("ap_chat_open");
      }
   }

   /**
    * Hides the panel and sends the chosen answer. A null item leaves the panel hidden and sends
    * nothing.
    */
   private void handleAnswerClick(int position) {
      mAnswersContainer.setVisibility(View.GONE);
      isPreAnswersContainerShown = false;

      String message = mAnswersAdapter.getItem(position);
      if (message == null) {
         return;
      }
      sendMessage(message);
      mAnswersAdapter.clearAnswers();
   }

   /**
    * The last message whose answers were shown, so the same message does not open the panel twice
    * in a row.
    */
   private UserMessage mLastShowOtherMessage;

   /**
    * Called for other-user rows. It acts only on the last raw row, and only when the feature flag
    * is on or the user is Sweety. A non-string answer type hides the normal input.
    */
   @Override
   public void onOtherMessageRecieved(int countRaw, UserModel user, UserMessage message) {
      if (!isBotPreAnswersEnabled && !SweetMeet.isSweety(user)) return;

      boolean isLastMessage = countRaw == mAdapter.getRawCount() - 1;
      if (!isLastMessage) return;

      if (message.isMy) return;

      if (mInputViewContainer != null && message.getBotAnswerType() != null && !message.getBotAnswerType().equals("string")) {
         mInputViewContainer.setVisibility(View.GONE);
      }

      if (!message.isHasBotAnswers()) {
         return;
      }

      if (isPreAnswersContainerShown) {
         return;
      }

      // A new message id replaces the remembered one. The same id returns early, so adapter
      // redraws do not rebuild the panel.
      if (mLastShowOtherMessage == null || (message.getId() != mLastShowOtherMessage.getId())) {
         mLastShowOtherMessage = message;
      } else {
         return;
      }

         isPreAnswersContainerShown = true;

         // The callbacks handle a picked answer, a free-text answer, and a request to bring back
         // the normal input; each hides the panel first.
         mAnswersAdapter = new ChatAnswersAdapter(new ChatAnswersAdapter.OnAnswerClick() {
            @Override
            public void onClick(int position) {
               handleAnswerClick(position);
            }

            @Override
            public void onClick(String text) {
               mAnswersContainer.setVisibility(View.GONE);
               isPreAnswersContainerShown = false;
               sendMessage(text);
            }

            @Override
            public void showInput() {
               mAnswersContainer.setVisibility(View.GONE);
               isPreAnswersContainerShown = false;
               if (mInputViewContainer != null) {
                  mInputViewContainer.setVisibility(View.VISIBLE);
               }
            }
         });

         mAnswersAdapter.setData(message, message.getAnswers());

         LinearLayoutManager manager = new LinearLayoutManager(getContext());
         mAnswersRv.setLayoutManager(manager);
         mAnswersRv.setHasFixedSize(true);
         mAnswersRv.setAdapter(mAnswersAdapter);

         mAnswersContainer.setVisibility(View.VISIBLE);
   }
}
