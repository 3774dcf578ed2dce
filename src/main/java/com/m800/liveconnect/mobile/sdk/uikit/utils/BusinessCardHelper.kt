/*
 * Reads a stored business-card flag and checks whether the current service's remote config enables
 * contact messages.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature

object BusinessCardHelper {
    const val TAG = "BusinessCardHelper"
    const val BUSINESS_CARD_LABEL_NAME = "bzcard"

    /**
     * A null context gives false without reading preferences.
     */
    fun isBusinessCardApp(context: Context?): Boolean =
        context?.let { PreferenceUtils.getBoolean(it, "preference_key_business_card") } ?: false

    fun isSupportBusinessCard(context: Context?): Boolean {
        val base: M800Base? = M800BaseManager.getInstance(getCurrentServiceName(context))
        // The remote flag value is used when present. If the base is not an M800InternalCore or
        // has no config, the feature default applies, and no base at all gives false.
        val res = if (base != null) {
            val core = base as? M800InternalCore
            val flow = core?.remoteConfigManager?.isFeatureEnable(M800WhiteListFeature.CONTACT_MESSAGE)
            flow?.value ?: M800WhiteListFeature.CONTACT_MESSAGE.defaultValue
        } else {
            false
        }
        getLogger().i(TAG, "isSupportBusinessCard: $res")
        return res
    }
}
