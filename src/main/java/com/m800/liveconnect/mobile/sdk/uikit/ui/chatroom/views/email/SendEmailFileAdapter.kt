/*
 * Lists the attachments of an email being composed as RecyclerView rows, each showing the file
 * name, a short size text and an icon, and reports taps on a row to the DataSelectListener.
 * mDataList is the only backing list. addData and setMessage append entries not already present
 * and notify each insert, while removeData and clearData refresh the whole list. Image rows
 * without a thumbnail ask the shared message manager to download one. That download needs the
 * message stored by setMessage, so image rows bound before setMessage show the placeholder icon
 * instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SendEmailFileListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.FileInfo
import com.m800.sdk.core.internal.message.M800Message.FileInfo.FileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendEmailFileAdapter(listener: DataSelectListener) :
    RecyclerView.Adapter<SendEmailFileAdapter.FileViewHolder>() {
    /**
     * Duplicates are found with contains, so FileInfo equality decides whether an attachment is
     * appended again.
     */
    private val mDataList = ArrayList<FileInfo>()
    private var mListener: DataSelectListener = listener
    /**
     * The message whose SDK data thumbnail downloads are requested for; it stays null until
     * setMessage runs.
     */
    private var mMessage: EmailChatMessage? = null

    fun setListener(listener: DataSelectListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding: SendEmailFileListItemBinding =
            DataBindingUtil.inflate<SendEmailFileListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.send_email_file_list_item, parent, false
            )
        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bindByFileInfo(mDataList[position])
    }

    override fun getItemCount(): Int = mDataList.size

    inner class FileViewHolder(val view: SendEmailFileListItemBinding) : RecyclerView.ViewHolder(view.root) {
        internal fun bindByFileInfo(fileInfo: FileInfo) {
            val mimeType = fileInfo.mimeType
            val fileType = fileInfo.type
            val fileSize =
                Formatter.formatShortFileSize(itemView.context, fileInfo.size)

            // Each bind replaces the click listener, so a recycled row reports the FileInfo it
            // currently shows.
            view.getRoot().setOnClickListener(View.OnClickListener { view: View? ->
                mListener.onDataSelected(fileInfo)
            })
            view.tvFileName.setText(fileInfo.name)
            view.tvFileContent.setText(fileSize)
            // Videos get a fixed icon, images get a thumbnail or a placeholder, and every other
            // type gets an icon chosen from its MIME type.
            when (fileType) {
                FileType.VIDEO -> {
                    view.ivFileIcon.setImageResource(R.drawable.document_types_video)
                }

                FileType.IMAGE -> {
                    val thumbnail = fileInfo.thumbnail
                    if (thumbnail != null) {
                        ImageLoader(itemView.context).loadImage(thumbnail, view.ivFileIcon)
                    } else {
                        // Falls back to the placeholder icon when no thumbnail download could be started
                        var downloadStarted = false
                        // A download is attempted only when a preview URL, a file ID, the stored
                        // message with its SDK data, a core instance and its message manager are
                        // all present.
                        if (fileInfo.previewUrl != null) {
                            val imgFileID = fileInfo.fileID ?: return
                            val message = mMessage
                            if (message != null) {
                                val sdkMessage = message.sdkMessageData
                                if (sdkMessage != null) {
                                    val liveConnectCore = LiveConnectCore.getDefaultInstance()
                                    if (liveConnectCore != null) {
                                        val messageManager = liveConnectCore.messageManager
                                        if (messageManager != null) {
                                            messageManager.downloadThumbnailFile(
                                                sdkMessage,
                                                imgFileID
                                            ) { downloadFileInfo: M800Message.FileInfo?, ex: Throwable? ->
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    // The result is applied on the main thread, and only
                                                    // if this holder is still bound and its position
                                                    // still holds the same FileInfo. A holder recycled
                                                    // for another row while the download ran skips the
                                                    // update.
                                                    val pos = adapterPosition
                                                    if (pos == RecyclerView.NO_POSITION || mDataList.getOrNull(pos) != fileInfo) return@launch
                                                    // A failed download leaves downloadFileInfo or its
                                                    // thumbnail null, so nothing is loaded; ex is not
                                                    // inspected.
                                                    downloadFileInfo?.thumbnail?.let {
                                                        ImageLoader(itemView.context).loadImage(
                                                            it, view.ivFileIcon
                                                        )
                                                    }
                                                }
                                            }
                                            downloadStarted = true
                                        }
                                    }
                                }
                            }
                        }
                        if (!downloadStarted) {
                            view.ivFileIcon.setImageResource(R.drawable.file_image)
                        }
                    }
                }

                else -> {
                    view.ivFileIcon.setImageResource(
                        MimeTypeRetriever.getDocumentExtensionIconResId(
                            mimeType
                        )
                    )
                }
            }
        }
    }

    /**
     * A null list is ignored. Each new entry is appended at the end and notified at index size -
     * 1; for example, adding two files to three rows notifies positions 3 and 4.
     */
    fun addData(dataList: List<FileInfo>?) {
        if (dataList == null) return

        for (fi in dataList) {
            if (!mDataList.contains(fi)) {
                mDataList.add(fi)
                notifyItemInserted(mDataList.size - 1)
            }
        }
    }

    /**
     * Stores the message for later thumbnail downloads, then appends its files with the same
     * duplicate check as addData.
     */
    internal fun setMessage(message: EmailChatMessage) {
        mMessage = message
        val messageFileInfo = message.fileInfoList
        if (messageFileInfo != null) {
            for (fi in messageFileInfo) {
                if (!mDataList.contains(fi)) {
                    mDataList.add(fi)
                    notifyItemInserted(mDataList.size - 1)
                }
            }
        }
    }

    /**
     * Removes the first equal entry, if there is one, and rebinds every row instead of notifying a
     * single position.
     */
    fun removeData(data: FileInfo) {
        mDataList.remove(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        // Clears all rows and refreshes the list on screen.
        mDataList.clear()
        notifyDataSetChanged()
    }
}
