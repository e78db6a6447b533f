/*
 * Shows the users who liked the current user as a paged list, and keeps an inline advert
 * refreshing beside it. onCreate wires the adapter and an end-of-list scroll listener, starts the
 * first page load and then sets up the advert; each page of up to 10 comes from
 * "meeting.getMyLikes", and mOffset advances by the number of items received. mIsLoading prevents
 * overlapping loads. Advert reloads run as message 0 on mAdHandler, which onStop clears and
 * onResume re-arms in union-placement mode. Adapter callbacks open a profile or a chat.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.LikesAdapter;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.content_mapping.YouLikedContentMappingPoint;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Suppresses deprecation warnings, such as the one for the Handler(Callback) constructor used
 * below without an explicit Looper.
 */
@SuppressWarnings("deprecation")
public class LikesActivity extends BaseActivity implements View.OnClickListener, LikesAdapter.OnActionClickListener, YouLikedContentMappingPoint {
	/**
	 * The views below are assigned by LikesActivity_ViewBinding and cleared again by its unbind;
	 * all but mIndicatorInMenu are required lookups there.
	 */
	@BindView(R.id.request_error)
	View requestErrorBlock;
	@BindView(R.id.likes_list)
	ListView listView;
	@BindView(R.id.likes_progress_view)
	RelativeLayout progressView;
	@BindView(R.id.likes_list_empty)
	LinearLayout listEmpty;
	@BindView(R.id.likes_list_empty_text)
	TextView listEmptyText;
	@BindView(R.id.button_retry)
	Button buttonRetry;
	@BindView(R.id.likes_btn_game)
	Button buttonGame;
	/**
	 * Looked up with a plain findViewById, so it is null when the layout lacks this id;
	 * initIndicator checks for that.
	 */
	@Nullable
	@BindView(R.id.indicator_counters_in_menu)
	View mIndicatorInMenu;
	private LikesAdapter mAdapter;
	/**
	 * Count of items received so far, sent as the next request's offset; while it is 0 the first
	 * page has not arrived, which selects the full-screen error block over a toast.
	 */
	private int mOffset = 0;
	private int mLimit = 10;
	private int mCountAll = 0;
	/**
	 * Set after a request is sent; cleared on error or on a non-empty page, so after an empty page
	 * it stays true and scrolling loads nothing more.
	 */
	private boolean mIsLoading = false;
	/**
	 * In-flight request, kept so onDestroy can cancel it.
	 */
	private Call mLoadRequest = null;
	private FrameLayout mAdContainer;
	private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

	/**
	 * Reload interval in milliseconds for the non-union advert loop.
	 */
	private int mAdInlineDelay;
	/**
	 * 40000 ms, i.e. 40 seconds.
	 */
	private static int DEFAULT_AD_DELAY = 40000;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "LIKES";

		setTitle(R.string.likes_title);
        CountersManager.Companion.getInstance().change(3, 0, false);

        mOffset = 0;
        mCountAll = 0;

