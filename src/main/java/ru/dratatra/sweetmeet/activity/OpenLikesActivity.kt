/*
 * Shows a two-stage promo screen for one user whose id arrives in the intent: first four like
 * cards, then a card with that user's avatar, name and two actions. onCreate reports the showing,
 * starts loading the user and wires the like taps. It also starts endless wobble coroutines on the
 * second stage's images. A tapped like flies to the screen centre in moveToCenter, then the second
 * stage appears and the first fades out; the moving flag limits this to one run. Both second-stage
 * buttons open another screen and finish this activity.
 */
package ru.dratatra.sweetmeet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import kotlin.random.Random
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.databinding.ActivityOpenLikesBinding
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.Statistic

class OpenLikesActivity : BaseActivity() {

    companion object {
        /**
         * Extra key that newInstance fills. It is read directly for the first stat, the shown
         * request and getUser, and through userId after that.
         */
        private const val PARAM_USER_ID = "open_likes_activity_user"

        fun newInstance(context: Context, uid: String): Intent {
            return Intent(context, OpenLikesActivity::class.java).apply {
                putExtra(PARAM_USER_ID, uid)
            }
        }
    }

    private val binding: ActivityOpenLikesBinding by lazy {
        ActivityOpenLikesBinding.inflate(layoutInflater)
    }

    /**
     * Set only in initUser's onSuccess. It is passed as it is, possibly null, into the chat and
     * profile intents.
     */
    var user: UserModel? = null

    /** The loaded user's id, or the intent's while meeting.getUser has not answered or has failed. */
    private val userId: String?
        get() = user?.id ?: intent.getStringExtra(PARAM_USER_ID)

    /**
     * Set once by animateMove and never cleared, so the move to the centre runs at most once per
     * activity instance.
     */
    private var moving = false

    /**
     * Returns 0 because the content view comes from the binding root in overrideBinding.
     */
    override fun getLayoutResource(): Int {
        return 0
    }

    override fun overrideBinding() {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The user loads asynchronously, so user stays null until meeting.getUser succeeds, and
        // stays null if it fails. The statistics and the chat then take the id of the intent.
        initUser()

        // Reads the intent's id directly; a missing extra is sent as the text "null", since
        // toString on a null String? gives that.
        sendStat(
            hashMapOf(
                "name" to "women_like_promo_show_1",
                "user_id_second" to intent.getStringExtra(PARAM_USER_ID).toString()
            )
        )

        // Launched in lifecycleScope, so it is tied to this activity's lifecycle; nothing here
        // reads its outcome.
        lifecycleScope.launch {
            val params = OapiRequest.Parameters()
            params.put("user_id", intent.getStringExtra(PARAM_USER_ID))
            OapiRequestSync(
                "meeting.womanLikePromoShown",
                params
            )
        }

        binding.apply {
            // The second stage stays hidden until moveToCenter reveals it after a like has moved.
            state1.root.isVisible = true
            state2.root.isVisible = false

            // Only the first tapped like moves; taps during or after the move are ignored.
            state1.like1.root.setOnClickListener {
                // The stat is sent on every tap, including taps that animateMove then ignores, so
                // option_no counts attempts on cards 1 to 4.
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_click_1",
                        "user_id_second" to userId.toString(),
                        "option_no" to "1"
                    )
                )
                animateMove(state1.like1.root)
            }

