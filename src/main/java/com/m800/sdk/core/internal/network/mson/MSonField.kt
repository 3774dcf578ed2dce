package com.m800.sdk.core.internal.network.mson

/**
 * 指定此欄位在JSON中對應的名稱
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class MSonField(val name: String)
