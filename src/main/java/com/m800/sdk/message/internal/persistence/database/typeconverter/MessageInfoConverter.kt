/*
 * Turns each structured part of a message into one text value and back for Room, pairing every
 * write function with a read function that must accept exactly what its writer produced. Parts
 * built from history records go through MSON converters fetched once per instance, while the rest
 * are assembled by hand with org.json. Hand-built parts share the file-list and optional-value
 * helpers at the bottom. Read functions parse the stored text directly, so malformed text throws a
 * JSONException rather than returning null.
 */
package com.m800.sdk.message.internal.persistence.database.typeconverter

import androidx.room.TypeConverter
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800IMAdvancedHistoryImpl
import com.m800.sdk.core.internal.room.history.M800IMEmailHistoryImpl
import com.m800.sdk.core.room.history.M800IMPrechatHistoryImpl
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.message.internal.content.AdvancedInfoImpl
import com.m800.sdk.message.internal.content.CallInfoImpl
import com.m800.sdk.message.internal.content.CallLocationDetailImpl
import com.m800.sdk.message.internal.content.CallRecordingEventImpl
import com.m800.sdk.message.internal.content.CallTranscriptEventImpl
import com.m800.sdk.message.internal.content.EmailInfoImpl
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800LinkPreviewInfoImpl
import com.m800.sdk.message.internal.content.PrechatInfoImpl
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Room type converters for the message parts stored as one text column. Advanced, prechat, email
 * and call detail parts are kept as the history record they carry (the same JSON the server sends)
 * and read back through the history constructors; the other parts are kept as plain JSON of their
 * fields. A null part is stored as NULL.
 */
internal class MessageInfoConverter {

    /**
     * Each converter is fetched once when the instance is created and reused by every call.
     */
    private val advancedConverter: MSonConverter<HistoryData.HistoryIMAdvancedResult> =
        MSON.getConverter(HistoryData.HistoryIMAdvancedResult::class.java)
    private val prechatConverter: MSonConverter<HistoryData.HistoryIMPrechatResult> =
        MSON.getConverter(HistoryData.HistoryIMPrechatResult::class.java)
    private val emailConverter: MSonConverter<HistoryData.HistoryIMEmailResult> =
        MSON.getConverter(HistoryData.HistoryIMEmailResult::class.java)
    private val callConverter: MSonConverter<HistoryData.HistoryCallResult> =
        MSON.getConverter(HistoryData.HistoryCallResult::class.java)
    /**
     * MSON returns a converter for raw Map; the cast lets it serve String-keyed maps and is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapConverter = MSON.getConverter(Map::class.java) as MSonConverter<Map<String, Any>>

    @TypeConverter
    fun advancedInfoListToString(list: List<M800Message.AdvancedInfo>?): String? = list?.let {
        // Every item must yield a history record; a null record fails the !! and throws
        // NullPointerException, aborting the whole list.
        JSONArray(it.map { info -> toJson(advancedConverter, AdvancedInfoImpl(info).getRawHistoryAdvanced()!!) }).toString()
    }

    @TypeConverter
    fun stringToAdvancedInfoList(data: String?): List<M800Message.AdvancedInfo>? = data?.let {
        // Each stored element is parsed back into a record, rebuilt as a history object and then
        // wrapped, undoing the writer step by step.
        objects(JSONArray(it)).map { json -> AdvancedInfoImpl(M800IMAdvancedHistoryImpl(advancedConverter.fromJsonValue(json)!!)) }
    }

    @TypeConverter
    fun prechatInfoToString(info: M800Message.PrechatInfo?): String? =
        info?.let { toJson(prechatConverter, PrechatInfoImpl(it).getRawHistoryPrechat()!!).toString() }

    @TypeConverter
    fun stringToPrechatInfo(data: String?): M800Message.PrechatInfo? =
        data?.let { PrechatInfoImpl(M800IMPrechatHistoryImpl(prechatConverter.fromJsonValue(JSONObject(it))!!)) }

    @TypeConverter
    fun emailInfoToString(info: M800Message.EmailInfo?): String? = info?.let {
        // The record is generated from the info first and must be non-null afterwards, or the !!
        // throws.
        val email = EmailInfoImpl(it).apply { genRawHistoryEmail() }
        toJson(emailConverter, email.rawHistoryEmail!!).toString()
    }

    @TypeConverter
    fun stringToEmailInfo(data: String?): M800Message.EmailInfo? =
        data?.let { EmailInfoImpl(M800IMEmailHistoryImpl(emailConverter.fromJsonValue(JSONObject(it))!!)) }

    /**
     * Only details that came from history carry their record; others cannot be stored and are left
     * out.
     */
    @TypeConverter
    fun callInfoListToString(list: List<M800Message.CallInfo>?): String? = list?.let {
        // mapNotNull drops the skipped entries, so three details with one lacking a record store a
        // two-element array and read back as two.
        JSONArray(it.mapNotNull { info -> (info as? CallInfoImpl)?.getRawHistoryCall()?.let { raw -> toJson(callConverter, raw) } }).toString()
    }

