/*
 * Shows a list of shared files as rows, each with a type icon, a name shortened to fit its
 * TextView, and a line giving sender, size and date, plus an optional selection checkbox. Each
 * holder gets the click callbacks when it is created, so setClickListener has to run before the
 * list is first laid out. setData swaps the list and rebuilds the set of deleted file ids, and
 * setParticipantDataMap supplies sender names. bind reads the adapter's selection and deletion
 * state directly, and every setter refreshes all rows with notifyDataSetChanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewFileItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

class PreviewFileAdapter (
    private val currentUserEid: String,
    private var dataList: List<ShareMediaData>,
    private val imageLoader: ImageLoader,
    private val dateUtils: DateUtils,
    private val preferenceUtils: PreferenceUtils
) : RecyclerView.Adapter<PreviewFileAdapter.ItemViewHolder>() {

    /**
     * As an inner class the holder reads the adapter's mDeletedFileSet, mIsSelecting,
     * mSelectedFileSet and mParticipantDataMap on every bind, so changes to them show up at the
     * next rebind.
     */
    inner class ItemViewHolder(
        val binding: PreviewFileItemBinding,
        val clickCallback: (View, ShareMediaData) -> Unit,
        val longClickCallback: (View, ShareMediaData) -> Unit,
        val currentUserEid: String?,
        val imageLoader: ImageLoader,
        val dateUtils: DateUtils
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, data: ShareMediaData) {

            setFileContent(data)

            // A deleted file keeps its text but shows the delete icon and no checkbox. Its
            // listeners are cleared, so a recycled holder drops the previous item's listeners.
            if (mDeletedFileSet.contains(data.fileId)) {
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
                binding.checkboxPreviewItem.visibility = View.GONE
                binding.ivFileIcon.setImageResource(R.drawable.media_delete)
            } else {
                binding.ivFileIcon.setImageResource(MimeTypeRetriever.getDocumentExtensionIconResId(data.mimeType))

                if (mIsSelecting) {
                    binding.checkboxPreviewItem.visibility = View.VISIBLE
                    // Whether the box is ticked depends on how ShareMediaData defines equality,
                    // since the set is searched with the item itself.
                    binding.checkboxPreviewItem.isChecked = mSelectedFileSet.contains(data)
                } else {
                    binding.checkboxPreviewItem.visibility = View.GONE
                }

                binding.root.setOnClickListener { view ->
                    clickCallback(view, data)
                }

                binding.root.setOnLongClickListener { view ->
                    longClickCallback(view, data)
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    true
                }
            }
            // Posted so the name is measured against the TextView's measured width. Before the
            // first layout that width is 0, and isTooLong would then treat every name as too long.
            binding.tvFileName.post { binding.tvFileName.text = getFileName(data.fileName, binding.tvFileName) }
        }

        private fun setFileContent(data: ShareMediaData) {
            // The current user is shown with the "you" string. For anyone else the name comes from
            // mParticipantDataMap, and a sender missing from the map gives null.
            val sendByText = if (data.fromUserEid == currentUserEid) {
                binding.root.resources.getString(R.string.lc_common_text_you)
            } else {
                mParticipantDataMap[data.fromUserEid]?.name
            }

            val size = Formatter.formatShortFileSize(binding.root.context, data.size)
            // Builds "<day> <at> <time>" from the same timestamp, using the localised connector
            // string between the two parts.
            val date = "${dateUtils.getFormattedDay(data.date)} ${binding.root.resources.getString(R.string.lc_common_text_at)} " +
                "${dateUtils.getFormattedTime(data.date)}"

            binding.tvFileContent.visibility = View.VISIBLE
            binding.tvFileContent.text = "$sendByText, $size, $date"
        }
    }

    init {
        // Stable ids let RecyclerView match rows to their old holders across the full refreshes
        // below, so getItemId must return the same id for the same item.
        setHasStableIds(true)
    }

    /**
     * These are lateinit and onCreateViewHolder reads them, so creating a holder before
     * setClickListener throws UninitializedPropertyAccessException.
     */
    private lateinit var mClickCallback: (View, ShareMediaData) -> Unit
    private lateinit var mLongClickCallback: (View, ShareMediaData) -> Unit

    private var mParticipantDataMap: Map<String, ParticipantData> = mapOf()

    /**
     * Public, so callers can change selection directly. They must then notify the adapter
     * themselves, because only resetData does so.
     */
    var mIsSelecting: Boolean = false
    var mSelectedFileSet: MutableSet<ShareMediaData> = mutableSetOf()
    /**
     * Holds file ids rather than items. It is rebuilt only in setData, so it always matches the
     * list passed most recently.
     */
    private var mDeletedFileSet: Set<String> = emptySet()

    /**
     * The id is the item's hashCode, so equal items get equal ids.
     */
    override fun getItemId(position: Int): Long = dataList[position].hashCode().toLong()

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = PreviewFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, mClickCallback, mLongClickCallback, currentUserEid, imageLoader, dateUtils)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    fun setClickListener(
        clickCallback: (View, ShareMediaData) -> Unit,
        longClickCallback: (View, ShareMediaData) -> Unit
    ) {
        this.mClickCallback = clickCallback
        this.mLongClickCallback = longClickCallback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetData() {
        mIsSelecting = false
        // A new set is assigned rather than the old one cleared, so any reference to the previous
        // set keeps its contents.
        mSelectedFileSet = mutableSetOf()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ShareMediaData>, context: Context) {
        dataList = data

        // Built before the refresh so that bind sees the deletion state for the new list.
        mDeletedFileSet = genDeletedFileSet(context, preferenceUtils, data)

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setParticipantDataMap(participantDataMap: Map<String, ParticipantData>) {
        mParticipantDataMap = participantDataMap

        notifyDataSetChanged()
    }

    private fun isTooLong(fileName: String, view: TextView): Boolean {
        val textLength = view.paint.measureText(fileName)
        // Compares the drawn pixel width with the view's measured width, and a name exactly as
        // wide as the view counts as too long.
        return textLength >= view.measuredWidth
    }

    private fun removeLastChars(str: String): String {
        // Throws on an empty string, which is why getFileName checks isNotEmpty before calling it.
        return str.substring(0, str.length -1)
    }

    // Shortens the part before the extension until the name fits the view
    private fun getFileName(fileName: String, view: TextView): String {
        var fileNameToSet = fileName
        if (isTooLong(fileName, view)) {
            // With no "." the prefix is the whole name and the suffix is only "...", so the text
            // becomes name + "..." before shortening.
            var fileNamePrefix = fileName.substringBeforeLast(".")
            // For "holiday_photos.pdf" the prefix is "holiday_photos" and the suffix "...pdf". The
            // dot before the extension is dropped, so trimming yields names like
            // "holiday_ph...pdf".
            val fileNameSuffix = "..." + fileName.substringAfterLast(".", "")
            var combineFileName = "$fileNamePrefix$fileNameSuffix"

            // The prefix loses one character per pass while the "..." plus extension stays. If
            // even that tail is wider than the view, the loop stops once the prefix is empty.
            while (fileNamePrefix.isNotEmpty() && isTooLong(combineFileName, view)) {
                fileNamePrefix = removeLastChars(fileNamePrefix)
                combineFileName = "$fileNamePrefix$fileNameSuffix"
            }
            fileNameToSet = combineFileName
        }
        return fileNameToSet
    }
}
