/*
 * Sort key that yields true for Line entries; false orders before true, so ascending sorts place
 * them last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType

internal object LineSortKey : (M800ContactVerifiableData) -> Comparable<*> {
    override fun invoke(data: M800ContactVerifiableData) = data.type == M800SocialType.LINE.value
}
