/*
 * Shows the current user's coin balance in a toolbar box and animates it when a coin-change
 * broadcast arrives; unless disabled, tapping the box opens the add-coins screen. onCreate reads
 * three flags from the arguments set by either newInstance overload. getLayoutResource then picks
 * one of three layouts from the screen-type and add-coins test values, the "enableModernFeed"
 * preference and the feed flag. onViewCreated fills the counter from CurrentUserManager, styles
 * and wires the box, and calls initReceiver; onDestroyView unregisters that receiver. On a real
 * change, the receiver either sets the counter at once or lets animateIcn count up to the new
 * value.
 */
package ru.dratatra.sweetmeet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.AddCoinsTest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class BoxCoinsInToolbarFragment extends BaseFragment {
    public static final String PARAM_WITH_POINTER = "BoxCoinsInToolbarFragment.PARAM_WITH_POINTER";
    public static final String PARAM_DISABLE_PLUS = "BoxCoinsInToolbarFragment.PARAM_DISABLE_PLUS";
    /**
     * Private key: only the three-argument newInstance can set it to true; the two-argument one
     * always writes false.
     */
    private static final String PARAM_IS_FEED = "BoxCoinsInToolbarFragment.PARAM_IS_FEED";

    /**
     * Chooses between the pointed and the fully rounded box background, but only on the classic
     * layout with the default screen type.
     */
    private boolean mPointerIsShown = false;
    /**
     * When true, the plus icon is made fully transparent and the box gets no click listener, so
     * tapping it does nothing.
     */
    private boolean mDisablePlus = false;

    @BindView(R.id.coins_box_wrapper)
    RelativeLayout mCoinsBoxWrapper;

    @BindView(R.id.coins_box_counter)
    TextView mCoinsBoxCounter;

    @BindView(R.id.coins_box_icn_coins_for_animation)
    ImageView mIcnForAnimation;

    @BindView(R.id.coins_box_icn_plus)
    ImageView mIcnPlus;

    /**
     * Created once per instance and kept across view recreation; each onViewCreated registers the
     * same object again and onDestroyView unregisters it.
     */
    private BroadcastReceiver mCoinsReceiver;

    public static BoxCoinsInToolbarFragment newInstance(boolean withPointer, boolean disablePlus) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_WITH_POINTER, withPointer);
        args.putBoolean(PARAM_DISABLE_PLUS, disablePlus);
        // This overload always creates a non-feed box.
        args.putBoolean(PARAM_IS_FEED, false);

        BoxCoinsInToolbarFragment fragment = new BoxCoinsInToolbarFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the fragment to come from a newInstance factory; both of them always put all
        // three keys into the arguments.
        mPointerIsShown = getArguments().getBoolean(BoxCoinsInToolbarFragment.PARAM_WITH_POINTER);
        mDisablePlus = getArguments().getBoolean(BoxCoinsInToolbarFragment.PARAM_DISABLE_PLUS);
        // Falls back to false if the key is absent.
        isFeed = getArguments().getBoolean(PARAM_IS_FEED, false);
    }

    /**
     * Order matters: any non-default test type wins over the modern feed layout. For example, a
     * non-default screen type in a feed with enableModernFeed on still gets the test layout.
     */
    @Override
    public int getLayoutResource() {
        if (this.getTestType() != WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT || this.getAddCoinsTestType() != AddCoinsTest.DEFAULT) {
            return R.layout.fragment_test_coins_box_in_toolbar;
        }

        if (SharedPrefs.getInstance().getBoolean("enableModernFeed") && isFeed) {
            return R.layout.fragment_modern_coins_box_in_toolbar;
        }

        return R.layout.fragment_coins_box_in_toolbar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentActivity activity = getActivity();

        // The receiver is null when onViewCreated returned early for a missing user, because
        // nothing was registered then.
        if (activity != null && mCoinsReceiver != null) {
            activity.unregisterReceiver(mCoinsReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a current user, the method returns before wiring anything: the counter keeps its
        // layout text and no receiver is registered.
        if (!CurrentUserManager.getInstance().exists()) return;

        // The counter must hold a plain integer string, because animateIcn parses it back with
        // Integer.parseInt.
        mCoinsBoxCounter.setText(String.valueOf(CurrentUserManager.getInstance().get().getCoins()));

        if (!SharedPrefs.getInstance().getBoolean("enableModernFeed", false) && this.getTestType() == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT) {
            if (mPointerIsShown) {
                mCoinsBoxWrapper.setBackgroundResource(R.drawable.bg__coins_box);
            } else {
                mCoinsBoxWrapper.setBackgroundResource(R.drawable.bg__coins_box_round_all);
            }
        }

        if (mDisablePlus) {
            // Zero alpha hides the icon but keeps its space in the layout.
            mIcnPlus.setAlpha(0.f);
        } else {
            mCoinsBoxWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Statistic.getInstance().increment(1018);
                    StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "box_click");
                    startCoinsActivity();
                }
            });
        }

        // Turning off clipping lets the coin icon, which animateIcn scales to 3.5 times its size,
        // draw beyond the box's bounds.
        mCoinsBoxWrapper.setClipChildren(false);
        mCoinsBoxWrapper.setClipToPadding(false);

        initReceiver();
    }

    private void startCoinsActivity() {
        FragmentActivity activity = getActivity();
        // The activity is null once the fragment is detached, so the click then does nothing.
        if (activity != null) {
            startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(activity));
        }
    }

    public void initReceiver() {
        if (mCoinsReceiver == null) {
            mCoinsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle data = intent.getExtras();
                    if (data != null) {
                        // Missing keys read as 0 through getInt.
                        int coinsBefore = data.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_BEFORE");
                        int coinsAfter = data.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_AFTER");

                        // Equal values mean nothing changed. For example, with before 10 and after
                        // 25 on default screens, the counter jumps to 25 and only the icon
                        // animates. On test screens, animateIcn counts from the shown text up to
                        // 25.
                        if (coinsBefore != coinsAfter) {
                            if (BoxCoinsInToolbarFragment.this.getTestType() == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT && BoxCoinsInToolbarFragment.this.getAddCoinsTestType() == AddCoinsTest.DEFAULT) {
                                mCoinsBoxCounter.setText(String.valueOf(coinsAfter));
                                animateIcn(false, coinsAfter);
                            } else {
                                animateIcn(true, coinsAfter);
                            }
                        }
                    }
                }
            };

        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            IntentFilter filter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS");

            // Not exported, so only broadcasts from inside the app reach the receiver, and only
            // while this activity holds the registration.
            activity.registerReceiver(mCoinsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public void animateIcn(Boolean animateCounter, final int newValue) {
        // On the modern feed layout, no animation runs and the counter is not touched here.
        if (isFeed && SharedPrefs.getInstance().getBoolean("enableModernFeed")) return;

        AnimatorSet animatorSet = new AnimatorSet();

        // The icon is made opaque, then scaled to 3.5 times its size and faded to 0 together over
        // 1000 ms.
        mIcnForAnimation.setAlpha(1.f);

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIcnForAnimation, "scaleX", 3.5f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIcnForAnimation, "scaleY", 3.5f);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(mIcnForAnimation, "alpha", 0.f);

        long duration = 1000;

        scaleX.setDuration(duration);
        scaleY.setDuration(duration);
        alpha.setDuration(duration);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.play(alpha).with(scaleY);
        animatorSet.start();

        // Read after the default path in the receiver has already set the counter, so on that path
        // oldValue equals newValue.
        final Integer oldValue = Integer.parseInt(mCoinsBoxCounter.getText().toString());

        if (animateCounter) {
            // counts from the old value up to the new one while the icon fades out
            alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The alpha value runs from 1 down to 0, so newValue - alpha * diff runs from
                    // oldValue up to newValue. With old 10 and new 25 (diff 15), alpha 0.6 shows
                    // 25 - 9 = 16, and alpha 0 shows 25; the int cast truncates.
                    float currentValue = (float) animation.getAnimatedValue();

                    int diff = newValue - oldValue;

                    // The field is nulled when the view bindings are cleared, and updates can
                    // still arrive after that.
                    if (mCoinsBoxCounter != null) {
                        mCoinsBoxCounter.setText(String.valueOf((int) (newValue - currentValue * diff)));
                    }
                }
            });
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after the 1000 ms animation ends and puts the icon back at normal
                // scale and hidden, ready for the next change.
                if (mIcnForAnimation != null) {
                    mIcnForAnimation.setScaleX(1f);
                    mIcnForAnimation.setScaleY(1f);
                    mIcnForAnimation.setAlpha(0f);
                }
            }
        }, 1100);
    }

    /**
     * Per instance; read from the arguments set in newInstance.
     */
    private boolean isFeed = false;
    public static BoxCoinsInToolbarFragment newInstance(boolean withPointer, boolean disablePlus, boolean isFeed) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_WITH_POINTER, withPointer);
        args.putBoolean(PARAM_DISABLE_PLUS, disablePlus);
        args.putBoolean(PARAM_IS_FEED, isFeed);

        BoxCoinsInToolbarFragment fragment = new BoxCoinsInToolbarFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Asks the config provider only when hosted by WhoWannaMeetActivity. Any other host, or none
     * (null fails instanceof), yields DEFAULT.
     */
    public WhoWannaMeetConfigProvider.SCREEN_TYPE getTestType() {
        if (getActivity() instanceof WhoWannaMeetActivity) {
            return WhoWannaMeetConfigProvider.getInstance().getScreenType();
        } else {
            return WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT;
        }
    }

    /**
     * Reads the add-coins test type only when hosted by AddCoinsModernActivity; otherwise it
     * returns DEFAULT.
     */
    public AddCoinsTest getAddCoinsTestType() {
        if (getActivity() instanceof AddCoinsModernActivity) {
            return AddCoinsModernActivity.getTestType();
        } else {
            return AddCoinsTest.DEFAULT;
        }
    }
}
