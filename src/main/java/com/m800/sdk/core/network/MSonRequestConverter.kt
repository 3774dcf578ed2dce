/*
 * Turns an outgoing value into a JSON request body. On each call it asks MSon for the converter of
 * the declared type, fills a new JSONObject, and sends the object's text as application/json.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Converter

class MSonRequestConverter<T>(
        val type: Type,
        val mson: MSon
) : Converter<T, RequestBody> {

    override fun convert(value: T?): RequestBody {
        // With no converter, request building fails here with SERIALIZATION_ERROR and nothing is
        // sent.
        val converter = mson.getConverter(type) ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "converter not found. $type")
        val jOutObj = JSONObject()
        converter.toJsonValue(jOutObj, value, null)
        return RequestBody.create("application/json".toMediaTypeOrNull(), jOutObj.toString())
    }
}
