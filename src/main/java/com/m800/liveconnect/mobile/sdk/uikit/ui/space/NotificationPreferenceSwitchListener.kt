/*
 * Turns a tap on the room notification switch into a preference change: a checked switch means
 * MUTE and an unchecked one means ALL. The fragment's UI is updated first, then the current
 * space's update call runs. Its callback logs the outcome and either stores the new preference in
 * the view model or shows a failure dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.view.View
import android.widget.Switch
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference

internal class NotificationPreferenceSwitchListener(
    private val fragment: LiveConnectSpaceProfileFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val newPreference =
            if ((v as Switch).isChecked) {
                LiveConnectRoomNotificationPreference.MUTE
            } else {
                LiveConnectRoomNotificationPreference.ALL
            }

        // The new state is shown right away, before the update callback reports success or
        // failure.
        fragment.updateNotiPreferenceStatusUI(newPreference)
        fragment.mCardViewModel.currentSpace.value?.updateNotificationPreference(
            newPreference
        ) { result, exception ->
            if (exception != null) {
                // log tag: "LC#" followed by the fragment's class name
                val tagClass = LiveConnectSpaceProfileFragment::class.java
                // Logging the exception does not end the callback, so the result log and the
                // result check below still run.
                getLogger().e(
                    "LC#" + when {
                        tagClass.isAnonymousClass -> tagClass.name.let {
                            it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                        }
                        tagClass.kotlin.isCompanion -> tagClass.enclosingClass?.simpleName
                        else -> tagClass.simpleName
                    },
                    "update, updateProperty error: $exception"
                )
            }
            // The result is logged at info level on every callback, including one that carried an
            // exception.
            val tagClass = LiveConnectSpaceProfileFragment::class.java
            getLogger().i(
                "LC#" + when {
                    tagClass.isAnonymousClass -> tagClass.name.let {
                        it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
                    }
                    tagClass.kotlin.isCompanion -> tagClass.enclosingClass?.simpleName
                    else -> tagClass.simpleName
                },
                "updateNotificationPreference result = $result"
            )
            // Only a literal true counts as success, so a false or null result both lead to the
            // failure dialog.
            if (result == true) {
                fragment.mCardViewModel.currentRoomNotificationPreference.value = Pair(newPreference, false)
            } else {
                fragment.showChangeNotificationPreferenceFailDialog()
            }
        }
    }
}
