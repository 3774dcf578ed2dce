/*
 * Maps a label to its id, as a function object returning CharSequence.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.label.M800Label

internal object EnquiryLabelFilter : (M800Label) -> CharSequence {
    override fun invoke(p: M800Label) = p.id
}
