/*
 * Fills in the caller and callee rows of a call log detail screen, as a callback with a
 * (LiveConnectRoom?, Throwable?) signature. Records that are not initial first get a subtitle
 * naming the transferor and the callee. Row titles are set on the calling thread. A
 * Default-dispatcher coroutine then builds each party's text from a name, an optional phone-number
 * line and a location. It posts each text to the Main dispatcher for display.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateCallInfoLambda (val fragment: NewCallLogFragment,
                            private val isInitial: Boolean,
                            private val rootBinding: LcFragmentTransferredCallLogInfoBinding,
                            private val transferorName: String,
                            private val calleeName: String,
                            private val liveConnectCallInfo: LiveConnectMessage.LiveConnectCallInfo,
                            private val callerName: String,
                            private val callerEid: String,
                            private val calleeEid: String
                            ): (LiveConnectRoom?, Throwable?) -> Unit {


    override fun invoke(p1: LiveConnectRoom?, p2: Throwable?) {

        // Only records that are not initial get the transfer subtitle, formatted with
        // transferorName first and calleeName second.
        if (!isInitial) {
            rootBinding.tvSubTitle.text =
                String.format(
                    fragment.mBinding.root.context.getString(R.string.lc_detail_info_sub_header_title),
                    transferorName,
                    calleeName
                )
            rootBinding.tvSubTitle.visibility = View.VISIBLE
        }

        rootBinding.callerInfo.staffAccount.tvTitle.text =
            fragment.mBinding.root.context.getString(R.string.lc_call_log_caller)

        rootBinding.calledPartyInfo.staffAccount.tvTitle.text =
            rootBinding.root.context.getString(R.string.lc_common_text_callee)

        // The staff check and location lookups on the fragment run off the main thread, and each
        // view update is posted back to Main, where views must be touched.
        CoroutineScope(Dispatchers.Default).launch {
            val callerInfo = StringBuilder()
            callerInfo.append(callerName)
            val fromEid = liveConnectCallInfo.fromEid
            val fromStaff = fragment.isStaff(fragment.mBinding.root.context, fromEid, fragment.getFirstCallInfo(liveConnectCallInfo).isFromInquiry)
            // On an initial call, a staff caller shows fromPstn on a second line only for offnet
            // calls, and a non-staff caller only for virtual-number calls. For example, callerName
            // "Ann" becomes "Ann", a newline, then the number.
            if (isInitial &&  fromStaff && liveConnectCallInfo.callType.equals("offnet") && !liveConnectCallInfo.fromPstn.isNullOrEmpty()) {
                callerInfo.append("\n")
                callerInfo.append(liveConnectCallInfo.fromPstn)
            } else if (isInitial && !fromStaff && liveConnectCallInfo!!.channel == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel.VIRTUAL_NUMBER && !liveConnectCallInfo.fromPstn.isNullOrEmpty()) {
                callerInfo.append("\n")
                callerInfo.append(liveConnectCallInfo.fromPstn)
            }
            // The location from the call info is preferred, with true selecting the caller side. A
            // lookup by callerEid is used only when that returns null.
            var callerLocation = fragment.getLocation(liveConnectCallInfo, rootBinding.root.context, true)
            if (callerLocation == null) {
                callerLocation = fragment.getLocation(rootBinding.root.context, callerEid)
            }
            // The location is appended straight after the name or number, with no separator added
            // here.
            callerInfo.append(callerLocation)

            CoroutineScope(Dispatchers.Main).launch {
                rootBinding.callerInfo.staffAccount.setValueOrHideIfEmpty( callerInfo.toString())
            }

            val calleeInfo = StringBuilder()
            calleeInfo.append(calleeName)
            // Virtual number is checked before PSTN, so a virtual-number call shows virtualNumber
            // even when toType is PSTN. toPstn is used only otherwise.
            if (isInitial && liveConnectCallInfo!!.channel == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel.VIRTUAL_NUMBER && !liveConnectCallInfo.virtualNumber.isNullOrEmpty() ){
                calleeInfo.append("\n")
                calleeInfo.append(liveConnectCallInfo.virtualNumber)
            }
            else if (isInitial && liveConnectCallInfo!!.toType == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType.PSTN && !liveConnectCallInfo.toPstn.isNullOrEmpty()) {
                calleeInfo.append("\n")
                calleeInfo.append(liveConnectCallInfo.toPstn)
            }
            // The callee gets the same fallback as the caller, with false selecting the callee
            // side and calleeEid used for the lookup.
            var calledLocation = fragment.getLocation(liveConnectCallInfo, rootBinding.root.context, false)
            if (calledLocation == null) {
                calledLocation = fragment.getLocation(rootBinding.root.context, calleeEid)
            }
            calleeInfo.append(calledLocation)
            // Caller and callee are posted as separate Main jobs, so the caller row can update
            // before the callee text is even built.
            CoroutineScope(Dispatchers.Main).launch {
                rootBinding.calledPartyInfo.staffAccount.setValueOrHideIfEmpty( calleeInfo.toString())
            }
        }


    }
}
