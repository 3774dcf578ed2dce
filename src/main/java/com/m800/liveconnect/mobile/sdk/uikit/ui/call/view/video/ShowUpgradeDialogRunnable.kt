/*
 * Runnable, logged as running on the UI thread, that shows the upgrade dialog named by the upgrade
 * field of the call info held in callData. If that info or its upgrade is missing, it only logs a
 * warning.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigator
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class ShowUpgradeDialogRunnable(
    private val activity: FragmentActivity?,
    private val callData: LiveConnectCallViewModel.CallData,
    private val navigator: Navigator,
    private val fragment:LiveConnectVideoCallFragment
) : Runnable {

    override fun run() {

        getLogger().i("LC#" + Navigator::class.java.simpleName, "show upgrade dialog in ui thread")

        //Check upgrade to show dialog
        val value = callData.callInfo.value
        // Both the LiveData value and its upgrade must be non-null; otherwise no dialog is shown.
        if (value != null && value.upgrade != null) {
            // activity must be non-null here, because the non-null assertion throws otherwise.
            UpgradeManager.showUpgradeDialog(activity!!, value.upgrade!!)
        } else {
            getLogger().w("LC#" + Navigator::class.java.simpleName, "upgradePlanDialog livedata is empty.")
        }
    }
}
