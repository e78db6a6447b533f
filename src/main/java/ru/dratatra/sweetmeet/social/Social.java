/*
 * Base for social network clients that read photo albums and photos and log in on demand, with
 * shared photo, album, list and login types. Login stores the caller's callback in a static map
 * under a new request id, then starts SocialAuthActivity with that id, the network's scope strings
 * and the network. The activity builds a controller for that network, reports at once if it is
 * already logged in or unsupported, and otherwise runs the login. On the outcome it looks up the
 * callback by id, calls it once, removes it and finishes. The photo helpers log in with the PHOTOS
 * scope first when needed, then call the subclass's fetch method.
 */
package ru.dratatra.sweetmeet.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

abstract public class Social
{
    protected static final JsonParser jsonParser = new JsonParser ();

    /**
     * VKONTAKTE has no case in either factory switch below, so getSocialAuthController returns
     * null for it.
     */
    public  enum SocialNetwork
    {
        VKONTAKTE,
        FACEBOOK,
        INSTAGRAM
    }

    /**
     * Each array element must be a JSON object. createItem runs during construction, before a
     * subclass's own field initializers, so it must not rely on subclass instance fields.
     */
    public static abstract class SocialList <E> extends ArrayList <E>
    {
        public abstract E createItem (JsonObject jsonObject);

        public SocialList (JsonArray items)
        {
            for (int i = 0; i < items.size (); i++)
            {
                E item = createItem (items.get (i).getAsJsonObject ());

                // A null from createItem drops that element, so the list may be shorter than the
                // array.
                if (item != null)
                    add (item);
            }
        }
    }

    public interface Photo extends Serializable
    {
        public long getId ();
        public String getUrl (int size);
    }

    public interface PhotoList extends List <Photo> {}

    public static abstract class PhotoBase implements Serializable, Photo
    {
        private final Map <Integer, String> sizeUrlMap = new HashMap <Integer, String> ();

        /**
         * Returns the first stored size strictly larger than the request, else the largest. With
         * sizes 75, 130 and 604, a request of 100 gives 130, 130 gives 604, and 1000 gives 604.
         * With no sizes it returns 0.
         */
        private int getNeededSize (int size)
        {
            int neededSize = 0;
            Integer [] sizes = getSortedSizes ();

            for (int s : sizes) {
                neededSize = s;

                if (neededSize > size)
                    break;
            }

            return neededSize;
        }

        @Override
        public String getUrl (int size)
        {
            // With no stored sizes this looks up 0, which finds nothing and yields null.
            return sizeUrlMap.get (getNeededSize (size));
        }

        public final void putSizeUrl (int size, String url)
        {
            sizeUrlMap.put (size, url);
            // Clears the cached order so the next getSortedSizes rebuilds it with the new key.
            // Re-putting an existing size only replaces its URL.
            sortedSizes = null;
        }

        private Integer [] sortedSizes = null;

        /**
         * Builds the ascending key array lazily and caches it until putSizeUrl changes the map.
         */
        public final Integer [] getSortedSizes ()
        {
            if (this.sortedSizes == null) {
                this.sortedSizes = new Integer [sizeUrlMap.size ()];
                sizeUrlMap.keySet ().toArray (sortedSizes);
                Arrays.sort (sortedSizes);
            }

            return this.sortedSizes;
        }
    }

    public interface PhotoAlbum {
        public long getId ();
        public String getTitle ();
        public String getCoverUrl (int size);
        public String getDescription ();
        public int getCount ();
    }

    public interface PhotoAlbumsList extends List <PhotoAlbum> {}

    public interface SocialCallback <S, F>
    {
        void onSuccess (S result);
        void onFail (F result);
    }

    public static class LoginData
    {
        public final String token;
        public final int expiresIn;
        public final String userId;

        public LoginData (String token, int expiresIn, String userId)
        {
            this.token = token;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }

