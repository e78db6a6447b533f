/*
 * Base for card view holders. bindView keeps the root view, binds the annotated fields with
 * ButterKnife and stores the holder as the view's tag, so fromView can later get the holder back
 * from the view. setData takes the card and its position. Position 0 calls handleCardShown and
 * gets the normal elevation; every other position gets the minimal one. Subclasses call
 * super.setData before filling their own views.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public abstract class ViewHolder<T extends GameCard> {
    protected View itemView;

    public static ViewHolder fromView(View view) {
        // Returns null for a view that never went through bindView. The cast throws if the tag was
        // replaced by an object of another type.
        return (ViewHolder)view.getTag();
    }

    public void bindView(View view) {
        itemView = view;
        ButterKnife.bind(this, view);
        view.setTag(this);
    }

    @LayoutRes
    public abstract int getLayoutResId(Context context);

    public void setData(T gameCard, int position) {
        if (position == 0) {
            gameCard.handleCardShown();
        }

        // A CardView gets its elevation through setCardElevation. Any other view uses
        // translationZ, which is applied only on Lollipop and higher; on older versions nothing is
        // changed.
        if (itemView instanceof CardView) {
            CardView cardView = (CardView) itemView;
            if (position == 0) {
                cardView.setCardElevation(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_normal));
            } else {
                cardView.setCardElevation(cardView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_minimal));
            }
        } else if (BaseUtils.isLollipopAndHigher()){
            if (position == 0) {
                itemView.setTranslationZ(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_normal));
            } else {
                itemView.setTranslationZ(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_minimal));
            }
        }
    }
}
