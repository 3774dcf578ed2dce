/*
 * Plugs MSON serialization into Retrofit. The factory returns a response converter only for
 * ApiResponse return types and a request converter only for body classes annotated with
 * MSonConverterData; otherwise it returns null so Retrofit tries other factories. genApiResponse
 * turns a raw response string into a typed ApiResponse: it parses the JSON, strips "result" for
 * Unit or Void payloads, then asks MSON for a matching converter.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.util.Types
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * A [Converter.Factory] that will be able to process mson request and response
 */
internal class MSonConverterFactory private constructor(
    private val mson: MSon,
    private val logger: M800Logger) : Converter.Factory() {

    companion object {
        fun create(mson: MSon = MSon.Builder().build(), logger: M800Logger): MSonConverterFactory {
            return MSonConverterFactory(mson, logger)
        }
    }

    /**
     * For example, ApiResponse<User> is handled here, while a plain User falls through to the next
     * factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (Types.getRawType(type) != ApiResponse::class.java) {
            return null
        }

        return MSonResponseConverter<Any>(type, mson, logger)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        if (Types.getRawType(type).getAnnotation(MSonConverterData::class.java) == null) {
            return null
        }

        return MSonRequestConverter<Any>(type, mson)
    }
}

private const val TAG = "MSonConverterFactory"

private const val KEY_RESULT = "result"

internal fun <T> genApiResponse(
    type: Type,
    mson: MSon,
    responseData: String,
    logger: M800Logger
): ApiResponse<T> {
    val rawType = Types.getRawType(type)
    // Only the first type argument is used, and a non-parameterized type throws ClassCastException
    // here.
    val subType = (type as ParameterizedType).actualTypeArguments[0]
    val apiResponseType = Types.newParameterizedType(rawType, subType)

    val jsonObject = responseData.genJsonObject(logger)
    // A Unit/Void response carries no usable result, so drop it before parsing
    if ((subType == Unit::class.java || subType == Void::class.java) && jsonObject.has(KEY_RESULT)) {
        jsonObject.remove(KEY_RESULT)
    }

    // A missing converter surfaces as SERIALIZATION_ERROR naming both the raw and the element
    // type.
    val converter = mson.getConverter<ApiResponse<Any>>(apiResponseType)
            ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "converter not found. $rawType, $subType")
    return converter.fromJsonValue(jsonObject, null) as ApiResponse<T>
}

/**
 * Only OutOfMemoryError is caught, so malformed JSON reaches the caller as JSONException.
 */
private fun String.genJsonObject(logger: M800Logger): JSONObject {
    try {
        return JSONObject(this)
    } catch (ex: OutOfMemoryError) {
        logger.e(TAG, "genJsonObject error responseData: $this")
        throw OutOfMemoryError()
    }
}