        /**
         * Converts an absolute expiry into seconds from now. An expiry 3,600,000 ms ahead gives
         * 3600, and a past date gives a negative value.
         */
        public LoginData (String token, Date expiresAt, String userId)
        {
            this (token, (int) ((expiresAt.getTime () - new Date ().getTime ()) / 1000), userId);
        }
    }

    public interface SocialLoginCallback extends SocialCallback <LoginData, Void> {}

    public static class SocialAuthActivity extends BaseActivity
    {
        public static final String INTENT_FIELD_ID = "loginRequestId";
        public static final String INTENT_FIELD_SCOPE = "scope";
        public static final String INTENT_FIELD_NETWORK = "socialNetwork";

        /**
         * Stays 0 if the intent has no id. Real ids start at 1, so 0 matches no callback.
         */
        private int loginRequestId = 0;
        private SocialAuthActivityController loginController;

        private void login (String [] scope) {
            loginController.login (this, scope);
        }

        private void runLoginCallbackSuccess (LoginData data)
        {
            // A missing id means no callback runs, but the activity still finishes. Removing the
            // entry after the call makes each request fire at most once.
            SocialCallback callback = getLoginCallback (loginRequestId);

            if (callback != null)  {
                callback.onSuccess (data);
                loginCallbacks.remove (loginRequestId);
            }
        }

        private void runLoginCallbackFail ()
        {
            SocialCallback callback = getLoginCallback (loginRequestId);

            if (callback != null) {
                callback.onFail (null);
                loginCallbacks.remove (loginRequestId);
            }
        }

        /**
         * Passed to the controller. Both outcomes dispatch to the registered caller and then close
         * this activity.
         */
        private SocialLoginCallback loginCallback = new SocialLoginCallback ()
        {
            @Override
            public void onSuccess (LoginData result)
            {
                runLoginCallbackSuccess (result);
                finish ();
            }

            @Override
            public void onFail (Void result)
            {
                runLoginCallbackFail ();
                finish ();
            }
        };

        @Override
        public void onActivityResult (int requestCode, int resultCode, Intent data) {
            loginController.onActivityResult (requestCode, resultCode, data, loginCallback);
        }

        @Override
        public void onCreate (Bundle savedInstanceState)
        {
            super.onCreate (savedInstanceState);

            Intent intent = getIntent ();
            loginRequestId = intent.getIntExtra (SocialAuthActivity.INTENT_FIELD_ID, 0);
            String [] scope = intent.getStringArrayExtra (SocialAuthActivity.INTENT_FIELD_SCOPE);
            SocialNetwork socialNetwork = (SocialNetwork) intent.getSerializableExtra (INTENT_FIELD_NETWORK);
            // A null network throws in the switch. A network with no controller gets null and
            // fails below.
            loginController = getSocialAuthController (socialNetwork);

            if (loginController == null) {
                loginCallback.onFail (null);
            }
            else {
                if (loginController.isLoggedIn (scope))
                    loginCallback.onSuccess (loginController.getLoginData ());
                else if (savedInstanceState == null)
                    login (scope);
            }
        }

        @Override
        public int getLayoutResource ()
        {
            return 0;
        }
    }

    private static int loginRequestIdCounter = 0;
    /**
     * Holds pending login callbacks from login until the auth activity dispatches and removes
     * them.
     */
    private static final HashMap <Integer, SocialLoginCallback> loginCallbacks = new HashMap <Integer, SocialLoginCallback> ();
    private static SocialLoginCallback getLoginCallback (int requestId)
    {
        return loginCallbacks.get (requestId);
    }
    private int getLoginRequestId ()
    {
        // Pre-increment, so the first id is 1. Although the method is per instance, the counter is
        // static and shared by all networks.
        return ++loginRequestIdCounter;
    }

    @Nullable
    private static SocialAuthActivityController getSocialAuthController (SocialNetwork type)
    {
        SocialAuthActivityController controller = null;

        switch (type)
        {
            case FACEBOOK:
                controller = new SocialFB.SocialAuthActivityController ();
                break;

            case INSTAGRAM:
                controller = new SocialInstagram.SocialAuthActivityController ();
                break;
        }

        return controller;
    }

