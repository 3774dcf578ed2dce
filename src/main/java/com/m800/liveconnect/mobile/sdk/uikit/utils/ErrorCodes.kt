package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * The server error code an API failure carries, for example 7780700; null for any other throwable
 * (MiscUtils' Throwable.code).
 */
fun Throwable?.getCode(): Int? = this?.code

@JvmName("getCodeOf")
fun getCode(throwable: Throwable?): Int? = throwable.getCode()
