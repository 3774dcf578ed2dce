/*
 * Retrofit request converter that turns a value of the given type into JSON through MSon's
 * converter for that type and sends it as an application/json body.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSon
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Converter
import java.lang.reflect.Type

internal class MSonRequestConverter<T>(
    val type: Type,
    val mson: MSon
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        // A type with no MSon converter fails with SERIALIZATION_ERROR before any body is built.
        val converter = mson.getConverter<T>(type)
                ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "converter not found. $type")
        val jsonObject = JSONObject()
        converter.toJsonValue(jsonObject, value, null)
        return RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject.toString())
    }
}
