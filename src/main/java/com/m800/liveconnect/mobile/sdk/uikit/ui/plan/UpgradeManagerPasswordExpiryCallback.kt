package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import java.util.Date

internal val PASSWORD_EXPIRY_CALLBACK = fun (data: Long?, error: Throwable?) {
    // Only act when there is no error and data is present
    if (error == null) {
        if (data != null) {
            // A value of zero or less clears the reminder.
            if (data > 0) {
                // Get current time and expiry time in seconds
                val currentTime = (Date().time / 1000)
                val expiryTime = data
                val remainingTime = expiryTime - currentTime

                // If remaining time is within 7 days (604800 seconds), post a reminder
                if(604800 > remainingTime) {
                    UpgradeManager.passwordExpiredTime = expiryTime
                    UpgradeManager.passwordExpiredRemind.postValue(true)
                }
            } else {
                UpgradeManager.passwordExpiredRemind.postValue(false)
            }
        }
    }
}
