/*
 * Assigns a fixed int code to each place in the app from which the VIP window or sheet can be
 * opened, and turns a code into the text label that the statistics helpers send. Callers pass one
 * of the SOURCE_ constants around as a plain int. getSourceFromPlace is where each code gets its
 * label, so a new constant needs its own case there or it is reported as "unknown". The codes run
 * from 0 to 40 with no gaps or repeats. Changing a label changes what the statistics receive for
 * that place.
 */
package ru.dratatra.sweetmeet.utils;

import android.util.Log;

/**
 * Описание различных мест появления вип окна и шторки
 */

public class VipSourcesHelper {

    public static final String VIP_SOURCE_PARAM = "param_vip_source";

    /**
     * Источник неизвестен
     */
    public static final int SOURCE_UNKNOWN = 0;

    /**
     * Reported as "wwm". Every code here must stay distinct, because the switch below will not
     * compile with two case labels of the same value.
     */
    public static final int SOURCE_WWM = 1;

    /**
     * Источник - чат, на который кликнули, который имеет прочитанные сообщения
     */
    public static final int SOURCE_CHAT_READ = 2;

    /**
     * Reported as "other_profile".
     */
    public static final int SOURCE_OTHER_PROFILE = 3;

    /**
     * Источник - настройки
     */
    public static final int SOURCE_SETTINGS = 4;

    /**
     * Источник - моя страница
     */
    public static final int SOURCE_PROFILE = 5;

    /**
     * Источник - список чатов (нет чатов)
     */
    public static final int SOURCE_CHAT_NO_MSGS = 6;

    /**
     * Источник - неизвестная карточка
     */
    public static final int SOURCE_CARD = 7;

    /**
     * Источник - блок карточек
     */
    public static final int SOURCE_BLOCK_CARD = 8;

    /**
     * Источник - баннер
     */
    public static final int SOURCE_BANNER = 9;

    /**
     * Reported as "advert".
     */
    public static final int SOURCE_ADVERT = 10;

    /**
     * Источник - фейс группы beauty
     */
    public static final int SOURCE_BEAUTY_USERS = 11;

    /**
     * Источник - вкладка «Новые»
     */
    public static final int SOURCE_NEW_WINDOW = 12;

    /**
     * Источник - экран гостей
     */
    public static final int SOURCE_GUESTS = 13;

    /**
     * Источник - экран лайкнувших
     */
    public static final int SOURCE_LIKES = 14;

    /**
     * Reported as "first_message". Codes 16 and 17 follow as "custom_message" and
     * "gift_first_message".
     */
    public static final int SOURCE_FIRST_MESSAGE = 15;

    public static final int SOURCE_CUSTOM_MESSAGE = 16;

    public static final int SOURCE_GIFT_FIRST_MESSAGE = 17;

    /**
     * Источник - экран "Люди рядом"
     */
    public static final int SOURCE_NEAREST_PEOPLE = 18;

    /**
     * Источник - экран "Люди, подходящие вам больше всего"
     */
    public static final int SOURCE_BEST_MATCH_PEOPLE = 19;

    /**
     * Источник - экран фильтров
     */
    public static final int SOURCE_FILTERS = 20;

    /**
     * Reported as "private_photo".
     */
    public static final int SOURCE_PRIVATE_PHOTO = 21;

    /**
     * Источник - новички анкеты сверху ленты пользователей
     */
    public static final int SOURCE_NEWBIE_FEED = 22;

    /**
     * Источник - популярные анкеты сверху ленты пользователей
     */
    public static final int SOURCE_POPULAR_FEED = 23;

    /**
     * Источник - анкеты с активным бустом сверху ленты
     */
    public static final int SOURCE_BOOST_FEED = 24;

    /**
     * Источник - список контактов
     */
    public static final int SOURCE_BOOST_CONTACTS = 25;

    /**
     * Источник - табы ww/wm
     */
    public static final int SOURCE_BOOST_WWM = 26;

    /**
     * Reported as "boost_retry".
     */
    public static final int SOURCE_BOOST_RETRY = 27;

    /**
     * Источник - экран создания анкеты: загрузка фото
     */
    public static final int SOURCE_UPLOAD_PHOTO = 28;

    /**
     * Источник - список чатов, экран запрета чата
     */
    public static final int SOURCE_DISABLE_DIALOG = 29;

    /**
     * Codes 30 to 32 report "banner_new", "banner_popular" and "banner_priority_messages". These
     * are separate from plain SOURCE_BANNER, which reports "banner".
     */
    public static final int SOURCE_BANNER_NEW = 30;

    public static final int SOURCE_BANNER_POPULAR = 31;

    public static final int SOURCE_BANNER_PRIORITY_MESSAGES = 32;

    /**
     * Reported as "onboarding".
     */
    public static final int SOURCE_ONBOARDING = 33;

