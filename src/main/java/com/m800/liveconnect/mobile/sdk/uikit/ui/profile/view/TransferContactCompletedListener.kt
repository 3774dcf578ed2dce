/*
 * Handles the boolean outcome of a contact transfer by logging it under a tag built from the
 * parent's class. It then works inside the fragment's view lifecycle scope: on success it shows a
 * confirmation snackbar and pops the back stack to the visitor contact page, and on failure it
 * shows a general error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import kotlinx.coroutines.launch

internal class TransferContactCompletedListener(
    private val parent: SelectListener,
    private val fragment: VisitorPersonalTabFragment,
    private val context: Context?
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        logger.i(
            parent.javaClass.lcLogTag(),
            "transferContact, result=$result"
        )

        // If the fragment has no view lifecycle owner, the block is never launched and nothing is
        // shown; the scope also cancels the work once that view is destroyed.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            if (result) {
                context?.run {
                    LiveConnectSnackBar.makeText(
                        this,
                        fragment.getString(R.string.lc_phonebook_confirm_transfer_message),
                        Snackbar.LENGTH_SHORT
                    )?.show()
                }

                // Back to contact tab
                LiveConnectUIManager.navigator
                    .run {
                        // The entry name is the simple class name of the VISITOR_CONTACT fragment,
                        // and INCLUSIVE pops that entry as well as everything above it.
                        fragment.parentFragment?.fragmentManager?.popBackStack(
                            getFragmentForPage(Page.VISITOR_CONTACT)::class.simpleName,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
            } else {
                showGeneralErrorDialog(fragment.activity)
            }
        }
    }
}

// Tag is "LC#" plus the outer class name for anonymous classes, the enclosing class for companions, else empty.
private fun Class<*>.lcLogTag(): String {
    val tag = when {
        // For example, the name com.x.Foo$1 yields the text between the last dot and the first
        // dollar sign, which is Foo.
        isAnonymousClass -> name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        kotlin.isCompanion -> enclosingClass?.simpleName
        else -> ""
    }
    return "LC#$tag"
}
