/*
 * Returns true only for WOZTELL_FACEBOOK entries, so an ascending sort on this key places them
 * after entries of other types.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType

internal object SocialSortKeyWoztellFacebook : (M800ContactVerifiableData) -> Comparable<Boolean> {
    override fun invoke(it: M800ContactVerifiableData) =
        it.type == M800SocialType.WOZTELL_FACEBOOK.value
}
