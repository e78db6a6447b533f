/*
 * Builds the user's own profile screen. onCreate reads the "enableModernProfileEditor" flag from
 * SharedPrefs and picks one of two toolbars and one of two profile fragments to match. On the
 * modern path it fills the toolbar with the coin count, VIP styling and click handlers that open
 * other activities. A verification badge can also be shown: for an unverified user with no stored
 * photo-upload timestamp, a tooltip balloon appears one second after creation, and both the badge
 * and the tooltip open VerificationDialog. The tooltip is kept in a field so onPause and onDestroy
 * can pass lifecycle calls to it and release it.
 */
package ru.dratatra.sweetmeet.activity.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import butterknife.BindView

import com.google.android.material.appbar.AppBarLayout
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonClickListener

import java.util.HashMap

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity
import ru.dratatra.sweetmeet.fragment.dialog.VerificationDialog
import ru.dratatra.sweetmeet.fragment.profile.ModernMyProfileFragment
import ru.dratatra.sweetmeet.fragment.profile.MyProfileNewFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class MyProfileActivity : BaseActivity() {
    /**
     * Views injected through ButterKnife annotations. Being lateinit, reading one before it is
     * bound throws UninitializedPropertyAccessException, so onCreate touches them only after
     * super.onCreate returns.
     */
    @BindView(R.id.llOldToolbar)
    lateinit var llOldToolbar: LinearLayout

    @BindView(R.id.llNewToolbar)
    lateinit var llNewToolbar: LinearLayout

    @BindView(R.id.ivSettings)
    lateinit var ivSettings: ImageView

    @BindView(R.id.app_bar)
    lateinit var app_bar: AppBarLayout

    @BindView(R.id.llCoins)
    lateinit var llCoins: LinearLayout

    @BindView(R.id.ivAddCoins)
    lateinit var ivAddcoins: ImageView

    @BindView(R.id.tvCoinsCount)
    lateinit var tvCoinsCount: TextView

    @BindView(R.id.my_profile_toolbar_title_text_view)
    lateinit var mTitleTextView: TextView

    /**
     * Null until onVerifiedClick builds a balloon, which lets onPause and onDestroy skip the
     * tooltip when none was shown. Each later onVerifiedClick call replaces the previous instance.
     */
    private var mVerificationTooltip: Balloon? = null
    /**
     * Stays null when the layout has no R.id.verify view, and then the whole verification block in
     * onCreate is skipped.
     */
    private var verifedView: ImageView? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_my_profile
    }

    override fun getSelfNavDrawerItem(): Int {
        return 777
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "MY_PROFILE"

        Statistic.getInstance().incrementEvent(
            hashMapOf<String, String>(
                "name" to "enter",
                "place" to "my_profile"
            )
        )

        BaseUtils.setStatusBarElementColor(window.decorView, resources.getBoolean(R.bool.window_light_status_bar))

        SharedPrefs.getInstance().getBoolean(
            "enableNewUserProfile",
            false
        )

        // With the default false, the old toolbar and MyProfileNewFragment are used.
        val enableModernProfileEditor =  SharedPrefs.getInstance().getBoolean("enableModernProfileEditor",
                false)

        // Only ModernMyProfileFragment receives this value, so it has no effect on the old path.
        val redirectToBestPractice = intent.getBooleanExtra(PARAM_REDIRECT_TO_FILL_PROFILE_ON_CREATE, false)
        if (enableModernProfileEditor) {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "type_modern")
            llNewToolbar.visibility = View.VISIBLE
            llOldToolbar.visibility = View.GONE
            // Settings and coins are shown in turn, never together: with paid chatters enabled the
            // settings icon is visible and coins are hidden, and with them disabled it is the
            // other way round.
            ivSettings.visibility =
                if (PaidChattersConfigProvider.isPaidChattersEnable()) View.VISIBLE else View.GONE
            llCoins.visibility =
                if (PaidChattersConfigProvider.isPaidChattersEnable()) View.GONE else View.VISIBLE
            // The !! throws NullPointerException if CurrentUserManager holds no user at this
            // point, and the same holds for the VIP and verification checks below.
            tvCoinsCount.text = CurrentUserManager.getInstance().get()!!.coins.toString()

            // For VIP users the activated state is set on the coin views, which state-aware
            // drawables can react to, and the app bar gets the VIP background; everyone else gets
            // a plain black bar.
            if (CurrentUserManager.getInstance().get()!!.isVip) {
                llCoins.isActivated = true
                ivAddcoins.isActivated = true
                app_bar.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_vip_activated,
                    null
                )
            } else {
                llCoins.isActivated = false
                ivAddcoins.isActivated = false
                app_bar.setBackgroundColor(resources.getColor(R.color.sm_absolute_black))
            }

            llCoins.setOnClickListener { v: View ->
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins")
                val addCoinsIntent = AddCoinsModernActivity.getAddCoinsIntent(
                    this@MyProfileActivity
                )
                startActivityWithReferrer(addCoinsIntent)
            }

            ivSettings.setOnClickListener { v: View ->
                val settingsIntent = Intent(
                    this@MyProfileActivity,
                    SettingsActivity::class.java
                )
                startActivityWithReferrer(settingsIntent)
            }
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "type_old")
            llOldToolbar.visibility = View.VISIBLE
            llNewToolbar.visibility = View.GONE
            app_bar.setBackgroundColor(resources.getColor(R.color.sm_absolute_black))
        }

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard that state.
        // commitAllowingStateLoss lets the commit go through even if the state has already been
        // saved.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    if (enableModernProfileEditor) ModernMyProfileFragment.newInstance(
                        redirectToBestPractice
                    ) else MyProfileNewFragment.newInstance(),
                    null
                )
                .commitAllowingStateLoss()
        }

        verifedView = findViewById<ImageView>(R.id.verify)
        if (verifedView != null) {
            if (SharedPrefs.getInstance()
                    .getBoolean("enableFakeVerification", false)
            ) {
                verifedView?.visibility = View.VISIBLE
                val isVerified = CurrentUserManager.getInstance().get()!!.isVerified
                verifedView?.setImageDrawable(
                    if (isVerified) ContextCompat.getDrawable(
                        SweetMeet.getAppContext(),
                        R.drawable.ic_verified
                    ) else ContextCompat.getDrawable(
                        SweetMeet.getAppContext(),
                        R.drawable.ic_not_verified
                    )
                )
                // The click handler and the delayed tooltip are set up only when the user is
                // unverified and the upload timestamp is negative. A missing key reads as -1, so
                // it qualifies, while any stored value of 0 or more skips both.
                if (!isVerified) {
                    val uploadPhotoTimestamp = SharedPrefs.getInstance()
                        .getLong("verify_photo_upload_timestamp", -1)
                    if (uploadPhotoTimestamp < 0) {
                        verifedView?.setOnClickListener { showVerificationDialog() }
                        // Show the verification tooltip shortly after the screen opens
                        Handler().postDelayed(
                            { onVerifiedClick(verifedView!!) }, 1000
                        )
                    }
                }
            }
        }

        // With paid chatters enabled, the drawer indicator gives way to an up arrow on the action
        // bar.
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            mDrawerToggle.isDrawerIndicatorEnabled = false
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Registers a back callback that reports navigation statistics from the "navigateStat" intent
     * bundle. currentScreen is sent both to SnowPlow as a parameter and to Statistic as the event
     * place.
     */
    private fun handleOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Without the bundle the callback returns at once and sends nothing.
                val navigateStat = intent.getBundleExtra("navigateStat") ?: return

                navigateStat.getString("lastScreen", "unknown")
                val currentScreen = navigateStat.getString("currentScreen", "unknown")

                val sendParam: MutableMap<String, Any> = HashMap()
                val sendName: MutableMap<String, String> = HashMap()

                sendParam["currentScreen"] = currentScreen!!
                sendName["name"] = "click"
                sendName["type"] = "system_back"
                sendName["place"] = currentScreen

                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "SYSTEM_BACK_WITHOUT_TAB_ADS",
                    "on_back_arrow",
                    sendParam as Map<String, Any?>
                )

                Statistic.getInstance().incrementEvent(sendName)
                // Removing the extra makes later back presses take the early return, so the
                // statistics are sent at most once per intent.
                intent.removeExtra("navigateStat")
            }
        })
    }

    /**
     * Builds a fading, arrowless balloon from view_verified_tooltip and shows it below the anchor.
     * Clicking the balloon dismisses it and opens the same dialog as clicking the badge.
     */
    private fun onVerifiedClick(anchor: View) {
        val builder = Balloon.Builder(this)
            .setLayout(R.layout.view_verified_tooltip)
            .setIsVisibleArrow(false)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setBackgroundColor(
                ContextCompat.getColor(
                    SweetMeet.getAppContext(),
                    R.color.black_transparent
                )
            )
        mVerificationTooltip = builder.build()
        mVerificationTooltip!!.showAlignBottom(anchor)

        mVerificationTooltip!!.setOnBalloonClickListener(OnBalloonClickListener { v: View ->
            mVerificationTooltip?.dismiss()
            showVerificationDialog()
        })
    }

    /**
     * Logs the badge click, then shows VerificationDialog tagged "my_profile". Once verification
     * starts, the badge's click listener is cleared, so the badge no longer reopens the dialog.
     */
    private fun showVerificationDialog() {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_MY_PROFILE",
            "verification_badge_click"
        )
        val builder =
            VerificationDialog.getBuilder().setSource("my_profile")
                .setListener(object : VerificationDialog.OnVerificationListener {
                    override fun onUploadPhotoClick() {
                        showUploadPhotoDialog()
                    }

                    override fun onVerificationStart() {
                        verifedView?.setOnClickListener(null)
                    }
                })

        builder.build().show(supportFragmentManager, "VerificationDialog")
    }

    /**
     * Both setTitle overloads write to the custom toolbar's title view instead of relying on the
     * default title handling.
     */
    override fun setTitle(title: CharSequence) {
        mTitleTextView.text = title
    }

    override fun setTitle(titleId: Int) {
        mTitleTextView.setText(titleId)
    }

    override fun getScreenName(): String?
    {
        return "my_profile"
    }

    /**
     * Forwards every result to whatever fragment currently occupies content_frame; if the frame is
     * empty, the result is only handled by super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val frag = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (frag != null) {
            frag.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The tooltip is dismissed, given its own onDestroy and dropped, so the activity holds no
     * reference to it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mVerificationTooltip != null) {
            mVerificationTooltip!!.dismiss()
            mVerificationTooltip!!.onDestroy()
            mVerificationTooltip = null
        }
    }

    /**
     * Passes the pause on to the balloon only when one has been created.
     */
    override fun onPause() {
        super.onPause()
        if (mVerificationTooltip != null) {
            mVerificationTooltip!!.onPause()
        }
    }

    override fun onStart() {
        super.onStart()
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "on_start")
    }

    companion object {
        /**
         * Intent extra key read in onCreate; passing true sends that flag into
         * ModernMyProfileFragment.newInstance when the modern editor is enabled.
         */
        const val PARAM_REDIRECT_TO_FILL_PROFILE_ON_CREATE = "PARAM_REDIRECT_TO_BEST_PRACTICE_ON_CREATE"
    }
}
