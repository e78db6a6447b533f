/*
 * Connects, reads and opens Instagram accounts. The token lives in SharedPrefs under one key and
 * is shared by the instance, the auth controller and the checks here through getToken.
 * LoginActivity loads the server's authorize page and returns the token taken from the redirect,
 * and SocialAuthActivityController starts it and stores that token on RESULT_OK. When the inner
 * login succeeds, login asks CurrentUserManager.fetchIgInfo for the account's id and username.
 * getUserPhotos reads media from the Graph endpoint on a pool thread and answers on the main
 * thread.
 */
package ru.dratatra.sweetmeet.social

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ActivityInstagramLoginBinding
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider

/**
 * Instagram side of Social: connects the user's Instagram account (a login page in a WebView whose
 * token the server turns into the account's id and username, user.fetchIgInfo), loads an account's
 * recent photos and opens an Instagram profile.
 */
open class SocialInstagram(context: Context) : Social(context) {

    /**
     * The result of connecting: the Instagram token and the account it belongs to.
     */
    open class LoginData(
        @JvmField val token: String,
        @JvmField val userId: String?,
        @JvmField val username: String?
    )

    interface SocialLoginCallback : SocialCallback<LoginData, Void?>

    override fun getSocialNetwork(): SocialNetwork = SocialNetwork.INSTAGRAM

    override fun getRegistrationScopes(): Array<Scope> = arrayOf()

    /**
     * Only the photos scope maps to a permission name; every other scope has none.
     */
    override fun getScope(scope: Scope): String? =
        if (scope == Scope.PHOTOS) "user_media" else null

    /**
     * Ignores the scopes: any non-empty stored token counts as logged in.
     */
    override fun isLoggedIn(vararg scope: Scope): Boolean = !getToken().isNullOrEmpty()

    /**
     * Opens the login page; on success the server resolves the token to the Instagram account,
     * which is stored on the current user.
     */
    fun login(callback: SocialLoginCallback) {
        login(object : Social.SocialLoginCallback {
            override fun onSuccess(result: Social.LoginData) {
                // Each emitted object gives one success call, with a missing id or username passed
                // as null. Any error thrown in the flow becomes onFail(null), and MainScope runs
                // these callbacks on the main thread.
                CurrentUserManager.getInstance().fetchIgInfo(result.token)
                    .onEach { data ->
                        val userId = if (data.has("id")) data["id"].asString else null
                        val username = if (data.has("username")) data["username"].asString else null
                        callback.onSuccess(LoginData(result.token, userId, username))
                    }
                    .catch { callback.onFail(null) }
                    .launchIn(MainScope())
            }

            override fun onFail(result: Void?) {
                callback.onFail(null)
            }
        }, Scope.PHOTOS)
    }

    /**
     * Forgets the token and the Instagram account of the current user.
     */
    fun disconnect() {
        // The token is cleared first, so isLoggedIn turns false even when there is no current user
        // to update.
        SharedPrefs.getInstance().set(KEY_TOKEN, null as String?)
        val user = CurrentUserManager.getInstance().get() ?: return
        user.igUserId = null
        user.igUsername = null
        CurrentUserManager.getInstance().set(user, "ig")
    }

    /**
     * Loads up to count recent photos of the account userId; only the connected account's photos
     * can be read (with its token). The callback runs on the main thread.
     */
    fun getUserPhotos(
        userId: String?,
        username: String?,
        count: Int,
        callback: SocialCallback<PhotoList, Void?>
    ) {
        val token = getToken()
        val main = Handler(Looper.getMainLooper())
        // Only the connected account can be read: the id must equal the current user's igUserId,
        // so a null or foreign id, or a missing token, fails without any request.
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()
            || userId != CurrentUserManager.getInstance().get()?.igUserId
        ) {
            // Failure is posted rather than called directly, so callers always get the callback on
            // the main thread, after this method returns.
            main.post { callback.onFail(null) }
            return
        }

