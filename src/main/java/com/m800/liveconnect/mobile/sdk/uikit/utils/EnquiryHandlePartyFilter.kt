/*
 * Maps an inquiry handle party to its target, as a function object returning CharSequence.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty

internal object EnquiryHandlePartyFilter : (M800InquiryHandleParty) -> CharSequence {
    override fun invoke(p: M800InquiryHandleParty) = p.target
}
