/*
 * Handles the selection made in a list used to transfer a visitor contact. The first selected
 * entry's id and the contact id go to the visitor profile view model's transfer call. On success
 * it shows a short snackbar and pops back past the visitor contact page. On failure, or if there
 * is no usable selection, it shows a general error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog

// Log tag built from the enclosing fragment's simple class name
private const val TAG = "LC#ChatroomInfoFragment"

class TransferContactSelectListener internal constructor(
    private val fragment: ChatroomInfoFragment,
    private val contactId: String,
    private val context: Context?
): SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // Only the first selection is used. An empty list or a null id skips the transfer and
        // shows the error dialog right away.
        selectedDataList.firstOrNull()?.id?.let {
            fragment.mVisitorProfileViewModel.transferContact(it, listOf(contactId)) { result ->
                logger.i(TAG, "transferContact, result=$result")
                if (result) {
                    // The snackbar is skipped when no context was given, but the back stack is
                    // still popped.
                    context?.let {
                        LiveConnectSnackBar.makeText(
                            it,
                            fragment.getString(R.string.lc_phonebook_confirm_transfer_message),
                            Snackbar.LENGTH_SHORT
                        )?.show()
                    }
                    val navigator = LiveConnectUIManager.getNavigator()
                    // The entry name is the simple class name of the fragment the navigator maps
                    // to the visitor contact page. The pop therefore only matches a transaction
                    // added under that name, and POP_BACK_STACK_INCLUSIVE removes that entry as
                    // well.
                    fragment.parentFragment?.fragmentManager?.popBackStack(
                        navigator.getFragmentForPage(Page.VISITOR_CONTACT)::class.simpleName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                } else {
                    showGeneralErrorDialog(fragment.activity)
                }
            }
        } ?: showGeneralErrorDialog(fragment.activity)
    }
}