            state1.like2.root.setOnClickListener {
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_click_1",
                        "user_id_second" to userId.toString(),
                        "option_no" to "2"
                    )
                )
                animateMove(state1.like2.root)
            }

            state1.like3.root.setOnClickListener {
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_click_1",
                        "user_id_second" to userId.toString(),
                        "option_no" to "3"
                    )
                )
                animateMove(state1.like3.root)
            }

            state1.like4.root.setOnClickListener {
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_click_1",
                        "user_id_second" to userId.toString(),
                        "option_no" to "4"
                    )
                )
                animateMove(state1.like4.root)
            }

            // Each second-stage image gets two independent endless coroutines, one rocking its
            // rotation and one pulsing its scale. They start while state2 is still hidden, so the
            // motion is already running when it appears.
            rotateAnim(state2.ivDialog1)
            bounceAnim(state2.ivDialog1)
            rotateAnim(state2.ivDialog2)
            bounceAnim(state2.ivDialog2)
            rotateAnim(state2.ivDialog3)
            bounceAnim(state2.ivDialog3)
            rotateAnim(state2.ivDialog4)
            bounceAnim(state2.ivDialog4)

            rotateAnim(state2.ivHeart1)
            bounceAnim(state2.ivHeart1)
            rotateAnim(state2.ivHeart2)
            bounceAnim(state2.ivHeart2)
            rotateAnim(state2.ivHeart3)
            bounceAnim(state2.ivHeart3)
            rotateAnim(state2.ivHeart4)
            bounceAnim(state2.ivHeart4)
            rotateAnim(state2.ivHeart5)
            bounceAnim(state2.ivHeart5)
            rotateAnim(state2.ivHeart6)
            bounceAnim(state2.ivHeart6)
            rotateAnim(state2.ivHeart7)
            bounceAnim(state2.ivHeart7)
            rotateAnim(state2.ivHeart8)
            bounceAnim(state2.ivHeart8)

            state2.btnSayHello.setOnClickListener {
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_action",
                        "user_id_second" to userId.toString(),
                        "action" to "send_message"
                    )
                )
                // Both the id and the model go in; if getUser has not answered, the model extra is
                // null and the chat gets only the id.
                val i = Intent(this@OpenLikesActivity, ChatActivity::class.java)
                i.putExtra("ModernChatFragment.PARAM_USER_ID", userId)
                i.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
                i.putExtra("ModernChatFragment.FROM_SOURCE", "open_likes")
                i.putExtra("from_open_likes", true)
                // With the setting on, the start goes through the advert helper, with callbacks
                // that show and hide progress; otherwise chat starts directly. finish() runs right
                // after either branch.
                if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
                    ShowOnStartChatFullscreenAdvertHelper.tryShow(
                        i,
                        this@OpenLikesActivity,
                        { showProgress(getString(R.string.loading)) }
                    ) { hideProgress() }
                } else {
                    startActivityWithReferrer(i)
                }
                finish()
            }

            state2.btnSeeProfile.setOnClickListener {
                sendStat(
                    hashMapOf(
                        "name" to "women_like_promo_action",
                        "user_id_second" to userId.toString(),
                        "action" to "view_profile"
                    )
                )
                val i = Intent(this@OpenLikesActivity, ProfileActivity::class.java)
                i.putExtra("ProfileActivity.PARAM_USER_MODEL", user)
                i.putExtra("ProfileActivity.PARAM_FROM_GAME", true)
                i.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL)
                i.putExtra("source", "open_likes")
                // Uses request code 12897, and finish() follows at once.
                startActivityForResultWithReferrer(i, 12897)
                finish()
            }
        }

        // Disables the base callback and adds an enabled empty one, so leaving is possible only
        // through the two second-stage buttons.
        baseBackPressedCallback.isEnabled = false
        // Back navigation is swallowed on this screen
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })
    }

    /**
     * After a random start delay under 50 ms, picks n = 11 plus 0 to 9, then loops: n steps of +1
     * degree every 10 ms, then n steps of -1. For example, n = 15 swings to +15 degrees over 150
     * ms and back, returning to the start angle each cycle until lifecycleScope is cancelled.
     */
    private fun rotateAnim(view: View) {
        val scope = lifecycleScope
        scope.launch {
            kotlinx.coroutines.delay(Random.nextLong(50))
            val randomDelay = Random.nextLong(10)
            while (true) {
                repeat(11 + randomDelay.toInt()) {
                    view.rotation += 1.0f
                    kotlinx.coroutines.delay(10)
                }
                repeat(11 + randomDelay.toInt()) {
                    view.rotation -= 1.0f
                    kotlinx.coroutines.delay(10)
                }
            }
        }
    }

    /**
     * Like rotateAnim, but with n = 21 plus 0 to 19 steps of 0.01 on both scales. For example, n =
     * 30 grows from 1.0 to 1.3 over 300 ms, then shrinks back.
     */
    private fun bounceAnim(view: View) {
        val scope = lifecycleScope
        scope.launch {
            kotlinx.coroutines.delay(Random.nextLong(50))
            val randomDelay = Random.nextLong(20)
            while (true) {
                repeat(21 + randomDelay.toInt()) {
                    view.scaleX += 0.01f
                    view.scaleY += 0.01f
                    kotlinx.coroutines.delay(10)
                }
                repeat(21 + randomDelay.toInt()) {
                    view.scaleX -= 0.01f
                    view.scaleY -= 0.01f
                    kotlinx.coroutines.delay(10)
                }
            }
        }
    }

    /**
     * The flag is set before the coroutine starts, so a second tap in the same frame is already
     * refused.
     */
    private fun animateMove(view: View) {
        if (moving) return
        moving = true
        val scope = lifecycleScope
        scope.launch {
            moveToCenter(view)
        }
    }

    /**
     * Computes the offset from the view's current position to where its centre would sit at the
     * display centre, and covers it in 100 steps of 10 ms. Over the move the view spins 720
     * degrees and its scale grows by 2.0. Example: display width 1080, view width 200 at x 100:
     * target x 440, mX 340, speedX 3.4 per step.
     */
    private suspend fun moveToCenter(view: View) {
        val displayWidth: Int = resources.displayMetrics.widthPixels
        val displayHeight: Int = resources.displayMetrics.heightPixels
        val midWidth: Int = displayWidth / 2
        val midHeight: Int = displayHeight / 2
        val mX = (midWidth - view.width / 2) - view.x
        val mY = (midHeight - view.height / 2) - view.y
        val speedX = mX / 100.0f
        val speedY = mY / 100.0f
        // Raises the view above its elevation-0 siblings so it draws over the other likes while
        // crossing them.
        view.elevation = 1f

        repeat(100) {
            kotlinx.coroutines.delay(10)
            view.x += speedX
            view.y += speedY
            view.rotation += 7.2f
            view.scaleX += 0.02f
            view.scaleY += 0.02f
            view.invalidate()
        }

        // state2 is shown before state1 fades, so both are visible during the fade of 50 steps,
        // 0.02 alpha each 5 ms.
        binding.state2.root.isVisible = true

        repeat(50) {
            binding.state1.root.alpha -= 0.02f
            kotlinx.coroutines.delay(5)
        }
        sendStat(
            hashMapOf(
                "name" to "women_like_promo_show_2",
                "user_id_second" to userId.toString(),
            )
        )
        // Hiding state1 after the fade means its like cards no longer take taps.
        binding.state1.root.isVisible = false
    }

    /**
     * Every event on this screen goes through this one call to the Statistic singleton.
     */
    private fun sendStat(params: HashMap<String, String>) {
        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Requests meeting.getUser with the intent's id. On success it stores the model, loads the
     * medium avatar into state2 through Picasso and sets the title to the user's name and age
     * string.
     */
    private fun initUser() {
        val params = OapiRequest.Parameters()
        params.put("user_id", intent.getStringExtra(PARAM_USER_ID))
        OapiRequest("meeting.getUser", params).send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(response: JsonObject) {
                user = UserModel(response.asJsonObject)
                user?.let {
                    Picasso.get().load(it.avatar.medium).into(binding.state2.ivAvatar)
                }
                user?.let {
                    binding.state2.tvTitle1.text = it.usernameAgeString
                }
            }

            // Nothing changes on failure: user stays null, so userId keeps the intent's id, and
            // the avatar and title keep what the layout holds.
            override fun onError(error: OapiRequest.OapiError?) {

            }
        })
    }

}
