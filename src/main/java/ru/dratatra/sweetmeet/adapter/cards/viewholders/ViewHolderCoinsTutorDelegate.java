/*
 * Builds and binds the coins-tutor game card. The delegate keeps the item listener given at
 * construction and hands it to each holder it inflates. onBindViewHolder casts the holder and the
 * item to their tutor types and calls bind, which routes card taps to the listener, paints a
 * radial gradient sized to the screen behind the card and lets the girl image draw outside its
 * parents' bounds. The holder and item passed in must be of these types, or the casts throw
 * ClassCastException.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.models.gamecard.GameCardCoinsTutor;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class ViewHolderCoinsTutorDelegate implements IGameCardViewHolderDelegate {
    /**
     * May be null, in which case holders set no card click handler.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderCoinsTutorDelegate(OnGameCardItemListener gameCardItemListener){
        this.gameCardItemListener = gameCardItemListener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object){
        ViewHolderCoinsTutorDelegate.ViewHolder coinsTutorViewHolder = (ViewHolderCoinsTutorDelegate.ViewHolder) holder;

        GameCardCoinsTutor gameCardCoinsTutor = (GameCardCoinsTutor) object;

        coinsTutorViewHolder.bind(gameCardCoinsTutor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card_modern_coins_tutor, parent, false);

        return new ViewHolderCoinsTutorDelegate.ViewHolder(mView, gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View gameCardTutorWrapper;
        View gameCardTutorBg;
        View gameCardCoinsGirl;

        OnGameCardItemListener gameCardItemListener;

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener gameCardItemListener) {
            super(itemView);
            this.gameCardTutorWrapper = itemView.findViewById(R.id.card_coins_tutor_wrapper);
            this.gameCardTutorBg = itemView.findViewById(R.id.card_coins_tutor_bg);
            this.gameCardCoinsGirl = itemView.findViewById(R.id.card_coins_girl);
            this.gameCardItemListener = gameCardItemListener;
        }

        /**
         * Reports the bound card item, not the tapped view, to the shared listener; it is reached
         * only through the click handler that bind sets when the listener is non-null.
         */
        private void onTutorClicked(GameCardCoinsTutor gameCardCoinsTutor, View view){
            gameCardItemListener.onItemClicked(gameCardCoinsTutor);
        }

        public void bind(final GameCardCoinsTutor gameCardCoinsTutor){
            if (gameCardItemListener != null){
                itemView.setOnClickListener(
                        v -> ViewHolderCoinsTutorDelegate.ViewHolder.this.onTutorClicked(gameCardCoinsTutor, v)
                );
            }
            // findViewById returns null when the layout has no view with this id, so the gradient
            // is built only when the background view exists.
            if (gameCardTutorBg != null) {
                // Radial background sized to the whole screen
                GradientDrawable gd = new GradientDrawable();
                gd.setColors(new int[]{0x44FF1B40, 0xFF303030});

                int width = BaseUtils.getScreenWidth(SweetMeet.getAppContext());
                int height = BaseUtils.getScreenHeight(SweetMeet.getAppContext());

                gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // With a 1080 x 1920 screen the drawable is 1080 x 1920 and the fade spans 1080
                // pixels from the centre, so the side edges, 540 pixels out, sit halfway between
                // the two colors.
                gd.setGradientRadius(width);
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setSize(width, height);
                gameCardTutorBg.setBackground(gd);
            }
            // Runs on every bind, including when the background view is absent, so the girl image
            // is not clipped by the card's containers.
            BaseUtils.disableClipOnParents(gameCardCoinsGirl);
        }
    }
}
