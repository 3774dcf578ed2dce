/*
 * Converts a date custom scalar between its JSON string form and java.util.Date for Apollo. Both
 * directions go through LiveConnectDateUtil's ISO-8601 helpers.
 */
package com.m800.sdk.core.internal.network.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

object DateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        val dateString = reader.nextString()!!
        // A string the util cannot parse comes back as null and is reported as
        // M800Error.INVALID_DATA, with the raw text in the message.
        return LiveConnectDateUtil.fromIso8601(dateString)
            ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "$dateString is not ISO8601 date"
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(LiveConnectDateUtil.toIso8601(value))
    }
}
