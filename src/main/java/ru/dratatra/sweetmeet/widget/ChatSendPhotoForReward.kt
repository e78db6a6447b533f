/*
 * A chat overlay that previews a picked photo with a close icon and a continue button, staying
 * hidden until showPhoto makes it visible. The button's enabled state and tint come from
 * setAdsState or setAdsForcedState, and pressing it runs the given callback and then hides the
 * overlay. showPhoto reports a shown event and, on close, a closed event through Statistic, while
 * postShakeAnimation draws attention to the button.
 */
package ru.dratatra.sweetmeet.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import java.util.HashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.databinding.ViewChatSendPhotoForRewardBinding
import ru.dratatra.sweetmeet.utils.Statistic

class ChatSendPhotoForReward : ConstraintLayout {

    /**
     * Bound lazily to this view's own children, so it works only after initView has inflated the
     * layout with this as the attached root.
     */
    private val viewBinding: ViewChatSendPhotoForRewardBinding by viewBinding(ViewChatSendPhotoForRewardBinding::bind)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_chat_send_photo_for_reward, this, true)

        this.visibility = View.GONE

        // Runs while the view is GONE, so the visibility guard in setAdsState does not skip it,
        // leaving the button disabled and grey with a no-op click handler.
        setAdsState(false) {}
    }

    fun setAdsForcedState(
        onclick: () -> Unit) {
        viewBinding.btnContinue.isEnabled = false
        viewBinding.btnContinue.backgroundTintList = ContextCompat.getColorStateList(
            SweetMeet.getAppContext(),
            R.color.nudes_disabled_text
        )
        // Keep the button disabled for three seconds before it can be pressed
        MainScope().launch {
            // The coroutine runs on the main dispatcher, so changing the button after the delay
            // happens on the UI thread.
            delay(3000)
            viewBinding.btnContinue.isEnabled = true
            viewBinding.btnContinue.backgroundTintList = ContextCompat.getColorStateList(
                SweetMeet.getAppContext(),
                R.color.nudes_activated)
        }
        viewBinding.btnContinue.setOnClickListener(
            OnClickListener {
                onclick.invoke()
                this.visibility = GONE
            }
        )
    }

    fun setAdsState(
        state: Boolean,
        onclick: () -> Unit) {
        // While shown, a request to disable is ignored: VISIBLE with state false returns before
        // touching the button, so only enabling takes effect then.
        if (this.visibility == View.VISIBLE && !state) return
        viewBinding.btnContinue.isEnabled = state
        viewBinding.btnContinue.setOnClickListener(
            OnClickListener {
                onclick.invoke()
                this.visibility = GONE
            }
        )
        viewBinding.btnContinue.backgroundTintList = ContextCompat.getColorStateList(
            SweetMeet.getAppContext(),
            if (state) R.color.nudes_activated else R.color.nudes_disabled_text
        )
    }

    fun showPhoto(uid: String, uri: Uri) {
        this.visibility = View.VISIBLE
        // The listener is replaced on every call, so the close event carries the uid from the
        // latest showPhoto.
        viewBinding.ivClose.setOnClickListener{
            val map = HashMap<String, String>()
            map["name"] = "click"
            map["type"] = "photo_send_reward_closed"
            map["user_id_second"] = uid
            Statistic.getInstance().incrementEvent(map)

            this.visibility = View.GONE
        }

        val map = HashMap<String, String>()
        map["name"] = "seen"
        map["type"] = "photo_send_reward_shown"
        map["user_id_second"] = uid
        Statistic.getInstance().incrementEvent(map)

        // centerCrop scales the image to fill ivImage, trimming the overflow.
        Glide.with(SweetMeet.getAppContext())
            .load(uri)
            .centerCrop()
            .into(viewBinding.ivImage)
    }

    /**
     * Shakes the continue button sideways once, after the current frame.
     */
    fun postShakeAnimation() {
        viewBinding.btnContinue.post {
            // Offsets are pixels: the swing narrows from 20 to 12 and settles at 0 over 400 ms.
            ObjectAnimator.ofFloat(viewBinding.btnContinue, View.TRANSLATION_X, 0f, 20f, -20f, 12f, -12f, 0f)
                .setDuration(400L)
                .start()
        }
    }
}
