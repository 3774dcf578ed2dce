package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.sdk.core.internal.message.M800Message
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PreviewGalleryViewModel(
    application: Application
) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {

    private val mCurrentUserEid = ApplicationContext.requireUserSession().eid

    /**
     * Raw message lists and the ShareMediaData lists below are separate LiveData; each message
     * list is deduplicated by messageID, while the media/file lists are deduplicated by equality
     * and fileId.
     */
    private val mMediaMessageList = MutableLiveData<MutableList<M800Message>>()
    private val mFileMessageList = MutableLiveData<MutableList<M800Message>>()
    val mMediaList = MutableLiveData<MutableList<ShareMediaData>>()
    private val mFileList = MutableLiveData<MutableList<ShareMediaData>>()
    private val mSelectedFileSet = MutableLiveData<MutableSet<ShareMediaData>>()
    private val mSelectedMediaSet = MutableLiveData<MutableSet<ShareMediaData>>()
    /**
     * Month label to its items, in the order of the final media list; rebuilt on every media
     * regeneration and includes the padding placeholders.
     */
    private var mDateGroupMediaMap: Map<String, List<ShareMediaData>> ?= null
    private lateinit var mDateUtils : DateUtils

    @Synchronized
    private fun genNewFilePreviewDataList(fileList:MutableList<ShareMediaData>){
        val list = getSortedDescendingDistinctFileList(fileList).toMutableList()
        mFileList.postValue(list)
    }

    @Synchronized
    private fun updateMediaPreviewDataList(shareMediaList: List<ShareMediaData>,isRemote: Boolean) {
        // Nothing is merged until mMediaList has been given a first value; before that, incoming
        // data is dropped.
        val originalData = mMediaList.value ?: return
        val list = originalData.toMutableList()
        // Remote results skip any fileId already present, so a page fetched again adds no copies;
        // local results are appended as they are and rely on distinct() later.
        if((isRemote)){
            val similar  = list.map { it.fileId }
            val newData  = shareMediaList.filter { data -> !similar.contains(data.fileId) }
            list.addAll(newData)
        }else{
            list.addAll(shareMediaList)
        }
        genNewMediaPreviewDataList(list)
    }

    @Synchronized
    private fun genNewMediaPreviewDataList(mediaList:MutableList<ShareMediaData>){
        // Placeholders from the previous pass are stripped first, otherwise each regeneration
        // would add padding on top of old padding.
        var newList = mediaList.filter { it.fileName != "fake_media_placeholder" }.distinct()
        // Ascending by date then fileId, reversed, gives newest first with equal dates ordered by
        // fileId descending, so ties have a fixed order.
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        newList = genDateGroupMediaPreviewDataList(newList)
        // The caller's list is refilled in place and that same instance is posted.
        mediaList.clear()
        mediaList.addAll(newList)
        // A second sort by date only; sortByDescending is stable, so each placeholder, dated one
        // millisecond before the last item of its month, stays at the tail of that month.
        if (mediaList.size > 1) {
            mediaList.sortByDescending { it.date }
        }
        mDateGroupMediaMap = mediaList.groupByTo(LinkedHashMap()) { mDateUtils.getMonthFormattedTime(it.date) }
        mMediaList.postValue(mediaList)
    }

    /**
     * Same filtering and ordering as the media path but without month padding, as files are not
     * laid out in a grid.
     */
    private fun getSortedDescendingDistinctFileList(data: List<ShareMediaData>): List<ShareMediaData> {
        var newList = data.toList().filter { it.fileName != "fake_media_placeholder" }.distinct()
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        return newList
    }

    fun getSortedDescendingDistinctMediaList(data:List<ShareMediaData>): List<ShareMediaData> {
        var newList = data.toList().filter { it.fileName != "fake_media_placeholder" }.distinct()
        newList = newList.sortedWith(compareBy({ it.date }, { it.fileId })).asReversed()
        return newList
    }

    fun getDistinctMediaList():List<ShareMediaData>{
        val data = mMediaList.value ?: return emptyList()
        val list = data.toList()
        return getSortedDescendingDistinctMediaList(list)
    }

    private fun updateMediaMessageList(messages: List<M800Message>) {
        val originalData = mMediaMessageList.value ?: return
        val list = originalData.toMutableList()
        list.addAll(messages)
        genNewMediaMessageList(list)
    }

    fun genNewMediaMessageList(messageList:MutableList<M800Message>){
        // The first copy of each messageID is kept, then the list is ordered newest first.
        val newList = messageList.distinctBy { it.messageID }.sortedByDescending { it.date }
        messageList.clear()
        messageList.addAll(newList)
        mMediaMessageList.postValue(messageList)
    }

    private fun updateFileMessageList(messages: List<M800Message>) {
        val originalData = mFileMessageList.value ?: return
        val list = originalData.toMutableList()
        list.addAll(messages)
        genNewFileMessageList(list)
    }

    fun genNewFileMessageList(messageList:MutableList<M800Message>){
        val newList = messageList.distinctBy{it.messageID}.sortedByDescending { it.date }
        messageList.clear()
        messageList.addAll(newList)
        mFileMessageList.postValue(messageList)
    }

    private fun genDateGroupMediaPreviewDataList(shareMediaList: List<ShareMediaData>): List<ShareMediaData> {
        val list = mutableListOf<ShareMediaData>()
        val newList = shareMediaList.sortedByDescending { it.date }
        // groupBy keeps first-seen order, so months come out newest first because the input was
        // just sorted that way.
        val monthMediaMap = newList.groupBy { mDateUtils.getMonthFormattedTime(it.date) }
        monthMediaMap.forEach { (_, data) ->
            list.addAll(data)
            // Pad each month group with placeholders so it fills complete rows of three.
            val total = data.size
            val columnCount = 3
            // Example: a month with 7 items gives 7 % 3 = 1, so 2 placeholders are added to make
            // 9; 6 items give 0 and none.
            val last = total % columnCount
            val fillCount = if(last != 0) columnCount - last  else 0
            repeat(fillCount) {
                // A random fileId keeps each placeholder unequal to every other, so distinct()
                // never merges them; they are recognised by fileName instead.
                list.add(ShareMediaData(
                    UUID.randomUUID().toString(),
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    "fake_media_placeholder",
                    0L,
                    Date(data.last().date.time - 1),
                    "fake_media_placeholder",
                    0L,
                    "fake_media_placeholder",
                    M800Message.FileInfo.FileType.OTHER,
                    "fake_media_placeholder"
                ))
            }
        }
        return list
    }

    fun generateShareMediaData(messages: List<M800Message>?,
                                       mediaType: Set<M800Message.FileInfo.FileType>): List<ShareMediaData> {
        val list = mutableListOf<ShareMediaData>()
        // A null message list yields an empty result; deleted messages and file types outside
        // mediaType are skipped.
        messages?.forEach { message ->
            if (!message.isDeleted) {
                message.fileInfoList?.forEach { fileInfo ->
                    if(mediaType.contains(fileInfo.type)){
                        val previewUrl = fileInfo.previewUrl ?: ""
                        list.add(
                            ShareMediaData(
                                fileInfo.fileID ?: "",
                                fileInfo.name,
                                message.senderEID ?: mCurrentUserEid,
                                fileInfo.mimeType,
                                fileInfo.size,
                                fileInfo.thumbnail ?: previewUrl,
                                fileInfo.thumbnailSize,
                                fileInfo.downloadUrl ?: "",
                                previewUrl,
                                fileInfo.path,
                                fileInfo.duration,
                                message.date,
                                message.messageID,
                                message.sequence?:0,
                                message.text,
                                fileInfo.type,
                                fileInfo.thumbnail
                            ))
                    }
                }
            }
        }
        return list
    }

    fun getFocusedMessage(messageId:String):M800Message?{
        val data = mMediaMessageList.value ?: return null
        return data.firstOrNull { it.messageID == messageId }
    }

    fun cancelAllSelectedFile() {
        mSelectedFileSet.postValue(mutableSetOf())
    }

    fun removeSelectedFile(data: ShareMediaData) {
        // Each change posts a new set copy rather than mutating the current one, so observers
        // always receive a different instance.
        val set = mSelectedFileSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.remove(data)
        mSelectedFileSet.postValue(list)
    }

    fun addSelectedFile(data: ShareMediaData) {
        val set = mSelectedFileSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.add(data)
        mSelectedFileSet.postValue(list)
    }

    fun cancelAllSelectedMedia(){
        mSelectedMediaSet.postValue(mutableSetOf())
    }

    fun removeSelectedMedia(data: ShareMediaData){
        val set = mSelectedMediaSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.remove(data)
        mSelectedMediaSet.postValue(list)
    }

    fun addSelectedMedia(data: ShareMediaData){
        val set = mSelectedMediaSet.value ?: emptySet()
        val list = set.toMutableSet()
        list.add(data)
        mSelectedMediaSet.postValue(list)
    }

    fun downloadFocusedMedia(media:ShareMediaData){
        // Runs on an unscoped IO coroutine, so the work is not cancelled when the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch{
            val mediaList = mMediaList.value
            if (mediaList != null) {
                val data = mediaList.firstOrNull{(it.messageId == media.messageId && it.fileId == media.fileId)}
                data?. let { current ->
                    val index = mediaList.indexOf(current)
                    if (isCdnFileExists(current)) {
                        if (downloadFile(current, true)) {
                            if (index != -1) {
                                mediaList[index] = current
                            }
                            val focusedFile = mFocusedMediaData.value
                            if(focusedFile?.fileId == current.fileId) mFocusedMediaData.postValue(current)
                        }
                    }
                    // setValue must run on the main thread; it is called even when the download is
                    // skipped or fails, which re-emits the current list.
                    withContext(Dispatchers.Main) {
                        mMediaList.value = mediaList
                    }
                }
            }
        }
    }
}
