/*
 * Card asking for a photo: a tap and yes take the same path, counting a click and then asking the
 * activity listener to open the upload screen, while no and destroy do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

/**
 * Card that asks the user to upload an avatar. Yes opens the photo upload.
 */
public class GameCardUploadPhoto extends GameCard {

    public GameCardUploadPhoto(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement data) {

    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.UPLOAD_AVATAR;
    }

    @Override
    public void onClick() {
        onYes();
    }

    @Override
    public void onYes() {
        incrementClickStats();
        // The listener may be unset; the click is still counted before this check.
        if (activityListener != null) {
            activityListener.openUploadPhoto();
        }
    }

    @Override
    public void onNo() {

    }

    @Override
    public void onDestroy() {

    }
}
