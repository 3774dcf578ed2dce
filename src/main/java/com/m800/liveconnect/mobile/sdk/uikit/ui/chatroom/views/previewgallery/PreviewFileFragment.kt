/*
 * Shows the files shared in a chat as a paged list, with pull-to-refresh, multi-select by long
 * press and forward, share, save and open actions. Each action shows a loading dialog and asks the
 * activity-scoped view model to prepare the files. The view model answers by posting a result to a
 * LiveData, and the matching observer here acts on it unless mIsActionCancelled is set. The
 * observer then dismisses the dialog, posts null back so the result is handled once, and usually
 * leaves select mode. The current selection is kept both in the adapter's mSelectedFileSet and in
 * the view model, and mIsSelecting drives the action bar. The view model must be fetched and
 * initialized in onViewCreated before initFilePreview, which reads its values with !!.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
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

class PreviewFileFragment : LiveConnectBaseFragment(){
    private val TAG = "PreviewFileFragment"
    /**
     * Holds only the most recently shown loading dialog, so a result observer can dismiss it; each
     * showLoadingDialog call replaces it.
     */
    private var mLoadingDialog: androidx.appcompat.app.AlertDialog?= null
    /**
     * A copy of the selection taken before a save starts, read and cleared once by
     * showSaveFileToDocumentToast. The selection may be cleared by the time the copy finishes, so
     * the toast compares against the set as it was when saving began.
     */
    private var mSavingSelectedFileSet: Set<ShareMediaData>? = null
    /**
     * Created on first use from the fragment's context at that moment; the preference and file
     * utilities below come from its utils module.
     */
    private val mModuleManager: ChatModuleManagerImpl by lazy { ChatModuleManagerImpl(context) }
    private val mPreferenceUtils: PreferenceUtils by lazy { mModuleManager.utilsModule.preferenceUtils }
    private val mFileUtils: FileUtils by lazy { mModuleManager.utilsModule.fileUtils }
    /**
     * requireContext throws if the fragment is not attached when this is first read.
     */
    private val mDialogUtils: DialogUtils by lazy { DialogUtils(requireContext()) }

    /**
     * Fetched from the host activity in onViewCreated, so its state lives as long as the activity,
     * not this view.
     */
    private lateinit var mViewModel: PreviewGalleryViewModel
    internal lateinit var mBinding: LcFragmentPreviewGalleryTabBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        mBinding = LcFragmentPreviewGalleryTabBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Scoped to the activity, not the fragment, so file lists and selection survive view
            // recreation.
            mViewModel = ViewModelProviders.of(it).get(PreviewGalleryViewModel::class.java)
        }
        // Must run before initFilePreview, which reads mCurrentUserEid and mFileList.value with !!
        // and throws if either is still null.
        mViewModel.initialize(mPreferenceUtils)

        initSwipeRefresh()
        initFilePreview(view.context)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list from scratch and drops any selection. Posting false makes
        // the mIsSelecting observer hide the action bar and empty the adapter's set.
        refreshFileData()
        mViewModel.cancelAllSelectedFile()
        mViewModel.mIsSelecting.postValue(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView no longer holds it once the view is gone.
        mBinding.rvFileList.adapter = null
        mViewModel.mFileList.removeObservers(this)
        mViewModel.mIsSelecting.removeObservers(this)
        mViewModel.mParticipantDataMap.removeObservers(this)
        mViewModel.mForwardValidFileList.removeObservers(this)
        mViewModel.mShareValidFileList.removeObservers(this)
        mViewModel.mSaveValidFileList.removeObservers(this)
        mViewModel.mOpenValidFile.removeObservers(this)
    }

    /**
     * Keeps the adapter's set and the view model's set in step; the full rebind redraws every
     * row's selected state.
     */
    private fun removeFromSelectedSet(data: ShareMediaData, adapter: PreviewFileAdapter) {
        adapter.mSelectedFileSet.remove(data)
        adapter.notifyDataSetChanged()
        mViewModel.removeSelectedFile(data)
        updateSelectedDocumentCount(adapter)
    }
    private fun addToSelectedSet(data: ShareMediaData, adapter: PreviewFileAdapter) {
        adapter.mSelectedFileSet.add(data)
        adapter.notifyDataSetChanged()
        mViewModel.addSelectedFile(data)
        updateSelectedDocumentCount(adapter)
    }
    /**
     * Replaces the set with a new empty one, turns off the adapter's select mode and clears the
     * view model selection. The counter text is left as it was, since it is hidden along with the
     * action bar.
     */
    private fun clearSelectedSet(adapter: PreviewFileAdapter) {
        adapter.mSelectedFileSet = mutableSetOf()
        adapter.notifyDataSetChanged()
        adapter.mIsSelecting = false
        mViewModel.cancelAllSelectedFile()
    }

    /**
     * Only updates the counter while the adapter is in select mode, through the UI thread; with
     * three files chosen it shows "3".
     */
    private fun updateSelectedDocumentCount(adapter: PreviewFileAdapter) {
        if (adapter.mIsSelecting) {
            requireActivity().runOnUiThread {
                mBinding.tvSelectDocumentCount.text = adapter.mSelectedFileSet.size.toString()
            }
        }
    }

    /**
     * Builds the adapter over the view model's current list and wires every control to view model
     * calls. Data changes then arrive through the observers set up in initViewModel.
     */
    private fun initFilePreview(context: Context) {
        val currentUserEid = mViewModel.mCurrentUserEid!!
        val fileList = mViewModel.mFileList.value!!
        val imageLoader = ImageLoader(context)
        val dateUtils = DateUtils(context)
        val preferenceUtils = mModuleManager.utilsModule.preferenceUtils
        val adapter = PreviewFileAdapter(currentUserEid, fileList, imageLoader, dateUtils, preferenceUtils)
        adapter.setClickListener(
            { _, data ->  handleFileClickEvent(adapter, data) },
            { _, data ->  handleFileLongClickEvent(adapter, data) }
        )
        // The export button, which opens the forward and share sheet, appears only when the view
        // model allows either action.
        if (mViewModel.isForwardableOrShareable()) {
            mBinding.ivExport.visibility = View.VISIBLE
            mBinding.ivExport.setOnClickListener{ showBottomSheetDialog() }
        } else {
            mBinding.ivExport.visibility = View.GONE
        }
        // Saving works on the selection held by the view model; the result comes back through
        // mSaveValidFileList.
        mBinding.ivSave.setOnClickListener{
            showLoadingDialog()
            mViewModel.saveFiles()
        }
        mBinding.rvFileList.adapter = adapter
        mBinding.rvFileList.layoutManager = LinearLayoutManager(context)
        val dateDecoration = PreviewFileListDateDecoration(context)
        // The date headers read their data from the view model, not from the adapter.
        dateDecoration.setAdapter(mViewModel)
        mBinding.rvFileList.addItemDecoration(dateDecoration)
        mBinding.rvFileList.setHasFixedSize(true)
        // Reaching either end of the list asks the view model for the next page in that direction.
        // New items then come back through mFileList.
        mBinding.rvFileList.addOnScrollListener(object : PreviewMediaScrollListener() {
            override fun loadMoreOnReachTop() {
                mViewModel.loadMoreFileDataOnReachTop()
            }

            override fun loadMoreOnReachBottom() {
                mViewModel.loadMoreFileDataOnReachBottom()
            }
        })

        // Observers are attached last because they push data into the adapter built above.
        initViewModel(adapter)
    }

    /**
     * Both sheet buttons show the loading dialog first and let the view model prepare the files.
     * The outcome is handled by the mForwardValidFileList or mShareValidFileList observer.
     */
    private fun showBottomSheetDialog() {
        context?.let { context ->
            M800BottomSheetDialog.Builder(context)
                .addButton(null, null, context.resources.getString(R.string.mc_common_text_forward), null,
                {
                    showLoadingDialog()
                    mViewModel.forwardFiles()
                }, null, R.id.id_media_bottom_sheet_forward)
                .addButton(null, null, context.resources.getString(R.string.lc_im_shareText_share), null,
                {
                    showLoadingDialog()
                    mViewModel.shareFiles()
                }, null, R.id.id_media_bottom_sheet_share)
                .show()
        }
    }

    private fun sendShareIntent(shareValidFileList: List<ShareMediaData>) {
        val context = context ?: run {
            getLogger().w(TAG, "sendShareIntent, context is null")
            return
        }
        val shareIntent = Intent()
        val uriList = ArrayList<Uri>()
        for (data in shareValidFileList) {
            val filePath = data.path
            if (filePath.isNullOrEmpty()) {
                val title = context.resources.getString(R.string.lc_download_file_warning_title)
                val message = context.resources.getString(R.string.lc_download_file_warning_description)
                showExportMessageDialog(title, message, context)
                return
            }
            // The URI points at the file returned by getShareFile for this entry, under the
            // provider authority.
            val uri = FileProvider.getUriForFile(context, LiveConnectFileProvider.getAuthority(context), mFileUtils.getShareFile(data, context))
            uriList += uri
            when (data.fileType) {
                M800Message.FileInfo.FileType.IMAGE -> shareIntent.updateType("image/*")
                M800Message.FileInfo.FileType.AUDIO -> shareIntent.updateType("audio/*")
                M800Message.FileInfo.FileType.VIDEO -> shareIntent.updateType("video/*")
                else -> shareIntent.updateType("application/*")
            }
        }
        if (uriList.size == 1) {
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriList.first())
        } else {
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        }
        startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.uikit_share_file)))
    }

    private fun Intent.updateType(mimeType: String) {
        type = if (type.isNullOrEmpty() || type == mimeType) mimeType
        else "*/*"
    }

    /**
     * A single-button dialog whose only action is to dismiss itself.
     */
    private fun showExportMessageDialog(title: String, description: String, context: Context) {
        val info = DialogUtils.DialogInfo(R.style.LiveConnectAlertDialogSingleButtonTheme, title, description, context.resources.getString(R.string.lc_common_text_confirm),
            { dialog: DialogInterface, _: Int -> dialog.dismiss() },
            null,
            null
        )
        mDialogUtils.showAlertDialog(info)
    }

    private fun initViewModel(adapter: PreviewFileAdapter) {
        // Each emission replaces the adapter's data and stops the spinner that refreshFileData
        // started.
        mViewModel.mFileList.observe(viewLifecycleOwner) {
            val context = mBinding.root.context
            adapter.setData(it, context)
            mBinding.swipeRefresh.isRefreshing = false
            // show no result text while no file found
            mBinding.tvNoResult.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
        mViewModel.mIsSelecting.observe(viewLifecycleOwner){
            // The value flips both the action bar and the adapter's select mode; false also wipes
            // the selection.
            handleSelectModeChange(adapter, it)
        }
        mViewModel.mParticipantDataMap.observe(viewLifecycleOwner) {
            adapter.setParticipantDataMap(it)
        }
        initForwardValidFileList()
        initShareValidFileList()
        initSaveValidFileList()
        initOpenValidFile()
    }

    /**
     * A non-null value means the view model has finished checking the selected files. If the user
     * cancelled, the list is not forwarded, but the dialog is still dismissed and the value reset.
     */
    private fun initForwardValidFileList() {
        mViewModel.mForwardValidFileList.observe(viewLifecycleOwner) { forwardValidFileList ->
            forwardValidFileList?.run {
                if(!mViewModel.mIsActionCancelled) {
                    // forwardFile reads mForwardValidFileList.value again, which is still this
                    // list because the null below is only posted.
                    forwardFile()
                }
                dismissLoadingDialog()
                // postValue applies later on the main thread, so the handling above still sees the
                // list.
                mViewModel.mForwardValidFileList.postValue(null)// clear the previous value
                mViewModel.mIsSelecting.postValue(false)
            }
        }
    }

    private fun initShareValidFileList() {
        mViewModel.mShareValidFileList.observe(viewLifecycleOwner) { shareValidFileList ->
            shareValidFileList?.run {
                if(!mViewModel.mIsActionCancelled) {
                    // An empty list means none of the selected files could be shared, and the
                    // toast joins the share and failed strings.
                    if (shareValidFileList.isEmpty()) {
                        context?.run {
                            showErrorToast("${getString(R.string.lc_im_shareText_share)} ${getString(R.string.lc_common_text_failed)}")
                        }
                    } else {
                        sendShareIntent(shareValidFileList)
                    }
                }
                // These run whether or not the action was cancelled, so the dialog never stays
                // open and select mode always ends.
                dismissLoadingDialog()
                mViewModel.mShareValidFileList.postValue(null)// clear the previous value
                mViewModel.mIsSelecting.postValue(false)
            }
        }
    }

    private fun initSaveValidFileList() {
        mViewModel.mSaveValidFileList.observe(viewLifecycleOwner) { saveValidFileList ->
            saveValidFileList?.run {
                if(!mViewModel.mIsActionCancelled) {
                    // An empty list means nothing could be saved, so no copy is started.
                    if (saveValidFileList.isEmpty()) {
                        context?.run {
                            showErrorToast("${getString(R.string.lc_common_text_download)} ${getString(R.string.lc_common_text_failed)}")
                        }
                    } else {
                        saveFileToDocument(saveValidFileList)
                    }
                }
                dismissLoadingDialog()
                mViewModel.mSaveValidFileList.postValue(null)// clear the previous value
                mViewModel.mIsSelecting.postValue(false)
            }
        }
    }

    /**
     * Opening handles a single file and, unlike the other actions, does not change select mode.
     * Opening only starts outside select mode, as handleFileClickEvent shows.
     */
    private fun initOpenValidFile() {
        mViewModel.mOpenValidFile.observe(viewLifecycleOwner) { fileInfo ->
            fileInfo?.run {
                if(!mViewModel.mIsActionCancelled) {
                    // A result with no local path cannot be opened, so an open-failed toast is
                    // shown.
                    if (path.isNullOrEmpty()) {
                        context?.run {
                            showErrorToast("${getString(R.string.lc_common_text_open)} ${getString(R.string.lc_common_text_failed)}")
                        }
                    } else {
                        launchFileViewerActivity(fileInfo)
                    }
                }
                dismissLoadingDialog()
                mViewModel.mOpenValidFile.postValue(null)// clear the previous value
            }
        }
    }

    /**
     * In select mode a tap toggles the file in the selection; otherwise it opens the file behind a
     * loading dialog. mIsSelecting.value is read directly, so a posted change not yet applied is
     * not seen.
     */
    private fun handleFileClickEvent(adapter: PreviewFileAdapter, data: ShareMediaData) {
        if (mViewModel.mIsSelecting.value == true) {
            if (adapter.mSelectedFileSet.contains(data)) {
                removeFromSelectedSet(data, adapter)
            } else {
                addToSelectedSet(data, adapter)
            }
            updateSelectedDocumentCount(adapter)
        } else {
            showLoadingDialog()
            mViewModel.openFile(data)
        }
    }

    /**
     * A long press enters select mode if it is off, and always adds the pressed file. Pressing a
     * file already selected leaves the set unchanged, because sets ignore duplicates.
     */
    private fun handleFileLongClickEvent(adapter: PreviewFileAdapter, data: ShareMediaData) {
        if (mViewModel.mIsSelecting.value == false) {
            mViewModel.mIsSelecting.postValue(true)
            adapter.mIsSelecting = true
        }
        addToSelectedSet(data, adapter)
        updateSelectedDocumentCount(adapter)
    }

    /**
     * Driven by the mIsSelecting observer; turning select mode off also clears both copies of the
     * selection.
     */
    private fun handleSelectModeChange(adapter: PreviewFileAdapter, isSelecting: Boolean) {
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
     * Does nothing when the fragment is detached or the file has no local path.
     */
    private fun launchFileViewerActivity(fileInfo: ShareMediaData) {
        activity?.let { activity ->
            fileInfo.path?.let {
                mModuleManager.utilsModule.navigationHelper.launchFileViewerActivity(activity, File(it), fileInfo.mimeType)
            }
        }
    }

    /**
     * Takes a copy of the selection on the main thread, then copies each file on an IO coroutine
     * into a folder named after the app. The last argument of copyFileToExternalStorage is always
     * true here. Any exception ends the loop and is only logged by the handler, so no toast is
     * shown for that save.
     */
    private fun saveFileToDocument(saveValidFileList: List<ShareMediaData>) {
        getLogger().i(TAG, "saveFileToDocument")
        val selectedFileSet = mViewModel.mSelectedFileSet.value?.toSet()
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            getLogger().errorException(TAG, "saveFileToDocument error", e)
        }) {
            for (fileInfo in saveValidFileList) {
                mFileUtils.copyFileToExternalStorage(
                    mBinding.root.context,
                    File(fileInfo.path!!),
                    "${ApplicationUtils.getApplicationName(context)}/",
                    fileInfo.fileName,
                    fileInfo.mimeType,
                    fileInfo.fileType,
                    true)
            }
            // Back on the main thread, the copy is stored for the toast, which reads it and clears
            // it at once.
            CoroutineScope(Dispatchers.Main).launch {
                mSavingSelectedFileSet = selectedFileSet
                showSaveFileToDocumentToast(saveValidFileList)
            }
        }
    }

    /**
     * The number of deleted files is the selected count minus the valid count, and it picks one of
     * four outcomes. If either list is null, the count is taken as 0 and forwarding goes ahead
     * directly. For example, 5 selected with 3 valid gives 2 deleted; since 5 > 2, a confirm
     * dialog reports 2 and OK forwards the 3 valid files. 1 selected with 0 valid shows the
     * single-file dialog. 3 selected with 0 valid gives 3 deleted, not fewer than selected, so the
     * all-deleted dialog is shown.
     */
    private fun forwardFile() {
        // 1) Get Selected File List
        // 2) Get Forward Valid File List
        val forwardValidFileList = mViewModel.mForwardValidFileList.value?.toMutableList()
        val fileMessageList = mViewModel.mFileMessageList.value?.toMutableList()
        val selectedFileCount = mViewModel.mSelectedFileSet.value?.size ?: 0
        val deletedFileCount = mViewModel.mSelectedFileSet.value?.let { selectedFileSet ->
            mViewModel.mForwardValidFileList.value?.let { selectedFileSet.size - it.size }
        } ?: 0
        // "No files selected as deleted"
        if (deletedFileCount == 0) {
            navigateForwardPage(forwardValidFileList, fileMessageList)
        } else if (selectedFileCount == 1 && deletedFileCount == 1) {
            context?.run{
                LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_forward_failed_to_send)
                    .setMessage(getString(R.string.lc_forward_single_deleted_content))
                    .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
        } else if (selectedFileCount > deletedFileCount){
            // "A part of the selected files is deleted":
            context?.run{
                LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogTheme)
                    .setTitle(R.string.lc_forward_deleted_not_sent_title)
                    .setMessage(String.format(getString(R.string.lc_forward_deleted_not_sent_content), deletedFileCount))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        navigateForwardPage(forwardValidFileList, fileMessageList)
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
        } else {
            //"All selected files are deleted":
            context?.run{
                LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_forward_all_deleted_title)
                    .setMessage(getString(R.string.lc_forward_all_deleted_content))
                    .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Opens the forward page only when at least one message still has a valid file. The
     * participant map must already be loaded, because it is read with !!.
     */
    private fun navigateForwardPage(
        forwardValidFileList : List<ShareMediaData>?,
        messageList: List<M800Message>?
    ){
        val forwardContentList = genForwardFileContent(forwardValidFileList, messageList)
        if (forwardContentList.isEmpty()) {
            return
        }
        (LiveConnectUIManager.getNavigator() as Navigation).addPage(
            Page.MESSAGE_FORWARD,
            MessageForwardPageArgs(mViewModel.mParticipantDataMap.value!!, forwardContentList)
        )
    }

    /**
     * Groups valid file ids under the message they belong to, keeping the order of the message
     * list and skipping messages with no valid file. Files a and b from message 1 and c from
     * message 2 give two entries, [a, b] and [c]. If either list is null, the result is empty.
     */
    private fun genForwardFileContent(
        forwardValidFileList: List<ShareMediaData>?,
        messageList: List<M800Message>?
    ) : List<ForwardContentData> {
        val forwardContentList = mutableListOf<ForwardContentData>()
            messageList?.forEach { message ->
            forwardValidFileList?.let{ validFileList ->
                val forwardFileIdList = validFileList.filter { it.messageId == message.messageID }.map {
                    it.fileId
                }
                if (forwardFileIdList.isNotEmpty()) {
                    forwardContentList += ForwardContentData(
                        fileIds = forwardFileIdList,
                        message = message)
                }
            }
        }
        return forwardContentList
    }

    /**
     * Uses the saved selection copy once, falling back to the view model's current selection, and
     * shows nothing if both are null. With 4 selected and 3 saved, the snackbar reports 3
     * downloaded and 1 failed. If every file was saved, it shows the success text.
     */
    internal fun showSaveFileToDocumentToast(saveValidFileList: List<ShareMediaData>) {
        val savingSelectedFileSet = mSavingSelectedFileSet
        mSavingSelectedFileSet = null
        val selectedFileSet = savingSelectedFileSet ?: mViewModel.mSelectedFileSet.value ?: return
        context?.run {
            if (saveValidFileList.size < selectedFileSet.size) {
                LiveConnectSnackBar.makeText(
                    this,
                    "${getString(R.string.lc_common_text_download)} ${saveValidFileList.size} ${getString(R.string.lc_common_text_files)}, ${selectedFileSet.size - saveValidFileList.size} ${getString(R.string.lc_common_text_failed)}",
                    Snackbar.LENGTH_SHORT
                )?.show()
            } else {
                LiveConnectSnackBar.makeText(
                    this,
                    getString(R.string.lc_download_success),
                    Snackbar.LENGTH_SHORT
                )?.show()
            }
        }
    }


    private fun initSwipeRefresh() {
        // A pull does the same full reload as resuming.
        mBinding.swipeRefresh.setOnRefreshListener {
            refreshFileData()
        }
    }

    /**
     * Resets the view model, shows the spinner and requests the newest files first with no anchor.
     * The mFileList observer turns the spinner off.
     */
    private fun refreshFileData() {
        mViewModel.clear()
        mBinding.swipeRefresh.isRefreshing = true
        mViewModel.clear()
        mViewModel.getPreviewFileMessage(null, null, M800SortType.DESCENDING)
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside, only by its cancel button.
     * Cancel sets mIsActionCancelled and leaves select mode. A result that still arrives is then
     * only cleaned up, not acted on.
     */
    private fun showLoadingDialog() {
        context?.let {
            mLoadingDialog = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setView(R.layout.lc_dialog_loading)
                .setNegativeButton(R.string.uikit_cancel) { dialog: DialogInterface, _: Int ->
                    mViewModel.mIsActionCancelled = true
                    mViewModel.mIsSelecting.postValue(false)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun dismissLoadingDialog() {
        // Only the last dialog shown is dismissed; an earlier one replaced in mLoadingDialog stays
        // open.
        mLoadingDialog?.dismiss()
    }

    private fun showErrorToast(text: String) {
        context?.run {
            // The layered toast background is adjusted by setLayerList before the snackbar uses
            // it.
            val background = resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
            background.setLayerList()
            LiveConnectSnackBar.makeText(
                this,
                text,
                background,
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    /**
     * Returns no page for this fragment.
     */
    override fun getPage(): Page? {
        return null
    }
}
