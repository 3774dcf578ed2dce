package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

/**
 * The contact's name as lists show it, the same text as getFormattedName().
 */
val M800Contact.formattedName: String
    get() = getFormattedName()
