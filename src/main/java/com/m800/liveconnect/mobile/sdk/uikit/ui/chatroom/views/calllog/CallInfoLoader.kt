/*
 * Builds the caller and callee text for a call-log entry and writes it into the transferred-call
 * info layout. The string work runs inside this suspend extension on DirectCallLogView. Each
 * result is then handed to setCallerStaffAccount or setCalleeStaffAccount in its own
 * Main-dispatcher coroutine. When there is neither a callee name nor a callee number,
 * hideCalledPartyInfo is called instead. Each side's text joins a name, an optional number and a
 * location, one per line, and numbers are only added for the initial call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.sdk.core.internal.message.M800Message.CallInfo
import com.m800.sdk.core.internal.message.M800Message.CallInfo.CallInfoChannel
import com.m800.sdk.core.internal.message.M800Message.CallInfo.CallInfoSourceType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DirectCallLogView.loadCallInfo(
    callInfo: CallInfo, isInitial: Boolean,
    callerName: Ref.ObjectRef<String?>,
    rootBinding: LcFragmentTransferredCallLogInfoBinding,
    callerEid: String?, calleeName: Ref.ObjectRef<String?>,
    calleeEid: String?
) {
    // Staff status uses isFromInquiry from the CallInfo returned by getFirstCallInfo, not from
    // callInfo itself.
    val isStaff = isStaff(
        callInfo.fromEid,
        getFirstCallInfo(callInfo).isFromInquiry
    )
    // The caller's PSTN number is only shown for the initial call: off-net calls by staff or virtual-number calls by others
    val fromPstn =
        if (isInitial && isStaff && callInfo.callType == "offnet" && !callInfo.fromPstn.isNullOrEmpty()) {
            callInfo.fromPstn
        } else if (isInitial && !isStaff && callInfo.channel == CallInfoChannel.VIRTUAL_NUMBER && !callInfo.fromPstn.isNullOrEmpty()) {
            callInfo.fromPstn
        } else {
            null
        }
    val callerInfo = Ref.ObjectRef<String?>().apply {
        // Example: name "N" and number "100" give "N\n100"; with no name the result is just "100";
        // with neither it is an empty string, not null.
        element =
            (callerName.element ?: "") + (if (fromPstn != null && !callerName.element.isNullOrEmpty()) "\n$fromPstn" else fromPstn ?: "")
        // The true flag asks for the caller-side location from callInfo; the eid lookup is only a
        // fallback when that returns null.
        var callerLocation = getLocation(callInfo, rootBinding.root.context, true)
        if (callerLocation == null) {
            callerLocation = getLocation(rootBinding.root.context, callerEid)
        }
        callerLocation?.let {
            // Checking for empty avoids a leading newline when there is neither a name nor a
            // number.
            element = if (element.isNullOrEmpty()) callerLocation else "$element\n$callerLocation"
        }
    }
    // The launch returns at once on a new scope not tied to any lifecycle, so the view is updated
    // after this function may already have moved on.
    CoroutineScope(Dispatchers.Main).launch {
        setCallerStaffAccount(rootBinding, callerInfo)
    }
    // When both apply, the virtual number wins over toPstn.
    var calleeInfo =
        if (isInitial && callInfo.channel == CallInfoChannel.VIRTUAL_NUMBER && !callInfo.virtualNumber.isNullOrEmpty()) {
            callInfo.virtualNumber
        } else if (isInitial && callInfo.toType == CallInfoSourceType.PSTN && !callInfo.toPstn.isNullOrEmpty()) {
            callInfo.toPstn
        } else {
            null
        }
    // Only a null name counts as missing here, so an empty name with no number still keeps the
    // section visible.
    if (calleeName.element == null && calleeInfo == null) {
        CoroutineScope(Dispatchers.Main).launch {
            hideCalledPartyInfo(rootBinding)
        }
    } else {
        // The number gets a newline prefix only after a non-empty name, e.g. "N" plus "100" gives
        // "N\n100".
        calleeInfo = if (calleeInfo != null && !calleeName.element.isNullOrEmpty()) {
            "\n$calleeInfo"
        } else {
            calleeInfo
        }
        val calleeDetails = Ref.ObjectRef<String?>()
        calleeDetails.element = (calleeName.element ?: "") + (calleeInfo ?: "")
        // The false flag selects the callee-side location.
        var calleeLocation = getLocation(callInfo, rootBinding.root.context, false)
        if (calleeLocation == null) {
            calleeLocation = getLocation(rootBinding.root.context, calleeEid)
        }
        calleeLocation?.also {
            calleeDetails.element = if (calleeDetails.element.isNullOrEmpty()) {
                calleeLocation
            } else {
                "${calleeDetails.element}\n$calleeLocation"
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            setCalleeStaffAccount(rootBinding, calleeDetails)
        }
    }
}
