/*
 * A clickable panel showing the time left on the current user's coin offer, counted down once a
 * second on a Handler bound to the constructing thread and rendered through a string resource
 * format. The remaining time is computed once from the user's stored offer time and then reduced
 * by fixed steps. When it runs out, the stored time is reset to 0, the listener is told and the
 * timer is torn down. With no current user the view hides itself and inflates nothing. Detaching
 * stops the timer and drops the listener, and nothing here starts it again.
 */
package ru.dratatra.sweetmeet.widget;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;

/**
 * Компонент с таймером действия предложения монет.
 * Сообщает слушателю о нажатии и об истечении времени предложения.
 */
public class OfferCoinsXView extends FrameLayout {

    /**
     * Expiry is reported at most once per timer, since the expiry branch tears the timer down;
     * clicks are reported on each tap of the panel.
     */
    @SuppressWarnings("unused")
    public interface OnActionListener {

        void onOfferCoinsXTimeExpired();

        void onActionClick(View view);
    }

    /**
     * Tick length, and also the amount subtracted from the remaining time on each tick.
     */
    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000; // ms

    private OnActionListener mOnActionListener;
    private Handler mHandler;
    private TextView mTimerTextView;
    /**
     * Milliseconds left on the offer; it can start at zero or below if the stored offer time is
     * already past.
     */
    private long mOfferCoinsXTime;
    private float mTimerTextSize;
    private float mDescriptionTextSize;

    /**
     * Every constructor needs an AttributeSet; attributes are read before init because init
     * applies the text sizes.
     */
    public OfferCoinsXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributesFromXml(attrs);
        init();
    }

    public OfferCoinsXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributesFromXml(attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OfferCoinsXView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        applyAttributesFromXml(attrs);
        init();
    }

    /**
     * Применяет аттрибуты из XML
     * @param attrs аттрибуты
     */
    private void applyAttributesFromXml(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OfferCoinsXView, 0, 0);
        // The fallbacks are dimension resources in pixels, truncated to whole pixels by the int
        // cast; both sizes are later applied in px units.
        mTimerTextSize = a.getDimension(R.styleable.OfferCoinsXView_timer_text_size,
                (int)(getResources().getDimension(R.dimen.nav_offer_coins_x_default_timer_text_size)));
        mDescriptionTextSize = a.getDimension(R.styleable.OfferCoinsXView_description_text_size,
                (int)(getResources().getDimension(R.dimen.nav_offer_coins_x_default_description_text_size)));
        a.recycle();
    }

    /**
     * Останавливает таймер и удаляет отложенные сообщения
     */
    private void destroyTimer() {
        // Clears every pending tick for this handler; setting it to null makes a second call do
        // nothing.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Инициализирует компоненты
     */
    private void init() {

        // With no current user nothing is inflated, so mTimerTextView stays null and no timer or
        // click listener is created.
        if(!CurrentUserManager.getInstance().exists()) {
            setVisibility(GONE);
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.offer_coins_x, this, true);
        mTimerTextView = (TextView) findViewById(R.id.offer_coins_x_timer_text_view);
        mTimerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimerTextSize);

        ((TextView) findViewById(R.id.offer_coins_x_timer_description_text_view)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescriptionTextSize);

        // In the layout editor the resized text views render, but no click listener is set and the
        // timer never starts.
        if (isInEditMode()) {
            return;
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionListener != null) {
                    mOnActionListener.onActionClick(view);
                }
            }
        });

        initTimer();
    }

    /**
     * Запускает таймер, ежесекундно обновляющий оставшееся время в компоненте
     */
    private void initTimer() {
        mHandler = new Handler();

        // Computed once; later ticks subtract TIMER_PERIOD_UPDATE_IN_MS instead of reading the
        // clock again, so the display follows the number of ticks run.
        mOfferCoinsXTime = CurrentUserManager.getInstance().get().getOfferCoinsXTime() - System.currentTimeMillis();

        // The format receives hours, minutes and seconds as long values, in that order.
        final String format = getResources().getString(R.string.offer_coins_x_timer_format);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The decrement happens before display, so the first text, shown at once, is
                // already one second below the computed value.
                mOfferCoinsXTime -= (long) TIMER_PERIOD_UPDATE_IN_MS;

                // e.g. 90,060,500 ms left after a tick gives 25 hours mod 24 = 1, 1 minute and 0
                // seconds; whole days are dropped from the display.
                if (mOfferCoinsXTime > 0L) {
                    mTimerTextView.setText(String.format(Locale.getDefault(),
                            format,
                            TimeUnit.MILLISECONDS.toHours(mOfferCoinsXTime) % 24L,
                            TimeUnit.MILLISECONDS.toMinutes(mOfferCoinsXTime)  % 60L,
                            TimeUnit.MILLISECONDS.toSeconds(mOfferCoinsXTime)  % 60L));

                    mHandler.postDelayed(this, (long) TIMER_PERIOD_UPDATE_IN_MS);
                } else {
                    // Reached when 1000 ms or less remained before the tick, including a stored
                    // time already past: the offer time is cleared and saved through
                    // CurrentUserManager before the listener hears of it.
                    UserModelCurrent current = CurrentUserManager.getInstance().get();
                    current.setOfferCoinsXTime(0L);
                    CurrentUserManager.getInstance().set(current);

                    if (mOnActionListener != null) {
                        mOnActionListener.onOfferCoinsXTimeExpired();
                    }

                    // This branch posts nothing further, so the countdown ends here and mHandler
                    // becomes null.
                    destroyTimer();
                }
            }
        });
    }

    public void hide() {
        // Disabled first so taps during the fade do not reach the click listener; the view becomes
        // GONE only when the alpha animation ends.
        setEnabled(false);

        animate()
                .alpha(0f)
                .setListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending ticks are removed before super, so no queued tick runs after detach.
        destroyTimer();
        mOnActionListener = null;

        super.onDetachedFromWindow();
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }
}
