/*
 * Entry activity that first offers its launch intent to the push manager as a tapped system
 * notification. If that is not handled, it starts MainActivity with the same extras, and it
 * finishes in either case.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class SplashActivity: AppCompatActivity() {

    private val TAG = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = LiveConnectCore.getDefaultInstance()
        logger.i(TAG, "onCreate, sdk = $sdk")

        val pushManager = sdk?.pushManager
        logger.i(TAG, "onCreate, pushManager = $pushManager")

        // A missing SDK or push manager counts as not handled, so launch falls through to
        // MainActivity.
        val isHandled = pushManager?.handleClickedSystemNotification(intent) ?: false

        if (!isHandled) {
            Intent(this@SplashActivity, MainActivity::class.java).apply {
                putExtras(intent)
                startActivity(this)
            }
        }
        // Runs on both paths, so the splash never stays on the back stack.
        finish()
    }
}
