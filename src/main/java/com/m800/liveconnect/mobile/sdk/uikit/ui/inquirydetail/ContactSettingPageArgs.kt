/*
 * Carries the contact that the contact setting page reads in onCreate.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800Contact

data class ContactSettingPageArgs(
    val contact: M800Contact
) : PageArgs()
