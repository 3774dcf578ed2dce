package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The instant-conference dialog (the conference list's and the chat list's "instant meeting"): topic required. */
@RunWith(AppTestRunner::class)
class InstantConferenceDialogTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun aBlankTopicIsRefusedThenTheConferenceIsCreatedWithIt() {
        val activity = host()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT)
        // The plan's conference gate, set by the test itself (the stand-in's plan is unpaid).
        UpgradeManager.conferenceCallEnable.value = true
        val helper = ToolbarHelper(activity)
        helper.makeInstantConferenceCallDialog()
        waitUntil("the dialog") { helper.instantConferenceDialog?.isShowing == true }
        val dialog = helper.instantConferenceDialog!!
        val topic = dialog.findViewById<EditText>(R.id.et_instant_conference_topic)!!
        val create = dialog.findViewById<Button>(R.id.btn_instant_conference_create)!!

        topic.setText("   ")
        waitUntil("the create button") { create.isEnabled && create.hasOnClickListeners() }
        // Set again right before each tap: the plan refresh that the stand-in answers (unpaid) may land in between.
        UpgradeManager.conferenceCallEnable.value = true
        create.performClick()
        waitUntil("the empty-topic warning") {
            dialog.findViewById<TextView>(R.id.tv_conference_topic_empty_warning)!!.visibility == View.VISIBLE
        }
        assertTrue(stub.instantConferences.isEmpty())

        // Taps within 1.5 s of the last one are dropped.
        val after = System.currentTimeMillis() + 1_600
        waitUntil("the tap window") { System.currentTimeMillis() > after }
        topic.setText("Daily stand-up")
        UpgradeManager.conferenceCallEnable.value = true
        create.performClick()
        waitUntil("the stand-in to hold the conference") { stub.instantConferences.isNotEmpty() }
        assertEquals("Daily stand-up", stub.instantConferences.single()["subject"])
        assertEquals("eid-alice", stub.instantConferences.single()["owner"])
    }
}