    @TypeConverter
    fun stringToCallInfoList(data: String?): List<M800Message.CallInfo>? = data?.let {
        objects(JSONArray(it)).map { json -> CallInfoImpl(M800CallHistoryImpl(callConverter.fromJsonValue(json)!!)) }
    }

    @TypeConverter
    fun recordingEventListToString(list: List<M800Message.CallRecordingEvent>?): String? = list?.let {
        // put with a null value removes the key, so absent fields are simply missing, and
        // optString and optDate read them back as null.
        JSONArray(it.map { event ->
            JSONObject().put("recorderEID", event.recorderEID).put("startAt", event.startAt?.time)
                .put("endAt", event.endAt?.time).put("fileList", event.fileList?.let { files -> fileListToJson(files) })
        }).toString()
    }

    @TypeConverter
    fun stringToRecordingEventList(data: String?): List<M800Message.CallRecordingEvent>? = data?.let {
        // A missing fileList reads back as null, not as an empty list.
        objects(JSONArray(it)).map { json ->
            CallRecordingEventImpl(optString(json, "recorderEID"), optDate(json, "startAt"), optDate(json, "endAt"),
                json.optJSONArray("fileList")?.let { files -> jsonToFileList(files) })
        }
    }

    @TypeConverter
    fun transcriptEventListToString(list: List<M800Message.CallTranscriptEvent>?): String? = list?.let {
        // Only the file list of each transcript event is written.
        JSONArray(it.map { event -> JSONObject().put("fileList", event.fileList?.let { files -> fileListToJson(files) }) }).toString()
    }

    @TypeConverter
    fun stringToTranscriptEventList(data: String?): List<M800Message.CallTranscriptEvent>? = data?.let {
        objects(JSONArray(it)).map { json -> CallTranscriptEventImpl(json.optJSONArray("fileList")?.let { files -> jsonToFileList(files) }) }
    }

    @TypeConverter
    fun transcriptErrorTypeToInt(type: M800Message.TranscriptErrorType?): Int? = type?.code

    @TypeConverter
    fun intToTranscriptErrorType(code: Int?): M800Message.TranscriptErrorType? =
        code?.let { M800Message.TranscriptErrorType.fromValue(it) }

    @TypeConverter
    fun locationDetailToString(detail: M800Message.CallLocationDetail?): String? = detail?.let {
        // A flat object of four strings; null fields are left out by put and read back as null.
        JSONObject().put("regionCode", it.regionCode).put("province", it.province).put("city", it.city)
            .put("subDivision", it.subDivision).toString()
    }

    @TypeConverter
    fun stringToLocationDetail(data: String?): M800Message.CallLocationDetail? = data?.let {
        val json = JSONObject(it)
        CallLocationDetailImpl(optString(json, "regionCode"), optString(json, "province"), optString(json, "city"),
            optString(json, "subDivision"))
    }

    @TypeConverter
    fun linkPreviewInfoListToString(list: List<M800Message.LinkPreviewInfo>?): String? = list?.let {
        // imageList is stored as a JSON array of strings and read back by strings().
        JSONArray(it.map { info ->
            JSONObject().put("url", info.url).put("siteName", info.siteName).put("description", info.description)
                .put("title", info.title).put("videoId", info.videoId).put("imageList", info.imageList?.let { images -> JSONArray(images) })
        }).toString()
    }

    @TypeConverter
    fun stringToLinkPreviewInfoList(data: String?): List<M800Message.LinkPreviewInfo>? = data?.let {
        objects(JSONArray(it)).map { json ->
            M800LinkPreviewInfoImpl().apply {
                url = optString(json, "url")
                siteName = optString(json, "siteName")
                description = optString(json, "description")
                title = optString(json, "title")
                videoId = optString(json, "videoId")
                imageList = json.optJSONArray("imageList")?.let { images -> strings(images) }
            }
        }
    }

