/*
 * Shows the upgrade dialog for an Upgrade carried in the key_upgrade extra, and ignores a missing
 * intent or extra. MainActivity keeps it registered through UpgradeManager from onCreate to
 * onDestroy.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager

internal class UpgradeReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
    intent?.apply {
      getParcelableExtra<Upgrade>("key_upgrade")?.apply {
        UpgradeManager.showUpgradeDialog(upgrade = this)
      }
    }
  }
}
