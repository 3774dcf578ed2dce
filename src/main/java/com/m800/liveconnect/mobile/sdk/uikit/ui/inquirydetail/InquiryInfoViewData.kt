/*
 * A row of the inquiry detail list: a ViewType tag plus an untyped payload that click handling
 * casts according to the tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

class InquiryInfoViewData(
    var viewType: ViewType,
    var data: Any? = null,
) {

    enum class ViewType {
        Header,
        Message,
        InquiryInfo,
        InquiryLabel,
        InquiryCaseId,
        InquiryParticipant,
        RelatedInquiry
    }
}