    @TypeConverter
    fun anyMapToString(map: Map<String, Any>?): String? =
        map?.let { JSONObject().apply { mapConverter.toJsonValue(this, it, MAP_KEY) }.toString() }

    @TypeConverter
    fun stringToAnyMap(data: String?): Map<String, Any>? =
        data?.let { JSONObject(it).optJSONObject(MAP_KEY)?.let { json -> mapConverter.fromJsonValue(json, MAP_KEY) } }

    private fun <T> toJson(converter: MSonConverter<T>, value: T): JSONObject =
        JSONObject().apply { converter.toJsonValue(this, value, null) }

    /**
     * Key names here must match those read in jsonToFileList; nullable dates become epoch
     * milliseconds and header maps become JSON objects.
     */
    private fun fileListToJson(files: List<M800Message.FileInfo>): JSONArray = JSONArray(files.map { file ->
        JSONObject().put("fileID", file.fileID).put("type", file.type?.name).put("name", file.name)
            .put("mimeType", file.mimeType).put("size", file.size).put("path", file.path).put("thumbnail", file.thumbnail)
            .put("thumbnailSize", file.thumbnailSize).put("duration", file.duration).put("isPrivate", file.isPrivate)
            .put("downloadUrl", file.downloadUrl).put("downloadHeaders", file.downloadHeaders?.let { JSONObject(it) })
            .put("downloadExpiredAt", file.downloadExpiredAt?.time).put("previewUrl", file.previewUrl)
            .put("previewUrlListV3", file.previewUrlListV3?.let { JSONArray(it) })
            .put("downloadUrlListV3", file.downloadUrlListV3?.let { JSONArray(it) })
            .put("previewHeaders", file.previewHeaders?.let { JSONObject(it) })
            .put("previewExpiredAt", file.previewExpiredAt?.time)
    })

    private fun jsonToFileList(array: JSONArray): List<M800Message.FileInfo> = objects(array).map { json ->
        M800FileInfoImpl().apply {
            // fileID, name and mimeType use getString, so a file stored without them throws
            // JSONException; most other fields fall back to null, 0 or false.
            fileID = json.getString("fileID")
            // A missing type gives null from stringToFileType and then falls back to INVALID, as
            // an unknown name already does inside it.
            type = FileTypeConverter().stringToFileType(optString(json, "type")) ?: M800Message.FileInfo.FileType.INVALID
            name = json.getString("name")
            mimeType = json.getString("mimeType")
            size = json.optLong("size")
            path = optString(json, "path")
            thumbnail = optString(json, "thumbnail")
            thumbnailSize = json.optLong("thumbnailSize")
            // duration keeps null apart from 0, unlike size and thumbnailSize, where a missing
            // value reads as 0.
            duration = if (json.isNull("duration")) null else json.getLong("duration")
            isPrivate = json.optBoolean("isPrivate")
            downloadUrl = optString(json, "downloadUrl")
            downloadHeaders = json.optJSONObject("downloadHeaders")?.let { headers(it) }
            downloadExpiredAt = optDate(json, "downloadExpiredAt")
            previewUrl = optString(json, "previewUrl")
            previewUrlListV3 = json.optJSONArray("previewUrlListV3")?.let { strings(it) }
            downloadUrlListV3 = json.optJSONArray("downloadUrlListV3")?.let { strings(it) }
            previewHeaders = json.optJSONObject("previewHeaders")?.let { headers(it) }
            previewExpiredAt = optDate(json, "previewExpiredAt")
        }
    }

    /**
     * getJSONObject throws JSONException on any element that is not an object.
     */
    private fun objects(array: JSONArray): List<JSONObject> = (0 until array.length()).map { array.getJSONObject(it) }

    private fun strings(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    /**
     * Every header value is read with getString under its own key.
     */
    private fun headers(json: JSONObject): Map<String, String> = json.keys().asSequence().associateWith { json.getString(it) }

    /**
     * isNull is true both for a missing key and for an explicit JSON null, so either case reads
     * back as null.
     */
    private fun optString(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.getString(key)

    /**
     * Dates are epoch milliseconds, so a stored 1000 becomes a Date 1000 ms after the epoch.
     */
    private fun optDate(json: JSONObject, key: String): Date? = if (json.isNull(key)) null else Date(json.getLong(key))

    private companion object {
        // Wrapper key shared by anyMapToString and stringToAnyMap; changing it makes existing rows
        // read back as null.
        const val MAP_KEY = "map_content"
    }
}
