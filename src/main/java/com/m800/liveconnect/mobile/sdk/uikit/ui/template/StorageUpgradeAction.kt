/*
 * A callback that ignores its Unit argument and shows the storage upgrade dialog through
 * UpgradeManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager

object StorageUpgradeAction : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        UpgradeManager.showUpgradeDialog(Upgrade.STORAGE)
    }
}
