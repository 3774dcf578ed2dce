/*
 * Identifies a service. getFacadeConfiguration packs both ids into a Bundle, with bossServiceId
 * empty unless it was set.
 */
package com.m800.liveconnect.mobile.sdk.core

import android.os.Bundle

class LiveConnectProvision constructor(val serviceId:String) {
    var bossServiceId = ""

    internal fun getFacadeConfiguration() : Bundle {
        val bundle = Bundle()
        bundle.putString("provBossSid", bossServiceId)
        bundle.putString("provSId", serviceId)
        return bundle
    }
}
