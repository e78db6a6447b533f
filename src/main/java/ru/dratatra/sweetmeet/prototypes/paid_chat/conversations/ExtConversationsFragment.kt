/*
 * Drives this conversation list's search from the search string shared through the activity-scoped
 * PaidMainViewModel.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.conversations

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ru.dratatra.sweetmeet.fragment.ModernConversationsFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel

class ExtConversationsFragment : ModernConversationsFragment() {
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * A non-empty string sets the search flag and runs the query. Null or empty calls onSearchExit
     * only while the flag is set, so a blank value outside search does nothing.
     */
    private fun handleSearchString(s: String?) {
        if (!s.isNullOrEmpty()) {
            isInSearchView = true
            onSearchQuery(s)
        } else if (isInSearchView) {
            onSearchExit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view gets the latest string again.
        parentViewModel.searchString.observe(viewLifecycleOwner, Observer { s: String? -> handleSearchString(s) })
    }
}
