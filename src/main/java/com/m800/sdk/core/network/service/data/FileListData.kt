/*
 * Holders for reading listings of stored files. FileListDataResult holds a page of FileResult
 * entries together with nextId and prevId strings, and ThemeAssetDataResult reads only the list
 * under the "android" key into the same FileResult shape. Each FileResult may hold several
 * FileSourceResult items, each pairing a resourceType with its mimetype, size and uri. All fields
 * are nullable and start as null.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

/**
 * Only a grouping: no nested class extends FileListData.
 */
sealed class FileListData {

    @MSonConverterData
    class ThemeAssetDataResult {
        @MSonField(name = "android")
        var androidFiles: List<FileResult>? = null;
    }

    @MSonConverterData
    class FileListDataResult {
        @MSonField(name = "files")
        var files: List<FileResult>? = null;

        @MSonField(name = "nextId")
        var nextId: String? = null;

        @MSonField(name = "prevId")
        var prevId: String? = null;
    }

    /**
     * This is distinct from FileData.FileResult in the same package, so code outside must qualify
     * which one it means.
     */
    @MSonConverterData
    class FileResult {
        @MSonField(name = "category")
        var category: String? = null;

        @MSonField(name = "cdn")
        var cdn: String? = null;

        @MSonField(name = "createdAt")
        var createdAt: Date? = null;

        @MSonField(name = "eid")
        var eid: String? = null;

        @MSonField(name = "fileId")
        var fileId: String? = null;

        @MSonField(name = "filename")
        var filename: String? = null;

        @MSonField(name = "files")
        var files: List<FileSourceResult>? = null;

        @MSonField(name = "originId")
        var originId: String? = null;

        @MSonField(name = "originRegion")
        var originRegion: String? = null;

        @MSonField(name = "serviceId")
        var serviceId: String? = null;

        @MSonField(name = "updatedAt")
        var updatedAt: Date? = null;
    }

    @MSonConverterData
    class FileSourceResult {
        @MSonField(name = "mimetype")
        var mimetype: String? = null;

        @MSonField(name = "resourceType")
        var resourceType: String? = null;

        @MSonField(name = "size")
        var size: Long? = null;

        @MSonField(name = "uri")
        var uri: String? = null;
    }
}
