package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.WhoWannaMeetViewPagerAdapter;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.WhoWannaMeetFragment;
import ru.dratatra.sweetmeet.fragment.WhoWannaMeetGuestsFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Shows either a single fragment or, when guests are enabled, a two-tab pager. It also shows an
 * inline ad that may reload on a timer.
 */
public class WhoWannaMeetActivity
	extends BaseActivity
{
	@BindView( R.id.tablayout )
	TabLayout                     mTabLayout;
	@BindView( R.id.viewpager )
	ViewPager                     mViewPager;
	private   WhoWannaMeetViewPagerAdapter mAdapter;
	private   boolean                      isGuestsEnabled = false;
	private   boolean                      isWWMForVip;
	private   boolean                      mIsAfterSaveInstanceState;
	private   Bundle                       mSavedInstanceState;
	/**
	 * In milliseconds. It also serves as the sentinel that initInlineAd does not scale.
	 */
	private static int DEFAULT_AD_DELAY = 40000;
	/**
	 * When set, the default branch of onStart clears it and re-runs initFragment.
	 */
	public static boolean sReloadFragment;
	private FrameLayout mAdContainer;
	/**
	 * Message 0 is the only one posted, and each delivery loads the inline ad. Without union
	 * placement the handler reschedules itself every mAdInlineDelay ms. With it, the next load is
	 * scheduled from the loader's callback.
	 */
	private Handler     mAdHandler = new Handler( new Handler.Callback()
	{
		@Override
		public boolean handleMessage( Message msg )
		{
			if( !AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() )
			{
				loadInlineIntAdvertFromHandler();
				mAdHandler.sendEmptyMessageDelayed( 0, mAdInlineDelay );
			}
			else
			{
				loadInlineIntAdvertFromHandler();
			}

			return true;
		}
	} );
	private int         mAdInlineDelay;
	private boolean isFemaleSignalsTestEnabled;
	private boolean isFromFeed;
	private String mSource;
	@Nullable
	@BindView( R.id.indicator_counters_in_menu )
	View mIndicatorInMenu;

	private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		screenName = "WWM";

		isGuestsEnabled = SharedPrefs.getInstance().getBoolean( "enableGuestsInWWM", false );
		isWWMForVip = SharedPrefs.getInstance().getBoolean( "enableWWMForVip", false );
		// Requires both the pref and a false result from AdsHelper.isMale().
		isFemaleSignalsTestEnabled = SharedPrefs.getInstance().getBoolean( "enableFemaleSignalsInFeed", false )
			&& !AdsHelper.isMale();
		isFromFeed = getIntent().getBooleanExtra( "from_feed", false );
		mSource = getIntent().getStringExtra( "source" );

		// Must be stored before initFragment, which uses it to decide whether to add a fragment.
		mSavedInstanceState = savedInstanceState;
		showBoxCoins();

		initFragment();
		// Must run before the drawer behaviour is built, since it assigns mAdContainer. That
		// container can still be null.
		initInlineAd();

		// behaviour для видимости рекламы в дравере
		drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(
			mAdContainer,
			getDrawerLayout(),
			"showInlineAdvertInMutual"
		);

		if( getTestType() == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT )
		{
			setTitle( R.string.title_fragment_wannameet );
		}
		else
		{
			setTitle( "" );
		}

		if( isFemaleSignalsTestEnabled && isFromFeed )
		{
			// Hides the drawer toggle so home acts as back, which onOptionsItemSelected handles.
			getDrawerToggle().setDrawerIndicatorEnabled( false );
		}

		HashMap<String, String> data = new HashMap<>();
		data.put( "name", "enter" );
		data.put( "place", "wwm" );
		Statistic.getInstance().incrementEvent( data );
		initIndicator();
	}

	@Override
	public String getScreenName()
	{
		return "wwm";
	}

	@Override
	public int getSelfNavDrawerItem()
	{
		return 3;
	}

	@Override
	public int getLayoutResource()
	{
		// Uses the same test type as the title choice in onCreate, so layout and title stay
		// consistent.
		if( getTestType() != WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT )
		{
			return R.layout.activity_modern_who_wanna_meet;
		}

		return R.layout.activity_who_wanna_meet;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases this placement's loader. onStop only cancels pending reloads.
		InlineAdvertsLoaderProvider.getInstance().destroy( AdsMediationBase.Places.WANNAMEET_INLINE.getId() );
		mAdHandler.removeCallbacksAndMessages( null );
		drawerAdvertBehavior.onDestroy();
	}

	@Override
	public void onStop()
	{
		if( mAdHandler != null )
		{
			// Stops the reload loop while hidden. onResume restarts it only in union mode when m()
			// is false.
			mAdHandler.removeMessages( 0 );
			mAdHandler.removeMessages( 1 );
		}
		super.onStop();
	}

	private void initFragment()
	{
		// With guests, both tabs live in the pager. Otherwise one fragment goes into
		// content_frame.
		if( isGuestsEnabled )
		{
			initViewPager();
		}
		else
		{
			commitFragment();
		}

	}

	private void initInlineAd()
	{
		// A null current user counts as non-authorised. For such users m() is not consulted, and
		// inline ads are never skipped.
		boolean isNonAuthUser = CurrentUserManager.getInstance().get() == null;
		boolean skipInline = !isNonAuthUser && b$1$$ExternalSyntheticOutline0.m();

		boolean showInlineAd = SharedPrefs.getInstance().getBoolean( "showInlineAdvertInMutual", true );

		mAdContainer = findViewById( R.id.inline_ads_container );
		// Layouts without the container show no inline ad.
		if( mAdContainer == null )
		{
			return;
		}
		// если сервис сам дает инлайн баннер
		if( AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !skipInline && !showInlineAd )
		{
			mAdContainer.setVisibility( View.VISIBLE );
			// Loaded once here; this branch never starts the handler loop.
			InlineAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider( AdsMediationBase.Places.WANNAMEET_INLINE.getId() )
				.init( this, this, mAdContainer );
		} // если сервис требует показ адвертов
		else if( !skipInline && showInlineAd )
		{
			mAdInlineDelay = SharedPrefs.getInstance().getInt( "timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY );
			// A stored value is taken as seconds unless it equals the default, which is already
			// milliseconds. For example, stored 30 gives 30000 ms, missing gives 40000 ms, and
			// stored 40000 also gives 40000 ms.
			mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;
			mAdContainer.setVisibility( View.VISIBLE );
			initInternationalAd();
		}
	}

	private void initInternationalAd()
	{
		// The first load is immediate; later loads follow the delay.
		mAdHandler.sendEmptyMessage( 0 );
	}

	private void initViewPager()
	{
		if( mTabLayout != null )
		{
			mTabLayout.setVisibility( View.VISIBLE );
		}
		if( mViewPager != null )
		{
			mViewPager.setVisibility( View.VISIBLE );
		}
		if( findViewById( R.id.content_frame ) != null )
		{
			findViewById( R.id.content_frame ).setVisibility( View.GONE );
		}
		WhoWannaMeetFragment wwmFragment = WhoWannaMeetFragment.newInstance();
		WhoWannaMeetGuestsFragment guestsFragment = WhoWannaMeetGuestsFragment.newInstance();

		mAdapter = new WhoWannaMeetViewPagerAdapter( getSupportFragmentManager(), -1 );
		mAdapter.addFragment( wwmFragment, getString( R.string.new_vip_wwm_tab_wwm ) );
		mAdapter.addFragment( guestsFragment, getString( R.string.new_vip_wwm_tab_guests ) );
		mViewPager.setAdapter( mAdapter );
		// ViewPager raises limits below 1 to 1, so the neighbouring tab stays created.
		mViewPager.setOffscreenPageLimit( 0 );
		mTabLayout.setupWithViewPager( mViewPager );

		mViewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
			{

			}

			@Override
			public void onPageSelected( int position )
			{
				// Positions follow the addFragment order: 0 is the main tab, 1 is guests.
				if( position == 0 )
				{
					HashMap<String, String> eventParams = new HashMap<>();
					eventParams.put( "name", "field_reg_day_user_open_like_section" );
					Statistic.getInstance().incrementEvent( eventParams );
				}
				else if( position == 1 )
				{
					HashMap<String, String> eventParams = new HashMap<>();
					eventParams.put( "name", "field_reg_day_user_open_guest_section" );
					Statistic.getInstance().incrementEvent( eventParams );
					StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_WHO_WANNA_MEET",
						"click_guests_tab"
					);
				}
			}

			@Override
			public void onPageScrollStateChanged( int state )
			{

			}
		} );
	}

	private void loadInlineIntAdvertFromHandler()
	{
		if( !AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() )
		{
			InlineAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider( AdsMediationBase.Places.WANNAMEET_INLINE.getId() )
				.init( this, this, mAdContainer );
		}
		else
		{
			InlineAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider( AdsMediationBase.Places.WANNAMEET_INLINE.getId() )
				.init( this, mAdContainer, new AdsInlineMediation.IOnReadyCallback()
				{
					@Override
					public void onReady( AdsInlineMediation adsInlineMediation, long timeForReload )
					{
						adsInlineMediation.showAdvert();
						// The loader-supplied time drives the next load on success and on failure
						// alike, so a failed placement does not end the loop.
						mAdHandler.sendEmptyMessageDelayed( 0, timeForReload );
					}

					@Override
					public void onPlacementFailed( long timeForReload )
					{
						mAdHandler.sendEmptyMessageDelayed( 0, timeForReload );
					}
				} );
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();

		StatisticsManager.getInstance().send( "ACTIVITY_WHO_WANNA_MEET", "on_start" );

		switch( getTestType() )
		{
			case DEFAULT:
			{
				// старый вид показа кого я хочу видеть
				StatisticsManager.getInstance().send( "ACTIVITY_WHO_WANNA_MEET", "on_start_old" );
				break;
			}

			case LIST:
			{
				StatisticsManager.getInstance().send( "ACTIVITY_WHO_WANNA_MEET", "on_start_test_a" );
				break;
			}

			case TILE:
			{
				StatisticsManager.getInstance().send( "ACTIVITY_WHO_WANNA_MEET", "on_start_test_b" );
				break;
			}

			// Reached only for types other than DEFAULT, LIST and TILE. The enter event and
			// fragment reload happen only here.
			default:
			{
				// инкрементим эвент - попали на форму всех кого мы хотим видеть
				StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_WHO_WANNA_MEET",
					"on_start",
					new HashMap<String, Object>()
					{{
						put( "type", getScreenType() );
					}}
				);

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put( "name", "enter" );
				eventParams.put( "place", "wwm" );
				if( isFromFeed )
				{
					eventParams.put( "source", "feed_signals" );
				}
				if( mSource != null )
				{
					// An explicit source extra overrides feed_signals because it is put second.
					eventParams.put( "source", mSource );
				}
				Statistic.getInstance().incrementEvent( eventParams );


				if( sReloadFragment )
				{
					sReloadFragment = false;
					mIsAfterSaveInstanceState = false;
					initFragment();
				}
				break;
			}
		}

	}

	private void commitFragment()
	{
		// After onPause a commit could be lost with saved state, so none is attempted until
		// onStart or onResume clears the flag.
		if( mIsAfterSaveInstanceState )
		{
			return;
		}

		HashMap<String, String> data = new HashMap<>();
		data.put( "name", "field_reg_day_user_open_like_section" );
		Statistic.getInstance().incrementEvent( data );

		// On recreation the FragmentManager restores the previous fragment, so no new one is
		// added. The event above still fires.
		if( mSavedInstanceState == null )
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();

			WhoWannaMeetFragment fragment = WhoWannaMeetFragment.newInstance();

			ft.replace( R.id.content_frame, fragment, null );
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		mIsAfterSaveInstanceState = false;

		boolean isVipUser = b$1$$ExternalSyntheticOutline0.m();

		if( AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isVipUser && mAdContainer != null
			&& SharedPrefs.getInstance().getBoolean( "showInlineAdvertInMutual", true ) )
		{
			long restTime = InlineAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider( AdsMediationBase.Places.WANNAMEET_INLINE.getId() )
				.getRefreshTimeFromLastLoad();

			// Avoids queuing a second loop. restTime comes from the loader, so reloading resumes
			// relative to the last load.
			if( !mAdHandler.hasMessages( 0 ) )
			{
				mAdHandler.sendEmptyMessageDelayed( 0, restTime );
			}
		}

	}

	@Override
	public void onPause()
	{
		mIsAfterSaveInstanceState = true;

		super.onPause();
	}

	private void handleOnBackPressed()
	{
		getOnBackPressedDispatcher().addCallback( this, new OnBackPressedCallback( true )
		{
			@Override
			public void handleOnBackPressed()
			{
				Bundle bundle = getIntent().getBundleExtra( "navigateStat" );
				if( bundle == null )
					return;

				@SuppressWarnings( "unused" )
				String lastScreen = bundle.getString( "lastScreen", "unknown" );

				String currentScreen = bundle.getString( "currentScreen", "unknown" );

				HashMap<String, Object> propertiesBack = new HashMap<>();
				HashMap<String, String> eventParams = new HashMap<>();
				propertiesBack.put( "currentScreen", currentScreen );

				eventParams.put( "name", "click" );
				eventParams.put( "type", "system_back" );
				eventParams.put( "place", currentScreen );

				StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"SYSTEM_BACK_WITHOUT_TAB_ADS",
					"on_back_arrow",
					propertiesBack
				);

				Statistic.getInstance().incrementEvent( eventParams );
				getIntent().removeExtra( "navigateStat" );
			}
		} );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Home acts as back only when onCreate disabled the drawer indicator. super still runs
		// afterwards.
		if( isFemaleSignalsTestEnabled && isFromFeed && item.getItemId() == android.R.id.home )
		{
			StatisticsManager.getInstance().send(
				"ACTIVITY_CONVERSATION",
				"on_back_arrow"
			);

			onBackPressed();
		}
		return super.onOptionsItemSelected( item );
	}

	private String getScreenType()
	{
		switch( getTestType() )
		{
			case LIST:
				// "open_reward" is reported only for the LIST type.
				return AdvertSettingsProvider.getInstance().isShowRewardInWWM() ? "open_reward" : "list";
			case TILE:
				return "tile";
			default:
				return "old";
		}
	}

	public WhoWannaMeetConfigProvider.SCREEN_TYPE getTestType()
	{
		return WhoWannaMeetConfigProvider.getInstance().getScreenType();
	}

	public void showBoxCoins()
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		BoxCoinsInToolbarFragment fragment = BoxCoinsInToolbarFragment.newInstance( false, false );
		// Allows state loss because this runs from onCreate and only hosts a toolbar widget.
		ft.replace( R.id.coins_box_in_toolbar_holder, fragment, null );
		ft.commitAllowingStateLoss();
	}

	public void initIndicator()
	{
		if( !FeedConfigProvider.getInstance().isAccentLabelsEnabled() )
		{
			return;
		}

		if( mIndicatorInMenu != null )
		{
			subscribeOnCountersChange( data -> {
				if( data.accentLabels > 0 )
				{
					StatisticsManager.getInstance().send( IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter" );
				}

				// Over 500 ms the dot grows and fades in while counters are positive, and shrinks
				// away at zero.
				mIndicatorInMenu.animate()
					.setDuration( 500 )
					.scaleX( data.accentLabels > 0 ? 1 : 0 )
					.scaleY( data.accentLabels > 0 ? 1 : 0 )
					.alpha( data.accentLabels > 0 ? 1 : 0 )
					.start();
				return null;
			} );
		}
	}
}
