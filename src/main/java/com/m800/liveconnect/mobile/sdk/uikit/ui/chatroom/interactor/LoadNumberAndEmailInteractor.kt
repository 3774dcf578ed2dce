package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.contact.M800ContactVerifiableData

fun getReceiverNumberDataList(dataList: List<M800ContactVerifiableData>?): List<ReceiverNumberData> {
    // Entries with a null or empty value are dropped. A type that fromValue does not know becomes
    // OTHER.
    val onceValidateNumberList = dataList?.filter { item ->
        !item.getValue().isNullOrEmpty()
    }?.map { item ->
        ReceiverNumberData(item.getValue()!!, LiveConnectPhoneType.fromValue(item.getType())
                                                           ?: LiveConnectPhoneType.OTHER)
    } ?: listOf()

    val validateNumberList = ArrayList<ReceiverNumberData>()

    // The list is rebuilt in the fixed order mobile, work, home, other; the order within each type
    // is kept.
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.MOBILE })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.WORK })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.HOME })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.OTHER })

    return validateNumberList
}
