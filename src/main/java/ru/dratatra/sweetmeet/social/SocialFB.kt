/*
 * Facebook implementation of the social-network abstraction: it maps the app's Scope values to
 * Facebook permission names, checks login against the SDK's current access token, and reads photo
 * albums and photos through asynchronous Graph API requests. Responses are parsed with Gson into
 * PhotoAlbumsList and PhotoList wrappers, whose items are built one per JSON object; a missing
 * field falls back to 0 or an empty string. SocialAuthActivityController drives login: login
 * starts the SDK's permission request, and onActivityResult must later receive the activity result
 * so the outcome reaches the caller's callback.
 */
package ru.dratatra.sweetmeet.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Arrays
import java.util.Locale
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity

open class SocialFB(context: Context) : Social(context) {

    // --------------- Методы интерфейса ---------------

    override fun getSocialNetwork(): SocialNetwork = SocialNetwork.FACEBOOK

    /**
     * Permissions requested when a user registers through Facebook.
     */
    override fun getRegistrationScopes(): Array<Scope>
    {
        return arrayOf(Scope.EMAIL, Scope.GENDER, Scope.BIRTHDAY)
    }

    override fun getScope(scope: Scope): String? {
        return getScopeImpl(scope)
    }

    /**
     * True only when a current token exists, has not expired and was granted every permission name
     * that getScopes returns for the given scopes; an empty permission list always passes the last
     * check.
     */
    override fun isLoggedIn(vararg scopes: Scope): Boolean {
        return isLoggedInStatic(*getScopes(*scopes))
    }

    override fun getPhotoAlbumsInner(callback: SocialCallback<Social.PhotoAlbumsList, Void?>)
    {
        val fields = "id,name,description,count,picture"
        val parameters = Bundle()
        parameters.putString("fields", fields)
        // Requires a current access token, because the path is built from its user id; id 42 gives
        // "/42/albums". Only the listed fields are requested, and they match the keys PhotoAlbum
        // reads.
        val requestPath = String.format(
            Locale.getDefault(), REQUEST_GET_ALBUMS,
            AccessToken.getCurrentAccessToken()!!.userId
        )
        // The callback runs when the request completes. Any Graph error is reported as
        // onFail(null) with no detail; otherwise the "data" array of the raw response becomes the
        // album list.
        GraphRequest(AccessToken.getCurrentAccessToken(), requestPath, parameters, callback = GraphRequest.Callback { response ->
            if (response.error == null) {
                val responseRoot: JsonObject =
                    Social.jsonParser.parse(response.rawResponse).asJsonObject
                val albumsList = responseRoot.getAsJsonArray("data")
                callback.onSuccess(PhotoAlbumsList(albumsList))
            } else {
                callback.onFail(null)
            }
        }).executeAsync()
    }

    override fun getPhotosInner(`object`: Any?, callback: SocialCallback<Social.PhotoList, Void?>)
    {
        val fields = "id,images"
        val parameters = Bundle()
        parameters.putString("fields", fields)
        // The argument must be a Long album id, or the cast throws. Id 123 gives the path
        // "123/photos", which has no leading slash, unlike the albums path.
        val requestPath = String.format(
            Locale.getDefault(), REQUEST_GET_PHOTOS,
            `object` as Long
        )
        GraphRequest(AccessToken.getCurrentAccessToken(), requestPath, parameters, callback = GraphRequest.Callback { response ->
            if (response.error == null) {
                val responseRoot: JsonObject =
                    Social.jsonParser.parse(response.rawResponse).asJsonObject
                val albumsList = responseRoot.getAsJsonArray("data")
                callback.onSuccess(PhotoList(albumsList))
            } else {
                callback.onFail(null)
            }
        }).executeAsync()
    }

    // --------------- Социальные типы ---------------

    
    open class SocialAuthActivityController : Social.SocialAuthActivityController {

        /**
         * Created once per controller in init; onActivityResult uses it to route the SDK's login
         * result.
         */
        private var callbackManager: CallbackManager

        override fun isLoggedIn(vararg scopes: String): Boolean {
            return isLoggedInStatic(*scopes)
        }

        override fun getLoginData(): LoginData {
            return getLoginData(com.facebook.AccessToken.getCurrentAccessToken()!!)
        }

        /**
         * Авторизация через фейсбук
         */
        override fun login(activity: ReferrerActivity, vararg scopes: String) {
            // Starts the SDK login UI for the given permission names. The result comes back
            // through the activity's onActivityResult, which has to call this controller's
            // onActivityResult for the callback to fire.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(*scopes))
        }

        private fun getLoginData(token: AccessToken): LoginData {
            return LoginData(token.token, token.expires, token.userId)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?,
                                      callback: Social.SocialLoginCallback)
        {
            // The callback is registered on every call, before the result is forwarded, so the
            // LoginManager reports to the callback supplied for this result. Cancel and error are
            // both reported as onFail(null).
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        callback.onSuccess(getLoginData(result.accessToken))
                    }

                    override fun onCancel() {
                        callback.onFail(null)
                    }

