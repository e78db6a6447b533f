/*
 * Onboarding screen that asks the user to pick photos. The select button opens the upload dialog,
 * and the picker result comes back through onCompleted or onCancelled, each of which clears
 * MultipickerWrapper's shared listener. On completion the picked URIs are uploaded on an IO
 * coroutine while the screen moves on at once to a target chosen from the navigation config and
 * intent extras. A close button, visible only when UploadPhotoOnboardingTest allows it, skips
 * ahead, and a seen event is logged when the layout is bound.
 */
package ru.dratatra.sweetmeet.activity

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ActivityUploadPhotoOnboardingBinding
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.tests.UploadPhotoOnboardingTest

class UploadPhotoOnboardingActivity : BaseActivity() {

    private val binding by lazy { ActivityUploadPhotoOnboardingBinding.inflate(layoutInflater) }

    override fun getLayoutResource(): Int {
        return 0
    }

    override fun onCancelled(isCenterCrop: Boolean) {
        if (MultipickerWrapper.mListener != null) MultipickerWrapper.mListener = null
    }

    override fun onCompleted(list: List<Uri>, isCenterCrop: Boolean) {
        val fileUris = ArrayList<Uri>()

        for (uri in list) {
            fileUris.add(uri)
        }
        MultipickerWrapper.mListener = null

        // The upload runs in a new MainScope that is not tied to this activity, so navigation does
        // not wait for it.
        MainScope().launch(Dispatchers.IO) {
            MultiSelectionUploadHelper.getInstance().startUpload(fileUris, true)
        }
        navigateToGame()
    }

    private fun navigateToGame() {
        // The tabs navigation type sends the user to PaidMainActivity with the upload-done flag.
        // Otherwise HAS_ANOTHER_STARTING_SCREEN picks conversations over game, and the default is
        // game.
        val isPaidChat =
            NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)

        val hasAnotherStartingScreen = intent.getBooleanExtra("HAS_ANOTHER_STARTING_SCREEN", false)

        // This local shadows the activity's intent, so getIntent() is used below to read the
        // incoming extras.
        val intent = if (isPaidChat) {
            Intent(
                this,
                PaidMainActivity::class.java
            ).putExtra(PaidMainActivity.INTENT_UPLOAD_PHOTO_DONE, true)
        } else {
            Intent(
                this,
                if (hasAnotherStartingScreen) ConversationsActivity::class.java else GameActivity::class.java
            )
        }

        // The screen type is forwarded only when the incoming intent has it.
        if (getIntent().hasExtra("PAID_MAIN_ACTIVITY_SCREENTYPE")) {
            intent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", getIntent().getStringExtra("PAID_MAIN_ACTIVITY_SCREENTYPE"))
        }

        startActivityWithReferrer(intent)

    }

    override fun overrideBinding() {
        setContentView(binding.root)

        binding.btnSelect.setOnClickListener {
            showUploadPhotoDialog()
        }

        binding.ivClose.isVisible = UploadPhotoOnboardingTest.isCloseable

        // Closing ignores the tabs config and forwards no screen type, unlike navigateToGame.
        binding.ivClose.setOnClickListener{
            val intent = Intent(
                this,
                if (getIntent().getBooleanExtra("HAS_ANOTHER_STARTING_SCREEN", false)) ConversationsActivity::class.java else GameActivity::class.java
            )

            startActivityWithReferrer(intent)
        }

        val stats = HashMap<String, String>()
        stats["name"] = "seen"
        stats["placement"] = "fullscreen_photo_uploader"
        Statistic.getInstance().incrementEvent(stats)
    }
}
