/*
 * Pairs a map of room ids to inquiry ids with a flag saying whether the forward succeeded.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

data class ForwardResultFacade(val roomIdInquiryIdMap: Map<String, String>, val isSuccess: Boolean)