		mAdapter = new LikesAdapter();
		mAdapter.setOnActionClickListener(this);
		listView.setAdapter(mAdapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires when the last row is visible, e.g. first 5 + visible 5 == total 10;
				// mOffset > 0 leaves the first page to the explicit call in onCreate.
				if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
					if (mOffset > 0 && !mIsLoading) {
						loadLikes();
					}
				}
			}
		});

		// Picks the empty-list wording by the current user's gender.
		if (CurrentUserManager.getInstance().exists() && listEmptyText != null) {
            listEmptyText.setText(CurrentUserManager.getInstance().get().isFemale() ? R.string.likes_empty_list_w : R.string.likes_empty_list_m);
        }

		if (buttonRetry != null) {
			buttonRetry.setOnClickListener(this);
		}

		if (buttonGame != null) {
			buttonGame.setOnClickListener(this);
		}

        loadLikes();
        // Must run before the next line, because it assigns mAdContainer, which
        // DrawerAdvertContainerVisibleBehavior receives.
        initInlineAd();

		drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInLikes");

        HashMap<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("name", "enter");
        eventAttributes.put("place", "likes");
        Statistic.getInstance().incrementEvent(eventAttributes);

		initIndicator();
    }

	/**
	 * Registers an enabled back callback; it acts only if the launching intent carries a
	 * "navigateStat" bundle, sending its screen names as back-navigation statistics.
	 */
	private void handleOnBackPressed() {
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				Bundle navigateStat = getIntent().getBundleExtra("navigateStat");

				if (navigateStat == null) {
					return;
				}

				String lastScreen = navigateStat.getString("lastScreen", "unknown");
				String currentScreen = navigateStat.getString("currentScreen", "unknown");
				HashMap<String, Object> eventNavigateParams = new HashMap<>();
				HashMap<String, String> statParams = new HashMap<>();
				eventNavigateParams.put("currentScreen", currentScreen);
				statParams.put("name", "click");
				statParams.put("type", "system_back");
				statParams.put("place", currentScreen);

				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", eventNavigateParams);
				Statistic.getInstance().incrementEvent(statParams);

				// Removing the extra makes later back presses hit the early return, so the event
				// is reported once.
				getIntent().removeExtra("navigateStat");
			}
		});
    }

	private void initInlineAd() {
		// VIP users get no inline advert.
		boolean applyVip = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();
		boolean isShowInlineAdvert = SharedPrefs.getInstance().getBoolean("showInlineAdvertInLikes", true);

		mAdContainer = (FrameLayout) findViewById(R.id.inline_ads_container);
		if (mAdContainer == null) {
			return;
		}

		// Our own promo banner is loaded once, with no reload loop, and only when the inline
		// advert preference is off for a non-VIP user.
		if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !applyVip && !isShowInlineAdvert) {
            mAdContainer.setVisibility(View.VISIBLE);

			InlineAdvertsLoaderProvider
					.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.LIKES_INLINE.getId())
					.init(this, this, mAdContainer);
		}
		else if (!applyVip && isShowInlineAdvert) {
			mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);

			// a stored value other than the default is given in seconds
			if (mAdInlineDelay != DEFAULT_AD_DELAY) {
				mAdInlineDelay *= 1000;
			}

            mAdContainer.setVisibility(View.VISIBLE);
			// Starts the reload loop by posting message 0 immediately.
			initInternationalAd();
		}
	}

	private void initInternationalAd() {
		mAdHandler.sendEmptyMessage(0);
	}

	/**
	 * Message 0 loads the advert; in union mode the loader's callback schedules the next message
	 * with its own delay, otherwise the handler reschedules itself every mAdInlineDelay ms.
	 */
	private Handler mAdHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
				loadInlineIntAdvertFromHandler();
			}
			else {
				loadInlineIntAdvertFromHandler();
				mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
			}

			return true;
		}
	});

	private void loadInlineIntAdvertFromHandler() {
		if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
			InlineAdvertsLoaderProvider
					.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.LIKES_INLINE.getId())
					.init(this, this, mAdContainer);
		}
		else {
			// Union mode uses the callback form so the next round is timed by the loader instead
			// of by mAdInlineDelay.
			InlineAdvertsLoaderProvider
					.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.LIKES_INLINE.getId())
					.init(this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
						@Override
						public void onReady(AdsInlineMediation placement, long delay) {
							placement.showAdvert();
							mAdHandler.sendEmptyMessageDelayed(0, delay);
						}

						@Override
						public void onPlacementFailed(long delay) {
							// A failed placement still schedules a retry, so the loop continues
							// after failures.
							mAdHandler.sendEmptyMessageDelayed(0, delay);
						}
					});
		}
	}

    @Override
    public String getScreenName() {
        return "likes";
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 7;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_likes;
    }

	@Override
	public void onDestroy() {
		destroyPoint();
		super.onDestroy();
		// The request is cancelled after super.onDestroy, and mIsLoading is reset with it.
		if (mLoadRequest != null) {
			mLoadRequest.cancel();
			mIsLoading = false;
		}

		InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.LIKES_INLINE.getId());
		drawerAdvertBehavior.onDestroy();
    }

	@Override
	public void onResume() {
		super.onResume();
		resumePoint();

		boolean applyVip = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();

		// onStop removed pending messages, so the union loop is restarted here, delayed by the
		// loader's remaining refresh time; hasMessages keeps a second loop from starting.
		if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !applyVip) {
			long delay = InlineAdvertsLoaderProvider
					.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.LIKES_INLINE.getId())
					.getRefreshTimeFromLastLoad();

			if (!mAdHandler.hasMessages(0)) {
				mAdHandler.sendEmptyMessageDelayed(0, delay);
			}
		}
	}

	public void initIndicator() {
		if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
			return;
		}

		if (mIndicatorInMenu != null) {
			// Animates the menu dot to scale and alpha 1 when accentLabels is positive and to 0
			// otherwise, logging a statistics event in the positive case.
			subscribeOnCountersChange((data) -> {
				if (data.accentLabels > 0) {
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter");
				}
				mIndicatorInMenu.animate().setDuration(500).scaleX(data.accentLabels <= 0 ? 0 : 1)
						.scaleY(data.accentLabels <= 0 ? 0 : 1)
						.alpha(data.accentLabels <= 0 ? 0 : 1).start();
				return null;
			});
		}
	}

	/**
	 * Example: the first call sends offset 0 and limit 10; 10 items move mOffset to 10 for the
	 * next scroll-triggered call; 0 items at offset 10 leave mIsLoading true and paging stops.
	 */
	private void loadLikes() {
		if (mIsLoading) {
			return;
		}

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("offset", mOffset);
		params.put("limit", mLimit);
		params.put("appBuild", 1639);

		mLoadRequest = new OapiRequest("meeting.getMyLikes", params).send(new OapiRequest.OapiCallbackObject() {
			@Override
			public void onSuccess(@NonNull JsonObject object) {
				// A response without "list" only reports an empty list to content mapping; the
				// progress view and mIsLoading stay as they were.
				if (!object.has("list")) {
					updateContentMappingData(new ArrayList<>());
					return;
				}

				if (mOffset == 0) {
					// The progress view fades only for the first page; the end action re-checks it
					// because the views may be unbound by the time the animation ends.
					progressView.animate().setDuration(100).alpha(0f).withEndAction(new Runnable() {
						public void run() {
							if (progressView != null) {
								progressView.setVisibility(View.GONE);
							}
						}
					}).start();
				}

				if (mAdapter != null && listView != null) {
					JsonArray oItems = object.get("list").getAsJsonArray();
					int count = oItems.size();
					mAdapter.add(oItems);

					// The empty and list states are switched only on the first page; later pages
					// only append.
					if (count == 0 && mOffset == 0) {
						listEmpty.setVisibility(View.VISIBLE);
						StatisticsManager.getInstance().send("ACTIVITY_LIKES", "empty_list");
					} else if (count > 0 && mOffset == 0) {
						listView.setVisibility(View.VISIBLE);
					}

					if (count > 0) {
						mIsLoading = false;
						mOffset += oItems.size();
					}

				}

				// Content mapping receives every item accumulated so far, not just this page.
				updateContentMappingData(mAdapter == null ? new ArrayList<>() : mAdapter.getItems()) ;
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError err) {
				mIsLoading = false;
				if (mOffset > 0) {
					Toast.makeText(LikesActivity.this, R.string.error_loading, Toast.LENGTH_SHORT).show();
				} else {
					requestErrorBlock.setVisibility(View.VISIBLE);
				}
			}
		});

		// Marks the load as in progress so onScroll and repeated calls return early until a
		// callback clears it.
		mIsLoading = true;
	}

    @Override
    public void openProfile(final View v, int position, final UserModel user) {
        if (user != null) {
			GlobalCounterProvider.getInstance().incrementStat("c_user_open");
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
            intent.putExtra("source", "likes_activity");
			startActivityWithReferrer(intent);
			StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_profile");

			new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.LIKES);
        } else {
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openConversation(final View btn, int position, final UserModel user) {
        if (user != null) {
            Intent chatIntent = new Intent(this, ChatActivity.class);
            chatIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            chatIntent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "likes");

            // When the chat-start fullscreen advert is enabled, the helper launches the chat and
            // drives the preloader through the two callbacks; otherwise the chat opens directly.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                        chatIntent,
                        this,
                        () -> {
                            showProgress(getResources().getString(R.string.ad_preloader_text));
                            return null;
                        },
                        () -> {
                            hideProgress();
                            return null;
                        }
                );
            } else {
                goToActivity(chatIntent, 12983);
            }

			StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_go_to_conversation");
        } else {
            Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.likes_btn_game:
                openGameActivity();
                break;
            case R.id.button_retry:
                // onError cleared mIsLoading, so this retry is not blocked by the guard at the top
                // of loadLikes.
                loadLikes();
                requestErrorBlock.setVisibility(View.GONE);
                break;
        }
    }

	public void openGameActivity() {
		StatisticsManager.getInstance().send("ACTIVITY_LIKES", "click_motivator_game");
		startActivityWithReferrer(new Intent(this, GameActivity.class));
	}

	@Override
	public void onStart() {
		super.onStart();
		StatisticsManager.getInstance().send("ACTIVITY_LIKES", "on_start");
	}

	@Override
	public void onStop() {
		// Stops pending advert reloads while the screen is hidden; onResume restarts only the
		// union-mode loop.
		if (mAdHandler != null) {
			mAdHandler.removeMessages(0);
			mAdHandler.removeMessages(1);
		}

		super.onStop();
	}
}
