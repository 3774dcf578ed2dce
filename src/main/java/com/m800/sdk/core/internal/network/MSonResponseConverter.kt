/*
 * Retrofit response converter that reads the entire body as a string and passes it, with the
 * target type, MSon and logger, to genApiResponse.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.mson.MSon
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

internal class MSonResponseConverter<T : Any>(
    val type: Type,
    val mson: MSon,
    val logger: M800Logger
) : Converter<ResponseBody, ApiResponse<T>> {

    override fun convert(value: ResponseBody): ApiResponse<T> {
        return genApiResponse(type, mson, value.string(), logger)
    }
}
