package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.util.Types
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

private const val TAG = "MSonConverterFactory"

private const val KEY_RESULT = "result"

/**
 * Rebuilds the declared response type from its raw class and first type argument, then parses the
 * whole body into it; throws if MSon has no converter for that type.
 */
internal fun <T> genApiResponse(
    type: Type,
    mson: MSon,
    responseData: String,
    logger: M800Logger
): ApiResponse<T> {
    val rawType = Types.getRawType(type)
    // Assumes the declared type is parameterized; a raw type fails this cast with
    // ClassCastException.
    val subType = (type as ParameterizedType).actualTypeArguments[0]
    val apiResponseType = Types.newParameterizedType(rawType, subType)

    val jsonObject = responseData.genJsonObject(logger)
    // A Unit/Void response carries no usable result, so drop it before parsing
    if ((subType == Unit::class.java || subType == Void::class.java) && jsonObject.has(KEY_RESULT)) {
        jsonObject.remove(KEY_RESULT)
    }

    val converter = mson.getConverter(apiResponseType)
            ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "converter not found. $rawType, $subType")
    return converter.fromJsonValue(jsonObject, null) as ApiResponse<T>
}

private fun String.genJsonObject(logger: M800Logger): JSONObject {
    try {
        return JSONObject(this)
    } catch (ex: OutOfMemoryError) {
        logger.e(TAG, "genJsonObject error responseData: $this")
        // Rethrows a fresh error after logging the body, so the original error's stack is not
        // kept.
        throw OutOfMemoryError()
    }
}
