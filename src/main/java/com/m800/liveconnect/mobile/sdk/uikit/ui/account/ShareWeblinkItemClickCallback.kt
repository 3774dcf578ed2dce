/*
 * Callback the weblink list invokes with the weblink of a tapped row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import com.m800.sdk.core.staff.LiveConnectWeblink

interface ShareWeblinkItemClickCallback {
    fun onClick(data: LiveConnectWeblink)
}
