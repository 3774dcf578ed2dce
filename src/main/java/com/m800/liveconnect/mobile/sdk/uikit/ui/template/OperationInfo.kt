/*
 * Wraps a single root Page in an immutable data class with value equality.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

data class OperationInfo(
    val rootPage: Page
)
