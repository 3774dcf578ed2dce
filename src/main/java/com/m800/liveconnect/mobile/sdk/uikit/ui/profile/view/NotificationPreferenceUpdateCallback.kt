/*
 * Handles the result of a notification-preference update. Any error is logged first. A true result
 * then saves the attempted preference on the fragment, and any other result shows a failure
 * dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

private const val TAG = "LC#LiveConnectNativeContactProfileFragment"

internal class NotificationPreferenceUpdateCallback(
    private val fragment: LiveConnectNativeContactProfileFragment,
    private val preference: Ref.ObjectRef<M800RoomNotificationPreference>
) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(result: Boolean?, error: Throwable?) {
        error?.let {
            logger.e(TAG, "update, updateProperty error: $error")
        }
        logger.i(TAG, "updateNotificationPreference result = $result")
        if (result == true) {
            // Reads the shared holder when the result arrives, so it saves whatever preference the
            // holder contains at that moment.
            fragment.currentNotificationPreference = preference.element
        } else {
            // Both false and null results come here. The dialog is launched only while the
            // fragment has a view lifecycle owner; otherwise nothing is shown.
            fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                fragment.showChangeNotificationPreferenceFailDialog()
            }
        }
    }
}
