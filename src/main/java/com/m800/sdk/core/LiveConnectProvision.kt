/*
 * Carries the service IDs and builds a new Bundle from them each time facadeConfiguration is read.
 */
package com.m800.sdk.core

import android.os.Bundle

class LiveConnectProvision(val serviceId: String) {
    var bossServiceId = ""

    val facadeConfiguration: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("provBossSid", bossServiceId)
            bundle.putString("provSId", serviceId)
            return bundle
        }
}
