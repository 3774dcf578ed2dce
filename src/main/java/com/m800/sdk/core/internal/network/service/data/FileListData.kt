/*
 * Describes file listing results: a page of file records with next and previous ids, and theme
 * assets for Android. Each FileResult record carries ids, a category, timestamps, origin details
 * and its FileSourceResult entries. Each of those entries gives a mimetype, resource type, size
 * and uri.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

import java.util.Date

internal sealed class FileListData private constructor() {
    @MSonConverterData
    class FileListDataResult {
        @MSonField(name = "files")
        var files: List<FileResult>? = null
        @MSonField(name = "nextId")
        var nextId: String? = null
        @MSonField(name = "prevId")
        var prevId: String? = null
    }

    @MSonConverterData
    class ThemeAssetDataResult {
        /**
         * The key is android, while the property is named androidFiles.
         */
        @MSonField(name = "android")
        var androidFiles: List<FileListData.FileResult>? = null
    }

    /**
     * The same record type serves both the page list and the theme asset list.
     */
    @MSonConverterData
    class FileResult {
        @MSonField(name = "eid")
        var eid: String? = null
        @MSonField(name = "category")
        var category: String? = null
        @MSonField(name = "fileId")
        var fileId: String? = null
        @MSonField(name = "updatedAt")
        var updatedAt: Date? = null
        @MSonField(name = "createdAt")
        var createdAt: Date? = null
        @MSonField(name = "cdn")
        var cdn: String? = null
        @MSonField(name = "originId")
        var originId: String? = null
        @MSonField(name = "originRegion")
        var originRegion: String? = null
        @MSonField(name = "files")
        var files: List<FileSourceResult>? = null
        @MSonField(name = "serviceId")
        var serviceId: String? = null
        @MSonField(name = "filename")
        var filename: String? = null
    }

    @MSonConverterData
    class FileSourceResult {
        @MSonField(name = "mimetype")
        var mimetype: String? = null
        @MSonField(name = "resourceType")
        var resourceType: String? = null
        /**
         * size is a nullable Long, so a missing size stays null rather than reading as 0.
         */
        @MSonField(name = "size")
        var size: Long? = null
        @MSonField(name = "uri")
        var uri: String? = null
    }
}
