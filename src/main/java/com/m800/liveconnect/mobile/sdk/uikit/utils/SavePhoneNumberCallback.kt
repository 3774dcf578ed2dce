/*
 * Handles the result of saving a contact. On success with a contact eId, it continues by editing
 * that contact with the collected phone data. Otherwise it shows a save-failure snackbar in the
 * alert colour. With a null context, no snackbar appears and the edit call still receives the null
 * context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactVerifiableData
import kotlinx.coroutines.CoroutineScope

internal class SavePhoneNumberCallback(
    private val scope: CoroutineScope,
    private val context: Context?,
    private val phoneData: MutableList<M800ContactVerifiableData>
) : Function2<Boolean, M800Contact?, Unit> {
    override fun invoke(success: Boolean, contact: M800Contact?) {
        if (success) {
            // Editing needs the saved contact's eId, so a success without a contact or eId counts
            // as a failure.
            contact?.eId?.let {
                editContact(context, it, phoneData)
            } ?: run {
                // The snackbar is built only when a context exists, and the safe call on show
                // skips display when it does not.
                context?.let {
                    LiveConnectSnackBar.makeText(
                        it,
                        R.string.lc_save_contact_fail,
                        R.drawable.edit_cancel,
                        CustomManager.getColorAlert(),
                        -1
                    )
                }?.show()
            }
        } else {
            // A failed save shows the same snackbar as a success that returns no eId.
            context?.let {
                LiveConnectSnackBar.makeText(
                    it,
                    R.string.lc_save_contact_fail,
                    R.drawable.edit_cancel,
                    CustomManager.getColorAlert(),
                    -1
                )
            }?.show()
        }
    }
}
