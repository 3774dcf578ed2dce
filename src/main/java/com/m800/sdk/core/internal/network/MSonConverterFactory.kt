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

/**
 * A [Converter.Factory] that will be able to process mson request and response
 */
internal class MSonConverterFactory private constructor(
    private val mson: MSon,
    private val logger: M800Logger) : Converter.Factory() {

    companion object {
        /**
         * The default MSon is used only when no instance is passed.
         */
        fun create(mson: MSon = MSon.Builder().build(), logger: M800Logger): MSonConverterFactory {
            return MSonConverterFactory(mson, logger)
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null lets Retrofit try the next converter factory; this one only handles
        // ApiResponse types, including parameterized ones.
        if (Types.getRawType(type) != ApiResponse::class.java) {
            return null
        }

        return MSonResponseConverter<Any>(type, mson, logger)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // Only request body types annotated with MSonConverterData are converted here; other types
        // go to the remaining factories.
        if (Types.getRawType(type).getAnnotation(MSonConverterData::class.java) == null) {
            return null
        }

        return MSonRequestConverter<Any>(type, mson)
    }
}
