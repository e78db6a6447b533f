/*
 * Holds a user profile parsed from server JSON and adds account state to the base model: VIP and
 * trial expiry, coin balance and daily coin progress, ban state, the moderation state of the main
 * photo, and flags such as a hidden profile or video. setData(JsonObject) fills the fields and
 * also pushes the avatar, the wheel structure and the gender into shared singletons. setCoins and
 * setDailyCoinsProgressCurrent broadcast each change through Coins. The object moves between
 * Android components as a Parcelable, so writeToParcel and the Parcel constructor must handle the
 * same fields in the same order.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.widget.sweetwheel.provider.SweetWheelProvider;

public class UserModelCurrent extends UserModelBase {

    // jsonFields
    protected static final String FIELD_FIRST_NAME = "first_name";
    protected static final String FIELD_LAST_NAME = "last_name";
    protected static final String FIELD_COUNTRY = "country";
    protected static final String FIELD_ABOUT_ME = "about_me";
    protected static final String FIELD_VIP_END = "vip_end";
    protected static final String FIELD_BIRTHDAY = "birthday";
    protected static final String FIELD_EMAIL = "email";
    protected static final String FIELD_EMAIL_APPROVED = "email_approved";
    protected static final String FIELD_COMPLAINTED = "complainted";
    protected static final String FIELD_AVATAR_STATUS = "avatar_status";
    protected static final String FIELD_IS_HIDDEN = "is_hidden";
    protected static final String FIELD_MEETING_LAST_VISIT = "meeting_last_visit";
    protected static final String FIELD_MEETING_FIRST_VISIT = "meeting_first_visit";
    public static final String FIELD_IG_FETCH_USER_ID = "id";
    public static final String FIELD_IG_FETCH_USERNAME = "username";
    protected static final String FIELD_REGISTER_TIME = "register_time";
    protected static final String FIELD_IS_BANNED = "is_banned";
    protected static final String FIELD_PAYABLE = "payable";
    protected static final String FIELD_CHANGE_AGE_GENDER = "can_change_age_gender";
    protected static final String FIELD_OFFERS_ENABLED = "offers_enabled";
    protected static final String FIELD_VIDEO_ENABLED = "video_enabled";
    protected static final String FIELD_BAN_TILL_TIME = "ban_till_time";
    protected static final String FIELD_COINS = "coins";
    protected static final String FIELD_COINS_DAILY = "coins_daily";
    protected static final String FIELD_COINS_DAILY_PROGRESS_CURRENT = "coins_daily_progress_current";
    protected static final String FIELD_COINS_DAILY_PROGRESS_MAX = "coins_daily_progress_maximum";
    protected static final String FIELD_VIP_TRIAL_TTL = "vip_trial_ttl";
    protected static final String FIELD_WANNA_TALK = "wanna_talk";
    protected static final String FIELD_ACTIONS = "actions";
    protected static final String FIELD_TAGS = "tags";

    // тут перечислены все значения avatarStatus
    private static final int MAIN_PHOTO_NONE = -1; //нет главной фотки
    /**
     * Only ACCEPTED counts for isAvatarAccepted, while both moderation states count for
     * isAvatarOnModeration. hasAvatar is false just for NONE and IS_PICTURE.
     */
    private static final int MAIN_PHOTO_ACCEPTED = 0;
    private static final int MAIN_PHOTO_MODERATION = 1;
    private static final int MAIN_PHOTO_ONCHANGE_MODERATION = 2;//на модерации измененное главное фото
    private static final int MAIN_PHOTO_IS_PICTURE = 3; // это не фотка, а "картинка"

    /**
     * A comma-separated list of field names. The first two literals end with a comma, so the three
     * joined pieces form one list with no empty entry.
     */
    public static final String REQUEST_FIELDS = "country,city,age,about_me,avatar,avatar_source,vip_end,vip_is_trial,gender,birthday,email_approved,complainted,avatar_status,is_hidden,meeting_last_visit,register_time,is_banned,ban_till_time,meeting_first_visit,payable,can_change_age_gender,offers_enabled,video_enabled,ig_user_id,ig_username,vip_trial_ttl,preferences,coins,coins_daily,coins_daily_progress_current,coins_daily_progress_maximum,wanna_talk,actions," +
            "cardExtension,audioGreeting,audioVisualization,roulette,tags," +
            "isVerified";

    /**
     * Loaded once, when the class is initialised, so the application context must already be
     * available then. isDefaultAbout compares the trimmed about text against this string.
     */
    private static String defaultAbout = SweetMeet.getAppContext().getResources().getString(R.string.profile_default_about);

    private String firstName;
    private String lastName;
    private String country;
    private String aboutMe;
    /**
     * VIP expiry in Unix seconds, which isVip compares with the current time in seconds.
     */
    private int vipEnd;
    private Date birthday;
    private Date banTillTime;
    private boolean emailApproved = false;
    private boolean complainted = false;
    private int avatarStatus; // см. тут ставить переменные: MAIN_PHOTO_...
    private boolean isHidden = false; // выключен или нет профиль
    private long meetingLastVisit = 0;
    private long meetingFirstVisit = 0;
    private long registerTime = 0;
    private boolean isBanned = false;
    private boolean payable = false;
    private boolean canChangeAgeGender;
    private boolean offersEnabled = false;
    private boolean showsVideoEnabled = false;
    /**
     * Absolute trial deadline in epoch milliseconds, unlike vipEnd, which is in seconds. 0 means
     * there is no trial.
     */
    private long vipTrialEndTime = 0;
    private int coins = 0;
    private int coinsDaily = 0;
    private int coinsDailyProgressCurrent = 0;
    private int coinsDailyProgressMax = 0;
    private boolean wannaTalk = false;
    /**
     * Absolute end of the coin multiplier offer in epoch milliseconds, taken from actions.x2 in
     * setData.
     */
    private long offerCoinsXTime;
    private boolean isVipTrial;
    private boolean isOtp;
    /**
     * Stays -1 until setData finds avatar_source in the JSON.
     */
    private int avatarSource = -1;
    private String email;

    private String cityId;
    private String countryId;

    public UserModelCurrent() {
    }

    /**
     * Parses at once, so the JSON must contain every key that setData reads without a has() check.
     */
    public UserModelCurrent(JsonObject obj) {
        super();
        setData(obj);
    }

    /**
     * Copies through setData(UserModelCurrent), so any field that method skips stays at its
     * default.
     */
    public UserModelCurrent(final UserModelCurrent user) {
        super();
        setData(user);
    }

    /**
     * Example: vipEnd 1700000100 with now at 1700000000 gives true. An expiry equal to now already
     * counts as expired.
     */
    @Override
    public boolean isVip() {
        long now = System.currentTimeMillis() / 1000;
        return vipEnd > now;
    }

    public boolean isVipTrial() {
        return isVipTrial;
    }

    public boolean isOtp() {
        return isOtp;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoinsDaily() {
        return coinsDaily;
    }

    public int getDailyCoinsProgressMax() {
        return coinsDailyProgressMax;
    }

    public int getDailyCoinsProgressCurrent() {
        return coinsDailyProgressCurrent;
    }

    public boolean isPayable() {
        return payable;
    }

    public boolean isOffersVipAvailable() {
        return offersEnabled;
    }

    public boolean canChangeAgeGender() {
        return canChangeAgeGender;
    }

    public boolean isEmailApproved() {
        return emailApproved;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public boolean isComplainted() {
        return complainted;
    }

    /**
     * Joins the preference keys with commas and cuts the trailing comma, so keys 3 and 7 give
     * "3,7" in key-set iteration order. An empty map returns "" early, which also keeps substring
     * from receiving -1.
     */
    public String getPrefsString() {
        int prefsNum = preferences.size();

        if (prefsNum < 1)
            return "";

        String prefsString = "";
        for (Integer key : preferences.keySet()) {
            prefsString += key + ",";
        }


        return prefsString.substring(0, prefsString.length() - 1);
    }

    /**
     * aboutMe must be non-null here, and setData stores "" when about_me is missing. Text made
     * only of whitespace counts as not filled.
     */
    public boolean isAboutNotFilled() {
        return aboutMe.trim().length() == 0 || isDefaultAbout();
    }

    public boolean isDefaultAbout() {
        // An exact, case-sensitive match of the trimmed text against the resource string.
        return aboutMe.trim().compareTo(defaultAbout) == 0;
    }

    /**
     * Returns the trimmed text, or def when the text is blank or equals the default placeholder.
     */
    public String getAbout(String def) {
        return !isAboutNotFilled() ? aboutMe.trim() : def;
    }

    @Override
    public String getAbout() {
        return getAbout("");
    }



    public long getOfferCoinsXTime() {
        return offerCoinsXTime;
    }

    public void setOfferCoinsXTime(long offerCoinsXTime) {
        this.offerCoinsXTime = offerCoinsXTime;
    }

    public void setVipEnd(int vipEnd) {
        this.vipEnd = vipEnd;
    }

    public void setAbout(String about) {
        aboutMe = about;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getVipEnd() {
        return vipEnd;
    }

    public Date getBanTillTime() {
        return banTillTime;
    }

    /**
     * A null first name is replaced by "" and kept. The name is HTML-decoded twice, so
     * double-encoded text such as "&amp;lt;" ends as "<".
     */
    @Override
    public String getName() {
        if (firstName == null) {
            firstName = "";
        }

        return Html.fromHtml(Html.fromHtml(firstName).toString()).toString();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getBirthdayString() {
        return birthday == null ? "" : DateTime.getFormattedDate(birthday);
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isShowsVideoEnabled() {
        return showsVideoEnabled;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;

        // Keeps the inherited age in step with the new date by counting whole years up to now.
        age = DateTime.getDiffYears(birthday, new Date());
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    /**
     * Elapsed seconds are cast to int before the division by 86400. For example, 200000 seconds
     * since registration gives 2 days.
     */
    public int getDaysRegistered() {
        return (int) (System.currentTimeMillis() / 1000 - getRegisterTime()) / (24 * 60 * 60);
    }

    public long getMeetingLastVisit() {
        return meetingLastVisit;
    }

    public long getMeetingFirstVisit() {
        return meetingFirstVisit;
    }

    /**
     * Avatar data is not kept in this object, because setData hands it to PhotoManager. This
     * getter always throws.
     */
    @Override
    public AvatarModel getAvatar() {
        throw new UnsupportedOperationException();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailApproved(boolean emailApproved) {
        this.emailApproved = emailApproved;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Calls equals on the stored email, so an email must have been set first.
     */
    public boolean isDefaultEmail() {
        return getEmail().equals("default@mail.example");
    }

    public boolean isWannaTalk() {
        return wannaTalk;
    }

    public void setWannaTalk(boolean wannaTalk) {
        this.wannaTalk = wannaTalk;
    }

    /**
     * vipEnd is passed in seconds.
     */
    public String getShortVipEndDateString() {
        return DateTime.formatTimeSeconds(getVipEnd());
    }

    /**
     * The calendar only holds the number. It is set with vipEnd as if that were milliseconds, and
     * getTime().getTime() returns the same value, so the multiplication by 1000 turns the seconds
     * into milliseconds. The result shows the day, the full month name in the default locale, and
     * a four-digit year.
     */
    public String getFullVipEndDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getVipEnd());

        DateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        return formatter.format(new Date(calendar.getTime().getTime() * 1000));
    }

    /**
     * Tells listeners through Coins the old and new balance, even when the two are equal. setData
     * assigns coins directly and sends nothing.
     */
    public void setCoins(int coins) {
        int oldCoins = this.coins;
        this.coins = coins;

        Coins.sendCoinsCountChangesToBroadcast(oldCoins, this.coins);
    }

    public void setCoinsDaily(int coinsDaily) {
        this.coinsDaily = coinsDaily;
    }

    /**
     * Broadcasts the old and new progress through Coins. Changes to the maximum or the daily
     * amount are not broadcast.
     */
    public void setDailyCoinsProgressCurrent(int coinsDailyProgressCurrent) {
        int oldCoinsDailyProgress = this.coinsDailyProgressCurrent;
        this.coinsDailyProgressCurrent = coinsDailyProgressCurrent;

        Coins.sendCoinsProgressChangesToBroadcast(oldCoinsDailyProgress, coinsDailyProgressCurrent);
    }

    public boolean hasAvatar() {
        return avatarStatus != MAIN_PHOTO_NONE && avatarStatus != MAIN_PHOTO_IS_PICTURE;
    }

    /**
     * Maps the avatar state to a string code: accepted gives "2", either moderation state gives
     * "3" and a picture gives "1". NONE or any other value gives null.
     */
    public String getPandaAvatarStatus() {
        switch (avatarStatus) {
            case MAIN_PHOTO_ACCEPTED:
                return "2";
            case MAIN_PHOTO_MODERATION:
            case MAIN_PHOTO_ONCHANGE_MODERATION:
                return "3";
            case MAIN_PHOTO_IS_PICTURE:
                return "1";
        }
        return null;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarAccepted() {
        this.avatarStatus = MAIN_PHOTO_ACCEPTED;
    }

    public boolean isAvatarAccepted() {
        return getAvatarStatus() == MAIN_PHOTO_ACCEPTED;
    }

    public void setAvatarOnModeration() {
        this.avatarStatus = MAIN_PHOTO_MODERATION;
    }

    public boolean isAvatarOnModeration() {
        return avatarStatus == MAIN_PHOTO_MODERATION || avatarStatus == MAIN_PHOTO_ONCHANGE_MODERATION;
    }

    public int getAvatarSource() {
        return avatarSource;
    }

    /**
     * A one-way switch. Only a fresh JSON load or a copy can set canChangeAgeGender back to true.
     */
    public void setAgeGenderChanged() {
        canChangeAgeGender = false;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Checks map keys only, the same keys that getPrefsString lists.
     */
    public boolean hasPreference(int preferenceId) {
        return preferences.containsKey(preferenceId);
    }

    public void setBanTillTime(Date banTillTime) {
        this.banTillTime = banTillTime;
    }

    public void setVipTrialEndTime(long vipTrialEndTime) {
        this.vipTrialEndTime = vipTrialEndTime;
    }

    /**
     * Example: a trial TTL of 3600 seconds parsed at time T gives vipTrialEndTime = T + 3600000
     * ms, so this stays true for one hour after parsing.
     */
    public boolean isVipTrialActive() {
        return vipTrialEndTime > 0 && System.currentTimeMillis() < vipTrialEndTime;
    }

    @Override
    public String toString() {
        return igUserId + " : " + igUsername;
    }

    /**
     * Calls the base parser first, which supplies inherited fields such as gender, saved to
     * SharedPrefs at the end. Any key read through getAsJsonPrimitive without has() must be
     * present, or the call fails on a null primitive. Absent optional keys either get a default
     * (about, payable, offers, video, trial TTL, wanna_talk) or keep the object's previous value
     * (visit times, ban end, actions offer, trial and otp flags, avatar source).
     */
    @Override
    public void setData(JsonObject obj) {
        super.setData(obj);

        firstName = obj.getAsJsonPrimitive(FIELD_FIRST_NAME).getAsString();
        lastName = obj.getAsJsonPrimitive(FIELD_LAST_NAME).getAsString();
        country = obj.getAsJsonPrimitive(FIELD_COUNTRY).getAsString();
        // Only about_me falls back to "", which keeps isAboutNotFilled from failing on null after
        // parsing.
        aboutMe = obj.has(FIELD_ABOUT_ME) ? obj.getAsJsonPrimitive(FIELD_ABOUT_ME).getAsString() : "";
        vipEnd = obj.getAsJsonPrimitive(FIELD_VIP_END).getAsInt();
        emailApproved = obj.getAsJsonPrimitive(FIELD_EMAIL_APPROVED).getAsBoolean();
        complainted = obj.getAsJsonPrimitive(FIELD_COMPLAINTED).getAsBoolean();
        avatarStatus = obj.getAsJsonPrimitive(FIELD_AVATAR_STATUS).getAsInt();
        isHidden = obj.getAsJsonPrimitive(FIELD_IS_HIDDEN).getAsBoolean();
        // An absent visit time leaves the current value untouched instead of resetting it to 0.
        if (obj.has(FIELD_MEETING_LAST_VISIT)) {
            meetingLastVisit = DateTime.getNormalizedSeconds(obj.getAsJsonPrimitive(FIELD_MEETING_LAST_VISIT).getAsLong());
        }
        if (obj.has(FIELD_MEETING_FIRST_VISIT)) {
            meetingFirstVisit = DateTime.getNormalizedSeconds(obj.getAsJsonPrimitive(FIELD_MEETING_FIRST_VISIT).getAsLong());
        }
        registerTime = DateTime.getNormalizedSeconds((obj.getAsJsonPrimitive(FIELD_REGISTER_TIME).getAsLong()));
        isBanned = obj.getAsJsonPrimitive(FIELD_IS_BANNED).getAsBoolean();
        payable = obj.has(FIELD_PAYABLE) && obj.getAsJsonPrimitive(FIELD_PAYABLE).getAsBoolean();
        canChangeAgeGender = obj.getAsJsonPrimitive(FIELD_CHANGE_AGE_GENDER).getAsBoolean();
        offersEnabled = obj.has(FIELD_OFFERS_ENABLED) && obj.getAsJsonPrimitive(FIELD_OFFERS_ENABLED).getAsBoolean();
        showsVideoEnabled = obj.has(FIELD_VIDEO_ENABLED) && obj.getAsJsonPrimitive(FIELD_VIDEO_ENABLED).getAsBoolean();
        // The TTL is relative seconds and becomes an absolute millisecond deadline counted from
        // parse time. The 1000L keeps the product in long arithmetic, so a large TTL does not
        // overflow int.
        vipTrialEndTime = obj.has(FIELD_VIP_TRIAL_TTL) ? (System.currentTimeMillis() + obj.getAsJsonPrimitive(FIELD_VIP_TRIAL_TTL).getAsInt() * 1000L) : 0;
        coins = obj.getAsJsonPrimitive(FIELD_COINS).getAsInt();
        coinsDaily = obj.getAsJsonPrimitive(FIELD_COINS_DAILY).getAsInt();
        coinsDailyProgressMax = obj.getAsJsonPrimitive(FIELD_COINS_DAILY_PROGRESS_MAX).getAsInt();
        coinsDailyProgressCurrent = obj.getAsJsonPrimitive(FIELD_COINS_DAILY_PROGRESS_CURRENT).getAsInt();
        wannaTalk = (obj.has(FIELD_WANNA_TALK) && obj.getAsJsonPrimitive(FIELD_WANNA_TALK).getAsBoolean());
        // actions must be a JSON object, and x2 holds seconds from now, so 600 becomes now plus
        // 600000 ms. The Timestamp wrapper returns the same millisecond value.
        if (obj.has(FIELD_ACTIONS) && obj.get(FIELD_ACTIONS) instanceof JsonObject) {
            if (obj.get(FIELD_ACTIONS).getAsJsonObject().has("x2")) {
                long timeInMillis = obj.get(FIELD_ACTIONS).getAsJsonObject().get("x2").getAsLong() * 1000L;
                offerCoinsXTime = new Timestamp(System.currentTimeMillis() + timeInMillis).getTime();
            }
        }

        // A picture is not a photo, so the avatar in PhotoManager is cleared. Otherwise the avatar
        // object is passed on, and Gson returns null for it when the key is absent.
        if (avatarStatus == MAIN_PHOTO_IS_PICTURE) {
            PhotoManager.getInstance().setAvatar(null);
        } else {
            PhotoManager.getInstance().setAvatar(obj.getAsJsonObject("avatar"));
        }

        //обрабрботка даты
        String birthdayString = obj.has(FIELD_BIRTHDAY) ?
                obj.getAsJsonPrimitive(FIELD_BIRTHDAY).getAsString() :
                null;

        // The birthday is parsed as yyyy-MM-dd with the US locale. An absent or unparsable value
        // leaves birthday null, and age is not recalculated here the way setBirthday does it.
        Date birthdayDate;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            birthdayDate = birthdayString != null ? dateFormat.parse(birthdayString) : null;
        } catch (ParseException e) {
            birthdayDate = null;
        }
        birthday = birthdayDate;

        // Set only while banned. The server value is in seconds and is turned into milliseconds.
        // When the user is not banned, the earlier banTillTime is kept.
        if (isBanned && obj.get(FIELD_BAN_TILL_TIME) != null) {
            banTillTime = new Date(obj.get(FIELD_BAN_TILL_TIME).getAsLong() * 1000);
        }

        // vip_is_trial and is_otp are read only when they are primitives, so a JSON null or an
        // object leaves the previous flag in place.
        if (obj.has("vip_is_trial") && obj.get("vip_is_trial") instanceof JsonPrimitive) {
            isVipTrial = obj.get("vip_is_trial").getAsBoolean();
        }

        if (obj.has("is_otp") && obj.get("is_otp") instanceof JsonPrimitive) {
            isOtp = obj.get("is_otp").getAsBoolean();
        }

        if (obj.has("avatar_source")) {
            avatarSource = obj.get("avatar_source").getAsInt();
        }

        // Whenever roulette is present, the wheel structure is rebuilt from it in the
        // SweetWheelProvider singleton.
        if (obj.has("roulette")) {
            SweetWheelProvider.getInstance().createWheelStructure(obj.get("roulette").getAsJsonObject());
        }

        // Saves the gender parsed by the base class under the key currentUserGender.
        SharedPrefs.getInstance().set("currentUserGender", gender);
    }

    /**
     * Copies field by field. cityId, countryId, email and avatarSource are not copied and keep
     * this object's values. The Date objects are shared with the source, not cloned. None of the
     * avatar, wheel or SharedPrefs side effects of the JSON parser happen here.
     */
    public void setData(final UserModelCurrent user) {
        super.setData(user);
        this.firstName = user.firstName;
        this.lastName = user.lastName;
        this.country = user.country;
        this.aboutMe = user.aboutMe;
        this.vipEnd = user.vipEnd;
        this.emailApproved = user.emailApproved;
        this.complainted = user.complainted;
        this.avatarStatus = user.avatarStatus;
        this.isHidden = user.isHidden;
        this.meetingLastVisit = user.meetingLastVisit;
        this.meetingFirstVisit = user.meetingFirstVisit;
        this.registerTime = user.registerTime;
        this.isBanned = user.isBanned;
        this.payable = user.payable;
        this.canChangeAgeGender = user.canChangeAgeGender;
        this.offersEnabled = user.offersEnabled;
        this.showsVideoEnabled = user.showsVideoEnabled;
        this.vipTrialEndTime = user.vipTrialEndTime;

        this.birthday = user.birthday;
        this.banTillTime = user.banTillTime;
        this.coins = user.coins;
        this.coinsDaily = user.coinsDaily;
        this.coinsDailyProgressCurrent = user.coinsDailyProgressCurrent;
        this.coinsDailyProgressMax = user.coinsDailyProgressMax;
        this.wannaTalk = user.wannaTalk;
        this.offerCoinsXTime = user.offerCoinsXTime;
        this.isVipTrial = user.isVipTrial;
        this.isOtp = user.isOtp;
    }

    /**
     * The write order is the wire format. The Parcel constructor reads the same fields in the same
     * order, so a new field must go at the same position in both. Null dates are written as -1,
     * and email is not written at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(country);
        dest.writeString(cityId);
        dest.writeString(countryId);
        dest.writeString(aboutMe);
        dest.writeInt(vipEnd);
        dest.writeLong(birthday != null ? birthday.getTime() : -1);
        dest.writeLong(banTillTime != null ? banTillTime.getTime() : -1);
        dest.writeByte((byte) (emailApproved ? 1 : 0));
        dest.writeByte((byte) (complainted ? 1 : 0));
        dest.writeInt(avatarStatus);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeLong(meetingLastVisit);
        dest.writeLong(registerTime);
        dest.writeByte((byte) (isBanned ? 1 : 0));
        dest.writeLong(meetingFirstVisit);
        dest.writeByte((byte) (payable ? 1 : 0));
        dest.writeByte((byte) (canChangeAgeGender ? 1 : 0));
        dest.writeByte((byte) (offersEnabled ? 1 : 0));
        dest.writeByte((byte) (showsVideoEnabled ? 1 : 0));
        dest.writeLong(vipTrialEndTime);
        dest.writeInt(coins);
        dest.writeInt(coinsDaily);
        dest.writeInt(coinsDailyProgressCurrent);
        dest.writeInt(coinsDailyProgressMax);
        dest.writeByte((byte) (wannaTalk ? 1 : 0));
        dest.writeLong(offerCoinsXTime);
        dest.writeByte((byte) (isVipTrial ? 1 : 0));
        dest.writeInt(avatarSource);
        dest.writeByte((byte) (isOtp ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<UserModelCurrent> CREATOR = new Parcelable.Creator<UserModelCurrent>() {
        @Override
        public UserModelCurrent createFromParcel(Parcel in) {
            return new UserModelCurrent(in);
        }

        @Override
        public UserModelCurrent[] newArray(int size) {
            return new UserModelCurrent[size];
        }
    };

    /**
     * Must mirror writeToParcel exactly, after the base class has read its own part. A -1 date
     * reads back as null, so a date of exactly -1 ms would also come back as null.
     */
    public UserModelCurrent(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        country = in.readString();
        cityId = in.readString();
        countryId = in.readString();
        aboutMe = in.readString();
        vipEnd = in.readInt();
        long birthdayLong = in.readLong();
        birthday = birthdayLong == -1 ? null : new Date(birthdayLong);
        long banTillTimeLong = in.readLong();
        banTillTime = banTillTimeLong != -1 ? new Date(banTillTimeLong) : null;
        emailApproved = in.readByte() != 0;
        complainted = in.readByte() != 0;
        avatarStatus = in.readInt();
        isHidden = in.readByte() != 0;
        meetingLastVisit = in.readLong();
        registerTime = in.readLong();
        isBanned = in.readByte() != 0;
        meetingFirstVisit = in.readLong();
        payable = in.readByte() != 0;
        canChangeAgeGender = in.readByte() != 0;
        offersEnabled = in.readByte() != 0;
        showsVideoEnabled = in.readByte() != 0;
        vipTrialEndTime = in.readLong();
        coins = in.readInt();
        coinsDaily = in.readInt();
        coinsDailyProgressCurrent = in.readInt();
        coinsDailyProgressMax = in.readInt();
        wannaTalk = in.readByte() != 0;
        offerCoinsXTime = in.readLong();
        isVipTrial = in.readByte() != 0;
        avatarSource = in.readInt();
        isOtp = in.readByte() != 0;
    }
}
