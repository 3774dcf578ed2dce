package com.m800.sdk.core.internal.network.mson

/**
 * 標註需要進行對應解析的資料
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MSonConverterData
