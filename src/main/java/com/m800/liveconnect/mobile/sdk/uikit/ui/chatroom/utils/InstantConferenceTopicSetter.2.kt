/*
 * Fills the shared topic reference with a default subject, built from a string resource and the
 * current staff user's first and last name. It then starts watching the topic edit text on the
 * main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.widget.EditText
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InstantConferenceTopicSetter(
    private val topic: Ref.ObjectRef<String>,
    private val helper: ToolbarHelper,
    private val topicEditText: EditText,
) {
    suspend operator fun invoke() {
        // This is null when there is no default core instance, no current user, or a profile that
        // is not a LiveConnectStaffProfile.
        val firstStaffLastName = LiveConnectCore.getDefaultInstance()?.run {
            authenticationManager?.currentUser?.getProfile(false)?.let {
                it as? LiveConnectStaffProfile
            }?.run {
                "$firstName $lastName"
            }
        }

        topic.element = String.format(
            helper.context.getString(
                R.string.lc_conference_instant_meeting_subject
            ),
            firstStaffLastName
        )

        // A new main-thread scope is used, so invoke returns once the watcher is launched, and the
        // watcher does not end when the caller's coroutine is cancelled.
        CoroutineScope(Dispatchers.Main).launch {
            topicEditText.watchTopicEditText(topic)
        }
    }
}
