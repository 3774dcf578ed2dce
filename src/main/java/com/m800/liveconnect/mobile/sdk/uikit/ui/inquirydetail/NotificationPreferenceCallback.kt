/*
 * Handles the result of a notification preference update as a two-argument function. Any error is
 * only logged, and the outcome depends on the Boolean alone: true stores the requested preference
 * on the fragment, while false or null shows a failure dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlinx.coroutines.launch

internal class NotificationPreferenceCallback(private val fragment: InquiryDetailFragment,
                                      private val preference: M800RoomNotificationPreference) :
    (Boolean?, Throwable?) -> Unit {
    override fun invoke(b: Boolean?, e: Throwable?) {
        e?.let { error->
            logger.e("LC#InquiryDetailFragment", "update, updateProperty error: $error")
        }
        logger.i("LC#InquiryDetailFragment","updateNotificationPreference result = $b")
        if(b == true){
            fragment.currentNotificationPreference = preference
        } else {
            // The dialog is launched in the view's lifecycle scope, so if the fragment has no view
            // lifecycle owner at that moment nothing is shown.
            fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                fragment.showChangeNotificationPreferenceFailDialog()
            }
        }
    }
}
