@file:JvmName("M800CoreFacadeKt")

package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.service.data.HistoryMSonConverter

/**
 * MSON Object for the SDK to use to parse to MSON Data.
 */
private val MSON = MSon.Builder()
        .addConverter(HistoryMSonConverter.FACTORY)
        .build()

/**
 * One shared MSon instance, with the history converter, is reused by every caller.
 */
fun getMSON()
    = MSON
