/*
 * Shows the chat room's media as a three-column grid and lets the user pick items to forward,
 * share or save. The fragment takes an activity-scoped PreviewGalleryViewModel, seeds it from the
 * parent PreviewGalleryFragment's page args, and observes its LiveData to refresh the adapter and
 * switch selection mode on and off. Selection is held in two places, the adapter's
 * mSelectedMediaSet and mIsSelecting and the ViewModel, and the add, remove and clear helpers
 * update both. Each action shows a loading dialog and calls a ViewModel method. The matching
 * valid-media LiveData then fires, and its observer runs the action unless cancelled, dismisses
 * the dialog, resets the LiveData to null and leaves selection mode.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DialogUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.ForwardContentData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.MessageForwardPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.ChatRoomMediaPagerPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.GridSpacingItemDecoration
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.PreviewMediaScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Used by both the GridLayoutManager and the GridSpacingItemDecoration, so the spacing stays
 * aligned with the column count.
 */
const val PREVIEW_MEDIA_GRID_SPAN_COUNT = 3

class PreviewMediaFragment : LiveConnectBaseFragment() {

    private val TAG = "PreviewMediaFragment"

    private lateinit var mViewModel: PreviewGalleryViewModel

    private lateinit var mPageArgs: LiveConnectPreviewGalleryPageArgs

    private lateinit var mBinding: LcFragmentPreviewGalleryTabBinding

    /**
     * True when the page args carry a focused item. It makes the media-list observer scroll to
     * that item and makes refreshMediaData skip its reload until onResume clears it.
     */
    private var mIsNeedScroll = false

    private val mModuleManager: ChatModuleManagerImpl by lazy {
        ChatModuleManagerImpl(context)
    }

    private val mDialogUtils: DialogUtils by lazy {
        DialogUtils(requireContext())
    }

    private val mPreferenceUtils: PreferenceUtils by lazy {
        mModuleManager.utilsModule.preferenceUtils
    }

    private val mFileUtils: FileUtils by lazy {
        mModuleManager.utilsModule.fileUtils
    }

    /**
     * Only the most recent loading dialog is kept, and dismissLoadingDialog closes that one.
     */
    private var mLoadingDialog: AlertDialog? = null

