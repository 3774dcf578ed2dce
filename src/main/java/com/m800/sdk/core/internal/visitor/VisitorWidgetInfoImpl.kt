/*
 * Wraps one widget record from the server and works out its appearances once, in the init block;
 * getAppearance only reads what init stored. fromJsonString and toJsonString convert the record to
 * and from JSON text through the shared MSON converter, so a widget can be stored as a string and
 * rebuilt. The record is kept as given, so toJsonString writes out the full record, not the parsed
 * appearance map.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearance
import com.m800.sdk.core.visitor.LiveConnectVisitorAppearanceImpl
import org.json.JSONObject

/**
 * A widget as the server sends it. The appearance of a language falls back to the widget's
 * default appearance, as the visitor configuration does.
 */
internal class VisitorWidgetInfoImpl(private val widgetInfoResult: ServiceData.VisitorWidgetInfoResult) : VisitorWidgetInfo {

    companion object {
        /**
         * Looked up once for the class. When it is null, fromJsonString always throws and
         * toJsonString returns the text of an empty JSONObject.
         */
        private val converter: MSonConverter<ServiceData.VisitorWidgetInfoResult>? =
            MSON.getConverter(ServiceData.VisitorWidgetInfoResult::class.java)

        fun fromJsonString(json: String): VisitorWidgetInfoImpl {
            // JSONObject(json) throws JSONException on malformed text before the converter is
            // used. A missing converter and a null conversion both reach the throw below.
            converter?.fromJsonValue(JSONObject(json), null)?.let {
                return VisitorWidgetInfoImpl(it)
            }
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "visitor widget info converter not found")
        }
    }

    private val appearanceMap: MutableMap<LiveConnectLanguage, LiveConnectVisitorAppearance> = mutableMapOf()
    private val defaultAppearance: LiveConnectVisitorAppearanceImpl

    init {
        // Keys that LiveConnectLanguage.fromValue does not recognise are skipped, so they can only
        // be reached through the default appearance.
        widgetInfoResult.appearances?.forEach { (key, appearance) ->
            LiveConnectLanguage.fromValue(key)?.let { appearanceMap[it] = LiveConnectVisitorAppearanceImpl(appearance) }
        }
        // Uses the first appearance flagged default. With no flagged entry, or no appearances at
        // all, the wrapper is built from null.
        defaultAppearance = LiveConnectVisitorAppearanceImpl(widgetInfoResult.appearances?.values?.firstOrNull { it.default })
    }

    override val widgetId: String?
        get() = widgetInfoResult.id

    override fun getAppearance(language: LiveConnectLanguage): LiveConnectVisitorAppearance? {
        // For example, if only one language's appearance was parsed, asking for any other language
        // gives defaultAppearance. Because defaultAppearance is never null, this never returns
        // null, even though the return type allows it.
        return appearanceMap[language] ?: defaultAppearance
    }

    fun toJsonString(): String {
        val jsonValue = JSONObject()
        converter?.toJsonValue(jsonValue, widgetInfoResult, null)
        return jsonValue.toString()
    }
}