                    override fun onError(exception: FacebookException) {
                        callback.onFail(null)
                    }
                })
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

        init {
            callbackManager = CallbackManager.Factory.create()
        }
    }

    
    open class PhotoAlbum(json: JsonObject) :
        Social.PhotoAlbum {
        private val id: Long
        private val title: String
        private val description: String
        private val count: Int
        private val cover: PhotoAlbumCover

        override fun getId(): Long {
            return id
        }

        override fun getTitle(): String {
            return title
        }

        override fun getDescription(): String {
            return description
        }

        override fun getCount(): Int {
            return count
        }

        override fun getCoverUrl(sizeRequired: Int): String? {
            return cover.getUrl(sizeRequired)
        }

        init {
            val jMembers = json.asMap()
            // Each field falls back to 0 or an empty string when its key is absent. The cover URL
            // is read from picture.data.url, so {"picture":{"data":{"url":"u"}}} gives the cover
            // URL "u", and a missing picture gives "".
            id = if (jMembers.containsKey("id")) json["id"].asLong else 0
            title = if (jMembers.containsKey("name")) json["name"].asString else ""
            description = if (jMembers.containsKey("description")) json["description"].asString else ""
            count = if (jMembers.containsKey("count")) json["count"].asInt else 0
            val coverNode = if (jMembers.containsKey("picture")) json.getAsJsonObject("picture") else JsonObject()
            val coverData = if (coverNode.has("data")) coverNode.getAsJsonObject("data") else JsonObject()
            cover = PhotoAlbumCover(coverData)
        }
    }

    
    open class PhotoAlbumCover(json: JsonObject) :
        Social.Photo {
        private var url: String

        override fun getId(): Long {
            return 0
        }

        /**
         * The size is ignored: an album cover has a single URL, which is empty when the picture
         * data had none.
         */
        override fun getUrl(sizeRequired: Int): String? = url

        init {
            url = if (json.has("url")) json["url"].asString else ""
        }
    }

    
    open class PhotoAlbumsList(jAlbumsList: JsonArray) :
        Social.SocialList<Social.PhotoAlbum>(jAlbumsList),
        Social.PhotoAlbumsList {
        /**
         * Builds one album from one element of the Graph "data" array.
         */
        override fun createItem(jsonObject: JsonObject): PhotoAlbum {
            return PhotoAlbum(jsonObject)
        }
    }

    
    open class PhotoList(jPhotosList: JsonArray) : Social.SocialList<Social.Photo>(jPhotosList),
        Social.PhotoList {
        /**
         * Builds one photo from one element of the Graph "data" array.
         */
        override fun createItem(jsonObject: JsonObject): Photo {
            return Photo(jsonObject)
        }
    }

    
    open class Photo(json: JsonObject) : Social.PhotoBase() {
        private val id: Long

        override fun getId(): Long {
            return id
        }

        init {
            id = if (json.has("id")) json["id"].asLong else 0
            val jImages =
                if (json.has("images")) json.getAsJsonArray("images") else JsonArray()
            // Each image variant is keyed by its shorter side, so a 720x1280 variant is stored
            // under 720. A variant missing its width or height is keyed by 0.
            for (i in 0 until jImages.size()) {
                val imageNode = jImages[i].asJsonObject
                val members = imageNode.asMap()
                val width = if (members.containsKey("width")) imageNode["width"].asInt else 0
                val height = if (members.containsKey("height")) imageNode["height"].asInt else 0
                val url = if (members.containsKey("source")) imageNode["source"].asString else ""
                putSizeUrl(Math.min(width, height), url)
            }
        }
    }

    companion object {
        // --------------- Функция авторизации и проверки авторизации ---------------
        /**
         * Проверяет, залогинен ли пользователь через фейсбук
         */
        private fun isLoggedInStatic(vararg scopes: String): Boolean {
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            // Permission names are compared exactly, so each scope string must be a Facebook
            // permission name such as the constants below.
            return (currentAccessToken != null
                    && !currentAccessToken.isExpired
                    && currentAccessToken.permissions.containsAll(Arrays.asList(*scopes)))
        }

        // --------------- Вспомогательные функции ---------------
        private fun getScopeImpl(scope: Scope): String? {
            // Scope values not listed here return null.
            return when (scope) {
                Scope.OFFLINE -> SCOPE_OFFILNE
                Scope.EMAIL -> SCOPE_EMAIL
                Scope.GENDER -> SCOPE_GENDER
                Scope.BIRTHDAY -> SCOPE_BIRTHDAY
                Scope.PHOTOS -> SCOPE_PHOTOS
                else -> null
            }
        }

        private const val SCOPE_OFFILNE = ""
        private const val SCOPE_EMAIL = "email"
        private const val SCOPE_GENDER = "user_gender"
        private const val SCOPE_BIRTHDAY = "user_birthday"
        private const val SCOPE_PHOTOS = "user_photos"

        private const val REQUEST_GET_ALBUMS = "/%s/albums"
        /**
         * %1$d needs an integer argument; getPhotosInner supplies the Long album id.
         */
        private const val REQUEST_GET_PHOTOS = "%1\$d/photos"
    }
}
