/*
 * Holds a list of participant names for an inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal data class InquiryParticipant(
    val participantNameList: List<String>,
)
