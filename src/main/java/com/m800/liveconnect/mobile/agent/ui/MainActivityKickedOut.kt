/*
 * Runs the given dialog block in a coroutine tied to the activity's lifecycle.
 */
package com.m800.liveconnect.mobile.agent.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun MainActivity.displayKickedOutDialog(runnable: () -> Unit) {
    lifecycleScope.launch {
        runnable()
    }
}
