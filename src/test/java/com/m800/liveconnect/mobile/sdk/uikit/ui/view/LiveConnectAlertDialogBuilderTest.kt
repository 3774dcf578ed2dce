/*
 * Checks that each button of a dialog from LiveConnectAlertDialogBuilder with the upgrade view
 * calls its own listener with its button constant and dismisses the dialog. A fresh dialog is
 * built for each button, since the click closes it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class LiveConnectAlertDialogBuilderTest {

    @Test
    fun buttonsCallTheirListenersAndDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        // Positive runs first, then negative, the order the final assertion expects in clicked.
        for (which in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val dialog = LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                .setUpgradeView("Upgrade", "Ask your admin")
                .setPositiveButton("OK") { _, w -> clicked.add(w) }
                .setNegativeButton("Cancel") { _, w -> clicked.add(w) }
                .show()
            ShadowLooper.idleMainLooper()
            // The title given to setUpgradeView appears in custom_title.
            assertEquals("Upgrade", dialog.findViewById<TextView>(R.id.custom_title)!!.text.toString())
            dialog.getButton(which).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(dialog.isShowing)
        }
        // Each listener fired once, with the which value of its own button.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicked)
    }
}
