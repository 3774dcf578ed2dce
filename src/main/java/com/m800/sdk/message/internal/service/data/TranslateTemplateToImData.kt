/*
 * Holds the request and response shapes for turning a template into an IM message. The request and
 * every nested type are marked for MSon conversion, and each property names its JSON key
 * explicitly, so renaming a Kotlin property keeps the wire name. Buttons each hold an Action, and
 * WaValues holds a ButtonValue and a HeaderValue. The result has no MSon annotations, and its
 * message defaults to null.
 */
package com.m800.sdk.message.internal.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.network.service.data.HistoryData

/**
 * Models for translating a LiveConnectTemplate into an IM message.
 */
class TranslateTemplateToImData {

    /**
     * Request data that serialized to json
     */
    @MSonConverterData
    data class TranslateTemplateToImRequest(
        @MSonField(name = "buttons") val buttons: List<Button>?,
        @MSonField(name = "media") val media: Media?,
        @MSonField(name = "sourceID") val sourceID: String,
        @MSonField(name = "target") val target: String,
        @MSonField(name = "templateId") val templateId: String,
        @MSonField(name = "text") val text: Text,
        @MSonField(name = "waValues") val waValues: WaValues,
    )

    /**
     * One template button with a required label and Action, though the request's buttons list may
     * itself be null.
     */
    @MSonConverterData
    data class Button(
        @MSonField(name = "action") val action: Action,
        @MSonField(name = "text") val text: String,
    )

    @MSonConverterData
    data class Action(
        @MSonField(name = "text") val text: String,
        @MSonField(name = "type") val type: Int,
        @MSonField(name = "url") val url: String,
    )

    @MSonConverterData
    data class Media(
        @MSonField(name = "fileId") val fileId: String,
        @MSonField(name = "fileUrl") val fileUrl: String,
        @MSonField(name = "type") val type: Int,
    )

    @MSonConverterData
    data class Text(
        @MSonField(name = "footer") val footer: String,
        @MSonField(name = "text") val text: String,
        @MSonField(name = "title") val title: String,
    )

    /**
     * Values put into the template: body is an ordered list of strings, while button and header
     * are single required objects.
     */
    @MSonConverterData
    data class WaValues(
        @MSonField(name = "body") val body: List<String>,
        @MSonField(name = "button") val button: ButtonValue,
        @MSonField(name = "header") val header: HeaderValue,
    )

    @MSonConverterData
    data class ButtonValue(
        @MSonField(name = "value") val value: String,
        @MSonField(name = "index") val index: Int,
    )

    /**
     * The header kind is a String, unlike the Int type codes in Action and Media, and its value
     * may be null.
     */
    @MSonConverterData
    data class HeaderValue(
        @MSonField(name = "type") val type: String,
        @MSonField(name = "value") val value: String?,
    )

    /**
     * Response data that deserialized from json
     */
    data class TranslateTemplateToImResult(
        val IMMessage: HistoryData.HistoryIMMessageResult? = null
    )
}
