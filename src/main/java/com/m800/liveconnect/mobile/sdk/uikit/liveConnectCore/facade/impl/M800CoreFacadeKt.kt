/*
 * Shared MSon parser with the history converter registered, passed to the notification facade.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade.impl

import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.service.data.HistoryMSonConverter

val MSON = MSon.Builder()
    .addConverter(HistoryMSonConverter.FACTORY)
    .build()
