/*
 * Holds a description as literal text or an Int resource; either may be null, and both default to
 * null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

data class InformationDescription(
    val text: String? = null,
    val resource: Int? = null
)