    override fun getPage() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LcFragmentPreviewGalleryTabBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity, so it outlives this view. mViewModel must be
        // set here, because the next line reads it.
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(PreviewGalleryViewModel::class.java)
        }
        mViewModel.initialize(mPreferenceUtils)
        // initPageArgs runs before initMediaPreview, but its postValue is applied later on the
        // main thread. So initMediaPreview depends on mMediaList already holding a non-null value.
        initPageArgs()
        initSwipeRefresh()
        initMediaPreview(view.context)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after a focused open, mIsNeedScroll is still true, so no reload
        // happens; clearing it afterwards lets later resumes reload. Any selection is dropped on
        // every resume.
        refreshMediaData()
        mViewModel.cancelAllSelectedMedia()
        mViewModel.mIsSelecting.postValue(false)
        mIsNeedScroll = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the view being destroyed; the next onViewCreated builds a new
        // one.
        mBinding.rvFileList.adapter = null
        mViewModel.mMediaList.removeObservers(this)
        mViewModel.mIsSelecting.removeObservers(this)
        mViewModel.mParticipantDataMap.removeObservers(this)
        mViewModel.mForwardValidMediaList.removeObservers(this)
        mViewModel.mShareValidMediaList.removeObservers(this)
        mViewModel.mSaveValidMediaList.removeObservers(this)
    }

    private fun initPageArgs() {
        // The parent must be a PreviewGalleryFragment whose pageArgs are
        // LiveConnectPreviewGalleryPageArgs; otherwise the casts throw ClassCastException.
        mPageArgs = (parentFragment as PreviewGalleryFragment).pageArgs as LiveConnectPreviewGalleryPageArgs
        val mediaDataList = mPageArgs.mediaDataList
        val focusedData = mPageArgs.focusedData
        if (!mediaDataList.isNullOrEmpty()) {
            mViewModel.mMediaList.postValue(mediaDataList.toMutableList())
            if (focusedData != null) {
                // A focused item already held by the ViewModel wins over the one in the args, so
                // it survives the view being recreated.
                if (mViewModel.mFocusedMediaData.value == null) {
                    mViewModel.mFocusedMediaData.postValue(focusedData)
                }
                mIsNeedScroll = true
            }
        }
    }

    /**
     * Keeps the adapter and ViewModel selections in step, redraws all cells and refreshes the
     * count label. cancelAllSelectedFile is called on every change.
     */
    private fun removeFromSelectedSet(data: ShareMediaData, adapter: PreviewMediaAdapter) {
        adapter.mSelectedMediaSet.remove(data)
        adapter.notifyDataSetChanged()
        mViewModel.removeSelectedMedia(data)
        mViewModel.cancelAllSelectedFile()
        updateSelectedDocumentCount(adapter)
    }

    private fun addToSelectedSet(data: ShareMediaData, adapter: PreviewMediaAdapter) {
        adapter.mSelectedMediaSet.add(data)
        adapter.notifyDataSetChanged()
        mViewModel.addSelectedMedia(data)
        mViewModel.cancelAllSelectedFile()
        updateSelectedDocumentCount(adapter)
    }

    /**
     * The label is written through runOnUiThread, and only while the adapter is in selection mode.
     */
    private fun updateSelectedDocumentCount(adapter: PreviewMediaAdapter) {
        if (adapter.mIsSelecting) {
            requireActivity().runOnUiThread {
                mBinding.tvSelectDocumentCount.text = adapter.mSelectedMediaSet.size.toString()
            }
        }
    }

    /**
     * Swaps in a fresh set rather than clearing the old one, then leaves selection mode in both
     * the adapter and the ViewModel.
     */
    private fun clearSelectedSet(adapter: PreviewMediaAdapter) {
        adapter.mSelectedMediaSet = linkedSetOf()
        adapter.notifyDataSetChanged()
        adapter.mIsSelecting = false
        mViewModel.cancelAllSelectedMedia()
    }

    private fun initMediaPreview(context: Context) {
        // Throws if mMediaList has no value yet; see onViewCreated.
        val list = mViewModel.mMediaList.value!!
        val adapter = PreviewMediaAdapter(
            list,
            ImageLoader(context),
            DateUtils(context),
            mModuleManager.utilsModule.preferenceUtils,
            mViewModel
        )
        adapter.setClickListener({ _, data ->
            handleMediaClickEvent(adapter, data)
        }, { _, data ->
            handleMediaLongClickEvent(adapter, data)
        })

        mBinding.rvFileList.adapter = adapter
        mBinding.rvFileList.layoutManager = GridLayoutManager(context, PREVIEW_MEDIA_GRID_SPAN_COUNT)
        val itemSpace = resources.getDimensionPixelSize(R.dimen.preview_gallery_preview_media_item_spacing)
        mBinding.rvFileList.addItemDecoration(
            GridSpacingItemDecoration(PREVIEW_MEDIA_GRID_SPAN_COUNT, itemSpace, false, 0)
        )
        // The date headers are drawn by a decoration that reads the ViewModel rather than the
        // adapter.
        val dateDecoration = PreviewMediaListDateDecoration(context)
        dateDecoration.setAdapter(mViewModel)
        mBinding.rvFileList.addItemDecoration(
            dateDecoration
        )
        mBinding.rvFileList.setHasFixedSize(true)
        // Pages in both directions: reaching the top or the bottom asks the ViewModel for more,
        // and new data arrives through the mMediaList observer.
        mBinding.rvFileList.addOnScrollListener(object : PreviewMediaScrollListener() {

            override fun loadMoreOnReachTop() {
                mViewModel.loadMoreMediaDataOnReachTop()
            }

            override fun loadMoreOnReachBottom() {
                mViewModel.loadMoreMediaDataOnReachBottom()
            }
        })
        // The export button opens the forward/share sheet only when the ViewModel allows either
        // action; the save button has no such check.
        if (mViewModel.isForwardableOrShareable()) {
            mBinding.ivExport.visibility = View.VISIBLE
            mBinding.ivExport.setOnClickListener {
                showBottomSheetDialog()
            }
        } else {
            mBinding.ivExport.visibility = View.GONE
        }

        // Save follows the same path as forward and share: loading dialog, ViewModel call, then
        // the mSaveValidMediaList observer.
        mBinding.ivSave.setOnClickListener {
            showLoadingDialog()
            mViewModel.saveMedias()
        }

        initViewModel(adapter)
    }

    /**
     * Each button shows the loading dialog and starts the ViewModel action; results come back
     * through initForwardValidMediaList or initShareValidMediaList.
     */
    private fun showBottomSheetDialog() {
        context?.let { ctx ->
            M800BottomSheetDialog.Builder(ctx)
                .addButton(
                    null,
                    null,
                    ctx.resources.getString(R.string.mc_common_text_forward),
                    null,
                    {
                        showLoadingDialog()
                        mViewModel.forwardMedias()
                    },
                    null,
                    R.id.id_media_bottom_sheet_forward
                )
                .addButton(
                    null,
                    null,
                    ctx.resources.getString(R.string.lc_im_shareText_share),
                    null,
                    {
                        showLoadingDialog()
                        mViewModel.shareMedias()
                    },
                    null,
                    R.id.id_media_bottom_sheet_share
                )
                .show()
        }
    }

    private fun sendShareIntent(shareValidMediaList: MutableList<ShareMediaData>) {
        val context = context

        if (context == null) {
            getLogger().w(TAG, "sendShareIntent, context is null")
            return
        }

        val shareIntent =  Intent()

        val uriList = mutableListOf<Uri>()
        for (shareMediaData in shareValidMediaList) {

            // If the file was not downloaded to local under forward/share scenario, we just show a new warning dialog to
            // let users notice that the attachment won't be forwarded/shared until the download is finished.
            if (shareMediaData.path.isNullOrEmpty()) {
                showExportMessageDialog(
                    context.resources.getString(R.string.lc_download_file_warning_title),
                    context.resources.getString(R.string.lc_download_file_warning_description),
                    context
                )
                return
            }

            // Each file is exposed through this library's FileProvider authority, so the receiving
            // app gets a content Uri instead of a raw file path.
            val uri = FileProvider.getUriForFile(
                context,
                LiveConnectFileProvider.getAuthority(context),
                mFileUtils.getShareFile(shareMediaData, context)
            )

            uriList.add(uri)

            val fileType = shareMediaData.fileType
            when (fileType) {
                M800Message.FileInfo.FileType.IMAGE -> {
                    shareIntent.updateType( "image/*")
                }
                M800Message.FileInfo.FileType.VIDEO -> {
                    shareIntent.updateType("video/*")
                }
                M800Message.FileInfo.FileType.AUDIO -> {
                    shareIntent.updateType("audio/*")
                }
                else -> {
                    shareIntent.updateType( "application/*")
                }
            }
        }

        // Put the uriList into the intent
        if (uriList.size == 1) {
            // just to deal with one uri
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriList.first())
        } else {
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
        }

        // Start share activity
        startActivity(
            Intent.createChooser(
                shareIntent,
                context.resources.getString(R.string.uikit_share_file)
            )
        )
    }

    private fun Intent.updateType(mimeType: String) {
        // if the type is same there are no changed
        type = if (type.isNullOrEmpty() || type == mimeType) {
            mimeType
        } else {
            // if there are two different types -> set "*/*"
            "*/*"
        }
    }

    private fun showExportMessageDialog(title: String, description: String, context: Context) {
        DialogUtils.DialogInfo(
            R.style.LiveConnectAlertDialogSingleButtonTheme,
            title,
            description,
            context.resources.getString(R.string.lc_common_text_confirm),
            { dialog, _ ->
                dialog.dismiss()
            },
            null,
            null
        ).let { mDialogUtils.showAlertDialog(it) }
    }

    private fun initViewModel(adapter: PreviewMediaAdapter) {
        mViewModel.mMediaList.observe(viewLifecycleOwner, object : Observer<MutableList<ShareMediaData>> {

            override fun onChanged(shareMediaData: MutableList<ShareMediaData>) {
                // Any list update ends the pull-to-refresh spinner started by refreshMediaData.
                mBinding.swipeRefresh.isRefreshing = false
                mBinding.tvNoResult.visibility = if (shareMediaData.isNotEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (shareMediaData.isNotEmpty()) {
                    // The adapter is updated only when the list size changes, so a new list of the
                    // same length does not reach it. An empty list shows the no-result text and
                    // leaves the adapter's old data in place.
                    if (shareMediaData.size != adapter.itemCount) {
                        adapter.setData(shareMediaData, mBinding.root.context)
                    }
                    // Scrolls to the focused item on each non-empty update while mIsNeedScroll is
                    // true.
                    if (mIsNeedScroll) {
                        scrollToPosition(adapter, shareMediaData)
                    }
                }
            }
        })
        mViewModel.mIsSelecting.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                handleSelectModeChange(adapter, t)
            }
        })

        initForwardValidMediaList()
        initShareValidMediaList()
        initSaveValidMediaList()
    }

    private fun initForwardValidMediaList() {
        // null is the idle value. The observer acts only on a list and posts null back afterwards,
        // so the same result is not handled twice, for example when a new view observes the
        // LiveData again.
        mViewModel.mForwardValidMediaList.observe(viewLifecycleOwner, object : Observer<List<ShareMediaData>?> {
            override fun onChanged(forwardMediaList: List<ShareMediaData>?) {
                if (forwardMediaList != null) {
                    // mIsActionCancelled is set by the loading dialog's cancel button. A cancelled
                    // action still dismisses the dialog and leaves selection mode.
                    if (!mViewModel.mIsActionCancelled) {
                        forwardMedia()
                    }
                    dismissLoadingDialog()
                    mViewModel.mForwardValidMediaList.postValue(null)
                    mViewModel.mIsSelecting.postValue(false)
                }
            }
        })
    }

    private fun initShareValidMediaList() {
        mViewModel.mShareValidMediaList.observe(viewLifecycleOwner, object : Observer<List<ShareMediaData>?> {
            override fun onChanged(shareMediaList: List<ShareMediaData>?) {
                if (shareMediaList != null) {
                    if (!mViewModel.mIsActionCancelled) {
                        // An empty list means no selected item could be shared, which is reported
                        // as a failure toast.
                        if (shareMediaList.isEmpty()) {
                            if (context != null) {
                                showErrorToast(getString(R.string.lc_im_shareText_share) + " " + getString(R.string.lc_common_text_failed))
                            }
                        } else {
                            sendShareIntent(shareMediaList.toMutableList())
                        }
                    }
                    dismissLoadingDialog()
                    mViewModel.mShareValidMediaList.postValue(null)
                    mViewModel.mIsSelecting.postValue(false)
                }
            }
        })
    }

    private fun initSaveValidMediaList() {
        mViewModel.mSaveValidMediaList.observe(viewLifecycleOwner, object : Observer<List<ShareMediaData>?> {
            override fun onChanged(saveMediaList: List<ShareMediaData>?) {
                if (saveMediaList != null) {
                    if (!mViewModel.mIsActionCancelled) {
                        // An empty list means no selected item could be saved, which is reported
                        // as a failure toast.
                        if (saveMediaList.isEmpty()) {
                            if (context != null) {
                                showErrorToast(getString(R.string.lc_common_text_download) + " " + getString(R.string.lc_common_text_failed))
                            }
                        } else {
                            saveMediaFileToGallery(saveMediaList.toMutableList())
                        }
                    }
                    dismissLoadingDialog()
                    mViewModel.mSaveValidMediaList.postValue(null)
                    mViewModel.mIsSelecting.postValue(false)
                }
            }
        })
    }

    private fun handleMediaClickEvent(adapter: PreviewMediaAdapter, data: ShareMediaData) {
        // In selection mode a tap toggles the item between selected and not selected.
        if (mViewModel.mIsSelecting.value == true) {
            if (adapter.mSelectedMediaSet.contains(data)) {
                removeFromSelectedSet(data, adapter)
            } else {
                addToSelectedSet(data, adapter)
            }
            updateSelectedDocumentCount(adapter)
        } else {
            // Outside selection mode a tap opens the fullscreen pager, but never for placeholder
            // cells. adapter.mIsSelecting is checked too, because handleMediaLongClickEvent sets
            // it before the posted LiveData value arrives.
            if (data.thumbnailUrl != "fake_media_placeholder" && !adapter.mIsSelecting) {
                previewFullscreenMedia(data)
            }
        }
    }

    private fun handleMediaLongClickEvent(adapter: PreviewMediaAdapter, data: ShareMediaData) {
        // Selection mode is entered only from a known false value. The adapter flag is set at
        // once, while the LiveData change arrives later and triggers handleSelectModeChange. The
        // pressed item is added in every case, so a long press in selection mode adds the item
        // rather than toggling it.
        if (mViewModel.mIsSelecting.value != null && !mViewModel.mIsSelecting.value!!) {
            adapter.mIsSelecting = true
            mViewModel.mIsSelecting.postValue(true)
        }
        addToSelectedSet(data, adapter)
        updateSelectedDocumentCount(adapter)
    }

    /**
     * Leaving selection mode hides the action bar and empties both selections.
     */
    private fun handleSelectModeChange(adapter: PreviewMediaAdapter, isSelecting: Boolean) {
        if (isSelecting) {
            mBinding.clShareMediaAction.visibility = View.VISIBLE
            adapter.mIsSelecting = true
            adapter.notifyDataSetChanged()
        } else {
            mBinding.clShareMediaAction.visibility = View.GONE
            clearSelectedSet(adapter)
        }
    }

    /**
     * The copies run on the IO dispatcher, and the toast is shown back on Main. The try/catch only
     * covers launching the coroutine. An exception thrown inside the coroutine is logged by its handler.
     */
    private fun saveMediaFileToGallery(saveValidMediaList: MutableList<ShareMediaData>) {
        try {
            getLogger().i(TAG, "saveMediaFileToGallery")
            // The snapshot is taken before the coroutine starts, because the observer then posts
            // mIsSelecting false, which leads to cancelAllSelectedMedia while the copies run.
            val selectedMedia = mViewModel.mSelectedMediaSet.value?.toSet()
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
                getLogger().errorException(TAG, "saveMediaFileToGallery error", e)
            }) {
                for (saveValidMedia in saveValidMediaList) {
                    // Files go under a folder named after the application, with a trailing slash.
                    val folderName = "${ApplicationUtils.getApplicationName(context)}/"
                    mFileUtils.copyFileToExternalStorage(
                        mBinding.root.context,
                        File(saveValidMedia.path),
                        folderName,
                        saveValidMedia.fileName,
                        saveValidMedia.mimeType,
                        saveValidMedia.fileType,
                        true
                    )
                }
                CoroutineScope(Dispatchers.Main).launch {
                    showSaveMediaFileToGalleryToast(saveValidMediaList, selectedMedia)
                }
            }
        } catch (e: Exception) {
            getLogger().errorException(TAG, "saveMediaFileToGallery error", e)
        }
    }

    private fun showSaveMediaFileToGalleryToast(saveValidMediaList: MutableList<ShareMediaData>, selectedMedia: Set<ShareMediaData>?) {
        selectedMedia?.let {
            context?.let {
                // Example: 5 selected and 3 saved gives a message naming 3 files and 2 failed. No
                // message is shown when the snapshot is null or the fragment has no context.
                if (saveValidMediaList.size < selectedMedia.size) {
                    val text = getString(R.string.lc_common_text_download) + " " + saveValidMediaList.size +
                            " " + getString(R.string.lc_common_text_files) + ", " + (selectedMedia.size - saveValidMediaList.size) +
                            " " + getString(R.string.lc_common_text_failed)
                    LiveConnectSnackBar.makeText(
                        it,
                        text,
                        Snackbar.LENGTH_SHORT
                    )?.show()
                } else {
                    LiveConnectSnackBar.makeText(
                        it,
                        getString(R.string.lc_download_success),
                        Snackbar.LENGTH_SHORT
                    )?.show()
                }
            }
        }
    }

    private fun forwardMedia() {
        val forwardMediaList = mViewModel.mForwardValidMediaList.value?.toMutableList()

        val messageList = mViewModel.mMediaMessageList.value?.toMutableList()

        var totalSize = 0
        var invalidSize = 0

        // invalidSize counts the selected items that did not come back as forwardable. Example: 4
        // selected and 3 valid gives totalSize 4 and invalidSize 1, which takes the partial
        // branch. If the selection is null, both stay 0 and the forward page opens directly.
        mViewModel.mSelectedMediaSet.value?.let {
            totalSize = it.size
            mViewModel.mForwardValidMediaList.value?.let {
                invalidSize = totalSize - it.size
            }
        }

        if (invalidSize == 0) {
            navigateForwardPage(forwardMediaList, messageList)
        } else {
            if (totalSize == 1 && invalidSize == 1) { // Single file is deleted
                context?.let {
                    val builder = LiveConnectAlertDialogBuilder(
                        it,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                    builder.setTitle(R.string.lc_forward_failed_to_send)
                        .setMessage(getString(R.string.lc_forward_single_deleted_content))
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            } else if (totalSize > invalidSize) { // Multiple files are selected and part of them are deleted
                context?.let {
                    val builder = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                    // Confirming forwards only the valid items; cancel just closes the dialog.
                    builder.setTitle(R.string.lc_forward_deleted_not_sent_title)
                        .setMessage(
                            String.format(
                                getString(R.string.lc_forward_deleted_not_sent_content),
                                invalidSize
                            )
                        )
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            navigateForwardPage(forwardMediaList, messageList)
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            } else { // All files are deleted
                context?.let {
                    val builder = LiveConnectAlertDialogBuilder(
                        it,
                        R.style.LiveConnectAlertDialogSingleButtonTheme
                    )
                    builder.setTitle(R.string.lc_forward_all_deleted_title)
                        .setMessage(getString(R.string.lc_forward_all_deleted_content))
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    private fun navigateForwardPage(forwardValidMediaList: MutableList<ShareMediaData>?, messageList: MutableList<M800Message>?) {
        val mForwardContent = genForwardMediaContent(forwardValidMediaList, messageList)

        // Nothing opens when no message matched any valid item.
        if (mForwardContent.isEmpty()) {
            return
        }
        // mParticipantDataMap must hold a value, since the next line unwraps it with !!.
        val navigator = LiveConnectUIManager.getNavigator() as Navigation
        navigator.addPage(
            Page.MESSAGE_FORWARD,
            MessageForwardPageArgs(mViewModel.mParticipantDataMap.value!!, mForwardContent)
        )
    }

    private fun genForwardMediaContent(
        forwardValidMediaList: MutableList<ShareMediaData>?,
        messageList: MutableList<M800Message>?
    ): MutableList<ForwardContentData> {
        val result = mutableListOf<ForwardContentData>()
        // Groups the valid fileIds under their message, in messageList order, and leaves out
        // messages with no valid file. Example: valid items A and B of message m1 and C of m3,
        // with messages m1, m2 and m3, give [A, B] for m1 and [C] for m3.
        messageList?.let { msgList ->
            for (message in msgList) {
                forwardValidMediaList?.let {
                    var fileIds = it.filter { forwardMedia ->
                        forwardMedia.messageId == message.messageID
                    }.map { fileId -> fileId.fileId }
                    if (fileIds.isNotEmpty()) {
                        result.add(ForwardContentData(fileIds, message))
                    }
                }
            }
        }
        return result
    }

    private fun scrollToPosition(adapter: PreviewMediaAdapter, shareMediaData: MutableList<ShareMediaData>) {
        // Finds the focused item by fileId in the adapter's data, then scrolls to its index in the
        // new list, looked up by equality.
        adapter.getData().firstOrNull { it.fileId == mViewModel.mFocusedMediaData.value?.fileId }?.let {
            val position = shareMediaData.indexOf(it)
            (mBinding.rvFileList.layoutManager as GridLayoutManager).scrollToPosition(position)
        }
    }

    private fun initSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener {
           refreshMediaData()
        }
    }

    private fun refreshMediaData() {
        if (!mIsNeedScroll) {
            // make sure the data won't be loaded two times,
            // the loading will be placed when onResume() or onRefresh()
            mViewModel.clear()
            mBinding.swipeRefresh.isRefreshing = true
            // Loads from scratch, newest first, with no bounds. Results arrive through the
            // mMediaList observer, which also stops the refresh spinner.
            mViewModel.getPreviewMediaMessage(
                null,
                null,
                M800SortType.DESCENDING
            )
        }
    }

    private fun previewFullscreenMedia(data: ShareMediaData) {
        val currentRoom = mViewModel.mCurrentRoom.value
        val messageId = data.messageId
        val fileId = data.fileId
        val time = data.date.time

        // Opening the pager needs the current room; without one the tap does nothing.
        if (currentRoom != null) {
            val navigator = LiveConnectUIManager.getNavigator() as Navigation
            navigator.presentPage(
                Page.MEDIA_PAGER,
                ChatRoomMediaPagerPageArgs(currentRoom, messageId, fileId, time, mViewModel.mFocusedMediaData.value, mViewModel.mMediaList.value, mPageArgs.inquiryId),
                addToBackStack = true
            )
        }
    }

    /**
     * Back presses and outside touches cannot dismiss the dialog. Its cancel button sets
     * mIsActionCancelled so the result observer skips the action, and it also leaves selection
     * mode.
     */
    private fun showLoadingDialog() {
        context?.let {
            mLoadingDialog = LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            ).setView(R.layout.lc_dialog_loading)
                .setNegativeButton(R.string.uikit_cancel) { dialog, _ ->
                    mViewModel.mIsActionCancelled = true
                    mViewModel.mIsSelecting.postValue(false)
                    dialog.dismiss()
                }.setCancelable(false)
                .show()
        }
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    private fun showErrorToast(text: String) {
        // The toast is shown only while the fragment has a context, and its icon drawable is
        // loaded fresh on every call.
        context?.let {
            val mActionToastDrawable = it.resources.getDrawable(
                R.drawable.lc_toast_delete,
                null
            ) as LayerDrawable

            mActionToastDrawable.setLayerList()

            LiveConnectSnackBar.makeText(
                it,
                text,
                mActionToastDrawable,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }
}
