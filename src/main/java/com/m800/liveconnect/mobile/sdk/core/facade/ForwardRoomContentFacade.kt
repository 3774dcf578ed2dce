/*
 * Carries a map of room ids to inquiry ids together with a list of eIds.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

data class ForwardRoomContentFacade(val roomIdInquiryIdMap: Map<String, String>, val eIds: List<String>)
