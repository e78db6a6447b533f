/*
 * Shows a transparent full-screen popup with the current user's avatar, loaded through Glide, and
 * a call-to-action button. Tapping the button runs the callback given to setActionCallback, if
 * any, then dismisses; tapping anywhere else on the root only dismisses. show adds the fragment in
 * its own back-stack transaction and keeps the returned id, so dismiss can pop that same entry.
 */
package ru.dratatra.sweetmeet.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.DialogWantChatSpotlightBinding
import ru.dratatra.sweetmeet.manager.PhotoManager

class WantChatSpotlightPopup : DialogFragment() {

    /**
     * Set through setActionCallback; it is not kept across recreation, and when unset the button
     * only dismisses the popup.
     */
    private lateinit var actionCallback: () -> Unit
    /**
     * Holds the id returned by commitAllowingStateLoss in show; -1 means there is no entry to pop.
     */
    private var backStackId = -1

    private fun handleCtaClick(view: View) {
        // Without this check, reading an unset lateinit property would throw
        // UninitializedPropertyAccessException.
        if (::actionCallback.isInitialized) {
            actionCallback.invoke()
        }
        this@WantChatSpotlightPopup.dismiss()
    }

    private fun viewInit(binding: DialogWantChatSpotlightBinding) {
        binding.root.setOnClickListener {
            this@WantChatSpotlightPopup.dismiss()
        }

        // Context is null once the fragment is detached; the avatar is then left unloaded.
        val ctx = context
        if (ctx != null) {
            Glide.with(ctx)
                    .load(PhotoManager.getInstance().avatarUrl)
                    .into(binding.avatar)
        }

        binding.cta.setOnClickListener {
            handleCtaClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, or the style has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.TransparentFullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        this.isCancelable = true
        dialog?.setCancelable(true)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: DialogWantChatSpotlightBinding = DialogWantChatSpotlightBinding.inflate(layoutInflater)
        viewInit(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // The window exists by onStart, so the layout here replaces the default wrap-content
            // size.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setActionCallback(callback: () -> Unit) {
        actionCallback = callback
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Allowing state loss lets the popup appear after state is saved; if it still throws
            // IllegalStateException, nothing is shown and backStackId stays -1.
            backStackId = manager.beginTransaction().apply { this.add(this@WantChatSpotlightPopup, tag) }
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (backStackId >= 0) {
            // Inclusive pop removes this popup's own entry, and resetting the id stops a second
            // dismiss from popping again.
            fragmentManager?.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStackId = -1
        }
    }

    companion object {

        fun newInstance(): WantChatSpotlightPopup {
            val dialog = WantChatSpotlightPopup()
            return dialog
        }
    }
}
