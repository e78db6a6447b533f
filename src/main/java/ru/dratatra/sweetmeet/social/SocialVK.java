/*
 * Implements the VK social network: it maps abstract scopes to VK permission strings, checks login
 * through the VK SDK's current token, and loads photo albums and photos with VK API requests. Each
 * request parses the reply's response.items array into a list type and passes it to the callback,
 * while any VK error produces onFail(null). Photos turn keys of the form photo_<number> into size
 * URLs. Albums build a cover from their sizes array, keyed by the smaller side. The nested auth
 * controller runs the VK login activity flow and turns the resulting access token into LoginData.
 */
package ru.dratatra.sweetmeet.social;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class SocialVK extends Social {

    private static final String REQUEST_GET_ALBUMS = "photos.getAlbums";
    private static final String REQUEST_GET_PHOTOS = "photos.get";

    private static final int ALBUM_ID_PROFILE = -6;
    private static final int ALBUM_ID_WALL = -7;
    // system albums (profile and wall photos) requested in addition to the user's own
    private static final String ALBUM_PARAMETER_ADD = TextUtils.join(",", new Integer[]{ALBUM_ID_PROFILE, ALBUM_ID_WALL});
    public SocialVK(Context context) {
        super(context);
    }

    @Override
    public SocialNetwork getSocialNetwork() {
        return SocialNetwork.VKONTAKTE;
    }

    /**
     * Returns true only when the SDK has a session and the current token reports the requested
     * scopes; && skips currentToken() when no session exists. Both isLoggedIn entry points go
     * through this, so the instance check and the controller check agree.
     */
    private static boolean isLoggedInStatic(String... scope) {
        return VKSdk.isLoggedIn() && VKAccessToken.currentToken().hasScope(scope);
    }

    @Override
    public boolean isLoggedIn(Scope... scopes) {
        String scopeStrings[] = this.getScopes(scopes);
        return isLoggedInStatic(scopeStrings);
    }

    @Override
    public Scope[] getRegistrationScopes() {
        // Registration asks for email and offline access, and leaves out photo access.
        return new Scope[]{Scope.EMAIL, Scope.OFFLINE};
    }

    @Override
    public String getScope(Scope scope) {
        // Any scope without a VK counterpart maps to null.
        switch (scope) {
            case OFFLINE:
                return "offline";
            case EMAIL:
                return "email";
            case PHOTOS:
                return "photos";
            default:
                return null;
        }
    }

    @Override
    public void getPhotoAlbumsInner(final SocialCallback<Social.PhotoAlbumsList, Void> callback) {
        // The album_ids value lists the two system albums; need_covers and photo_sizes ask VK to
        // include cover size data, which PhotoAlbum reads from each item's sizes array.
        VKParameters parameters = VKParameters.from(
                "album_ids", ALBUM_PARAMETER_ADD,
                "need_covers", true,
                "photo_sizes", true
        );

        VKRequest request = new VKRequest(REQUEST_GET_ALBUMS, parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // The reply is expected in the form {"response":{"items":[...]}}, and the items
                // become the list's elements.
                JsonElement json = jsonParser.parse(response.responseString);
                JsonObject object = json.getAsJsonObject();
                object = object.getAsJsonObject("response");
                PhotoAlbumsList result = new PhotoAlbumsList(object.getAsJsonArray("items"));
                callback.onSuccess(result);
            }

            @Override
            public void onError(VKError error) {
                // The VK error detail is dropped, so the callback always receives null on failure.
                callback.onFail(null);
            }
        });
    }

    @Override
    public void getPhotosInner(Object album, final SocialCallback<Social.PhotoList, Void> callback) {
        // rev=true asks VK to list the album's photos newest first.
        VKParameters parameters = VKParameters.from("album_id", album, "rev", true);
        VKRequest request = new VKRequest(REQUEST_GET_PHOTOS, parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                JsonElement json = jsonParser.parse(response.responseString);
                JsonObject object = json.getAsJsonObject();
                object = object.getAsJsonObject("response");
                PhotoList result = new PhotoList(object.getAsJsonArray("items"));
                callback.onSuccess(result);
            }

            @Override
            public void onError(VKError error) {
                callback.onFail(null);
            }
        });
    }

    public static class Photo extends PhotoBase {

        /**
         * Set to 0 when the JSON has no id.
         */
        private long id;

        public Photo(JsonObject jsonObject) {
            this.id = jsonObject.has("id") ? jsonObject.get("id").getAsLong() : 0;

            // matches() requires the whole key to fit, so "photo_604" gives size code 604, while
            // keys such as "photo_id" or "photo_604x" are skipped.
            Pattern photoPattern = Pattern.compile("photo_(\\d+)");
            Matcher photoMather;
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                photoMather = photoPattern.matcher(key);
                if (!photoMather.matches()) {
                    continue;
                }
                int sizeCode = Integer.parseInt(photoMather.group(1));
                this.putSizeUrl(sizeCode, jsonObject.get(key).getAsString());
            }

        }

        @Override
        public long getId() {
            return this.id;
        }
    }

    public static class PhotoList extends SocialList<Social.Photo> implements Social.PhotoList {

        public PhotoList(JsonArray jsonArray) {
            super(jsonArray);
        }

        @Override
        public Photo createItem(JsonObject jsonObject) {
            return new Photo(jsonObject);
        }
    }

    public static class PhotoAlbumCover extends PhotoBase {
        public PhotoAlbumCover(JsonArray jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

                // Missing fields fall back to an empty src and zero dimensions.
                String src = jsonObject.has("src") ? jsonObject.get("src").getAsString() : "";

                int width = jsonObject.has("width") ? jsonObject.get("width").getAsInt() : 0;
                int height = jsonObject.has("height") ? jsonObject.get("height").getAsInt() : 0;

                // Each size is keyed by its smaller side: a 130x87 entry is stored under 87, and a
                // missing dimension makes the key 0.
                this.putSizeUrl(Math.min(width, height), src);
            }
        }

        @Override
        public long getId() {
            // A cover has no VK id of its own, so this is always 0.
            return 0;
        }
    }

    public static class PhotoAlbum implements Social.PhotoAlbum {

        private String title;
        private String description;
        private long id;
        private int count;

        private PhotoAlbumCover cover;

        public PhotoAlbum(JsonObject jsonObject) {
            this.id = jsonObject.has("id") ? jsonObject.get("id").getAsLong() : 0;
            this.title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
            this.description = jsonObject.has("description") ? jsonObject.get("description").getAsString() : "";
            // The photo count comes from the album's "size" field.
            this.count = jsonObject.has("size") ? jsonObject.get("size").getAsInt() : 0;

            // An album without sizes gets an empty array, which yields a cover with no URLs.
            JsonArray sizesArray = (jsonObject.has("sizes") ? jsonObject.getAsJsonArray("sizes") : new JsonArray());

            this.cover = new PhotoAlbumCover(sizesArray);
        }

        @Override
        public long getId() {
            return this.id;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getCoverUrl(int size) {
            // Which stored URL is returned for the requested size is decided by the base getUrl.
            return this.cover.getUrl(size);
        }

        @Override
        public int getCount() {
            return this.count;
        }
    }

    public static class PhotoAlbumsList extends SocialList<Social.PhotoAlbum> implements Social.PhotoAlbumsList {

        public PhotoAlbumsList(JsonArray jsonArray) {
            super(jsonArray);
        }

        @Override
        public PhotoAlbum createItem(JsonObject jsonObject) {
            return new PhotoAlbum(jsonObject);
        }
    }

    public static class SocialAuthActivityController implements Social.SocialAuthActivityController {

        @Override
        public void login(ReferrerActivity activity, String... scopes) {
            // Starts the VK login UI from the activity; the outcome comes back through
            // onActivityResult.
            VKSdk.login(activity, scopes);
        }

        @Override
        public boolean isLoggedIn(String... scopes) {
            return isLoggedInStatic(scopes);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent, final SocialLoginCallback callback) {
            // The SDK decodes the login result from the activity result; on success the new token
            // is converted to LoginData, and on error the callback gets null.
            VKSdk.onActivityResult(requestCode, resultCode, intent, new VKCallback<VKAccessToken>() {
                @Override
                public void onResult(VKAccessToken vkAccessToken) {
                    callback.onSuccess(getLoginData(vkAccessToken));
                }

                @Override
                public void onError(VKError vkError) {
                    callback.onFail(null);
                }
            });
        }

        @Override
        public LoginData getLoginData() {
            // Reads the token the SDK currently holds, so it reflects the most recent login.
            VKAccessToken token = VKAccessToken.currentToken();
            return this.getLoginData(token);
        }

        private LoginData getLoginData(VKAccessToken token) {
            // LoginData is built from the token's access string, expiry and user id, in that
            // order.
            return new LoginData(token.accessToken, token.expiresIn, token.userId);
        }
    }
}
