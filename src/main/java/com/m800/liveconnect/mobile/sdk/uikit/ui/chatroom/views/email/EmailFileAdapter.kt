/*
 * Shows the file attachments of one email chat message in a RecyclerView, picking a preview holder
 * or a send holder for each row. setMessage fills the list from the message and keeps the message
 * for later state and deletion lookups. setChatRoomPresentationModel must also be called, because
 * the preview branch for non-media files returns early without it. Each holder first runs the base
 * bind, which sets the name, the size or not-found text and click forwarding, and hides every icon
 * and progress view; the subclass then shows what applies. Image thumbnails are loaded directly
 * when present; otherwise they are requested through the core message manager and loaded on the
 * main thread when its callback returns.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener receives the FileInfo of any tapped row and can be replaced later with setListener.
 */
class EmailFileAdapter(private var mListener: DataSelectListener) :
  RecyclerView.Adapter<EmailFileAdapter.FileViewHolder>() {

  /**
   * The ordinals of these constants are used as RecyclerView view types, so reordering the
   * constants changes which holder a row gets.
   */
  enum class EmailFileType {
    PreviewEmailFile,
    SendEmailFile
  }

  private var mMessage: EmailChatMessage? = null
  private var mPresentationModel: ChatRoomPresentationModel? = null
  /**
   * Rows in display order. setMessage only appends, so files from several messages pile up until
   * clearData is called.
   */
  private val mDataList = arrayListOf<M800Message.FileInfo>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding: SendEmailFileListItemBinding =
      DataBindingUtil.inflate(
        layoutInflater,
        R.layout.send_email_file_list_item,
        parent,
        false
      )
    // Both holders wrap the same layout binding. Any view type other than the two ordinals falls
    // back to the send holder.
    return when (viewType) {
      EmailFileType.PreviewEmailFile.ordinal -> {
        PreviewFileViewHolder(binding)
      }
      EmailFileType.SendEmailFile.ordinal -> {
        SendFileViewHolder(binding)
      }
      else -> {
        SendFileViewHolder(binding)
      }
    }

  }

  override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
    val fileInfo = mDataList[position]
    holder.bindByFileInfo(fileInfo)
  }

  override fun getItemCount(): Int {
    return mDataList.size
  }

  /**
   * A file with a fileID gets the preview holder, and one whose fileID is null gets the send
   * holder.
   */
  override fun getItemViewType(position: Int): Int {
    val fileInfo = mDataList[position]
    val viewType: Int
    if (fileInfo.fileID != null) {
      viewType = EmailFileType.PreviewEmailFile.ordinal
    } else {
      viewType = EmailFileType.SendEmailFile.ordinal
    }
    return viewType
  }

  /**
   * equals on FileInfo decides duplicates, so passing the same message twice adds no rows,
   * although the stored message is still replaced.
   */
  fun setMessage(message: EmailChatMessage) {
    mMessage = message
    for (fileInfo in message.fileInfoList) {
      if (!mDataList.contains(fileInfo)) {
        mDataList.add(fileInfo)
        notifyDataSetChanged()
      }
    }
  }

  /**
   * This only empties the list and sends no change notification, so the RecyclerView is not told
   * to redraw here.
   */
  fun clearData() {
    mDataList.clear()
  }

  fun setListener(listener: DataSelectListener) {
    mListener = listener
  }

  fun setChatRoomPresentationModel(presentationModel: ChatRoomPresentationModel) {
    mPresentationModel = presentationModel
  }

  inner class PreviewFileViewHolder(private val view: SendEmailFileListItemBinding) :
    EmailFileAdapter.FileViewHolder(view) {

    override fun bindByFileInfo(fileInfo: M800Message.FileInfo) {
      super.bindByFileInfo(fileInfo)
      // A non-empty local path causes a FileTransferState with state 2 to be stored under this
      // fileID for the current message. If the fileID or message id is missing, the method returns
      // before any icon is bound.
      val isSameCache = !fileInfo.path.isNullOrEmpty()
      if (isSameCache) {
        val fileID = fileInfo.fileID ?: return
        val messageId = mMessage?.messageId ?: return
        val newState = FileTransferState(messageId)
        newState.state = 2
        mPresentationModel?.chatMessagePresentationModel?.putFileMessageState(
          fileID,
          newState
        )
      }
      // Rotating the ring by -90 degrees makes its progress start at the top instead of the right.
      view.progressbarCircularTransferProgress.rotation = -90.0f

      view.ivFileIcon.visibility = View.VISIBLE
      view.imageviewAction.visibility = View.INVISIBLE

      when(fileInfo.type){
        M800Message.FileInfo.FileType.VIDEO -> {
          //Video file icon
          view.ivFileIcon.setImageResource(R.drawable.file_video)
        }
        M800Message.FileInfo.FileType.IMAGE -> {
          //Load image thumbnail
          val thumbnail = fileInfo.thumbnail
          if (thumbnail != null){
            val imageLoader = ImageLoader(itemView.context)
            imageLoader.loadImage(thumbnail,view.ivFileIcon)
          }
          else{
            // The generic image icon is set only when no download was started. A null result,
            // whether from a missing core instance, a missing manager or the call itself, counts
            // as not started.
            var isDownloading = false
            if (fileInfo.previewUrl != null){
              val fileId = fileInfo.fileID ?: return
              val messageData = mMessage?.sdkMessageData
              if (messageData != null) {
                val result = LiveConnectCore.getDefaultInstance()?.messageManager?.downloadThumbnailFile(messageData, fileId) { updatedFileInfo, e ->
                  CoroutineScope(Dispatchers.Main).launch {
                    // The callback can arrive after this holder has been rebound to another row;
                    // checking the position and the item keeps the thumbnail off the wrong file.
                    val pos = adapterPosition
                    if (pos == RecyclerView.NO_POSITION || mDataList.getOrNull(pos) != fileInfo) return@launch
                    if (updatedFileInfo != null) {
                      val url = updatedFileInfo.thumbnail
                      if (url != null) {
                        val imageLoader = ImageLoader(itemView.context)
                        imageLoader.loadImage(url, view.ivFileIcon)
                      }
                    }
                  }
                }
                if(result != null){
                  isDownloading = true
                }
              }
            }
            if(!isDownloading){
              view.ivFileIcon.setImageResource(R.drawable.file_image)
            }
          }
        }
        else ->{
          val presentationModel = mPresentationModel ?: return
          val message = mMessage ?: return
          val chatMessagePresentationModel = presentationModel.chatMessagePresentationModel

          // The state button type drives the rest of this row. Type 2 is treated as ready: the
          // ring is hidden and the ready icon is shown. Type 3 also shows the processing spinner.
          // For example, type 1 at 40 percent shows the action button over a visible ring at 40.
          val stateButtonType = chatMessagePresentationModel.getFileTransferStateButtonType(message, fileInfo)
          val fileId = fileInfo.fileID
          bindTransferStateButton(
            view,
            stateButtonType,
            message,
            fileId!!,
            presentationModel
          )
          val percent = chatMessagePresentationModel.getFileTransferredPercentage(message, fileInfo)
          bindTransferProgress(view, percent, stateButtonType == 2)
          view.progressbarProcessing.visibility = if (stateButtonType == 3) View.VISIBLE else View.GONE
          if (stateButtonType == 2) {
            showReadyImageResource(view, fileInfo)
            view.ivFileIcon.visibility = View.VISIBLE
            view.imageviewAction.visibility = View.INVISIBLE
          } else {
            view.ivFileIcon.visibility = View.INVISIBLE
            view.imageviewAction.visibility = View.VISIBLE
          }
        }
      }
    }
  }

  inner class SendFileViewHolder(private val view: SendEmailFileListItemBinding) :
    EmailFileAdapter.FileViewHolder(view) {
    /**
     * Send rows get only the base text plus a type icon; no transfer state or progress is shown
     * for them.
     */
    override fun bindByFileInfo(fileInfo: M800Message.FileInfo) {
      super.bindByFileInfo(fileInfo)

      view.ivFileIcon.visibility = View.VISIBLE

      showReadyImageResource(view, fileInfo)
    }
  }

  /**
   * Chooses the icon for a file that is ready to show. Video gets a fixed drawable, images get the
   * thumbnail or a fallback, and other types get an icon looked up by mime type.
   */
  private fun showReadyImageResource(view: SendEmailFileListItemBinding, fileInfo: M800Message.FileInfo) {
    val mimeType = fileInfo.mimeType
    when(fileInfo.type){
      M800Message.FileInfo.FileType.VIDEO->{
        //Video file icon
        view.ivFileIcon.setImageResource(R.drawable.document_types_video)
      }
      M800Message.FileInfo.FileType.IMAGE->{
        //Load image thumbnail
        val thumbnail = fileInfo.thumbnail
        if (thumbnail != null){
          val imageLoader = ImageLoader(view.root.context)
          imageLoader.loadImage(thumbnail,view.ivFileIcon)
        }
        else{
          var isDownloading = false
          if (fileInfo.previewUrl != null){
            val fileId = fileInfo.fileID ?: return
            val messageData = mMessage?.sdkMessageData
            if (messageData != null) {
              val result = LiveConnectCore.getDefaultInstance()?.messageManager?.downloadThumbnailFile(messageData, fileId) { updatedFileInfo, e ->
                CoroutineScope(Dispatchers.Main).launch {
                  if (updatedFileInfo != null) {
                    val url = updatedFileInfo.thumbnail
                    if (url != null) {
                      val imageLoader = ImageLoader(view.root.context)
                      imageLoader.loadImage(url, view.ivFileIcon)
                    }
                  }
                }
              }
              if(result != null){
                isDownloading = true
              }
            }
          }
          if(!isDownloading){
            view.ivFileIcon.setImageResource(R.drawable.file_image)
          }
        }
      }
      else->{
        view.ivFileIcon.setImageResource(MimeTypeRetriever.getDocumentExtensionIconResId(mimeType))
      }
    }
  }

  open inner class FileViewHolder(private val view: SendEmailFileListItemBinding) :
    RecyclerView.ViewHolder(view.root) {
    internal open fun bindByFileInfo(fileInfo: M800Message.FileInfo) {
      // formatShortFileSize turns the byte count into short, locale-aware text such as "1.2 MB".
      val fileSize = Formatter.formatShortFileSize(itemView.context, fileInfo.size)
      view.root.setOnClickListener {
        mListener.onDataSelected(fileInfo)
      }
      view.tvFileName.text = fileInfo.name

      // A deleted file shows the not-found string instead of its size. The == true test treats a
      // null message as not deleted.
      if (mMessage?.isFileDeleted(fileInfo.fileID) == true) {
        view.tvFileContent.setText(R.string.lc_common_text_notFound)
      } else {
        view.tvFileContent.text = fileSize
      }

      // Holders are reused, so every view starts hidden and each subclass must show the views its
      // state needs again.
      view.ivFileIcon.visibility = View.INVISIBLE
      view.imageviewAction.visibility = View.INVISIBLE
      view.progressbarCircularTransferProgress.visibility = View.INVISIBLE
      view.progressbarProcessing.visibility = View.INVISIBLE
    }

  }

  /**
   * Only types 0 and 1 on a file that is not deleted pick a drawable (download and transferring).
   * Every other case leaves -1, which hides the button.
   */
  internal fun bindTransferStateButton(
    view: SendEmailFileListItemBinding,
    stateButtonType: Int,
    chatMessage: EmailChatMessage,
    fileId: String,
    chatRoomPresentationModel: ChatRoomPresentationModel?
  ) {

    var backgroundResource = -1
    if (!chatMessage.isFileDeleted(fileId)) {
      when (stateButtonType) {
        0 -> backgroundResource = R.drawable.media_download
        1 -> backgroundResource = R.drawable.media_transferring

        else -> {
        }
      }
    }
    updateActionButtonImageView(view, backgroundResource)
  }

  /**
   * The percentage is written to the ring even when fileReady hides it.
   */
  fun bindTransferProgress(
    view: SendEmailFileListItemBinding,
    transferPercentage: Int,
    fileReady: Boolean
  ) {
    view.progressbarCircularTransferProgress.visibility = if (fileReady) View.INVISIBLE else View.VISIBLE
    view.progressbarCircularTransferProgress.progress = transferPercentage
  }

  /**
   * -1 means no button. Clearing the bitmap stops a recycled row from keeping the previous icon.
   */
  private fun updateActionButtonImageView(view: SendEmailFileListItemBinding, backgroundResource: Int) {
    if (backgroundResource == -1) {
      view.imageviewAction.visibility = View.INVISIBLE
      view.imageviewAction.setImageBitmap(null)
    } else {
      view.imageviewAction.visibility = View.VISIBLE
      view.imageviewAction.setImageResource(backgroundResource)
    }
  }
}
