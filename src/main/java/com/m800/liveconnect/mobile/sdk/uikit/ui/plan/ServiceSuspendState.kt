/*
 * Reasons for which the suspended-service page can be shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

enum class ServiceSuspendState {
    NON_VERIFY_EMAIL,
    NON_PAID
}
