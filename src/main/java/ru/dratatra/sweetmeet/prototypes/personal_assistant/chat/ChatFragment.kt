/*
 * Shows a paged chat with one user, by default the personal assistant, and sends text and photo
 * messages through ChatViewModel. onViewCreated picks the user id and asks the view model to load
 * that user. When userFlow emits, initViews builds the header and the ChatAdapter, and only then
 * does initObservers attach the listeners that need that adapter. Paging data, socket events and
 * send results flow from the view model into the adapter and the input controls, and each finished
 * refresh scrolls to the newest item and marks the chat read.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import com.bumptech.glide.Glide
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.databinding.FragmentPersonalAssistantChatBinding
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.base.utils.observe
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.ChatNetworkRepositoryImpl
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.ChatSocketRepositoryImpl
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener

class ChatFragment : BaseFragment<FragmentPersonalAssistantChatBinding>() {

    /**
     * The view model is built with the network and socket repositories through createVM and scoped
     * to this fragment by viewModels.
     */
    internal val viewModel: ChatViewModel by viewModels {
        createVM(ChatViewModel(ChatNetworkRepositoryImpl(), ChatSocketRepositoryImpl()))
    }

    /**
     * Assigned only in initViews, so any code that touches it must run after userFlow has emitted.
     */
    internal lateinit var adapter: ChatAdapter

    private fun initObservers() {
        adapter.addLoadStateListener {
            // This fires on every load state change, so the scroll and setRead run after each
            // completed refresh, including those started by socket events and onResume.
            if (it.refresh is LoadState.NotLoading) {
                with(binding.rvChat) {
                    // post waits until the RecyclerView has laid out the new items before
                    // scrolling. With 20 items it scrolls to position 19, and with none it does
                    // nothing.
                    post {
                        if (this@ChatFragment.adapter.itemCount > 0)
                            smoothScrollToPosition(this@ChatFragment.adapter.itemCount - 1)
                    }
                }
                viewModel.setRead()
            }
        }
        observe(viewModel.controlsEnabled) {
            with(binding) {
                chatEntryFieldSendView.isEnabled = it
                chatAttachPhotoButton.isEnabled = it
                personalAssistantEditText.isEnabled = it
            }
        }
        observe(viewModel.posts) {
            binding.progress.visibility = View.GONE
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
            //Если список пуст и открыт чат с ассистентом, через секунду обновляем счётчики
            adapter.onPagesUpdatedFlow.first()
            if (adapter.itemCount == 0) {
                val currentUser = viewModel.userFlow.first()
                if (currentUser.id == PersonalAssistantConfigProvider.getAssistantId()) {
                    // MainScope is not tied to the view lifecycle, so the delayed counter refresh
                    // still runs if the view goes away within that second.
                    MainScope().launch {
                        delay(1000)
                        CountersManager.getInstance().refresh()
                    }
                }
            }
        }
        observe(viewModel.socketEvent) {
            binding.progress.visibility = View.GONE
            MainScope().launch {
                // Reloads the pages from the start. The load state listener then scrolls to the
                // bottom and marks the chat read.
                adapter.refresh()
            }
        }

        observe(viewModel.sendMessageResult) { success ->
            MainScope().launch {
                if (success) {
                    // The field is cleared only on success, so the text of a failed message stays
                    // in place to be sent again.
                    binding.personalAssistantEditText.setText("")
                } else {
                    Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun initViews(user: UserModel) {
        Glide.with(this).load(user.avatar.medium).placeholder(R.drawable.ic_my_profile_default)
            .into(binding.avatar)
        // The assistant is shown by name alone, and any other user by the username and age string.
        if (user.id == PersonalAssistantConfigProvider.getAssistantId()) {
            binding.name.text = user.name
        } else {
            binding.name.text = user.getUsernameAgeString()
        }
        binding.online.visibility = if (user.isOnline) View.VISIBLE else View.GONE
        binding.avatar.setOnClickListener {
            // The profile opens only for users who are not support, not Sweety and not allowed
            // chat links. The same check guards taps on users inside the adapter.
            if (!SweetMeet.isSupportUser(user) && !SweetMeet.isSweety(user) && !SweetMeet.isUserAllowedChatLinks(
                    user
                )
            ) {
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user)
                startActivityForResultWithReferrer(intent, 12897)
            }
        }
        adapter = ChatAdapter(user) {
            if (!SweetMeet.isSupportUser(it) && !SweetMeet.isSweety(it) && !SweetMeet.isUserAllowedChatLinks(
                    it
                )
            ) {
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", it)
                startActivityForResultWithReferrer(intent, 12897)
            }
        }
        binding.rvChat.adapter = adapter
        binding.chatEntryFieldSendView.setOnClickListener {
            viewModel.sendMessage(binding.personalAssistantEditText.text.toString())
        }
        // Visible only when a user id was passed through newInstance. The default assistant chat
        // has no back button.
        binding.back.visibility =
            if (arguments?.getString(PARAM_USER_ID) != null) View.VISIBLE else View.GONE
        binding.back.setOnClickListener {
            requireActivity().finish()
        }
        binding.chatAttachPhotoButton.setOnClickListener {
            showUploadPhotoDialog(object : OnFileSelectedListener {
                override fun onFilesSelected(files: List<Uri>?) {
                    // A null or empty selection is ignored, and only the first picked Uri is sent.
                    files?.let {
                        if (files.size > 0) {
                            viewModel.sendPhoto(files[0])
                        }
                    }
                }
            }, 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null argument falls back to the assistant's id.
        val userId = arguments?.getString(PARAM_USER_ID) ?: PersonalAssistantConfigProvider.getAssistantId()
        viewModel.initUser(userId)
        // initViews must run before initObservers, because the observers use the adapter that
        // initViews creates.
        observe(viewModel.userFlow) { user ->
            initViews(user)
            initObservers()
        }
    }

    fun showUploadPhotoDialog(listener: OnFileSelectedListener?, requestCode: Int) {
        MultipickerWrapper.goToPickPhotoActivity(activity, listener, requestCode)
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before userFlow has emitted and the adapter exists, so this check
        // prevents touching it too early.
        if (::adapter.isInitialized) adapter.refresh()
    }

    companion object {
        fun newInstance(userId: String?): ChatFragment {
            val f = ChatFragment()
            val b = Bundle()
            // A null userId is stored as null, which onViewCreated treats as the assistant chat.
            b.putString(PARAM_USER_ID, userId)
            f.arguments = b
            return f
        }
        private const val PARAM_USER_ID = "ChatFragment.PARAM_USER_ID"
    }
}
