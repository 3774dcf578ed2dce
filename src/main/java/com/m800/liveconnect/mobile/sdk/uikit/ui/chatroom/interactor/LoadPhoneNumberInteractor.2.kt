package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData
import com.m800.sdk.core.contact.LiveConnectContactVerifiableData
import com.m800.sdk.core.contact.LiveConnectPhoneType

/**
 * Drops entries without a number and orders the rest by type: mobile, work, home, other.
 */
fun getReceiverNumberDataList(
    dataList: List<LiveConnectContactVerifiableData>?
): List<ReceiverNumberData> {

    // A null list gives an empty result, and an entry whose value is null or empty is dropped
    // before the `!!` below, so that assertion cannot fail.
    val receiverNumberDataList: List<ReceiverNumberData> = dataList
        ?.filterNot { it.value.isNullOrEmpty() }
        ?.map {
            // An unrecognised type code is filed under OTHER, so every kept entry matches exactly
            // one of the four filters and none is lost.
            ReceiverNumberData(
                it.value!!,
                LiveConnectPhoneType.fromValue(it.type) ?: LiveConnectPhoneType.OTHER
            )
        } ?: listOf()

    val prioritySortReceiverNumberDataList: ArrayList<ReceiverNumberData> = ArrayList()

    // Each pass keeps input order within its type, so two mobile numbers stay in the order they
    // arrived.
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.MOBILE
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.WORK
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.HOME
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.OTHER
    })

    return prioritySortReceiverNumberDataList
}
