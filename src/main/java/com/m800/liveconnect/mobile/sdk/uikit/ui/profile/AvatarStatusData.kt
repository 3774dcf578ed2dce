/*
 * Holds the avatar state: an editable flag, a staff availability and an omni type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.visitor.LiveConnectOmniType

/**
 * By default it is not editable, has Unknown availability and no omni type.
 */
data class AvatarStatusData(
    var editable: Boolean = false,
    var availability: LiveConnectStaffAvailability = LiveConnectStaffAvailability.Unknown(),
    var omniType: LiveConnectOmniType? = null,
)
