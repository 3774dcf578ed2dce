/*
 * A button-click listener for starting an instant conference from the connection screen. It passes
 * the fragment's module manager and a callback into ConferenceUtils' dry-run check, and the
 * callback opens the toolbar's instant-conference dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener

class ConnectionFragmentInstantConferenceListener(
    private val context: Context,
    private val fragment: ConnectionFragment
) : OnButtonClickListener {
    override fun invoke() {
        // The cast throws ClassCastException if the fragment's manager is not a ChatModuleManager.
        val mModuleManager = fragment.mModuleManager as ChatModuleManager
        ConferenceUtils.dryRunTestToCreateInstantConference(context,
            mModuleManager,
            fun() {
                // The safe call skips the dialog when the toolbar helper is null.
                fragment.mToolbarHelper?.makeInstantConferenceCallDialog()
            })
    }
}
