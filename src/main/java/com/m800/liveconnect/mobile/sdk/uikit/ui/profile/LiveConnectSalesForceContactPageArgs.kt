/*
 * Navigation arguments for the SalesForce contact page, carrying one M800Contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800Contact

data class LiveConnectSalesForceContactPageArgs(
        val contact: M800Contact
) : PageArgs()
