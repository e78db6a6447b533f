/*
 * A base class for a user profile. It is filled either from a server JSON object through setData,
 * from another instance, or from an Android Parcel. writeToParcel and the Parcel constructor must
 * read and write the fields in the same order. Preferences live in a map keyed by integer codes,
 * where the hundreds digit picks the group; the group getters and setPref use that rule to keep
 * one code per group. Subclasses supply the name, avatar, VIP flag and about text, and
 * getUsernameAgeString builds on them.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public abstract class UserModelBase implements Parcelable {

    /**
     * Compared against the int gender field by isMale and isFemale; any other value gives an empty
     * gender string.
     */
    public static final byte GENDER_MALE = 1;
    public static final byte GENDER_FEMALE = 2;

    /**
     * Group bases for preference codes: a code belongs to the group equal to the code minus
     * code%100.
     */
    public static final int PREF_GROUP_RELATION = 100;
    public static final int PREF_GROUP_CHILDREN = 200;
    public static final int PREF_GROUP_PURPOSE = 300;
    public static final int PREF_GROUP_ALCOHOL = 400;
    public static final int PREF_GROUP_SMOKING = 500;

    protected static final String FIELD_ID = "id";
    protected static final String FIELD_AGE = "age";
    protected static final String FIELD_GENDER = "gender";
    protected static final String FIELD_CITY = "city";

    protected static final String FIELD_AVATAR = "avatar";
    protected static final String FIELD_PREFERENCES = "preferences";

    protected static final String FIELD_IG_USER_ID = "ig_user_id";
    protected static final String FIELD_IG_USERNAME = "ig_username";

    private String id;
    protected int age;
    protected int gender;
    protected String city;

    protected String igUserId;
    protected String igUsername;
    /**
     * Maps a preference code to its text. setData adds to this map without clearing it, so codes
     * from earlier calls stay unless setPref replaces them.
     */
    protected HashMap<Integer, String> preferences = new HashMap<>();
    protected HashMap<String, String> cardExtension = new HashMap<>();

    protected String audioGreeting;
    protected String visualization;
    protected List<UserTag> tags;
    /**
     * Stored as 1 or 0 rather than a boolean so it can be written with writeInt; isVerified treats
     * any nonzero value as true.
     */
    protected int isVerifed = 0;
    @SerializedName("push_token")
    private boolean pushToken;
    private String profileStructure;
    private boolean isUserReal = false;
    private String avatarUrl;
    private boolean hasAvatar = false;

    /**
     * Holds the text "null" rather than a Java null when setData found no usable value;
     * isRecommendationGot relies on that.
     */
    private String recommendation_state;
    private String recommendation_new;

    protected HashMap<String, String>debugInfo = new HashMap<>();

    public UserModelBase()
    {
        this.tags = new ArrayList<>();
    }

    public UserModelBase(JsonObject data)
    {
        this.tags = new ArrayList<>();
        this.setData(data);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read.
     */
    public UserModelBase(Parcel source)
    {
        this.id = source.readString();
        this.age = source.readInt();
        this.gender = source.readInt();
        this.city = source.readString();

        this.igUserId = source.readString();
        this.igUsername = source.readString();

        // Preference codes were written as string keys, so each one is parsed back to an Integer
        // here.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        for(String key : bundle.keySet()) {
            Integer _key = Integer.parseInt(key);
            preferences.put(_key, bundle.getString(key));
        }

        Bundle extBundle = source.readBundle(getClass().getClassLoader());
        for(String key : extBundle.keySet()) {
            cardExtension.put(key, extBundle.getString(key));
        }

        this.audioGreeting = source.readString();
        this.visualization = source.readString();

        tags = new ArrayList<>();
        // Tags are read with UserTag's class loader so the list items can be rebuilt as UserTag
        // objects.
        source.readList(tags, UserTag.class.getClassLoader());
        this.isVerifed = source.readInt();
        this.pushToken = source.readByte() != 0;
        this.profileStructure = source.readString();
        this.isUserReal = source.readByte() != 0;

        Bundle dbgBundle = source.readBundle(getClass().getClassLoader());
        debugInfo = new HashMap<>();
        for(String key : dbgBundle.keySet())
        {
            debugInfo.put(key, dbgBundle.getString(key));
        }

        this.avatarUrl = source.readString();
        this.hasAvatar = source.readByte() != 0;
        this.recommendation_state = source.readString();
        this.recommendation_new = source.readString();
    }

    /**
     * Returns the first key of a JSON object as an int, or 0 when the element is not an object. It
     * calls next() without checking, so the object must have at least one entry.
     */
    private int getJsonObjectKey(JsonElement JE) {
        int key = 0;
        if (JE.isJsonObject()) {
            JsonObject obj = JE.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> childs = obj.entrySet();
            Iterator it = childs.iterator();
            Map.Entry<String, JsonElement> entry = (Map.Entry<String, JsonElement>) it.next();
            String sKey = entry.getKey();
            key = Integer.parseInt(sKey);
        }
        return key;

    }

    /**
     * Parses every key of a JSON object to an int, in entry order. A non-object gives an empty
     * array, and a key that is not a number throws NumberFormatException.
     */
    private int[] getJsonObjectKeys(JsonElement JE) {
        int[] keys = new int[0];
        if (JE.isJsonObject()) {
            JsonObject obj = JE.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> childs = obj.entrySet();
            keys = new int[childs.size()];
            int i = 0;
            for(Map.Entry<String, JsonElement> entry : childs) {
                String sKey = entry.getKey();
                keys[i++] = Integer.parseInt(sKey);
            }
        }
        return keys;
    }

    // Preference keys belong to a group given by their hundreds (e.g. 301 is in group 300)
    private int getPref(int group) {
        // Iteration order of the HashMap is not fixed, so this relies on setPref keeping at most
        // one code per group.
        for(int key : preferences.keySet()) {
            if(key - key%100 == group)
                return key;
        }
        return 0;
    }

    /**
     * Returns the text stored with the group's code, or "" when the group has no code.
     */
    private String getPrefString(int group) {
        for(int key : preferences.keySet()) {
            if(key - key%100 == group)
                return preferences.get(key);
        }
        return "";
    }

    /**
     * Uses idx as a 1-based index into the string-array resource. For example, idx 1 returns
     * data[0], while idx 0 or an idx past the array length returns def.
     */
    private String getVariantString(int res, int idx, String def) {
        String[] data = SweetMeet.getAppContext().getResources().getStringArray(res);
        if(idx > 0 && idx <= data.length) {
            return data[idx-1];
        }
        return def;
    }

    private String getVariantString(int res, int idx) {
        return getVariantString(res, idx, "");
    }

    public String capitalize(final String line) {
        // For "anna " the result is "Anna". Strings of length 0 or 1 are upper-cased whole, so ""
        // stays "".
        return line.length() > 1 ? (Character.toUpperCase(line.charAt(0)) + line.substring(1)).trim() : line.toUpperCase();
    }

    public boolean equals(UserModelBase user) {
        if(user == null) return false;
        // Two models count as equal when they are the same object or have equal ids; a null id on
        // this object throws NullPointerException.
        return this == user ? true : (getId().equals(user.getId()) ? true : false);

    }

    public void setData(JsonObject data) {

        // id, age, gender and city must be present as primitives, since getAsJsonPrimitive returns
        // null for a missing key and the call on it would fail. A non-numeric age becomes 0.
        this.id = data.getAsJsonPrimitive(FIELD_ID).getAsString();
        this.age = data.getAsJsonPrimitive(FIELD_AGE).isNumber() ? data.getAsJsonPrimitive(FIELD_AGE).getAsInt(): 0;
        this.gender = data.getAsJsonPrimitive(FIELD_GENDER).getAsByte();
        this.city = data.getAsJsonPrimitive(FIELD_CITY).getAsString();

        // An absent Instagram field becomes null, which isInstagramConnected reads as not
        // connected.
        this.igUserId = data.has(FIELD_IG_USER_ID) ? data.getAsJsonPrimitive(FIELD_IG_USER_ID).getAsString() : null;
        this.igUsername = data.has(FIELD_IG_USERNAME) ? data.getAsJsonPrimitive(FIELD_IG_USERNAME).getAsString() : null;

        if(data.has(FIELD_PREFERENCES) && data.get(FIELD_PREFERENCES) instanceof JsonObject) {
            Set<Map.Entry<String, JsonElement>> set = data.get(FIELD_PREFERENCES).getAsJsonObject().entrySet();
            Iterator<Map.Entry<String, JsonElement>> it = set.iterator();
            while(it.hasNext()) {
                Map.Entry entry = it.next();
                int key = Integer.parseInt((String)entry.getKey());
                // Keys are parsed with Integer.parseInt, so a non-numeric preference key throws
                // NumberFormatException and stops the rest of setData.
                preferences.put(key, ((JsonElement)entry.getValue()).getAsString());
            }

        }

        if(data.has("cardExtension")) {
            JsonElement je = data.get("cardExtension");
            if (je instanceof JsonObject) {
                Set<Map.Entry<String, JsonElement>> set = data.get("cardExtension").getAsJsonObject().entrySet();
                Iterator<Map.Entry<String, JsonElement>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    cardExtension.put((String) entry.getKey(), ((JsonElement) entry.getValue()).getAsString());
                }
            }
        }

        if(data.has("audioGreeting")) {
            audioGreeting = data.get("audioGreeting").getAsString();
        }
        if(data.has("audioVisualization")) {
            visualization = data.get("audioVisualization").getAsString();
        }

        if(data.has("tags")) {
            if(data.get("tags") instanceof JsonArray) {
                // The list is replaced only when "tags" is an array; otherwise the previous tags
                // stay. Elements that Gson maps to null are skipped.
                tags = new ArrayList<>();
                for (JsonElement el : data.get("tags").getAsJsonArray()) {
                    UserTag ut = new Gson().fromJson(el, UserTag.class);
                    if (ut != null) tags.add(ut);
                }
            }
        }
        if (data.has("isVerified")) {
            if(data.get("isVerified") instanceof JsonPrimitive) {
                isVerifed = data.get("isVerified").getAsBoolean() ? 1 : 0;
            }
        }

        if (data.has("profile_structure")) {
            // toString keeps the raw JSON text, so an object stays serialized JSON and a string
            // value keeps its surrounding quotes.
            profileStructure = data.get("profile_structure").toString();
        }

        if (data.has("user_render_type_1")) {
            if(data.get("user_render_type_1") instanceof JsonPrimitive) {
                try {
                    // A number counts as real when it is above 0. A value such as "true" makes
                    // getAsInt throw NumberFormatException, and it is then read as a boolean.
                    isUserReal = data.get("user_render_type_1").getAsInt() > 0;
                } catch (NumberFormatException ex) {
                    isUserReal = data.get("user_render_type_1").getAsBoolean();
                }
            }

        }

        // Unlike preferences and cardExtension, debugInfo is reset on each call, so only the
        // latest payload's entries remain.
        debugInfo = new HashMap<>();
        if (data.has("debugInfo")) {
            if(data.get("debugInfo") instanceof JsonObject) {
                Set<Map.Entry<String, JsonElement>> set = data.get("debugInfo").getAsJsonObject().entrySet();
                Iterator<Map.Entry<String, JsonElement>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, JsonElement> entry = it.next();
                    debugInfo.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }

        if (data.has(FIELD_AVATAR)) {

            if (data.get(FIELD_AVATAR) instanceof JsonObject) {
                JsonObject avatar = data.getAsJsonObject(FIELD_AVATAR);
                // avatarUrl changes only when "avatar" is an object; an object without "url" sets
                // it to null.
                this.avatarUrl = avatar.has("url") ? avatar.get("url").getAsString() : null;
            }

        }

        // A null URL or one containing "user_dummy" means there is no real avatar.
        this.hasAvatar = this.avatarUrl == null || this.avatarUrl.contains("user_dummy") ? false : true;

        if (data.has("recommendation_new")) {
            this.recommendation_new = data.get("recommendation_new").getAsString();
        } else {
            this.recommendation_new = "false";
        }

        if (data.has("recommendation_state")) {
            try {
                // getAsString throws on a JSON null or a non-primitive value, and both cases fall
                // back to the text "null".
                this.recommendation_state = data.get("recommendation_state").getAsString();
            }
            catch (Exception e) {
                this.recommendation_state = "null";
            }
        } else {
            this.recommendation_state =  "null";
        }
    }

    /**
     * Copies field values, but the maps and the tag list are shared by reference, so changing them
     * through either model affects both. pushToken, profileStructure, avatarUrl, hasAvatar and the
     * recommendation fields keep their current values.
     */
    public void setData(UserModelBase model) {

        this.id = model.id;
        this.age = model.age;
        this.gender = model.gender;
        this.city = model.city;

        this.igUserId = model.igUserId;
        this.igUsername = model.igUsername;
        this.preferences = model.preferences;
        this.cardExtension = model.cardExtension;
        this.audioGreeting = model.audioGreeting;
        this.visualization = model.visualization;
        this.tags = model.tags;
        this.isVerifed = model.isVerifed;
        this.isUserReal = model.isUserReal;
        this.debugInfo = model.debugInfo;
    }

    public abstract String getName();
    public abstract AvatarModel getAvatar();
    public abstract boolean isVip();
    public abstract String getAbout();

    public String getUsernameAgeString() {
        // Gives text like "name, 25" using the subclass's getName.
        return String.format(Locale.getDefault(), "%s, %d", getName(), getAge());
    }

    public String getId() {
        return this.id;
    }

    public String getCity() {
        return this.city;
    }

    public int getAge() {
        return this.age;
    }

    public int getGender() {
        return this.gender;
    }

    public String getGenderString() {
        // Resource id 0 marks an unknown gender and leads to "" without a resource lookup.
        int res = isFemale() ? R.string.gender_female : (isMale() ? R.string.gender_male : 0);
        return res!=0 ? SweetMeet.getAppContext().getResources().getString(res) : "";
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public String getIgUserId() {
        return this.igUserId;
    }

    public boolean isInstagramConnected() {
        // An id of null, "" or "0" counts as not connected.
        return this.igUserId != null && this.igUserId.length() > 0 && !this.igUserId.equals("0");
    }

    public String getIgUsername() {
        return this.igUsername;
    }

    public void setIgUserId(String id) {
        this.igUserId = id;
    }

    public void setIgUsername(String username) {
        this.igUsername = username;
    }

    /**
     * The argument is a full preference code, not a group base. For example, with {301:"x"},
     * setPref(302, "") finds 301 in group 300, removes it and stores 302:"". The check oldPref > 0
     * skips removal when getPref returns 0 for no match.
     */
    public void setPref(int group, String data) {
        int oldPref = getPref(group - group%100);
        if(oldPref > 0)
            preferences.remove(oldPref);
        preferences.put(group, data);
    }

    public int getFamily() {
        return getPref(PREF_GROUP_RELATION);
    }

    public String getFamilyString() {
        return getPrefString(PREF_GROUP_RELATION);
    }

    public void setFamily(int val) {
        // val is the full code for the relation group, such as 101, and it is stored with empty
        // text.
        setPref(val, "");
    }

    public int getChildren() {
        return getPref(PREF_GROUP_CHILDREN);
    }

    public String getChildrenString() {
        return getPrefString(PREF_GROUP_CHILDREN);
    }

    public int getAim() {
        return getPref(PREF_GROUP_PURPOSE);
    }

    public String getAimString() {
        return getPrefString(PREF_GROUP_PURPOSE);
    }

    public void setAim(int val) {
        setPref(val, "");
    }

    public int getAlcohol() {
        return getPref(PREF_GROUP_ALCOHOL);
    }

    public String getAlcoholString() {
        return getPrefString(PREF_GROUP_ALCOHOL);
    }

    public void setAlcohol(int val) {
        setPref(val, "");
    }

    public int getSmoking() {
        return getPref(PREF_GROUP_SMOKING);
    }

    public String getSmokingString() {
        return getPrefString(PREF_GROUP_SMOKING);
    }

    public HashMap<String, String> getCardExtension() {
        return cardExtension;
    }


    public boolean isKid() {
        // The threshold comes from the age_min integer resource, so this needs the app context to
        // be available.
        return this.age < SweetMeet.getAppContext().getResources().getInteger(R.integer.age_min);
    }

    public boolean isMale() { return this.getGender() == GENDER_MALE; }
    public boolean isFemale() { return this.getGender() == GENDER_FEMALE; }

    public interface Avatar extends Serializable {
        public String getSmall();
        public String getMedium();
    }

    public String getAudioGreeting() {
        return this.audioGreeting;
    }

    /**
     * Parses the comma-separated visualization string, so "0.1,0.5" becomes [0.1f, 0.5f]. It
     * returns null when the string is null or empty, and a part that is not a number throws
     * NumberFormatException.
     */
    public float[] getAudioPeeks() {
        String visStr = this.visualization;

        if( visStr != null && !visStr.isEmpty() ) {

            String[] split = visStr.split(",");
            float[] peeks = new float[split.length];

            for(int i = 0; i < peeks.length; ++i)
                peeks[i] = Float.valueOf(split[i]);

            return peeks;
        }

        return null;
    }

    public boolean hasAudioGreeting() {
        // Both the audio and its visualization must be non-empty, since the greeting is shown with
        // its peaks.
        return !TextUtils.isEmpty(audioGreeting) && !TextUtils.isEmpty(visualization);
    }

    public void updateCardExtension(String key, String value) {
        // cardExtension can be null after setData copies it from another model, so this guard
        // avoids a NullPointerException.
        if(cardExtension !=null ) {
            cardExtension.put(key, value);
        }
    }

    public List<UserTag> getTags() {
        return this.tags;
    }

    public void setTags(List<UserTag> val) {
        this.tags = val;
    }

    public String getProfileStructure() { return this.profileStructure; }

    public boolean isUserReal() { return isUserReal; }

    public HashMap<String, String> getDebugInfo() {
        // Returns a new empty map when null, so adding to the result then does not change this
        // model.
        if(debugInfo == null) return new HashMap<>();
        return debugInfo;
    }

    public boolean isHasTags() {
        return tags != null && tags.size() > 0;
    }

    public boolean isHasPushToken() {
        return this.pushToken;
    }

    public boolean isVerified()
    {
        return isVerifed != 0;
    }

    public String getRecommendationState () {
        return this.recommendation_state;
    }

    public String getRecommendationNew () {
        return this.recommendation_new;
    }

    public boolean isRecommendationGot() {
        // The text "null" set by setData counts as no recommendation, the same as a Java null.
        if (this.recommendation_state != null && !this.recommendation_state.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeString(this.city);

        dest.writeString(this.igUserId);
        dest.writeString(this.igUsername);

        Bundle bundle = new Bundle();
        for(int key: preferences.keySet()) {
            // Integer keys are turned into strings because Bundle keys are strings; the Parcel
            // constructor parses them back.
            bundle.putString(key + "", preferences.get(key));
        }
        dest.writeBundle(bundle);

        Bundle bundle2 = new Bundle();
        for(String key : cardExtension.keySet()) {
            bundle2.putString(key, cardExtension.get(key));
        }
        dest.writeBundle(bundle2);

        dest.writeString(this.audioGreeting);
        dest.writeString(this.visualization);

        dest.writeList(tags);

        dest.writeInt(this.isVerifed);
        // Booleans are written as single bytes and read back in the constructor as a byte compared
        // with 0.
        dest.writeByte(pushToken ? (byte) 1 : 0);
        dest.writeString(this.profileStructure);

        dest.writeByte(isUserReal ? (byte) 1 : 0);

        if(debugInfo != null) {

            Bundle dbgBundle = new Bundle();
            for(String key : debugInfo.keySet()) {
                dbgBundle.putString(key, debugInfo.get(key));
            }

            dest.writeBundle(dbgBundle);
        }

        dest.writeString(this.avatarUrl);
        dest.writeByte(this.hasAvatar ? (byte) 1 : 0);

        // These two values are written last, matching the last reads in the Parcel constructor.
        dest.writeString(this.recommendation_state);
        dest.writeString(this.recommendation_new);
    }
}
