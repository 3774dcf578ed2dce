/*
 * Holds the changed email address as page arguments for navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class ChangeEmailResultArgs(val changedEmail: String) : PageArgs()
