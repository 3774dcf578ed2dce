/*
 * Binds a list of ShareMediaData to grid cells, each showing a thumbnail, an optional video
 * duration and a selection checkbox. The fragment that owns the adapter writes mSelectedMediaSet
 * and mIsSelecting directly and then calls notifyDataSetChanged, and bind reads both to draw the
 * checkboxes. A thumbnail comes from a local file when ShareMediaData.thumbnail is set. Otherwise
 * it comes from PreviewGalleryViewModel.loadThumbnail, whose callback may mark the file as deleted
 * in mDeletedFileSet. setClickListener has to run before the first onCreateViewHolder, and setData
 * replaces both the list and the deleted-file set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewMediaItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

internal class PreviewMediaAdapter(
    dataList: List<ShareMediaData>,
    private val imageLoader: ImageLoader,
    private val dateUtils: DateUtils,
    private val preferenceUtils: PreferenceUtils,
    private val previewGalleryViewModel: PreviewGalleryViewModel
) : RecyclerView.Adapter<PreviewMediaAdapter.ItemViewHolder>() {

    /**
     * Replaced wholesale by setData; the constructor value is only the initial list.
     */
    private var dataList: List<ShareMediaData> = dataList

    /**
     * Both lateinit callbacks are read in onCreateViewHolder, so setClickListener must be called
     * before the first holder is created, or that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClickCallback: (View, ShareMediaData) -> Unit
    private lateinit var mLongClickCallback: (View, ShareMediaData) -> Unit

    init {
        // Item ids come from getItemId, which uses each item's hashCode, so equal items keep the
        // same id across setData calls.
        setHasStableIds(true)
    }

    /**
     * Both drawables are built once, on the first onCreateViewHolder, and then shared by every
     * holder.
     */
    private var mMediaDeleteDrawable: LayerDrawable? = null
    private var mMediaPlaceHolderDrawable: LayerDrawable? = null
    /**
     * Holds the fileIds known to be deleted. setData rebuilds it from genDeletedFileSet, and
     * loadThumbnail callbacks during bind add to it.
     */
    private var mDeletedFileSet: MutableSet<String> = mutableSetOf()
    /**
     * The fragment adds to, removes from and replaces this set; bind only reads it to tick
     * checkboxes.
     */
    var mSelectedMediaSet: MutableSet<ShareMediaData> = mutableSetOf()
    var mIsSelecting = false

    inner class ItemViewHolder(
        val binding: PreviewMediaItemBinding,
        val clickCallback: (View, ShareMediaData) -> Unit,
        val longClickCallback: (View, ShareMediaData) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The item this holder last bound. The async thumbnail callback compares against it by
         * identity, so a recycled holder is not painted with an older item's result.
         */
        private var boundData: ShareMediaData? = null

        fun bind(position: Int, data: ShareMediaData) {
            boundData = data
            // Deleted files show only the delete drawable, with no checkbox or duration, whatever
            // the selection state, and take no taps.
            if (mDeletedFileSet.contains(data.fileId)) {
                binding.checkboxPreviewMediaItem.visibility = View.GONE
                binding.tvDuration.visibility = View.GONE
                binding.ivPreview.setImageDrawable(mMediaDeleteDrawable)
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
                return
            }

            // Placeholder items show no thumbnail, duration or checkbox
            if (data.thumbnailUrl != "fake_media_placeholder") {
                val thumbnailUri = data.thumbnail

                if (!thumbnailUri.isNullOrEmpty()) {
                    imageLoader.loadImage(
                        File(thumbnailUri),
                        binding.ivPreview,
                        mMediaPlaceHolderDrawable
                    )
                } else {
                    // The callback reports whether the file turned out to be deleted
                    previewGalleryViewModel.loadThumbnail(data, true) {
                        if (it) {
                            mDeletedFileSet.add(data.fileId)
                            // The fileId is recorded even when the holder has moved on, so the
                            // item shows as deleted the next time it is bound.
                            if (boundData !== data) return@loadThumbnail
                            binding.checkboxPreviewMediaItem.visibility = View.GONE
                            binding.tvDuration.visibility = View.GONE
                            binding.ivPreview.setImageDrawable(mMediaDeleteDrawable)
                        } else {
                            if (boundData !== data) return@loadThumbnail
                            val thumbnailUri = data.thumbnail

                            if (!thumbnailUri.isNullOrEmpty()) {
                                imageLoader.loadImage(
                                    File(thumbnailUri),
                                    binding.ivPreview,
                                    mMediaPlaceHolderDrawable
                                )
                            }
                        }

                    }
                }

                // A duration label is shown only for videos that carry a duration; every other
                // item hides it, so a recycled cell does not keep an old label.
                if (data.fileType == M800Message.FileInfo.FileType.VIDEO && data.duration != null) {
                    binding.tvDuration.visibility = View.VISIBLE
                    binding.tvDuration.text = dateUtils.getFormattedDuration(data.duration!!)
                } else {
                    binding.tvDuration.visibility = View.GONE
                }
            } else {
                binding.checkboxPreviewMediaItem.visibility = View.GONE
                binding.tvDuration.visibility = View.GONE
                binding.ivPreview.setImageDrawable(null)
            }

            binding.root.setOnClickListener { view -> clickCallback(view, data) }

            // Checkboxes appear only in selection mode and never for placeholder items. The ticked
            // state follows membership in mSelectedMediaSet, which relies on ShareMediaData
            // equality.
            if (mIsSelecting && data.thumbnailUrl != "fake_media_placeholder") {
                binding.checkboxPreviewMediaItem.visibility = View.VISIBLE
                binding.checkboxPreviewMediaItem.isChecked = mSelectedMediaSet.contains(data)
            } else {
                binding.checkboxPreviewMediaItem.visibility = View.GONE
            }

            binding.root.setOnLongClickListener { view ->
                longClickCallback(view, data)
                true
            }
        }
    }

    /**
     * Returns the item's hashCode widened to Long, and -1 for a position past the end of the list.
     */
    override fun getItemId(position: Int): Long {
        if (position < dataList.size) {
            return dataList[position].hashCode().toLong()
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            PreviewMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (mMediaDeleteDrawable == null) {
            mMediaDeleteDrawable =
                (ContextCompat.getDrawable(parent.context, R.drawable.lc_chat_media_delete) as LayerDrawable)
                    .apply {
                        setLayerList()
                    }
        }

        if (mMediaPlaceHolderDrawable == null) {
            mMediaPlaceHolderDrawable =
                (ContextCompat.getDrawable(parent.context, R.drawable.lc_chat_media_placeholder) as LayerDrawable)
                    .apply {
                        setLayerList()
                    }
        }
        return ItemViewHolder(binding, mClickCallback, mLongClickCallback)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    fun setClickListener(
        clickCallback: (View, ShareMediaData) -> Unit,
        longClickCallback: (View, ShareMediaData) -> Unit
    ) {
        mClickCallback = clickCallback
        mLongClickCallback = longClickCallback
    }

    fun getData() = dataList

    /**
     * Leaves selection mode with an empty selection and redraws every cell; the list itself is
     * kept.
     */
    fun resetData() {
        mIsSelecting = false
        mSelectedMediaSet = mutableSetOf()
        notifyDataSetChanged()
    }

    /**
     * The deleted-file state is rebuilt from the new list, so fileIds marked deleted by earlier
     * thumbnail loads are dropped unless genDeletedFileSet returns them again.
     */
    fun setData(data: List<ShareMediaData>, context: Context) {
        dataList = data
        mDeletedFileSet = genDeletedFileSet(context, preferenceUtils, data).toMutableSet()
        notifyDataSetChanged()
    }
}
