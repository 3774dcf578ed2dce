/*
 * Generic envelope for a service reply: status code, message, cid, typed result, paging numbers
 * and error details, each with a default.
 */
package com.m800.sdk.core.internal.network

class ApiResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val cid: String? = null,
    val result: T? = null,
    val offset: Int = 0,
    val count: Int = 0,
    val total: Int = 0,
    val errorResult: Map<String, Any>? = null,
)
