package com.m800.sdk.call.internal.impl

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

internal suspend fun CallSessionImpl.delayRestartBluetooth() {
    // Wait for SCO to turn off, then re-enable bluetooth, all within 3 seconds
    withTimeout(3000) {
        // Waits at least one second even if SCO is already off, then polls once per second.
        do {
            logger.i(CallSessionImpl.TAG, "delayRestartBluetooth : waiting for sco off")
            delay(1000)
        } while (audioController.isBluetoothScoOn())
        logger.i(CallSessionImpl.TAG, "delayRestartBluetooth : setBluetoothEnabled(true)")
        audioController.setBluetoothEnabled(true)
    }
}