        ExecutorsPoolProvider.getInstance().submit {
            // A non-2xx status, or any exception from the network, the parsing or a missing body,
            // yields null and so leads to onFail.
            val photos = try {
                // The token travels in the query string, and count becomes the limit, for example
                // 20 when called from getPhotosInner.
                val request = Request.Builder()
                    .url("$GRAPH_URL$userId/media?fields=id,media_type,media_url,thumbnail_url&limit=$count&access_token=$token")
                    .build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) null
                    else InstagramPhotoList(
                        JsonParser.parseString(response.body!!.string()).asJsonObject.getAsJsonArray("data")
                    )
                }
            } catch (e: Exception) {
                null
            }
            // Posting the single result back keeps both callbacks on the main thread.
            main.post {
                if (photos != null) callback.onSuccess(photos) else callback.onFail(null)
            }
        }
    }

    override fun getPhotoAlbumsInner(callback: SocialCallback<PhotoAlbumsList, Void?>) {
        callback.onFail(null)
    }

    override fun getPhotosInner(albumId: Any?, callback: SocialCallback<PhotoList, Void?>) {
        // Always asks for the current user's own account, so the id check in getUserPhotos passes
        // whenever a token is stored and the user has a non-empty igUserId.
        getUserPhotos(CurrentUserManager.getInstance().get()?.igUserId, null, PHOTOS_LIMIT, callback)
    }

    open class InstagramPhoto(json: JsonObject) : PhotoBase() {
        private val id: Long = json["id"].asLong

        init {
            // Videos show their cover picture.
            val url = if (json.has("thumbnail_url")) json["thumbnail_url"].asString else json["media_url"].asString
            // The one URL is stored under the largest size key, Int.MAX_VALUE.
            putSizeUrl(Int.MAX_VALUE, url)
        }

        override fun getId(): Long = id
    }

    open class InstagramPhotoList(items: JsonArray) : SocialList<Photo>(items), PhotoList {
        /**
         * Returns null for entries without media_url, so no InstagramPhoto is built for them.
         */
        override fun createItem(jsonObject: JsonObject): Photo? =
            if (jsonObject.has("media_url")) InstagramPhoto(jsonObject) else null
    }

    /**
     * Runs the login page for SocialAuthActivity and hands it the token.
     */
    open class SocialAuthActivityController : Social.SocialAuthActivityController {

        override fun isLoggedIn(vararg scope: String): Boolean = !getToken().isNullOrEmpty()

        override fun login(activity: ReferrerActivity, vararg scope: String) {
            // Scopes are not passed on; the request code lets onActivityResult recognise the
            // answer.
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), REQUEST_CODE_LOGIN)
        }

        override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            callback: Social.SocialLoginCallback
        ) {
            val token = data?.getStringExtra(LoginActivity.EXTRA_TOKEN)
            // All three conditions must hold: the right request code, RESULT_OK and a non-empty
            // token. A back press gives RESULT_CANCELED with no data, so it fails.
            if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) {
                // Stored before the callback, so getLoginData, which reads the token back, sees
                // it.
                SharedPrefs.getInstance().set(KEY_TOKEN, token)
                callback.onSuccess(getLoginData())
            } else {
                callback.onFail(null)
            }
        }

        /**
         * Reads the stored token and the current user's igUserId, which is null when there is no
         * current user.
         */
        override fun getLoginData(): Social.LoginData =
            Social.LoginData(getToken(), 0, CurrentUserManager.getInstance().get()?.igUserId)
    }

    /**
     * The Instagram login page. It ends when the page goes to the redirect address, whose
     * "code" (or "access_token") is the token.
     */
    class LoginActivity : BaseActivity() {

        private lateinit var binding: ActivityInstagramLoginBinding

        override fun getLayoutResource(): Int = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityInstagramLoginBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.webViewInstagramLogin.settings.javaScriptEnabled = true
            binding.webViewInstagramLogin.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!url.startsWith(getRedirectUrl())) {
                        return false
                    }
                    // Swapping the first # for ? lets a fragment be read as a query parameter; for
                    // example, .../done#access_token=abc gives abc.
                    val uri = Uri.parse(url.replaceFirst('#', '?'))
                    val token = uri.getQueryParameter("code") ?: uri.getQueryParameter("access_token")
                    if (token.isNullOrEmpty()) {
                        setResult(RESULT_CANCELED)
                    } else {
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token))
                    }
                    // The redirect page itself is never loaded; returning true stops the WebView,
                    // and the activity closes with the chosen result.
                    finish()
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Hides the preloader once any page finishes loading; nothing here shows it
                    // again.
                    binding.webViewInstagramPreloader.visibility = View.GONE
                }
            }
            binding.webViewInstagramLogin.loadUrl(getAuthorizeUrl())
        }

        companion object {
            const val EXTRA_TOKEN = "token"
        }
    }

    companion object {
        private const val KEY_TOKEN = "SocialInstagram.KEY_TOKEN"
        private const val REQUEST_CODE_LOGIN = 7301
        private const val PHOTOS_LIMIT = 20
        // The JVM property "sweetmeet.instagram" points the photo requests at another server (see README).
        private val GRAPH_URL = System.getProperty("sweetmeet.instagram", "https://graph.instagram.com/")

        /**
         * Single source of the token for the outer class, the controller and the checks in
         * getUserPhotos.
         */
        private fun getToken(): String? = SharedPrefs.getInstance().get(KEY_TOKEN, null as String?)

        /**
         * The server's Instagram login page; it sends the browser to getRedirectUrl with the token.
         */
        private fun getAuthorizeUrl(): String =
            "https://" + SweetMeet.getDomain() + "/instagram/authorize?redirect_uri=" + Uri.encode(getRedirectUrl())

        /**
         * Must match the redirect_uri sent in getAuthorizeUrl, since shouldOverrideUrlLoading
         * matches URLs by this prefix.
         */
        private fun getRedirectUrl(): String = "https://" + SweetMeet.getDomain() + "/instagram/done"

        /**
         * Opens the account username in the Instagram app, or in the browser without it.
         */
        @JvmStatic
        fun openUserProfile(context: Context?, username: String?) {
            if (context == null || username.isNullOrEmpty()) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/$username"))
                .setPackage("com.instagram.android")
            if (context !is Activity) {
                // A non-activity context has no task, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    // Without the app, the package is cleared and the plain profile URL goes to
                    // any handler, such as a browser; the NEW_TASK flag stays set.
                    context.startActivity(intent.setPackage(null).setData(Uri.parse("https://instagram.com/$username")))
                } catch (ignored: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
