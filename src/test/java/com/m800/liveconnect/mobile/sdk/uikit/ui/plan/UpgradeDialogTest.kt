package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class UpgradeDialogTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun gatedFeatureOnTheUnpaidPlanShowsTheUpgradeDialog() {
        // The signed-in main screen's tabs are other parts' pages: the kit's pages are rooted, as MainActivity
        // roots them, in the content view of a plain activity.
        val activity = host()
        // The plan's billing as the stand-in answers it: no paid features (on-net calls are allowed until it answers).
        UpgradeManager.isOnnetCallEnabled.value = true
        UpgradeManager.refreshBilling()
        waitUntil("the billing answer") { UpgradeManager.isOnnetCallEnabled.value == false }

        LiveConnectUIManager.navigator.presentPage(Page.CALL_SETTING)
        ShadowLooper.idleMainLooper()
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        val binding = DataBindingUtil.getBinding<LcFragmentCallSettingBinding>(page.requireView())!!
        binding.callForwardingLayout.performClick()
        ShadowLooper.idleMainLooper()

        // Call forwarding is not in the plan: the upgrade dialog opens instead of the call forwarding page.
        assertNotEquals(Page.CALL_FORWARDING, LiveConnectUIManager.navigator.getCurrentPage())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val expected = if (UpgradeManager.isAdmin.value == true) UpgradeUtils.getAdminTitleAndMessage(activity, Upgrade.CALL_FORWARDING)
        else UpgradeUtils.getNotAdminTitleAndMessage(activity, Upgrade.CALL_FORWARDING)
        assertEquals(expected.first, dialog.findViewById<TextView>(R.id.custom_title).text.toString())
        assertEquals(expected.second, dialog.findViewById<TextView>(R.id.custom_msg).text.toString())
    }
}
