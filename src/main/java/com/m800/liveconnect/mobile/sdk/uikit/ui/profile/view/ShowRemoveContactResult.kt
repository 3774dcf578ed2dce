/*
 * Shows the result of removing a contact. On success it shows a short snackbar whose text depends
 * on hasPermission, then goes back from the profile. On failure it shows the general error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog

internal fun showRemoveContactResult(
    result: Boolean,
    context: FragmentActivity,
    hasPermission: Boolean,
    fragment: VisitorPersonalTabFragment
) {
    if (result) {
        val msg = context.getString(
            if (hasPermission) {
                R.string.lc_phonebook_confirm_delete_message
            } else {
                R.string.lc_phonebook_confirm_remove_message
            }
        )

        LiveConnectSnackBar.makeText(context, msg, Snackbar.LENGTH_SHORT)?.show()
        context.onBackPressed()
    } else {
        // The dialog uses the fragment's activity, not the context argument.
        showGeneralErrorDialog(fragment.activity)
    }
}
