/*
 * Decodes a response body into ApiResponse<T>. It splits the declared type into its raw class and
 * its first type argument, rebuilds that parameterized type, and parses the whole body as a JSON
 * object. It then decodes the object with MSon's converter for that type, throwing
 * SERIALIZATION_ERROR if none exists.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.util.Types

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter

class MSonResponseConverter<T>(
        val type: Type,
        val mson: MSon
) : Converter<ResponseBody, ApiResponse<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): ApiResponse<T>? {
        val baseType = Types.getRawType(type)
        // Precondition: type must be a ParameterizedType. For example, ApiResponse<Foo> gives
        // baseType ApiResponse and targetType Foo, while a raw type fails this cast.
        val targetType = (type as ParameterizedType).actualTypeArguments[0]
        val resultType = Types.newParameterizedType(baseType, targetType)
        val jsonObj = JSONObject(value.string())
        if ((targetType == Unit::class.java || targetType == Void::class.java) && jsonObj.has("result")) {
            // Drop the result field for Unit/Void responses
            jsonObj.remove("result")
        }
        val converter = mson.getConverter(resultType) ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "converter not found. $baseType, $targetType")
        return converter.fromJsonValue(jsonObj, null) as ApiResponse<T>
    }
}
