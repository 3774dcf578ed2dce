package com.m800.sdk.core.internal.visitor

/**
 * A party that can handle inquiries (a staff, destination...), used to filter the inquiry list;
 * target is the id the filter request sends.
 */
interface M800InquiryHandleParty {
    val destType: String
    val target: String
    val name: String
}
