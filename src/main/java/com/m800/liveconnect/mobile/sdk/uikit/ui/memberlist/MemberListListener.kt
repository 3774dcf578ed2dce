/*
 * Callback that receives the list of members a user selected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

interface MemberListListener {
    fun onSelectedMembers(selectedMembers: List<MemberData>)
}
