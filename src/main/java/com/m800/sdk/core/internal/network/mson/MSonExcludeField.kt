package com.m800.sdk.core.internal.network.mson

/**
 * 標註此欄位不需要刻意轉換
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class MSonExcludeField
