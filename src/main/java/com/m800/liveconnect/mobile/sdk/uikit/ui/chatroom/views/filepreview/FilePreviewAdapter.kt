/*
 * Shows each attached file as a RecyclerView row: a thumbnail for images and videos, or an icon,
 * name and size for other files. setData and resetData swap the whole list and redraw every row.
 * onBindViewHolder hands each row's file to its ItemViewHolder, together with the shared image
 * loader. A tap on a row's remove checkbox reports that file's id through the callback given at
 * construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.filepreview

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FilePreviewItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.sdk.core.internal.message.M800Message

internal class FilePreviewAdapter(
    private val imageLoader : ImageLoader,
    private val dateUtils: DateUtils,
    private val clickCallback: (View, fileId: String) -> Unit
) : RecyclerView.Adapter<FilePreviewAdapter.ItemViewHolder>() {

    /**
     * Swapped as a whole and never edited. setData keeps the caller's list itself, so later edits
     * the caller makes to it are not announced to RecyclerView.
     */
    private var dataList: List<M800Message.FileInfo> = mutableListOf()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            FilePreviewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickCallback
        )

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(
        dataList[position],
        imageLoader
    )

    fun setData(files: List<M800Message.FileInfo>) {
        dataList = files
        // No diff is computed, so every row is rebound even when only one file changed.
        notifyDataSetChanged()
    }

    fun resetData() {
        dataList = listOf()
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(
        val binding: FilePreviewItemBinding,
        val clickCallback: (View, fileId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: M800Message.FileInfo, imageLoader : ImageLoader) {
            // Set on every bind because holders are recycled. The lambda captures this bind's
            // file, and a null fileID makes the tap do nothing.
            binding.checkboxRemoveFileItem.setOnClickListener { view ->
                data.fileID?.let {
                    clickCallback.invoke(view, it)
                }
            }

            // A recycled holder may still show views from its previous file, such as a document's
            // size text, so all optional views are hidden before the matching ones are shown.
            binding.tvVideoDuration.isVisible = false
            binding.ivFilePreview.isVisible = false
            binding.ivFileIcon.isVisible = false
            binding.ivFileIcon.isVisible = false
            binding.tvFileIconName.isVisible = false
            binding.tvFileSize.isVisible = false

            when (data.type) {
                M800Message.FileInfo.FileType.IMAGE, M800Message.FileInfo.FileType.VIDEO -> {
                    imageLoader.loadProfileCover(
                        data.thumbnail,
                        binding.ivFilePreview,
                        0
                    )
                    binding.ivFilePreview.isVisible = true

                    if (data.type == M800Message.FileInfo.FileType.VIDEO) {
                        binding.tvVideoDuration.apply {
                            // A null duration sets null text, which leaves the label visible but
                            // empty.
                            text = data.duration?.toLong()?.let {
                                dateUtils.getFormattedDuration(it)
                            }
                            isVisible = true
                        }
                    }
                }
                else -> {
                    // Any type other than image or video lands here, with the icon chosen from the
                    // MIME type.
                    binding.ivFileIcon.setImageResource(
                        MimeTypeRetriever.getDocumentExtensionIconResId(
                            data.mimeType
                        )
                    )
                    binding.tvFileIconName.text = data.name
                    binding.tvFileSize.text =
                        Formatter.formatShortFileSize(
                            binding.root.context,
                            data.size
                        )
                    binding.ivFileIcon.isVisible = true
                    binding.tvFileIconName.isVisible = true
                    binding.tvFileSize.isVisible = true
                }
            }
        }
    }
}
