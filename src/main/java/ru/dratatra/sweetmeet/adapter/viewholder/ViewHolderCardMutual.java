/*
 * Fills a mutual-match game card with the current user's avatar beside the other user's avatar.
 * Its two buttons call the card: the write-message button calls sendMessageToUser and the
 * go-to-profile button calls goToProfile.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardMutual;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class ViewHolderCardMutual extends ViewHolder<GameCardMutual> {

    @BindView(R.id.mutual_avatar_my)
    SimpleDraweeView mMyAvatar;

    @BindView(R.id.mutual_avatar_other)
    SimpleDraweeView mOtherAvatar;

    @BindView(R.id.button_go_to_profile)
    Button mGoProfileBtn;

    @BindView(R.id.button_write_msg)
    Button mMessageBtn;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void setData(final GameCardMutual gameCard, int position) {
        super.setData(gameCard, position);

        // The other user's avatar is read from this user without a null check, so setData expects
        // a card whose user and avatar are set.
        final UserModel user = gameCard.getUser();

        //init avatars
        if(PhotoManager.getInstance().hasAvatar())
            mMyAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));

        mOtherAvatar.setImageURI(Uri.parse(user.getAvatar().getMedium()));

        // Listeners are set again on every bind, so clicks act on the card that was bound last.
        mMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCard.sendMessageToUser();
            }
        });

        mGoProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCard.goToProfile();
            }
        });
    }

    @Override
    public int getLayoutResId(Context mContext) {
        return R.layout.game_card_mutual;
    }
}
