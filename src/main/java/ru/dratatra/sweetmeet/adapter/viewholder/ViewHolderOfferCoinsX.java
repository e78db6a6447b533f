/*
 * Shows a limited-time coin offer card with a countdown to the offer end time stored on the
 * current user. setData registers the holder as the card's listener, wires the buy area and starts
 * a once-a-second Handler loop. The loop stops on a buy tap, on onDestroy, when the timer view is
 * gone, or at expiry, when the stored time is reset and the card is declined.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardOfferCoinsX;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;

public class ViewHolderOfferCoinsX extends ViewHolder<GameCardOfferCoinsX> implements GameCard.GameCardListener {

    private static final int TIMER_PERIOD_UPDATE_IN_MS = 1000 ;

    @BindView(R.id.game_card_offer_coins_x_timer_text_view)
    TextView mTimerTextView;

    @BindView(R.id.game_card_offer_coins_x_bottom_container)
    View mBuyCoinsView;

    /**
     * Null while no countdown is running, and destroyTimer sets it back to null.
     */
    private Handler mHandler;
    /**
     * Milliseconds left on the offer, lowered by a fixed 1000 on each tick rather than re-read
     * from the clock.
     */
    private long mOfferCoinsXTime;

    @Override
    public void onDestroy() {
        destroyTimer();
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_offer_coins_x;
    }

    @Override
    public void setData(final GameCardOfferCoinsX card, int position) {
        super.setData(card, position);

        card.setListener(this);

        mBuyCoinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the view blocks a second tap, and stopping the timer keeps a later
                // expiry tick from calling handleCardNo after handleCardYes.
                v.setEnabled(false);
                destroyTimer();
                card.handleCardYes();
            }
        });

        initTimer(card);
    }

    private void initTimer(final GameCardOfferCoinsX card) {
        // Any earlier loop is stopped first, so rebinding never leaves two countdowns running.
        destroyTimer();
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        mHandler = new Handler();

        mOfferCoinsXTime = CurrentUserManager.getInstance().get().getOfferCoinsXTime() - System.currentTimeMillis();

        String formatTimerString = mTimerTextView.getResources().getString(R.string.offer_coins_x_timer_format);
        final WeakReference<TextView> weakTimerTextView = new WeakReference<>(mTimerTextView);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The tick subtracts before displaying, so the first frame already shows one
                // second less. For example, an end time 3,725,000 ms away becomes 3,724,000 ms and
                // is formatted as 1, 2 and 4, with hours taken modulo 24.
                mOfferCoinsXTime -= TIMER_PERIOD_UPDATE_IN_MS;

                TextView timerTextView = weakTimerTextView.get();
                if (timerTextView == null) {
                    destroyTimer();
                    return;
                }

                if (mOfferCoinsXTime > 0) {
                    timerTextView.setText(String.format(Locale.getDefault(), formatTimerString,
                            TimeUnit.MILLISECONDS.toHours(mOfferCoinsXTime) % 24,
                            TimeUnit.MILLISECONDS.toMinutes(mOfferCoinsXTime) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(mOfferCoinsXTime) % 60));

                    mHandler.postDelayed(this, TIMER_PERIOD_UPDATE_IN_MS);
                } else {

                    // On expiry the offer time is zeroed on the user and stored back before the
                    // card is declined.
                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setOfferCoinsXTime(0);
                    CurrentUserManager.getInstance().set(user);

                    card.handleCardNo();

                    destroyTimer();
                }

            }
        });
    }

    private void destroyTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
