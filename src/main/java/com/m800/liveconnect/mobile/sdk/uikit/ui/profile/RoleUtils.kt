/*
 * Turns a raw role string into localized display text for the known roles.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.staff.LiveConnectRole

fun getRoleDisplayName(context: Context, displayRole: String?): String {
    // A null role gives an empty string. An unrecognized value is returned unchanged, so a custom
    // role string passes through as it is.
    var roleDisplay = displayRole ?: return ""
    val role = LiveConnectRole.fromValue(roleDisplay)
    when (role) {
        LiveConnectRole.ADMIN -> roleDisplay = context.getString(R.string.lc_detailProfile_role_admin)
        LiveConnectRole.SUPERVISOR -> roleDisplay = context.getString(R.string.default_staff_role_supervisor)
        LiveConnectRole.AGENT -> roleDisplay = context.getString(R.string.lc_detailProfile_role_agent)
        else -> {
        }
    }
    return roleDisplay
}