    /**
     * Источник - экран "счастливого колеса"
     */
    public static final int SOURCE_LUCKY_WHEEL = 34;

    /**
     * Reported as "crush_purchased".
     */
    public static final int SOURCE_CRUSH_PURCHASED = 35;

    /**
     * Источник - паывол
     */
    public static final int SOURCE_PAYWALL = 36;

    /**
     * Источник - попап лайков для ВИП
     */
    public static final int SOURCE_LIKES_FOR_VIP_POPUP = 37;

    /**
     * Источник - баннер посередине ленты
     */
    public static final int SOURCE_OUR_INLINE_BANNER_PROMO = 38;

    /**
     * Источник - палка в списке чатов
     */
    public static final int SOURCE_PROMO_BANNER_OFFER_B = 39;

    /**
     * Источник - палка в списке чатов
     */
    public static final int SOURCE_PROMO_BANNER_OFFER_C = 40;

    /**
     * Logs the raw code at error level on every call, tagged with this class's canonical name,
     * then picks the label with a switch over the constants. Any int without a case falls to
     * default and gives "unknown", including SOURCE_UNKNOWN (0), a negative value or anything
     * above 40. Example: 14 gives "likes", and 99 gives "unknown".
     */
    public static String getSourceFromPlace(int sourcePlace) {
        Log.e(VipSourcesHelper.class.getCanonicalName(), "source: " + sourcePlace);
        switch (sourcePlace) {
            case SOURCE_WWM:
                return "wwm";
            case SOURCE_CHAT_READ:
                return "chat_read";
            case SOURCE_OTHER_PROFILE:
                return "other_profile";
            case SOURCE_SETTINGS:
                return "settings";
            case SOURCE_PROFILE:
                return "profile";
            case SOURCE_CHAT_NO_MSGS:
                return "chat_no_msgs";
            case SOURCE_CARD:
                return "card";
            case SOURCE_BLOCK_CARD:
                return "block_card";
            case SOURCE_BANNER:
                return "banner";
            case SOURCE_ADVERT:
                return "advert";
            case SOURCE_BEAUTY_USERS:
                return "beauty_users";
            case SOURCE_NEW_WINDOW:
                return "new_window";
            case SOURCE_GUESTS:
                return "guests";
            case SOURCE_LIKES:
                return "likes";
            case SOURCE_FIRST_MESSAGE:
                return "first_message";
            case SOURCE_CUSTOM_MESSAGE:
                return "custom_message";
            case SOURCE_GIFT_FIRST_MESSAGE:
                return "gift_first_message";
            case SOURCE_NEAREST_PEOPLE:
                return "nearest_people";
            case SOURCE_BEST_MATCH_PEOPLE:
                return "best_match_people";
            case SOURCE_FILTERS:
                return "filters";
            case SOURCE_PRIVATE_PHOTO:
                return "private_photo";
            case SOURCE_NEWBIE_FEED:
                return "newbie_feed";
            case SOURCE_POPULAR_FEED:
                return "popular_feed";
            case SOURCE_BOOST_FEED:
                return "boost_feed";
            case SOURCE_BOOST_CONTACTS:
                return "boost_contacts";
            case SOURCE_BOOST_WWM:
                return "boost_wwm";
            case SOURCE_BOOST_RETRY:
                return "boost_retry";
            case SOURCE_UPLOAD_PHOTO:
                return "upload_photo";
            // This label does not follow the constant's name: code 29 is reported as
            // "limit_first_messages".
            case SOURCE_DISABLE_DIALOG:
                return "limit_first_messages";
            case SOURCE_BANNER_NEW:
                return "banner_new";
            case SOURCE_BANNER_POPULAR:
                return "banner_popular";
            case SOURCE_BANNER_PRIORITY_MESSAGES:
                return "banner_priority_messages";
            case SOURCE_ONBOARDING:
                return "onboarding";
            case SOURCE_LUCKY_WHEEL:
                return "lucky_wheel";
            case SOURCE_CRUSH_PURCHASED:
                return "crush_purchased";
            case SOURCE_PAYWALL:
                return "paywall";
            // Codes 37 to 40 also get labels unlike their constant names, and 38 is camelCase,
            // "bannerDisableAds". Codes 39 and 40 share one doc comment but stay apart in
            // statistics as the "_b" and "_c" offers.
            case SOURCE_LIKES_FOR_VIP_POPUP:
                return "likes_unlock_session_start";
            case SOURCE_OUR_INLINE_BANNER_PROMO:
                return "bannerDisableAds";
            case SOURCE_PROMO_BANNER_OFFER_B:
                return "offer_chat_disableAds_b";
            case SOURCE_PROMO_BANNER_OFFER_C:
                return "offer_chat_disableAds_c";
            default:
                return "unknown";
        }
    }
}
