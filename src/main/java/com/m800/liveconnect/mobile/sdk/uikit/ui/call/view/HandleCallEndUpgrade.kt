/*
 * Shows the plan-upgrade dialog for the upgrade held in the last call's info, or logs a warning
 * when none is set; log tags come from the receiver's static type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

// Log tag built from the static type of the receiver.
private inline val <reified T : Any> T.TAG: String
    get() {
        val name = if (T::class.java.isAnonymousClass) {
            // Keeps the text between the last '.' and the first '$', so "a.b.Foo$1" gives "Foo".
            T::class.java.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        } else if (T::class.isCompanion) {
            T::class.java.enclosingClass?.simpleName
        } else {
            T::class.java.simpleName
        }
        return "LC#$name"
    }

internal class HandleCallEndUpgrade(private val lastCallData: BaseCallViewModel.CallData?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // T is inferred as CoroutineScope here, not the scope's runtime class, so the tag is
        // always "LC#CoroutineScope".
        logger.i(scope.TAG, "show upgrade dialog in ui thread")
        lastCallData?.callInfo?.value?.upgrade?.let {
            UpgradeManager.showUpgradeDialog(it)
        } ?: logger.w(scope.TAG, "upgradePlanDialog livedata is empty.")
    }
}
