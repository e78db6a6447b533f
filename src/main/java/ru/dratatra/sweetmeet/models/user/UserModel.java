/*
 * Turns a user JSON object into typed profile fields and exposes them through getters. setData
 * overrides the base parser and calls it first. It then reads the keys it needs without checks and
 * reads optional keys with fixed fallbacks. Getters derive display values from these fields: a
 * decoded name and about text, relation checks against numeric codes, and an online state that
 * prefers the separate status model over timeOut. writeToParcel and the Parcel constructor carry
 * the fields in one fixed order after the base class's own fields, so the two lists must change
 * together.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dratatra.sweetmeet.adapter.ConversationsType;
import ru.dratatra.sweetmeet.adapter.IWantChatUserModel;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;

public class UserModel extends UserModelBase implements IViewType, IWantChatUserModel
{
    /**
     * Stored when relation is absent, is not a JSON primitive, or is not a number.
     */
    private static final int RELATION_NONE = 0;
    /**
     * Я хочу познакомиться с user'ом
     */
    private static final int RELATION_I_AM_MUTUAL = 1;

    /**
     * User хочет познакомиться со мной
     */
    private static final int RELATION_MUTUAL = 2;

    /**
     * Я и user хотим познакомиться друг с другом
     */
    private static final int RELATION_MUTUAL_CONFIRMED = 3;

    protected static final String FIELD_HID = "hId";
    protected static final String FIELD_NAME = "name";
    protected static final String FIELD_TIME_OUT = "timeOut";
    protected static final String FIELD_RELATION = "relation";
    protected static final String FIELD_IS_VIP = "isVip";
    protected static final String FIELD_ABOUT = "about";
    protected static final String FIELD_DISTANCE = "distance";
    protected static final String FIELD_PHOTOS = "photos";
    protected static final String FIELD_FEED_UNSUBSCRIBE = "feedUnSubscribe";

    protected static final String FIELD_FROM_PAYMENT = "fromPayment";

    protected static final String FIELD_ACCENT_DIALOG = "accentDialog";

    public static final String FROM_PAYMENT_WANTHERE = "wanthere";
    public static final String FROM_PAYMENT_BOOST = "boost";

    private String hId;
    private String biAppId;

    private String name;

    /**
     * Seconds value after normalization; when no status model is held, 0 means online (see
     * isOnline).
     */
    private long timeOut;

    private int relation;

    private boolean isVip;

    private String[] photos;

    private String about;

    private int distance;

    private AvatarModel avatar;

    private boolean isNewbie;

    private boolean isPopular;

    private boolean feedUnsubscribe;

    private String mFromPayment;

    private UserOnlineStatusModel onlineStatusModel;

    /**
     * Neither JSON nor Parcel sets this field; it starts false and only setIsRecommendation
     * changes it.
     */
    private Boolean isRecommendation = false;

    /**
     * Stays null unless the JSON has geo3_city_id. Neither this field nor viewer_city_name goes
     * into a Parcel, so restored copies hold null.
     */
    private Long geo3_city_id;

    private String viewer_city_name;

    /**
     * Nullable; the getter and writeToParcel treat null as false.
     */
    private Boolean isAccentDialog;
    private long timeToLeftFromSpotlight;

    private String userPool;

    private Boolean isPriorityPromo;

    /**
     * Hands the whole object to the base constructor; the fields of this class are read in the
     * setData override.
     */
    public UserModel(JsonObject jsonUser)
    {
        super(jsonUser);
    }

    @Override
    public String getAbout()
    {
        // Decodes HTML entities once on each call, while getName decodes twice.
        return Html.fromHtml(about).toString();
    }

    @Override
    public AvatarModel getAvatar()
    {
        return avatar;
    }

    public String getBiAppId()
    {
        return biAppId;
    }

    @Override
    public ConversationsType getConversationType()
    {
        return ConversationsType.USER;
    }

    public int getDistance()
    {
        return distance;
    }

    public String getFromPaymentFlag()
    {
        return mFromPayment;
    }

    public Long getGeo3CityId()
    {
        return geo3_city_id;
    }

    public String getHashedId()
    {
        return hId;
    }

    public Boolean getIsRecommendation()
    {
        // Treats null as false, so the returned Boolean is never null.
        return isRecommendation != null && isRecommendation;
    }

    @Override
    public String getName()
    {
        // A null name is replaced in the field itself, so later calls and writeToParcel see the
        // empty string.
        if (name == null) {
            name = "";
        }

        // Decoding twice resolves doubly escaped entities, e.g. "&amp;amp;" -> "&amp;" -> "&".
        // Capitalizing happens before any decoding.
        return Html.fromHtml(Html.fromHtml(capitalize(name)).toString()).toString();
    }

    public String getOnlineState()
    {
        // Null when no status model was parsed or set, even if timeOut says online.
        return onlineStatusModel == null ? null : onlineStatusModel.getState();
    }

    public UserOnlineStatusModel getOnlineStatusModel()
    {
        // While the TrustedOnlineTest switch is active, a missing status model is replaced by a
        // new one built from timeOut: 0 gives "online" and anything else gives "offline". The
        // result is not stored, so each call builds a new object.
        if (TrustedOnlineTest.Companion.isActive()) {
            return onlineStatusModel == null
                    ? new UserOnlineStatusModel(
                    timeOut == 0 ? "online" : "offline",
                    1L
            )
                    : onlineStatusModel;
        }

        return onlineStatusModel;
    }

    public String[] getPhotos()
    {
        return photos;
    }

    public int getPhotosCount()
    {
        // Requires photos to have been filled by setData or the Parcel constructor.
        return photos.length;
    }

    public int getRelation()
    {
        return relation;
    }

    public long getTimeOut()
    {
        return timeOut;
    }

    public String getTimeOutString()
    {
        return DateTime.formatOfflineSeconds(this);
    }

    public long getTimeToLeftFromSpotlight()
    {
        return timeToLeftFromSpotlight;
    }

    public long getTimeToLeftFromSpotlightInMs()
    {
        // Converts the stored seconds to milliseconds with long arithmetic, so 90 becomes 90000.
        return getTimeToLeftFromSpotlight() * 1000L;
    }

    @Override
    public TYPE getType()
    {
        return TYPE.USER;
    }

    public String getUserPool()
    {
        return userPool;
    }

    public String getViewerCityName()
    {
        return viewer_city_name;
    }

    @Override
    public UserModel getUserModel()
    {
        return this;
    }

    public boolean isActiveDialog()
    {
        return isAccentDialog != null && isAccentDialog;
    }

    public boolean isIamMutual()
    {
        // Each relation check compares against a single code, so relation 3 makes only
        // isMutualConfirmed true and not the other two.
        return relation == RELATION_I_AM_MUTUAL;
    }

    public boolean isMutual()
    {
        return relation == RELATION_MUTUAL;
    }

    public boolean isMutualConfirmed()
    {
        return relation == RELATION_MUTUAL_CONFIRMED;
    }

    public boolean isNewbie()
    {
        return isNewbie;
    }

    public boolean isOnline()
    {
        // A status model decides when one is present, by an exact match with "online". Otherwise
        // timeOut 0 means online. A model with state "away" gives false even when timeOut is 0.
        return onlineStatusModel != null ? onlineStatusModel.getState().equals("online") : timeOut == 0;
    }

    public boolean isPopular()
    {
        return isPopular;
    }

    public boolean isPriorityPromo()
    {
        return isPriorityPromo != null && isPriorityPromo;
    }

    public boolean isUnsubscribed()
    {
        return feedUnsubscribe;
    }

    @Override
    public boolean isVip()
    {
        return isVip;
    }

    public void setActiveDialog(boolean isActive)
    {
        this.isAccentDialog = isActive;
    }

    @Override
    public void setData(JsonObject jsonObject)
    {
        // Base fields are parsed first. hId, name, timeOut, isVip, about and photos are then read
        // without a presence check, so each must exist as the expected JSON type.
        super.setData(jsonObject);

        hId = jsonObject.getAsJsonPrimitive(FIELD_HID).getAsString();

        name = jsonObject.getAsJsonPrimitive(FIELD_NAME).getAsString();

        timeOut = jsonObject.getAsJsonPrimitive(FIELD_TIME_OUT).getAsLong();

        // Only positive timeouts go through DateTime normalization; 0 stays 0 so the fallback test
        // in isOnline still works.
        if (timeOut > 0) {
            timeOut = DateTime.getNormalizedSeconds(timeOut);
        }

        // feedUnsubscribe, isPopular and isPriorityPromo start from false on every call.
        // mFromPayment, isNewbie, the two city fields and onlineStatusModel keep their previous
        // values when their key is absent or has another type.
        feedUnsubscribe = false;
        if (jsonObject.has(FIELD_FEED_UNSUBSCRIBE)) {
            feedUnsubscribe = jsonObject.get(FIELD_FEED_UNSUBSCRIBE).getAsBoolean();
        }

        if (jsonObject.has(FIELD_FROM_PAYMENT)) {
            mFromPayment = jsonObject.get(FIELD_FROM_PAYMENT).getAsString();
        }

        // A relation that is missing, JSON null, an object, an array or a non-numeric primitive
        // such as "yes" falls back to RELATION_NONE.
        if (jsonObject.has(FIELD_RELATION)) {
            JsonElement jsonElement = jsonObject.get(FIELD_RELATION);
            if (jsonElement instanceof JsonPrimitive) {
                if (jsonObject.getAsJsonPrimitive("relation").isNumber()) {
                    relation = jsonObject.getAsJsonPrimitive(FIELD_RELATION).getAsInt();
                } else {
                    relation = 0;
                }
            } else {
                relation = 0;
            }
        } else {
            relation = 0;
        }

        isVip = jsonObject.getAsJsonPrimitive(FIELD_IS_VIP).getAsBoolean();

        about = jsonObject.getAsJsonPrimitive(FIELD_ABOUT).getAsString();

        if (jsonObject.has(FIELD_DISTANCE)) {
            distance = jsonObject.getAsJsonPrimitive(FIELD_DISTANCE).getAsInt();
        } else {
            // -1 marks an unknown distance, which is distinct from a real distance of 0.
            distance = -1;
        }

        Gson gson = new Gson();

        // Gson maps the avatar object straight onto AvatarModel's fields; when there is no avatar
        // object the result is null.
        avatar = gson.fromJson(jsonObject.getAsJsonObject("avatar"), AvatarModel.class);

        JsonArray jsonPhotos = jsonObject.getAsJsonArray(FIELD_PHOTOS);

        // Photos are copied as strings in order, and each entry must be a JSON primitive.
        photos = new String[jsonPhotos.size()];
        for (int i = 0; i < jsonPhotos.size(); i++) {
            photos[i] = jsonPhotos.get(i).getAsJsonPrimitive().getAsString();
        }

        if (jsonObject.has("isNewbie")) {
            JsonElement jsonElement = jsonObject.get("isNewbie");

            if (jsonElement instanceof JsonPrimitive) {
                isNewbie = jsonObject.get("isNewbie").getAsBoolean();
            }
        }

        if (jsonObject.has("geo3_city_id")) {
            geo3_city_id = jsonObject.get("geo3_city_id").getAsLong();
        }

        if (jsonObject.has("viewer_city_name")) {
            viewer_city_name = jsonObject.get("viewer_city_name").getAsString();
        }

        isPopular = false;

        if (jsonObject.has("isPopular")) {
            JsonElement jsonElement = jsonObject.get("isPopular");

            if (jsonElement instanceof JsonPrimitive) {
                isPopular = jsonObject.get("isPopular").getAsBoolean();
            }
        }

        // Only an object value builds a status model; a primitive online value is ignored.
        if (jsonObject.has("online")) {
            JsonElement jsonElement = jsonObject.get("online");

            if (jsonElement instanceof JsonObject) {
                onlineStatusModel = new UserOnlineStatusModel(jsonObject.get("online").getAsJsonObject());
            }
        }

        isPriorityPromo = false;
        if (jsonObject.has("priority_promo")) {
            JsonElement jsonElement = jsonObject.get("priority_promo");

            if (jsonElement instanceof JsonPrimitive) {
                // Gson's getAsBoolean parses non-boolean primitives as text, so true or "true"
                // gives true, and a numeric 1 gives false because it reads as "1".
                isPriorityPromo = jsonObject.get("priority_promo").getAsBoolean();
            }
        }

        // bi_app_id, accentDialog, timeToLeftFromSpotlight and pool follow the same pattern: a
        // primitive is read, and anything else gives null, false, 0 or "unknown" respectively.
        if (jsonObject.has("bi_app_id")) {
            JsonElement jsonElement = jsonObject.get("bi_app_id");

            if (jsonElement instanceof JsonPrimitive) {
                biAppId = jsonObject.get("bi_app_id").getAsString();
            } else {
                biAppId = null;
            }
        } else {
            biAppId = null;
        }

        if (jsonObject.has(FIELD_ACCENT_DIALOG)) {
            JsonElement jsonElement = jsonObject.get(FIELD_ACCENT_DIALOG);

            if (jsonElement instanceof JsonPrimitive) {
                isAccentDialog = jsonObject.getAsJsonPrimitive(FIELD_ACCENT_DIALOG).getAsBoolean();
            } else {
                isAccentDialog = false;
            }
        } else {
            isAccentDialog = false;
        }

        if (jsonObject.has("timeToLeftFromSpotlight")) {
            JsonElement jsonElement = jsonObject.get("timeToLeftFromSpotlight");

            if (jsonElement instanceof JsonPrimitive) {
                // Stored in seconds; getTimeToLeftFromSpotlightInMs scales it to milliseconds.
                timeToLeftFromSpotlight = jsonObject.get("timeToLeftFromSpotlight").getAsLong();
            } else {
                timeToLeftFromSpotlight = 0;
            }
        } else {
            timeToLeftFromSpotlight = 0;
        }

        if (jsonObject.has("pool")) {
            JsonElement jsonElement = jsonObject.get("pool");

            if (jsonElement instanceof JsonPrimitive) {
                userPool = jsonObject.get("pool").getAsString();
            } else {
                userPool = "unknown";
            }
        } else {
            userPool = "unknown";
        }
    }

    public void setFeedUnsubscribe(boolean feedUnsubscribe)
    {
        this.feedUnsubscribe = feedUnsubscribe;
    }

    public void setIsRecommendation(Boolean isRecommendation)
    {
        this.isRecommendation = isRecommendation;
    }

    public void setMutualConfirmed()
    {
        // Sets code 3, so isMutual and isIamMutual now return false.
        relation = RELATION_MUTUAL_CONFIRMED;
    }

    public void setOnline()
    {
        // Makes isOnline true only when no status model is held, because a model takes precedence
        // over timeOut.
        timeOut = 0;
    }

    public void setOnlineStatusModel(UserOnlineStatusModel onlineStatusModel)
    {
        this.onlineStatusModel = onlineStatusModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Base fields go first. Each write below pairs with a read at the same position in the
        // Parcel constructor, so a new field must be added to both in the same order.
        super.writeToParcel(parcel, i);
        parcel.writeString(hId);
        parcel.writeString(biAppId);
        parcel.writeString(name);
        // The avatar travels as JSON text and Gson rebuilds it on read; a null avatar is written
        // as "null" and read back as null.
        parcel.writeString(new Gson().toJson(avatar));
        parcel.writeLong(timeOut);
        parcel.writeInt(relation);
        parcel.writeByte((byte) (isVip ? 1 : 0));
        parcel.writeStringArray(photos);
        parcel.writeString(about);
        parcel.writeInt(distance);
        parcel.writeByte((byte) (feedUnsubscribe ? 1 : 0));
        parcel.writeString(mFromPayment);
        parcel.writeByte((byte) (isNewbie ? 1 : 0));
        parcel.writeByte((byte) (isPopular ? 1 : 0));
        // A null status model is allowed here, and readParcelable returns null for it.
        parcel.writeParcelable(onlineStatusModel, 0);
        // Null flags are written as 0, so after a round trip isAccentDialog and isPriorityPromo
        // are always non-null.
        parcel.writeByte((byte) ((isAccentDialog != null && isAccentDialog) ? 1 : 0));
        parcel.writeByte((byte) ((isPriorityPromo != null && isPriorityPromo) ? 1 : 0));
        parcel.writeLong(timeToLeftFromSpotlight);
        parcel.writeString(userPool);
    }

    public UserModel(Parcel in)
    {
        super(in);
        hId = in.readString();
        biAppId = in.readString();
        name = in.readString();

        Gson gson = new Gson();
        avatar = gson.fromJson(in.readString(), AvatarModel.class);

        timeOut = in.readLong();
        relation = in.readInt();
        isVip = in.readByte() != 0;
        photos = in.createStringArray();
        about = in.readString();
        distance = in.readInt();
        feedUnsubscribe = in.readByte() != 0;
        mFromPayment = in.readString();
        isNewbie = in.readByte() != 0;
        isPopular = in.readByte() != 0;
        // The class loader of UserOnlineStatusModel lets the Parcel instantiate the nested object.
        onlineStatusModel = in.readParcelable(UserOnlineStatusModel.class.getClassLoader());
        isAccentDialog = in.readByte() != 0;
        isPriorityPromo = in.readByte() != 0;
        timeToLeftFromSpotlight = in.readLong();
        userPool = in.readString();
    }

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>()
    {
        @Override
        public UserModel createFromParcel(Parcel source)
        {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size)
        {
            return new UserModel[size];
        }
    };
}
