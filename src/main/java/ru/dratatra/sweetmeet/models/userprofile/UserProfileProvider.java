/*
 * Turns a JSON array of typed profile blocks into a list of UserProfileItem objects and reports
 * that list to statistics. Each public getter stores or chooses the JSON source and then runs one
 * of two parsers, which fill the shared items list and return it. The parsers reuse one list
 * instance, so a list returned earlier is cleared and refilled by the next successful parse. The
 * advert lookups and the statistics sender read whatever items the last parse left. Those lookups
 * assume items was already created by an earlier parse.
 */
package ru.dratatra.sweetmeet.models.userprofile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableTarget;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileGifts;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemCoinsSection;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEmailBanner;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemNextRelation;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemVipOffer;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePreview;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileSpotify;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAbout;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAdvert;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemButtonGift;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemGallery;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemHobbyInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemList;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemName;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemPhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTagsInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTargetBlock;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemVideos;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Holds the parsed blocks between calls, so a structure getter must run before the advert lookups
 * or the statistics sender.
 */
public class UserProfileProvider {
    /**
     * Created lazily by the first parse and then only cleared, never replaced, so every caller
     * shares the same list instance.
     */
    private List<UserProfileItem> items;
    /**
     * Keeps the last raw JSON handed to createStructure; it is overwritten on each call to the
     * user or my-profile getter.
     */
    private String originStructure;

    /**
     * Ignores any stored JSON and parses the fixed embedded array instead. That array has eleven
     * elements of types createTestStructure knows, so the result is eleven items, two of them
     * photos.
     */
    public List<UserProfileItem> getProfileStructure() {
        createTestStructure();

        return items;
    }

    /**
     * A null user becomes a null source. createStructure then returns at once, and the caller gets
     * the items from the previous parse, or null if nothing was parsed yet.
     */
    public List<UserProfileItem> getProfileStructure(final UserModel user) {
        originStructure = user == null ? null : user.getProfileStructure();
        createStructure();

        return items;
    }

    /**
     * Uses the given JSON string directly as the source, with the same early-return behaviour for
     * null or empty input as the user variant.
     */
    public List<UserProfileItem> getMyProfileStructure(final String originStructure) {
        this.originStructure = originStructure;
        createStructure();

        return items;
    }

    /**
     * Maps each array element's "type" string to a concrete item class and appends the objects in
     * array order. Unknown types and elements without "type" add nothing, and a repeated type
     * yields one item per occurrence.
     */
    private void createStructure() {
        // Returns before touching items, so null or empty input leaves the earlier list contents
        // in place rather than emptying them.
        if (originStructure == null || TextUtils.isEmpty(originStructure)) {
            return;
        }
        // Malformed JSON makes Gson throw here, before items is cleared, so a failed parse also
        // keeps the earlier contents.
        JsonElement element = JsonParser.parseString(originStructure);
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        // The root must be a JSON array and each element an object, or Gson throws an
        // IllegalStateException. An element that fails after clearing leaves a partly filled list.
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i).getAsJsonObject();
            // getAsString requires "type" to be a primitive, so an object or array value there
            // throws instead of being skipped.
            String type = !object.has("type") ? null : object.get("type").getAsString();

