/*
 * Hides the fragment's groupAllControlInfoLayout group, reaching the fragment through the task's
 * this$0 field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View

private class ControlDisplayTimerTaskRun(private val task: Runnable) {
    fun run() {
        // the task's enclosing fragment
        val field = task::class.java.getDeclaredField("this\$0")
        field.isAccessible = true
        val fragment = field.get(task) as LiveConnectVideoCallFragment
        fragment.mBinding.groupAllControlInfoLayout.visibility = View.GONE
    }
}
