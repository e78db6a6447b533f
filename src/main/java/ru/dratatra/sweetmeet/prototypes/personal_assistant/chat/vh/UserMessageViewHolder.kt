/*
 * Base for chat rows that show a user's message: text parsed from HTML, a formatted time, optional
 * tappable links and a column of image attachments. Subclasses supply the message, bubble and time
 * views. bind passes Message items to setData, which returns for anything that is not a
 * UserMessage and otherwise ends by calling setAttachments. The attachments list keeps inflated
 * attachment views across binds, so a recycled holder reuses them and hides the extras instead of
 * removing them.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ImageViewerActivity
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer

abstract class UserMessageViewHolder(
    view: View,
    val mUser: UserModel
) : BaseMessageViewHolder(view) {

    /**
     * Attachment layouts added to the bubble by earlier binds. The list only grows, and index i
     * holds the view for attachment slot i.
     */
    private val attachments = ArrayList<ViewGroup>()

    abstract fun getMessage(): TextView
    abstract fun getBubble(): ViewGroup
    abstract fun getTime(): TextView

    private fun setAttachments(
        context: Context,
        urls: ArrayList<String>,
        fullUrls: ArrayList<String>?,
        msg: UserMessage
    ) {
        // The loop covers every slot already created as well as every URL, so slots left over from
        // a longer earlier message get hidden. For example, 2 URLs with 3 saved slots loops three
        // times and hides the third. The bubble is hidden only when both counts are zero.
        val attachmentsCount = maxOf(urls.size, attachments.size)
        getBubble().visibility = if (attachmentsCount == 0) View.GONE else View.VISIBLE

        for (index in 0 until attachmentsCount) {
            val attachmentLay: ViewGroup
            val imageView: RoundedImageView
            val unpleasentContentOverlay: LinearLayout?

            if (index < attachments.size) {
                attachmentLay = attachments[index]
                // A reused slot drops its previous click listener before it is set up again.
                attachmentLay.setOnClickListener(null)
                imageView = attachmentLay.findViewById(R.id.chat_attachment_image_view) as RoundedImageView
                unpleasentContentOverlay = attachmentLay.findViewById(R.id.unpleasent_content_overlay) as LinearLayout?
            } else {
                attachmentLay = LayoutInflater.from(context)
                    .inflate(
                        if(msg.isMy) R.layout.list_item_chat_attachment_my else R.layout.list_item_chat_modern_attachment_other,
                        getBubble(),
                        false
                    ) as FrameLayout
                imageView = attachmentLay.findViewById(R.id.chat_attachment_image_view) as RoundedImageView
                unpleasentContentOverlay = attachmentLay.findViewById(R.id.unpleasent_content_overlay) as LinearLayout?

                attachments.add(attachmentLay)

                // Inserted before the bubble's current last child, so attachments stay above the
                // view the bubble layout ends with.
                getBubble().addView(attachmentLay, getBubble().childCount - 1)
            }

            val progressView = attachmentLay.findViewById(R.id.chat_attachment_download_progress_view) as View
            attachmentLay.visibility = View.VISIBLE

            if (index < urls.size) {
                val attachment = urls[index]

                // Clearing the drawable stops the previous image from showing while the new one
                // loads.
                imageView.setImageDrawable(null)
                imageView.visibility = View.VISIBLE
                progressView.visibility = View.VISIBLE
                if( unpleasentContentOverlay != null ) {
                    unpleasentContentOverlay.visibility = if (msg.isHasMatureContent) View.VISIBLE else View.GONE
                }

                if (attachment != null) {
                    // Mature content is loaded with a blur transform of radius 50, and the overlay
                    // is shown above it.
                    if (!msg.isHasMatureContent) {
                        Picasso
                            .get()
                            .load(attachment)
                            .into(imageView)
                    } else {
                        Picasso
                            .get()
                            .load(attachment)
                            .transform(BlurTransformation(SweetMeet.getAppContext(), 50))
                            .into(imageView)
                    }
                }
                // The progress view is hidden right after the load is requested, not when the
                // image arrives.
                progressView.visibility = View.GONE

                if (fullUrls != null) {
                    // fullUrls is read with the same index as urls, so it must have at least as
                    // many entries or this throws.
                    val fullUrl = fullUrls[index]
                    attachmentLay.isClickable = true
                    attachmentLay.setOnClickListener {
                        val intent = Intent(it.context, ImageViewerActivity::class.java)
                        intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", fullUrl)
                        it.context.startActivityWithReferrer("user_message", intent)
                    }
                    // The overlay gets the same action, so a tap on it also opens the full image.
                    unpleasentContentOverlay?.setOnClickListener {
                        val intent = Intent(it.context, ImageViewerActivity::class.java)
                        intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", fullUrl)
                        it.context.startActivityWithReferrer("user_message", intent)
                    }
                } else {
                    // Without full URLs the slot is not clickable and the overlay's listener is
                    // cleared.
                    attachmentLay.isClickable = false
                    unpleasentContentOverlay?.setOnClickListener(null)
                }
            } else {
                attachmentLay.visibility = View.GONE
            }
        }
    }

    override fun bind(item: ChatAdapterItem?) {
        if( item is Message ) {
            // The text is parsed as HTML in compact mode before setData decides whether the
            // message view is shown.
            getMessage().text = Html.fromHtml(item.text, Html.FROM_HTML_MODE_COMPACT)
            setData(item)
        }
    }

    open fun setData(msg: Message) {
        if (msg !is UserMessage) {
            return
        }

        val message: UserMessage = msg

        // Null or empty text hides the message view, leaving only the time and the attachments.
        if (message.text != null && message.text.isNotEmpty()) {
            getMessage().visibility = View.VISIBLE
        } else {
            getMessage().visibility = View.GONE
        }
        getTime().visibility = View.VISIBLE
        getTime().text = DateTime.formatSecondsTimeOnly(message.time)
        // Links become tappable, in white, only when one of the three checks on mUser passes.
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser) || SweetMeet.isUserAllowedChatLinks(mUser)) {
            getMessage().setAutoLinkMask(Linkify.ALL)
            getMessage().setMovementMethod(
                LinkMovementMethod.getInstance()
            )
            getMessage().setLinkTextColor(Color.parseColor("#FFFFFF"))
            Linkify.addLinks(getMessage(), Linkify.ALL)
        }
        // Full-size URLs are passed only for PHOTOS messages, so images in other message types
        // cannot be tapped open.
        setAttachments(
            itemView.context,
            message.attachmentUrls,
            if (message.type == UserMessage.Type.PHOTOS) message.attachmentFullUrls else null,
            msg
        )
    }
}
