/*
 * Holds a list of M800Label values as a single data-class payload.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.label.M800Label

internal data class InquiryLabel(val labels: List<M800Label>)
