/*
 * Holds an avatar URL, a photo count and an isEven flag for the AVATAR sub-card type; the values
 * are set at construction and read only through getters.
 */
package ru.dratatra.sweetmeet.models.gamecard.pojo;

import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders.IGameSubCardViewType;

public class SubGameCardUserAvatar implements IGameSubCardViewType {

    private String url;
    private int photoCount;

    private boolean isEven;

    public SubGameCardUserAvatar(String url, int photoCount, boolean isEven) {
        this.url = url;
        this.photoCount = photoCount;
        this.isEven = isEven;
    }

    @Override
    public CardType getViewType() {
        return CardType.AVATAR;
    }

    public String getUrl() {
        return url;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public boolean isEven() {
        return isEven;
    }

}
