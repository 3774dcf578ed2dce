/*
 * Wraps a nullable case identifier string in a value type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

data class InquiryCaseId(val caseId: String?)
