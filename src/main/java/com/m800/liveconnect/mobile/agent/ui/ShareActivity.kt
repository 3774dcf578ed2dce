/*
 * Receives content shared from other apps as plain text, a single stream Uri or a list of stream
 * Uris, and passes it to LiveConnectShareFragment when the user is logged in; otherwise a dialog
 * sends the user to MainActivity. On the IO dispatcher, shared Uris become File objects. File Uris
 * are used directly unless they point inside the app's data directory, and content Uris are copied
 * into filesDir. The files are then checked against count and size limits before the fragment
 * replaces the content view. Announcement and passcode dialogs are layered on top, driven by
 * UpgradeManager LiveData and PassCodeManager listener callbacks, and the process lifecycle is
 * observed to mark the passcode as protected.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.agent.MainApplication
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementDialogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeDialogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectShareFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectSharePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.ProgressDialogUtil
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered with ProcessLifecycleOwner in onCreate and removed in onDestroy, so appOnBackground
 * receives process-wide ON_STOP events rather than this activity's own stop.
 */
class ShareActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * onCreate fills either mText or the Uri fields; mUris is only read when the single-Uri
     * extraction yields null.
     */
    private var mType: String? = null
    private var mText: String? = null
    private var mUri: Uri? = null
    private var mUris: List<Uri>? = null
    private var passCodeDialog: PassCodeDialogFragment? = null
    /**
     * Starts as an unshown instance whose dialog is null, so showAnnouncementDialog can test it
     * without a null check on the fragment itself.
     */
    private var announcementDialog = AnnouncementDialogFragment()
    /**
     * Starts true, so showPassCodeDialog shows nothing until the first onResume clears it.
     */
    private var isPause = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The language is applied by hand only on API 25 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            AppLanguageUtils.changeAppLanguage(this, MainApplication.getAppLanguage(this))
        }

        // A missing core instance or authentication manager counts as logged out.
        val isLogin = LiveConnectCore.defaultInstance?.authenticationManager?.isUserLogin() ?: false
        if (isLogin) {
            intent?.type?.let {
                mType = intent.type
                // A text/plain intent that also carries EXTRA_STREAM takes the stream branch, so
                // its attachment wins over the text.
                if (intent.type == TYPE_TEXT && !intent.hasExtra(Intent.EXTRA_STREAM)) {
                    mText = extractIntentTextData(intent)
                } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    mUri = extractIntentUri(intent)
                    // When the stream extra is not a single Uri, the safe cast gives null and the
                    // list form is read instead.
                    if (mUri == null) {
                        mUris = extractIntentUris(intent)
                    }
                }
            }
            // Runs even when the intent has no type; all fields stay null, data is null, and the
            // no-network dialog is shown.
            launchLiveConnectShareFragment()
        } else {
            showLoginDialog(
                R.string.lc_share_alert_title,
                String.format(applicationContext.getString(R.string.lc_share_alert_message), CustomManager.getStringAppName())
            )
        }

        UpgradeManager.refreshAnnouncement(true)
        // Fires on every change to true, including a value already set when observation begins.
        UpgradeManager.hasAnnouncement.observe(this) { hasAnnouncement ->
            if (hasAnnouncement) {
                showAnnouncementDialog()
            }
        }

        registerPassCodeDialogListener()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        UpgradeManager.refreshAnnouncement()
        // Rechecks on every resume so an announcement that arrived while paused is still shown.
        if (UpgradeManager.hasAnnouncement.value == true) {
            showAnnouncementDialog()
        }
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        unregisterPassCodeDialogListener()
    }

    override fun onRestoreInstanceState(outState: Bundle) {
        super.onRestoreInstanceState(outState)
        // An intent that still has a type was already parsed and launched in onCreate, so
        // restoring is skipped to avoid a second launch.
        if (intent.type == null) {
            mType = outState.getString(TYPE_TAG)
            if (mType == TYPE_TEXT) {
                mText = outState.getString(Intent.EXTRA_TEXT)
            } else {
                mUri = outState.getParcelable<Parcelable>(Intent.EXTRA_STREAM) as? Uri
            }
            launchLiveConnectShareFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(TYPE_TAG, mType)
        if (mType == TYPE_TEXT) {
            outState.putString(Intent.EXTRA_TEXT, mText)
        } else {
            outState.putParcelable(Intent.EXTRA_STREAM, mUri)
        }
        super.onSaveInstanceState(outState)
    }

    private fun launchLiveConnectShareFragment() {
        mUris?.let {
            // Counts over FILES_LIMIT_COUNT (10) are rejected before anything is copied, so no temp files
            // are written for them.
            if (it.size > FILES_LIMIT_COUNT) {
                showCantShareAlertDialog()
                return
            }
        }
        // The progress dialog is shown on the main thread before file resolution moves to the IO
        // dispatcher.
        ProgressDialogUtil.showProgressDialog(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val files = mUri?.let { extractFileData(it, this@ShareActivity) }
            val bulkFiles = mUris?.let { extractFileDatas(it, this@ShareActivity) }
            // Precedence is text, then single file, then list. An empty but non-null bulk list
            // still counts as data and launches the fragment.
            val data: Any? = mText ?: files ?: bulkFiles
            files?.apply {
                // Compares against 20,971,520 bytes; for example, a single 21,000,000-byte file is
                // rejected.
                if (this.length() > FILES_LIMIT_SIZE) {
                    showCantShareAlertDialog()
                    return@launch
                }
            }
            var totalFilesSize: Long = 0
            // The sum is checked, not each file: three 8 MB files total 24 MB and are rejected.
            // With no bulk list the total stays 0 and passes.
            bulkFiles?.forEach {
                totalFilesSize += it.length()
            }

            if (totalFilesSize > FILES_LIMIT_SIZE) {
                showCantShareAlertDialog()
                return@launch
            }
            ProgressDialogUtil.dismissProgressDialog()
            data?.let {
                val shareFragment = LiveConnectShareFragment().apply {
                    setPageArgs(LiveConnectSharePageArgs(it, Intent(this@ShareActivity, MainActivity::class.java)))
                }
                // Committing a transaction after state is saved throws IllegalStateException, so
                // the fragment is not added in that case.
                if (!supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction().replace(android.R.id.content, shareFragment).commit()
                }
            } ?: run {
                // Reached when no text was shared and no file could be resolved or copied.
                showNoNetworkAlertDialog()
            }
        }
    }

    /**
     * The dialog is not cancelable, so OK is the only way out; it finishes this activity and opens
     * MainActivity.
     */
    private fun showLoginDialog(stringRes: Int, message: String) {
        LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(stringRes)
            .setMessage(message)
            .setPositiveButton(R.string.lc_common_text_OK) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
            .setCancelable(false)
            .show()
    }

    private fun extractIntentTextData(intent: Intent): String? {
        return intent.getStringExtra(Intent.EXTRA_TEXT)
    }

    private fun extractIntentUri(intent: Intent): Uri? {
        return intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
    }

    private fun extractFileData(fileUri: Uri, context: Context): File? {
        return try {
            // toFile throws for non-file schemes, so content Uris fall to the catch and are
            // copied. A file Uri inside the app data directory yields null.
            fileUri.toFile().takeUnless { isInAppDataDir(it, context) }
        } catch (e: Exception) {
            if (fileUri.scheme == ContentResolver.SCHEME_FILE) null
            else getFileFromContentResolver(fileUri, context)
        }
    }

    private fun isInAppDataDir(file: File, context: Context): Boolean {
        // Canonical paths resolve symlinks and "..", so "/data/x/../x/files/a" counts as inside
        // "/data/x". The separator check stops "/data/x2/a" from matching "/data/x".
        val dataDir = File(context.applicationInfo.dataDir).canonicalPath
        val path = file.canonicalPath
        return path == dataDir || path.startsWith(dataDir + File.separator)
    }

    private fun extractIntentUris(intent: Intent): List<Uri>? {
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
    }

    private fun extractFileDatas(fileUris: List<Uri>, context: Context): List<File> {
        // If any Uri is not a file Uri, toFile throws and the whole list goes through the
        // fallback. There, file Uris still get the data-directory filter, and content Uris are
        // copied.
        return try {
            fileUris.map {
                it.toFile()
            }.filterNot { isInAppDataDir(it, context) }
        } catch (e: Exception) {
            fileUris.map {
                if (it.scheme == ContentResolver.SCHEME_FILE) extractFileData(it, context)
                else getFileFromContentResolver(it, context)
            }.filterNotNull()
        }
    }

    private fun getFileFromContentResolver(fileUri: Uri, context: Context): File? {
        return try {
            fileUri.run {
                // A null stream leaves the copy empty, and that empty file is still returned.
                val input = context.contentResolver.openInputStream(this)
                // Only the last path segment of the provided name is used, so the copy stays inside filesDir
                val temp = File(context.filesDir, File(DocumentFile.fromSingleUri(context, this)?.name
                    ?: ("${System.currentTimeMillis()}.${getExtension(this, context)}")).name)

                temp.outputStream().use { fileOut ->
                    input?.copyTo(fileOut)
                }
                temp
            }
        } catch (e: Exception) {
            logger.e(TAG_URI, "Failed to retrieve shared file", e)
            null
        }
    }

    private fun getExtension(uri: Uri, context: Context): String {
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val mimType =  context.contentResolver.getType(uri)
        // An unknown MIME type gives an empty extension, so the generated name ends with a bare
        // dot.
        return mimeTypeMap.getExtensionFromMimeType(mimType) ?: ""
    }

    /**
     * Triggered when the whole process goes to the background, since the observer is attached to
     * ProcessLifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appOnBackground() {
        PassCodeManager.getInstance()?.setProtected()
    }

    private fun showAnnouncementDialog() {
        // A fresh non-cancelable fragment is created only when the previous one is not showing, so
        // repeated triggers do not stack dialogs.
        if (announcementDialog.dialog == null || !announcementDialog.dialog!!.isShowing) {
            announcementDialog = AnnouncementDialogFragment().apply {
                isCancelable = false
            }.also {
                it.show(supportFragmentManager, "")
            }
        }
    }

    private fun showPassCodeDialog() {
        // Shows only when PassCodeManager requests it, the activity is resumed and no passcode
        // dialog is showing. Any stale instance is dismissed before it is replaced.
        if (PassCodeManager.getInstance()?.isNeedShowBlockPassCodeDialog() == true && !isPause
            && (passCodeDialog == null || !passCodeDialog!!.isShowing())
        ) {
            passCodeDialog?.run { dismiss() }
            passCodeDialog = PassCodeDialogFragment().apply {
                isCancelable = false
            }.also {
                it.show(supportFragmentManager, "")
            }
        }
    }

    private fun registerPassCodeDialogListener() {
        logger.i(TAG, "registerPassCodeDialogListener")
        PassCodeManager.getInstance()?.registerPassCodeDialogListener(passCodeDialogListener)
    }

    private fun unregisterPassCodeDialogListener() {
        logger.i(TAG, "unregisterPassCodeDialogListener")
        PassCodeManager.getInstance()?.unregisterPassCodeDialogListener(passCodeDialogListener)
    }

    /**
     * Initialized during construction, before onCreate registers it. The same instance must be
     * passed to unregister in onDestroy.
     */
    private val passCodeDialogListener =
        object : PassCodeManager.PassCodeDialogListener {
            override fun show() {
                showPassCodeDialog()
            }

            override fun dismiss() {
                passCodeDialog?.run { dismiss() }
            }

            // Success needs no action here; the dialog's own dismissal is handled through dismiss.
            override fun onPassCodeSuccess() {}
        }

    private fun showCantShareAlertDialog() {
        // lifecycleScope dispatches to the main thread, so the IO coroutine can call this to touch
        // the UI. OK finishes the activity.
        lifecycleScope.launch {
            ProgressDialogUtil.dismissProgressDialog()
            AlertDialog.Builder(this@ShareActivity)
                .setTitle(R.string.lc_share_file_limit_dialog_title)
                .setMessage(R.string.lc_share_file_limit_dialog_message)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog1: DialogInterface, _: Int ->
                    dialog1.cancel()
                    finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun showNoNetworkAlertDialog() {
        // Like the limit dialog, it runs on the main thread and finishes the activity when OK is
        // tapped.
        lifecycleScope.launch {
            ProgressDialogUtil.dismissProgressDialog()
            AlertDialog.Builder(this@ShareActivity)
                .setTitle(R.string.lc_share_failed_no_network_title)
                .setMessage(R.string.lc_share_failed_no_network_message)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog1: DialogInterface, _:Int ->
                    dialog1.cancel()
                    finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    companion object {
        const val TYPE_TAG = "TYPE"
        const val TYPE_TEXT = "text/plain"
        /**
         * Held as an Int and compared with Long file lengths; the limit applies to a single file
         * or to the sum of a file list.
         */
        private const val FILES_LIMIT_SIZE:Int = 2*10*1024*1024  // 20 MB
        /**
         * Checked only for multi-Uri shares, before any file is resolved.
         */
        private const val FILES_LIMIT_COUNT:Int = 10
        private const val TAG = "LC#ShareActivity"
        private const val TAG_URI = "LC#Uri"
    }
}
