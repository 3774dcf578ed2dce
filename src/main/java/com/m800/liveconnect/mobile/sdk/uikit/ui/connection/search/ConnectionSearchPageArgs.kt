/*
 * Carries the arguments for the connection search page: one flag that defaults to false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class ConnectionSearchPageArgs(
    var isDefault: Boolean = false
) : PageArgs()
