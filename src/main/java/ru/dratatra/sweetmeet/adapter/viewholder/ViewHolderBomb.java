/*
 * Binds a bomb game card. setData stores the card, shows the coin price, and makes both the button
 * and the price call buySendBomb(true). initViews then fills up to five avatars and names, a
 * count-based title and the current message from the card's check response. The previous and next
 * buttons step the card's message and redisplay it through updateCurrentMessage, which also tells
 * the card its data changed; gameCardBomb must be assigned before initViews, because
 * updateCurrentMessage reads it.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBomb;
import ru.dratatra.sweetmeet.models.response.CheckBombResponse;
import ru.dratatra.sweetmeet.utils.Statistic;

import sg.bigo.ads.a.AdsHelper;

public class ViewHolderBomb extends ViewHolder<GameCardBomb> {

    private GameCardBomb gameCardBomb;

    @BindView(R.id.send_bomb_title)
    TextView mSendBombTitleView;

    @BindView(R.id.button)
    View mButton;

    @BindView(R.id.coins_price)
    TextView mCoinsPrice;

    @BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3, R.id.avatar_4, R.id.avatar_5})
    List<SimpleDraweeView> mAvatars;

    @BindViews({R.id.user_name_1, R.id.user_name_2, R.id.user_name_3, R.id.user_name_4, R.id.user_name_5})
    List<TextView> mUserNames;

    @BindView(R.id.message)
    TextView mMessageView;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_bomb;
    }

    private void initViews(GameCardBomb cardBomb) {
        CheckBombResponse bombResponse = cardBomb.checkBombResponse;

        // Without a check response, only the price and click handlers set in setData are shown.
        if (null == bombResponse) {
            return;
        }

        try {
            for (int i = 0; i < 5; i++) {
                SimpleDraweeView avatar = mAvatars.get(i);
                // Focus point (0.5, 0) keeps the top centre of each photo visible when the image
                // is cropped.
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(.5f, 0));
                avatar.setImageURI(Uri.parse(bombResponse.photos.get(i).url));
                mUserNames.get(i).setText(bombResponse.photos.get(i).name);
            }
        } catch (Exception ex) {
            // fewer photos than avatars: the remaining ones stay empty
        }

        if (AdsHelper.isMale()) {
            mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_female, bombResponse.count));
        } else {
            mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_male, bombResponse.count));
        }

        updateCurrentMessage();

        mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(cardBomb.coins)));
    }

    private void updateCurrentMessage() {
        mMessageView.setText(gameCardBomb.getCurrentMessage());
        gameCardBomb.notifyDataSetChanged();
    }

    @Override
    public void setData(final GameCardBomb data, int position) {
        super.setData(data, position);

        gameCardBomb = data;

        // Set here as well as in initViews, so the price appears even when initViews returns early
        // for a missing response.
        mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(data.coins)));

        View.OnClickListener buySendBomb = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.buySendBomb(true);
            }
        };

        mButton.setOnClickListener(buySendBomb);
        mCoinsPrice.setOnClickListener(buySendBomb);

        if (position == 0) {
            // Counted only for the card bound at position 0.
            Statistic.getInstance().increment(734);
        }

        initViews(data);
    }


    @OnClick(R.id.button_next)
    public void onNextMessageClick() {
        gameCardBomb.nextMessage();
        updateCurrentMessage();
    }

    @OnClick(R.id.button_prev)
    public void onPrevMessageClick() {
        gameCardBomb.prevMessage();
        updateCurrentMessage();
    }
}