    public interface SocialAuthActivityController
    {
        boolean isLoggedIn (String... scope);
        void login (ReferrerActivity activity, String... scope);
        void onActivityResult (int requestCode, int resultCode, Intent data, SocialLoginCallback callback);
        LoginData getLoginData ();
    }

    public enum Scope
    {
        OFFLINE,
        EMAIL,
        PHOTOS,
        GENDER,
        BIRTHDAY
    }

    private Context context;
    public Context getContext ()
    {
        return context;
    }

    public Social (Context context)
    {
        this.context = context;
    }

    @NonNull public static Social getInstance (SocialNetwork type, Context context)
    {
        Social socialInstance = null;

        switch (type)
        {
            case INSTAGRAM:
                socialInstance = new SocialInstagram (context);
                break;

            case FACEBOOK:
                socialInstance = new SocialFB (context);
                break;
        }

        return socialInstance;
    }

    public Set <String> getScopesSet (Scope... scope)
    {
        Set <String> scopesSet = new HashSet <String> (scope.length);

        for (Scope sc : scope)
        {
            // Subclass mapping. Null or empty strings are dropped, and two scopes mapping to one
            // string count once.
            String sc1 = getScope (sc);

            if (sc1 != null && sc1.length () > 0)
                scopesSet.add (sc1);
        }

        return scopesSet;
    }

    /**
     * Order follows HashSet iteration, not the order of the arguments.
     */
    public String [] getScopes (Scope... scope) {
        Set <String> scopeSet = getScopesSet (scope);
        String [] scopeArray = new String [scopeSet.size ()];
        return scopeSet.toArray (scopeArray);
    }

    public void login (SocialLoginCallback callback, Scope... scope)
    {
        int requestId = getLoginRequestId ();
        // Must be registered before the activity starts, because onCreate can look it up at once.
        loginCallbacks.put (requestId, callback);
        Intent intent = new Intent (context, SocialAuthActivity.class);
        intent.putExtra (SocialAuthActivity.INTENT_FIELD_ID, requestId);
        intent.putExtra (SocialAuthActivity.INTENT_FIELD_SCOPE, getScopes (scope));
        intent.putExtra (SocialAuthActivity.INTENT_FIELD_NETWORK, this.getSocialNetwork ());
        ReferrerUtilsKt.startActivityWithReferrer (context, "social_login", intent);
    }

    public abstract SocialNetwork getSocialNetwork ();
    public abstract boolean isLoggedIn (Scope... scope);

    @Nullable
    public abstract String getScope (Scope scope);
    public abstract Scope [] getRegistrationScopes ();

    public void getPhotoAlbums (final SocialCallback <PhotoAlbumsList, Void> callback)
    {
        // Only the PHOTOS scope is checked or requested, so login here asks for nothing else.
        if (isLoggedIn (Scope.PHOTOS))
            getPhotoAlbumsInner (callback);
        else
            login (new SocialLoginCallback () {
                @Override
                public void onSuccess (LoginData result) {
                    getPhotoAlbumsInner (callback);
                }

                @Override
                public void onFail (Void result) {
                    // Login failure is forwarded with null and no fetch is tried.
                    callback.onFail (null);
                }
            }, Scope.PHOTOS);
    }

    /**
     * albumId is opaque here and is passed unchanged to the subclass, either now or after a
     * successful login.
     */
    public void getPhotos (final Object albumId, final SocialCallback <PhotoList, Void> callback)
    {
        if (isLoggedIn (Scope.PHOTOS))
            getPhotosInner (albumId, callback);
        else
            login (new SocialLoginCallback ()
            {
                @Override
                public void onSuccess (LoginData result) {
                    getPhotosInner (albumId, callback);
                }

                @Override
                public void onFail (Void result) {
                    callback.onFail (null);
                }
            }, Scope.PHOTOS);
    }

    public abstract void getPhotoAlbumsInner (SocialCallback <PhotoAlbumsList, Void> callback);
    public abstract void getPhotosInner (Object albumId, SocialCallback <PhotoList, Void> callback);
}
