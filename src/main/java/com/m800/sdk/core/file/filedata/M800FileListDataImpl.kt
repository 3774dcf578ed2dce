/*
 * Wraps a raw FileListData.FileListDataResult as an M800FileListData and gives it its own Parcel
 * layout. writeToParcel flattens the page ids, then each file and its sources, writing a count
 * before each list. createFromParcel reads the same fields in the same order to rebuild the raw
 * result. The getters map the raw result to M800FileDataImpl objects on every access and turn null
 * ids into empty strings.
 */
package com.m800.sdk.core.file.filedata

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.service.data.FileListData
import java.util.Date

internal class M800FileListDataImpl(private val data: FileListData.FileListDataResult): M800FileListData {

    /**
     * Reads must mirror writeToParcel field for field, so any change of order or type on one side
     * has to be made on the other as well.
     */
    companion object CREATOR : Parcelable.Creator<M800FileListData> {
        override fun createFromParcel(source: Parcel?): M800FileListData {
            val fileList = mutableListOf<FileListData.FileResult>()

            val fileListDataResult = FileListData.FileListDataResult()
            // A null parcel skips all reads and leaves ids and files null, so the getters then
            // return empty strings and an empty list.
            source?.let {
                fileListDataResult.prevId = it.readString()
                fileListDataResult.nextId = it.readString()

                // The count is read once when the range is built, before the fields of the first
                // file.
                for (fileIndex in 0 until it.readInt()) {
                    val fileResult = FileListData.FileResult()
                    fileResult.fileId = it.readString()
                    fileResult.filename = it.readString()
                    fileResult.eid = it.readString()
                    fileResult.category = it.readString()
                    fileResult.cdn = it.readString()
                    // A stored time of 0 stands for a missing date
                    it.readLong().let { createdAt ->
                        fileResult.createdAt = if (createdAt == 0L) null else Date(createdAt)
                    }
                    it.readLong().let { updatedAt ->
                        fileResult.updatedAt = if (updatedAt == 0L) null else Date(updatedAt)
                    }

                    val fileSourceList = mutableListOf<FileListData.FileSourceResult>()
                    // Each file's source count sits right after its two timestamps and is followed
                    // by four fields per source.
                    for (fileSourceIndex in 0 until it.readInt()) {
                        fileSourceList.add(FileListData.FileSourceResult().apply {
                            resourceType = it.readString()
                            mimetype = it.readString()
                            uri = it.readString()
                            // A null size was written as 0, so it reads back as 0 rather than
                            // null.
                            size = it.readLong()
                        })
                    }
                    fileResult.files = fileSourceList
                    fileList.add(fileResult)
                }
                fileListDataResult.files = fileList
            }
            return M800FileListDataImpl(fileListDataResult)
        }

        override fun newArray(size: Int): Array<M800FileListData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list of uploaded file information.
     */
    override val fileDataList: List<M800FileData>
        get() {
            return data.files?.map { M800FileDataImpl(it) } ?: listOf()
        }

    /**
     * Use to retrieve the previous list.
     */
    override val prevId: String
        get() = data.prevId ?: ""

    /**
     * Use to retrieve the next list.
     */
    override val nextId: String
        get() = data.nextId ?: ""

    /**
     * Layout: prevId, nextId, file count, then per file fileId, filename, eid, category, cdn,
     * createdAt, updatedAt and source count, then per source resourceType, mimetype, uri and size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let {
            it.writeString(data.prevId)
            it.writeString(data.nextId)

            // A null file list is written as count 0 and reads back as an empty, non-null list.
            it.writeInt(data.files?.size ?: 0)
            data.files?.forEach { fileResult ->
                it.writeString(fileResult.fileId)
                it.writeString(fileResult.filename)
                it.writeString(fileResult.eid)
                it.writeString(fileResult.category)
                it.writeString(fileResult.cdn)
                // Example: a null createdAt is written as 0, read back as null, and
                // M800FileDataImpl then reports the current time. A date at exactly epoch 0 also
                // reads back as null.
                it.writeLong(fileResult.createdAt?.time ?: 0)
                it.writeLong(fileResult.updatedAt?.time ?: 0)
                it.writeInt(fileResult.files?.size ?: 0)
                fileResult.files?.forEach { fileSource ->
                    it.writeString(fileSource.resourceType)
                    it.writeString(fileSource.mimetype)
                    it.writeString(fileSource.uri)
                    it.writeLong(fileSource.size ?: 0)
                }
            }
        }
    }
}
