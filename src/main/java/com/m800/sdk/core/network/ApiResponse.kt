/*
 * Plain holder for a parsed API reply; apiResponseChecker treats code 0 as success and any other
 * code as an error.
 */
package com.m800.sdk.core.network

class ApiResponse<T> constructor(
        val code: Int = 0,
        val message: String? = null,
        val cid: String? = null,
        val result: T? = null,
        val offset: Int = 0,
        val count: Int = 0,
        val total: Int = 0
)