            if (type != null) {
                // Each case builds its item by Gson reflection from the same element that was just
                // inspected. A new case needs both a class here and, if the test path should show
                // it, a matching case in createTestStructure.
                switch (type) {
                    case "photo":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemPhoto.class));
                        break;
                    case "name":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemName.class));
                        break;
                    case "about":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemAbout.class));
                        break;
                    case "list":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemList.class));
                        break;
                    case "tags_info":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTagsInfo.class));
                        break;
                    case "button_gift":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemButtonGift.class));
                        break;
                    case "hobby_info":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemHobbyInfo.class));
                        break;
                    case "tags_interests":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTagsInterests.class));
                        break;
                    case "gallery":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemGallery.class));
                        break;
                    case "target_blocks":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTargetBlock.class));
                        break;
                    case "gallery_editable":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemGalleryEditable.class));
                        break;
                    case "video_block":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemVideos.class));
                        break;

                    case "email_banner":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemEmailBanner.class));
                        break;

                    case "selector_editable":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemEditableStringWithSelector.class));
                        break;
                    case "next_relation":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemNextRelation.class));
                        break;
                    case "editable_tags_interests":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemEditableTagsInterests.class));
                        break;
                    case "editable_target":
                        items.add(new Gson().fromJson(array.get(i), MyProfileEditableTarget.class));
                        break;
                    case "editable_user_info":
                        items.add(new Gson().fromJson(array.get(i), MyProfileEditableUserInfo.class));
                        break;
                    case "editable_basic_info":
                        items.add(new Gson().fromJson(array.get(i), MyProfileEditableBasicInfo.class));
                        break;
                    case "user_header":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemHeader.class));
                        break;
                    case "spotify":
                        items.add(new Gson().fromJson(array.get(i), MyProfileSpotify.class));
                        break;
                    case "gifts":
                        items.add(new Gson().fromJson(array.get(i), MyProfileGifts.class));
                        break;
                    // The advert object is the one case built by a constructor from the JsonObject
                    // rather than by Gson.
                    case "advert":
                        // The advert block is skipped for a known current user when the outlined check holds
                        if (CurrentUserManager.getInstance().get() != null && b$1$$ExternalSyntheticOutline0.m()) {
                            break;
                        }

                        items.add(new UserProfileItemAdvert(object));
                        break;
                    case "coins_section":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemCoinsSection.class));
                        break;
                    case "vip_offer":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemVipOffer.class));
                        break;
                    case "profile_preview":
                        items.add(new Gson().fromJson(array.get(i), MyProfilePreview.class));
                        break;
                    case "editable_string":
                        items.add(new Gson().fromJson(array.get(i), MyProfileItemEditableString.class));
                        break;
                }
            }
        }
    }

    /**
     * The string is a fixed JSON array of display blocks. It feeds createTestStructure and nothing
     * else.
     */
    private String getTestJson() {
        return "[   {      \"type\":\"photo\",      \"url\":\"https://picsum.photos/seed/1/2000/2000\"   },   {      \"type\":\"name\",      \"text\":\"Test user\",      \"vip\":true,      \"online\":true   },   {      \"type\":\"about\",      \"text\":\"Я тестовый пользователь и писать о себе смысла нет. Я тут для того, чтобы можно было оценить наполнение блоков!\"\n   },   {      \"type\":\"list\",      \"list\":[         {            \"icon\":\"up_job\",            \"text\":\"Разработчик и тестировщик\"         },         {            \"icon\":\"up_location\",            \"text\":\"Санкт-Петербург, везде\"         }      ]   },   {      \"type\":\"tags_info\",      \"title\":\"Информация\",      \"list\":[         {            \"icon\":\"up_target\",            \"text\":\"Отношения без обязательств\"         },         {            \"icon\":\"up_alco\",            \"text\":\"Не употребляю\"         },         {            \"icon\":\"z_capricorn\",            \"text\":\"Козерог\"         },         {            \"icon\":\"up_smoking\",            \"text\":\"Иногда за компанию\"         },         {            \"icon\":\"up_height\",            \"text\":\"165 см\"         },         {            \"icon\":\"up_shape\",            \"text\":\"Спортивный\"         },         {            \"icon\":\"up_religion\",            \"text\":\"Агностик\"         },         {            \"icon\":\"up_education\",            \"text\":\"Самое высшее образование\"         },         {            \"icon\":\"up_money\",            \"text\":\"Миллиардер и филантроп\"         },         {            \"icon\":\"up_children\",            \"text\":\"Нет\"         }      ]   },   {      \"type\":\"button_gift\"   },   {      \"type\":\"photo\",      \"url\":\"https://picsum.photos/seed/2/2000/2000\"   },   {      \"type\":\"hobby_info\",      \"title\":\"В свободное время я люблю...\",      \"text\":\"Кататься на скейте по волнам бетонных волн 🌊\"   },   {      \"type\":\"tags_interests\",      \"title\":\"Мне нравится\",      \"list\":[         {\n            \"icon\":\"in_swimming\",            \"text\":\"Катание\",            \"intersected\":true         },         {            \"icon\":\"in_photography\",            \"text\":\"Фотография\",            \"intersected\":false         },         {            \"icon\":\"in_cats\",            \"text\":\"Кошки\",            \"intersected\":true         },         {            \"icon\":\"in_computergames\",            \"text\":\"Игры и разработка\",            \"intersected\":true         },         {            \"icon\":\"in_boardgames\",            \"text\":\"Настольные игры\",            \"intersected\":false         }      ]   },   {      \"type\":\"gallery\",      \"locked\":true,      \"locked_photo_count_text\":\"11 фото\",      \"locked_text\":\"Загрузите не менее 3 своих фото, чтобы увидеть весь ее альбом\",      \"locked_button_text\":\"Загрузите фото\",      \"list\":[         \"https://picsum.photos/seed/3/2000/2000\",         \"https://picsum.photos/seed/4/2000/2000\"      ]   },   {      \"type\":\"target_blocks\",      \"list\":[         {            \"title\":\"Моя цель\",            \"text\":\"Отношения без обязательств\"         },         {            \"text\":\"Я ищу мужчину 21-55 лет\\nЯ свободна ❤\"         },         {            \"title\":\"Мы поладим, если ты…\",            \"text\":\"Умен, амбициозен и хорошо\\nвоспитан :)))) Это и правда ты?\"         }      ]   }]";
    }

    /**
     * Follows the same parse-and-append steps as createStructure but without the null check. Its
     * switch covers only the ten display types found in the embedded array, so editable, advert
     * and other my-profile types would be dropped here.
     */
    private void createTestStructure() {
        JsonElement element = JsonParser.parseString(getTestJson());
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            // Each embedded element is an object with a "type" field, so none is skipped. For
            // example, the "button_gift" element carries only its type and still produces an item.
            JsonObject object = array.get(i).getAsJsonObject();
            String type = !object.has("type") ? null : object.get("type").getAsString();

            if (type != null) {
                switch (type) {
                    case "photo":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemPhoto.class));
                        break;
                    case "name":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemName.class));
                        break;
                    case "about":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemAbout.class));
                        break;
                    case "list":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemList.class));
                        break;
                    case "tags_info":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTagsInfo.class));
                        break;
                    case "button_gift":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemButtonGift.class));
                        break;
                    case "hobby_info":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemHobbyInfo.class));
                        break;
                    case "tags_interests":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTagsInterests.class));
                        break;
                    case "gallery":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemGallery.class));
                        break;
                    case "target_blocks":
                        items.add(new Gson().fromJson(array.get(i), UserProfileItemTargetBlock.class));
                        break;
                }
            }
        }
    }

    /**
     * A linear scan for any advert item. It dereferences items directly, so it needs an earlier
     * parse to have created the list.
     */
    public boolean isHasAdvertItem() {
        for (UserProfileItem item : items) {
            if (item instanceof UserProfileItemAdvert) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first advert item in list order, or null when none exists. It has the same
     * precondition as isHasAdvertItem.
     */
    public UserProfileItemAdvert getAdvertItem() {
        for (UserProfileItem item : items) {
            if (item instanceof UserProfileItemAdvert) {
                return (UserProfileItemAdvert) item;
            }
        }

        return null;
    }

    /**
     * Sends one "profile_structure" event per item, carrying its type, and a second event for each
     * item that is a UserProfileItemGallery. After the embedded structure, eleven items with one
     * gallery give twelve sends.
     */
    public void sendProfileStat() {
        // Unlike the advert lookups, this tolerates a list that was never created and simply sends
        // nothing.
        if (items == null || items.isEmpty()) return;

        for (UserProfileItem item : items) {
            // A fresh map per item keeps each event's payload separate, since the manager receives
            // the map object itself.
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("type", item.getType());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE", "profile_structure", eventData);

            // The gallery event names its state by the locked flag, choosing "gallery_locked" or
            // "gallery_unlocked", and carries no data map.
            if (item instanceof UserProfileItemGallery) {
                UserProfileItemGallery gallery = (UserProfileItemGallery) item;
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE",
                        gallery.isLocked() ? "gallery_locked" : "gallery_unlocked");
            }
        }
    }
}
