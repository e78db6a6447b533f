/*
 * Adds lookups by user id and coroutine-driven updates of each row's online status and typing
 * indicator to the conversations list adapter. Each update is launched in a new MainScope, so it
 * runs on the main thread. Before every change it looks up the row's position again with
 * getIndexOfUserId, so a row that has moved is still found and a row that is gone is skipped. The
 * touched row is then redrawn with notifyItemChanged. Any exception inside these coroutines is
 * caught and ignored.
 */
package ru.dratatra.sweetmeet.adapter

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel
import ru.dratatra.sweetmeet.widget.SplitTypingParts

class ConversationsModernListAdapterExtended(defaultHide: Boolean) :
    ConversationsModernListAdapter(defaultHide) {

    /**
     * Maps each user id to its latest typing animation, so that a repeated setTyping for the same
     * user replaces the running one.
     */
    private val typingJobs = ConcurrentHashMap<String, Job>()

    /**
     * Scans the rows in order and returns the first index whose user id matches, or null when none
     * does. For example, with three rows and the match in the last one, it returns 2.
     */
    fun getIndexOfUserId(uId: String): Int? {
        for ((index, item) in mItems.withIndex()) {
            if (item.userModel.id == uId) {
                return index
            }
        }

        return null
    }

    fun setState(uId: String, status: UserOnlineStatusModel) {
        MainScope().launch {
            try {
                val pos = getIndexOfUserId(uId)
                pos?.let {
                    mItems[it].userModel.onlineStatusModel = status
                    notifyItemChanged(it)
                }
            } catch (_: Exception) {
            }
        }
    }

    // Alternates the typing indicator through the generated printing/pause parts,
    // then shows it once more for the last part before hiding it.
    fun setTyping(uId: String, time: Long) {
        val job = MainScope().launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
            try {
                val splitsParts = SplitTypingParts.generate(time)

                // Each printing part is paired with the pause part at the same index, so
                // pauseParts must be at least as long as printingParts.
                for (i in 0..splitsParts.printingParts.lastIndex) {

                    val startPos = getIndexOfUserId(uId)
                    startPos?.let {
                        mItems[it].setTyping()
                        notifyItemChanged(it)
                    }

                    delay(splitsParts.printingParts[i].toLong())

                    val pos2 = getIndexOfUserId(uId)
                    pos2?.let {
                        mItems[it].setNotTyping()
                        notifyItemChanged(it)
                    }

                    delay(splitsParts.pauseParts[i].toLong())
                }

                val pos = getIndexOfUserId(uId)
                pos?.let {
                    mItems[it].setTyping()
                    notifyItemChanged(it)
                }

                delay(splitsParts.lastTime)

                val pos3 = getIndexOfUserId(uId)
                pos3?.let {
                    mItems[it].setNotTyping()
                    notifyItemChanged(it)
                }

            } catch (_: Exception) {
            }
        }
        // put returns the job previously stored for this user, and that job is cancelled before
        // the new lazy job starts, so the old animation stops toggling the row.
        typingJobs.put(uId, job)?.cancel()
        job.start()
    }
}
