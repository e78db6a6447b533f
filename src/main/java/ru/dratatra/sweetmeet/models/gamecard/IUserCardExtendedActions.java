package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * Actions a GameCardUser triggers beyond its own model: messaging, swipes, verified tap, and the
 * bonus offers of a card.
 */
public interface IUserCardExtendedActions {
    void clickSendMessage(UserModel user, GameCardUser card);
    void swipeCardLeft();
    void swipeCardRight();
    void onVerifiedClick();

    void onShowBuyWannabeMeetDialog(JsonObject profileCard, int bonusId, boolean isFromFeed, GameCardUser.AnimateWWMListener listener);
    void onShowBuyHotBoostDialog(JsonObject profileCard, int bonusId, boolean isFromFeed, GameCardUser.AnimateWWMListener listener);
    void onShowBuySentePromoCoinsDialog(JsonObject profileCard, int bonusId, GameCardUser.AnimateWWMListener listener);
    void onShowBuySentePromoVipDialog(JsonObject profileCard, int bonusId, boolean isFromFeed, GameCardUser.AnimateWWMListener listener);
    void onShowBuyMakePopularBottomSheetDialog(JsonObject profileCard, int bonusId, boolean isFromFeed, GameCardUser.AnimateWWMListener listener);
    void onShowUserBombRestrictionDialog(JsonObject profileCard, int bonusId, boolean isFromFeed, GameCardUser.AnimateWWMListener listener);
}
