package ru.dratatra.sweetmeet.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.bumptech.glide.Glide
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.util.ArrayList
import java.util.Locale
import java.util.Random

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.SendGiftFirstMessageActivity
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity
import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.SnapOnScrollListener
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotEnoughCoinsForAction
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener

import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0`

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    protected var mUser: UserModel? = null
    @BindView(R.id.preloader)
    lateinit var mPreloaderView: View
    @BindView(R.id.chat_mutual_small)
    lateinit var mMutualSmallView: View
    @BindView(R.id.chat_mutual)
    lateinit var mMutualView: View
    private lateinit var mFirstMessageRv: RecyclerView
    private var mFirstMessageMotivatorContainer: RelativeLayout? = null
    private var mFirstMessageAvatar: SimpleDraweeView? = null
    private var mFirstMessageNameView: TextView? = null
    private var mFirstMessageMotivatorText: TextView? = null
    private var mQuestionTooltipHandler: Handler? = null
    var isEnableAudioMessages = false
    /**
     * showGiftPopup reads this list. An empty list skips the popup.
     */
    var mCacheMessageList: MutableList<Message> = ArrayList()
    private var isFirstMessageTextTemplates = false
    private var isFirstMessageSmileTemplates = false

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_container)
    var chatUploadPhotoMotivatorContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_avatar)
    var chatUploadPhotoMotivatorAvatarView: ImageView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_username)
    var chatUploadPhotoMotivatorUsernameView: TextView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_desc)
    var chatUploadPhotoMotivatorDesc: TextView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_action)
    var chatUploadPhotoMotivatorActionButton: Button? = null

    var mSendView: ImageView? = null
    var mVoiceRecordView: ImageView? = null
    var mRecordLayout: HoldingButtonLayout? = null
    var tooltipContainer: RelativeLayout? = null
    private var tooltipView: View? = null
    var isFirstMessageMotivatorShown = false

    /**
     * showMutualMessage passes this through DateTime.getNormalizedSeconds before formatting it.
     */
    var mMutualTimestamp: Long = 0

    internal fun showDisableNewDialogScreen() {
        val intent = Intent(context, VipStatusActivity::class.java)
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true)
        intent.putExtra("param_vip_source", 29)
        intent.putExtra("avatar", mUser!!.avatar.medium)
        intent.putExtra("gender", mUser!!.isMale)
        // Only when attached: the VIP screen is started with a referrer, and this chat's activity
        // then finishes, so Back does not return to it.
        activity?.let {
            startActivityWithReferrer(intent)
            it.finish()
        }
    }

    internal fun showEmptyMessage() {
        mPreloaderView.visibility = View.GONE
        mMutualView.visibility = View.GONE
    }

    internal fun showFirstMessageMotivator() {
        // Without a container nothing happens, and isFirstMessageMotivatorShown stays unchanged.
        val container = mFirstMessageMotivatorContainer ?: return

        isFirstMessageMotivatorShown = true
        container.visibility = View.VISIBLE

        val galleryPhoto = mFirstMessageAvatar
        if (galleryPhoto != null) {
            mUser?.let {
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it.avatar.medium)).build()
                galleryPhoto.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(galleryPhoto.controller)
                    .build()
            }
        }

        mFirstMessageNameView?.text = String.format(Locale.getDefault(), "%s, %d", mUser!!.name, mUser!!.age)

        // The prompt follows the text-template flag. Any other case gets the emotion prompt.
        mFirstMessageMotivatorText?.text = when {
            isFirstMessageTextTemplates -> "Не знаете, что написать?\nМы поможем подобрать слова"
            else -> "Не знаете, что написать?\nОтправьте эмоцию!"
        }

        val textTemplates = ArrayList<String>()
        val messageTemplates = ArrayList<String>()

        if (isFirstMessageTextTemplates) {
            textTemplates.add("Если завтра конец света - что бы ты " + (if (mUser!!.isMale) "делал" else "делала ") + "?")
            textTemplates.add("Привет :) Любишь путешествовать?")
            textTemplates.add("Хочешь, я подниму тебе настроение?")
            textTemplates.add("Что тебя сюда привело?")
            textTemplates.add("Я уже здесь. Осталось ещё два желания ;)")
            textTemplates.add("Кино или ресторан?")
            textTemplates.add("Расскажи про свой самый безумный поступок!")
            textTemplates.add("Привет! У тебя есть мечта?")
            textTemplates.add("Как ты думаешь, что между нами общего?")
            textTemplates.add("Ты больше любишь кошек или собак?")

            // Pick three distinct templates at random
            while (messageTemplates.size < 3) {
                // The loop ends only once three different strings are picked, so the list needs at
                // least three distinct templates. With ten, it always ends.
                val index = Random().nextInt(textTemplates.size)
                if (messageTemplates.contains(textTemplates[index])) {
                    continue
                }
                messageTemplates.add(textTemplates[index])
            }
        }

        // Smile codes go after any picked text templates, in this order. Each click uses its index
        // into this same list.
        if (isFirstMessageSmileTemplates) {
            messageTemplates.add(":love:")
            messageTemplates.add(":fire:")
            messageTemplates.add(":smile:")
        }

        val adapter = ChatTemplateMessagesAdapter(object : ChatTemplateMessagesAdapter.OnClickListener {
            override fun onClick(i: Int) {
                val text = messageTemplates[i]

                // A text template is sent as a message with source "template" and closes the
                // motivator. An emoji is sent while the motivator stays open.
                if (this@BaseModernChatFragment.isFirstMessageTextTemplates) {
                    sendMessage(text, "template")
                    this@BaseModernChatFragment.hideFirstMessageMotivator()
                } else {
                    sendEmoji(text)
                }
            }

        }, if (isFirstMessageTextTemplates) ChatTemplateMessagesAdapter.TYPE.TEXT else ChatTemplateMessagesAdapter.TYPE.SMILE)

        mFirstMessageRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mFirstMessageRv.setHasFixedSize(true)
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener, so the listener left by an earlier call is cleared
        // first. This lets the motivator be shown again on the same list.
        if (mFirstMessageRv.onFlingListener == null) {
            snapHelper.attachToRecyclerView(mFirstMessageRv)
        } else {
            mFirstMessageRv.onFlingListener = null
            snapHelper.attachToRecyclerView(mFirstMessageRv)
        }
        mFirstMessageRv.adapter = adapter
        adapter.addItems(messageTemplates)

        val onScrollListener = SnapOnScrollListener(snapHelper) { snapPosition ->
            val adapterPosition = snapPosition + 1

            if (adapterPosition > adapter.itemCount) {
                adapter.pause()
                return@SnapOnScrollListener
            }

            if (adapter.getItemViewType(adapterPosition) == ChatTemplateMessagesAdapter.TYPE.SMILE_CONTINUE.ordinal) {
                adapter.resume(adapterPosition)
            } else {
                adapter.pause()
            }
        }
        mFirstMessageRv.addOnScrollListener(onScrollListener)
        // The first item starts after 300 ms, and only if the fragment is still added by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                adapter.resume(0)
            }
        }, 300L)
    }

    private fun showGalleryActivity(context: Context, model: UserModel, selectedPos: Int) {
        val intent = Intent(context, GalleryProfileActivity::class.java)
        intent.putExtra("GalleryProfileActivity.PARAM_USER", model)
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", selectedPos)
        baseActivity.goToActivity(this, intent)
    }

    internal fun showGiftPopup() {
        // The loop counts own messages up to the first one that is not mine. The popup opens only
        // when there is no such message and at most one own message. For example, [mine] gives 1
        // and opens it, [mine, mine] gives 2 and doesn't, and [theirs] doesn't. An empty cache
        // never opens it.
        if (mCacheMessageList.isEmpty()) return
        var myMsgCount = 0
        var haveMessageToOther = false

        for (message in mCacheMessageList) {
            if (!message.isMy) {
                haveMessageToOther = true
                break
            }
            myMsgCount++
        }

        if (myMsgCount <= 1 && !haveMessageToOther && context != null) {
            val intent = Intent(context, SendGiftFirstMessageActivity::class.java).apply {
                putExtra("user", mUser)
            }
            // The result comes back to onActivityResult under SEND_GIFT_REQUEST_CODE.
            startActivityForResultWithReferrer(intent, SEND_GIFT_REQUEST_CODE)
        }
    }

    internal fun showMutualMessage() {
        // getString and resources throw IllegalStateException on a fragment that is not added, so
        // nothing below runs after detach.
        if (!isAdded) return

        mPreloaderView.visibility = View.GONE

        // Content is filled only on the call that first makes the view visible. Later calls just
        // hide the preloader.
        if (mMutualView.visibility != View.VISIBLE) {
            mMutualView.visibility = View.VISIBLE
            mMutualSmallView.visibility = View.GONE

            val dateText = DateTime.formatTimeSeconds(DateTime.getNormalizedSeconds(mMutualTimestamp), false)
            val userView = mMutualView.findViewById<RoundedImageView>(R.id.chat_mutual_avatar)
            val myView = mMutualView.findViewById<RoundedImageView>(R.id.chat_mutual_avatar_my)
            val heartView = mMutualView.findViewById<ImageView>(R.id.chat_mutual_divider)
            val bestWayTextView = mMutualView.findViewById<TextView>(R.id.best_way_to_start_conversation_desc)

            val descriptionText = String.format(Locale.getDefault(), getString(R.string.chat_mutual_attraction_text), mUser!!.name)
            bestWayTextView?.text = descriptionText

            if (PhotoManager.getInstance().hasAvatar()) {
                Picasso.get().load(PhotoManager.getInstance().avatarUrl).into(myView)
            } else {
                val placeholderResId = if (`b$1$$ExternalSyntheticOutline0`.`m$1`()) R.drawable.ic_dating_motivator_placeholder_male else R.drawable.ic_dating_motivator_placeholder_female
                Picasso.get().load(placeholderResId).into(myView)
            }

            Picasso.get().load(mUser!!.avatar.medium).into(userView)
            // The small view is hidden just above, but its text is set now, so it is ready when
            // shown.
            val messageTextView = mMutualSmallView.findViewById<TextView>(R.id.message)
            messageTextView.text = resources.getString(R.string.chat_mutual_small_text, mUser!!.name, dateText)
        }
    }


    private fun showNotEnoughCoinsPopup(actionSource: String) {
        val dialog = PopupNotEnoughCoinsForAction.newInstance()
        dialog.setUserModel(mUser)
        dialog.setActionSource(actionSource)
        // The popup's action reruns sendMessage with whatever type and source it reports.
        dialog.setActionListener { actionType: String, actionSource: String? -> sendMessage(actionType, actionSource) }
        dialog.show(childFragmentManager, PopupNotEnoughCoinsForAction::class.java.canonicalName)
    }

    private fun showOnlineString() {
        if (!isAdded) return
        mUser?.let { user ->
            if (user.isOnline && baseActivity is ChatActivity) {
                (baseActivity as ChatActivity).setOnlineStatus(true, getDefaultTitleText())
            }
        }

        baseActivity?.let {
            it.supportActionBar!!.subtitle = ""
        }
    }

    private fun showPersonalDataAlert(list: List<Message>) {
        // The first flagged message decides whose personal data the alert is about
        for (message in list) {
            if (message.showPersonalDataAlert()) {
                // The alert is told whether that message is mine.
                showPersonalDataAlert(message.isMy)
                return
            }
        }
    }

    internal fun showQuestionHelperTooltip(view: View) {
        val statisticsManager = StatisticsManager.getInstance()
        val provider = IStatSendable.STATS_PROVIDER.SNOW_PLOW
        // Each call sends two separate statistics events, the click and the show.
        statisticsManager.send(provider, "ACTIVITY_CHAT", "question_tooltip_on_icon_click")
        StatisticsManager.getInstance().send(provider, "ACTIVITY_CHAT", "question_tooltip_show")

        // Any queued message with what 0 on the tooltip handler is dropped before the tooltip is
        // shown.
        mQuestionTooltipHandler?.removeMessages(0)

        tooltipContainer?.let {
            it.visibility = View.VISIBLE
            // A View can have only one parent. Clearing the container first keeps a repeat call
            // from adding tooltipView twice, which would throw IllegalStateException.
            it.removeAllViews()
            it.addView(tooltipView)
        }
    }

    private fun showSendButton() {
        // An already visible send button returns here, so repeated calls don't restart the grow-in
        // animation.
        if (mSendView!!.visibility == View.VISIBLE) return

        if (isEnableAudioMessages) {
            mSendView!!.visibility = View.VISIBLE
            // The button starts at scale 0 and grows to full size.
            mSendView!!.scaleX = 0f
            mSendView!!.scaleY = 0f

            mSendView!!.animate()
                .scaleY(1f)
                .scaleX(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mSendView?.visibility = View.VISIBLE
                    }
                })
        } else {
            mSendView!!.visibility = View.VISIBLE
        }

        if (isEnableAudioMessages) {
            // The voice button shrinks first. It is hidden, and the record layout removed, only
            // when the animation ends.
            mVoiceRecordView!!
                .animate()
                .scaleX(0f)
                .scaleY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The fields are read again at animation end because they may have been
                        // set to null while it ran.
                        val voiceRecordView = mVoiceRecordView
                        val recordLayout = mRecordLayout
                        if (voiceRecordView != null && recordLayout != null) {
                            // INVISIBLE keeps the voice button's space in the layout, while the
                            // record layout is GONE and takes none.
                            voiceRecordView.visibility = View.INVISIBLE
                            recordLayout.visibility = View.GONE
                        }
                    }
                })
        }
    }


    internal fun showUploadPhotoMotivator() {
        chatUploadPhotoMotivatorContainer?.visibility = View.VISIBLE

        chatUploadPhotoMotivatorAvatarView?.let {
            // A Glide request made with the application context is not bound to this fragment's
            // lifecycle.
            Glide.with(SweetMeet.getAppContext())
                .load(mUser!!.avatar.medium)
                .circleCrop()
                .into(it)
        }

        chatUploadPhotoMotivatorUsernameView?.text = mUser!!.name
        // A male chat partner gets the "for her" description, otherwise the "for him" one.
        chatUploadPhotoMotivatorDesc?.text = getString(if (mUser!!.isMale) {
            R.string.chat_empty_photo_motivator_for_her_desc
        } else {
            R.string.chat_empty_photo_motivator_for_him_desc
        })

        chatUploadPhotoMotivatorActionButton?.setOnClickListener {
            onAddPhotoClickListener()
        }
    }

    companion object {
        private const val SEND_GIFT_REQUEST_CODE = 5431
    }

}
