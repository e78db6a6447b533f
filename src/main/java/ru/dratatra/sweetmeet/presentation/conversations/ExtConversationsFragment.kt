/*
 * Drives search in the conversations list from the search string in the activity-scoped
 * PaidMainViewModel, so the host screen's search input filters this fragment.
 */
package ru.dratatra.sweetmeet.presentation.conversations

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import ru.dratatra.sweetmeet.fragment.ModernConversationsFragment
import ru.dratatra.sweetmeet.presentation.paidmain.PaidMainViewModel

class ExtConversationsFragment : ModernConversationsFragment() {

    private val parentViewModel: PaidMainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentViewModel.searchString.observe(viewLifecycleOwner) {
            // Null or empty text leaves search mode only if it was entered. Any other text enters
            // it and runs the query.
            if (it.isNullOrEmpty()) {
                    if (isInSearchView) {
                        onSearchExit()
                    }
            } else {
                isInSearchView = true
                onSearchQuery(it)
            }
        }
    }
}
