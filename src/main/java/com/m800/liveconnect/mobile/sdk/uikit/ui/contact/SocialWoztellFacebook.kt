/*
 * Gives a Boolean sort key that is true only when the entry's type equals the WOZTELL_FACEBOOK
 * value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType

internal object SocialWoztellFacebook : (M800ContactVerifiableData) -> Comparable<*> {
    /**
     * False sorts before true, so ascending order puts these entries last.
     */
    override fun invoke(it: M800ContactVerifiableData) =
        it.type == M800SocialType.WOZTELL_FACEBOOK.value
}
