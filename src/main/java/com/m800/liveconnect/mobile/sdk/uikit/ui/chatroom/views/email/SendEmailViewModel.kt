/*
 * Backs the send-email compose page. It keeps the page arguments, the signed-in staff profile, the
 * chosen sender channel, the recipient, CC and BCC entries and the attachments, and exposes
 * subject, body and search results through LiveData. init must run first: it stores the arguments
 * that getCurrentMode, getPageArgs and genDisplayContent read, and it starts loading the profile
 * and the cached contacts in the background. Three searches, over saved contacts, To suggestions
 * and sender channels, each keep their own last key word and result. That way a longer key filters
 * the previous result instead of the whole source.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectChannel
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.core.internal.message.M800Message
import java.io.File
import jp.wasabeef.richeditor.RichEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize

const val TYPE_PHOTO = 1

/**
 * checkCameraPermission compares its type argument with the literal 2, which equals this value.
 */
const val TYPE_VIDEO = 2

class SendEmailViewModel : ViewModel() {

    companion object {
        private const val TAG = "LC#SendEmailViewModel"
        /**
         * Permission callbacks run the caller's action only when the granted request code matches
         * the one they asked with.
         */
        private const val REQUEST_TAKE_PHOTO_AND_STORAGE_PERMISSION = 901
        private const val REQUEST_CODE_EXTRA_STORAGE_PERMISSION = 902
    }

    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mArgs : SendEmailPageArgs

    private var offset = 0

    /**
     * Filled asynchronously by init. It stays null until the load finishes, and also when the
     * profile is not a LiveConnectStaffProfile.
     */
    internal var currentUserProfile : LiveConnectStaffProfile? = null

    var selectedEmailChannel : LiveConnectChannel? = null

    var toUserEmailInfo : SendEmailContact? = null

    var fromUserEmailInfo : SendEmailContact? = null

    /**
     * Last key words of the three searches; an empty string means no active search.
     */
    private var searchKeyWord : String = ""

    private var toSearchKeyWord : String = ""

    private var fromSearchKeyWord : String = ""

    var selectedCCList : MutableList<SendEmailContact> = mutableListOf()

    var selectedBCCList : MutableList<SendEmailContact> = mutableListOf()

    /**
     * Current result of fetchContactListBySearchLocal; contactList below holds the full source
     * list that it filters.
     */
    val contactListLiveData = MutableLiveData<List<SendEmailContact>>()

    val toListLiveData = MutableLiveData<List<SendEmailContact>>()

    val fromListLiveData = MutableLiveData<List<SendEmailContact>>()

    /**
     * Sources for the To and From searches. This class never assigns them, so they stay empty
     * until the page does.
     */
    var toUserInfoList : List<SendEmailContact> = emptyList()

    var emailChannelList : List<LiveConnectChannel> = emptyList()

    var selectedFileList = arrayListOf<M800Message.FileInfo>()

    /**
     * Every saved contact that has an email, one entry per address, as posted by
     * genSearchContactListData.
     */
    val contactList = MutableLiveData<List<SendEmailContact>>()

    /**
     * Previous results are kept so that a longer key word can narrow them instead of scanning the
     * source again.
     */
    private var searchedList  = emptyList<SendEmailContact>()

    private var toSearchedList  = emptyList<SendEmailContact>()

    private var fromSearchedList  = emptyList<SendEmailContact>()

    private val mConfiguration = ChatConfiguration()

    private val fileUtils = FileUtils()

    val subjectLiveData = MutableLiveData<String>()

    val bodyLiveData = MutableLiveData<String>()

    val currentFontTypesLiveData = MutableLiveData<List<RichEditor.Type>>()

    /**
     * The profile load and the contact load both run on Dispatchers.IO, so right after init
     * currentUserProfile and contactList may still be empty.
     */
    internal fun init(args: SendEmailPageArgs, context: Context?) {
        mArgs = args
        CoroutineScope(Dispatchers.IO).launch {
            currentUserProfile = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.getProfile(false) as? LiveConnectStaffProfile
        }

        genSearchContactListData(context.getCurrentServiceName())
    }

    /**
     * Nothing happens when the call controller has no permission helper. On denial only a log line
     * is written, so callback never runs.
     */
    fun checkStoragePermission(permissions : List<String>, callback: () -> Unit) {
        LiveConnectCallController.getInstance().permissionHelper?.let {
            val permissionCallback = object : PermissionHelper.Callback {

                override fun onPermissionsGranted(requestCode: Int) {
                    getLogger().i(TAG,"answerWithCheckPermission onPermissionsGranted requestCode = $requestCode")
                    if (requestCode == REQUEST_CODE_EXTRA_STORAGE_PERMISSION) {
                        callback()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int) {
                    getLogger().i(TAG,"answerWithCheckPermission onPermissionsDenied")
                }

            }

            it.requestPermissions(REQUEST_CODE_EXTRA_STORAGE_PERMISSION, permissionCallback, *permissions.toTypedArray())
        }
    }

    fun checkCameraPermission(type : Int, callback: () -> Unit) {
        val permissionHelper = LiveConnectCallController.getInstance().permissionHelper
        // Below Android 13, non-video requests also ask for WRITE_EXTERNAL_STORAGE. For example,
        // TYPE_PHOTO on API 30 asks for CAMERA and storage, while TYPE_VIDEO, or any request on
        // API 33, asks for CAMERA only.
        val requestPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && type != 2) {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            listOf(
                Manifest.permission.CAMERA
            )
        }
        permissionHelper?.let {
            val permissionCallback = object : PermissionHelper.Callback {

                override fun onPermissionsGranted(requestCode: Int) {
                    getLogger().i(TAG,"answerWithCheckPermission onPermissionsGranted requestCode = $requestCode")
                    if (requestCode == REQUEST_TAKE_PHOTO_AND_STORAGE_PERMISSION) {
                        callback()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int) {
                    getLogger().i(TAG,"answerWithCheckPermission onPermissionsDenied")
                }

            }

            it.requestPermissions(REQUEST_TAKE_PHOTO_AND_STORAGE_PERMISSION, permissionCallback, *requestPermissions.toTypedArray())
        }
    }

    /**
     * Copies each picked item into local storage. It skips items that fail checkIsValidFileSize
     * and copies whose file does not exist afterwards; an empty ClipData gives an empty list.
     */
    fun genFileList(context: Context,clipData : ClipData) : ArrayList<File> {
        val fileList = ArrayList<File>()
        for (i in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(i)
            if (checkIsValidFileSize(context,item.uri)) {
                val file = fileUtils.saveUriToLocalDataPath(context, item.uri)
                if (file.exists()) {
                    fileList.add(file)
                }
            }
        }
        return fileList
    }

    fun genImagePickerIntent(): Intent {
        // A wildcard type with EXTRA_MIME_TYPES limits the picker to images while allowing several
        // to be picked. Several picks come back as ClipData, the input genFileList takes.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        val mimeTypes = arrayOf("image/*")
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        return intent
    }

    fun genFilePickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        val mimeTypes = arrayOf("*/*")
        // CATEGORY_OPENABLE restricts results to URIs that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    /**
     * A key filters contactList unless it contains the previous non-empty key. In that case the
     * previous result is reused, because anything matching the longer key also matched the shorter
     * one. For example, "jo" then "joh" narrows the "jo" hits, while "ja" scans contactList again.
     * Here the email match is case-sensitive and the name match is not.
     */
    fun fetchContactListBySearchLocal(customKey: String) {
        getLogger().i(TAG, "fetchContactListBySearchLocal customKey = $customKey")
        // an empty key word clears the search result
        if (customKey == "") {
            searchKeyWord = customKey
            searchedList = emptyList()
            contactListLiveData.postValue(searchedList)
            return
        } else if (customKey.contains(searchKeyWord) && searchKeyWord != "") {
            // a key word extending the previous one only narrows the previous result
            searchKeyWord = customKey
            searchedList = searchedList.filter { contact ->
                contact.displayEmail.contains(searchKeyWord) || (contact.displayName?.lowercase()?:"")
                    .contains(searchKeyWord.lowercase())
            }
            contactListLiveData.postValue(searchedList)
            return
        } else {
            searchKeyWord = customKey
            // If contactList has not been loaded yet, the result is empty.
            searchedList = contactList.value?.filter { contact ->
                contact.displayEmail.contains(searchKeyWord) || (contact.displayName?.lowercase()?:"")
                    .contains(searchKeyWord.lowercase())
            } ?: emptyList()
            contactListLiveData.postValue(searchedList)
        }

    }

    /**
     * Uses the same narrowing rule as the contact search, but both the email and name matches
     * ignore case. An empty key depends on the chosen recipient: with one chosen the suggestions
     * are cleared, and without one every entry of toUserInfoList is offered.
     */
    fun fetchContactEmailList(customKey: String) {
        getLogger().i(TAG, "fetchContactEmailList customKey = $customKey")
        if (customKey == "" && toUserEmailInfo != null) {
            toSearchKeyWord = customKey
            toSearchedList = emptyList()
            toListLiveData.postValue(toSearchedList)
            return
        } else if (customKey == "" && toUserEmailInfo == null) {
            toSearchKeyWord = customKey
            toSearchedList = toUserInfoList
            toListLiveData.postValue(toSearchedList)
            return
        } else if (customKey.contains(toSearchKeyWord) && toSearchKeyWord != "") {
            toSearchKeyWord = customKey
            toSearchedList = toSearchedList.filter { contact ->
                contact.displayEmail.lowercase().contains(toSearchKeyWord.lowercase()) || (contact.displayName?.lowercase()?:"").contains(toSearchKeyWord.lowercase())
            }
            toListLiveData.postValue(toSearchedList)
            return
        } else {
            toSearchKeyWord = customKey
            toSearchedList = toUserInfoList.filter { contact ->
                contact.displayEmail.lowercase().contains(toSearchKeyWord.lowercase()) || (contact.displayName?.lowercase()?:"")
                    .contains(toSearchKeyWord.lowercase())
            }
            toListLiveData.postValue(toSearchedList)
        }
    }

    /**
     * Searches the sender channels with the To search's rules. Results wrap each channel in
     * SendEmailContact with the channel as data, so isEmailChannel is true and channelData returns
     * it. A channel without a mail address gets an empty email.
     */
    fun fetchEmailChannelList(customKey: String) {
        getLogger().i(TAG, "fetchContactEmailList customKey = $customKey")
        if (customKey == "" && fromUserEmailInfo != null) {
            fromSearchKeyWord = customKey
            fromSearchedList = emptyList()
            fromListLiveData.postValue(fromSearchedList)
            return
        } else if (customKey == "" && fromUserEmailInfo == null) {
            fromSearchKeyWord = customKey
            fromSearchedList = emailChannelList.map { SendEmailContact(it, it.mailAddress ?: "", it.displayName) }.toList()
            fromListLiveData.postValue(fromSearchedList)
            return
        } else if (customKey.contains(fromSearchKeyWord) && fromSearchKeyWord != "") {
            fromSearchKeyWord = customKey
            fromSearchedList = fromSearchedList.filter { contact ->
                contact.displayEmail.lowercase().contains(fromSearchKeyWord.lowercase()) || (contact.displayName?.lowercase()?:"")
                    .contains(fromSearchKeyWord.lowercase())
            }
            fromListLiveData.postValue(fromSearchedList)
            return
        } else {
            fromSearchKeyWord = customKey
            // This branch matches on the raw channel fields before wrapping, while the narrowing
            // branch above matches the wrapped entries.
            fromSearchedList = emailChannelList.filter { contact ->
                (contact.mailAddress?.lowercase()?:"").contains(fromSearchKeyWord.lowercase())
                    || (contact.displayName?.lowercase()?:"")
                    .contains(fromSearchKeyWord.lowercase())
            }.map { SendEmailContact(it, it.mailAddress ?: "", it.displayName) }.toList()
            fromListLiveData.postValue(fromSearchedList)
        }
    }

    // Expands every contact into one entry per email address it has
    private fun filterContactSearchByEmailRule(contactList: List<M800Contact>): List<SendEmailContact> {
        // Emails whose value is null are skipped, and contacts without emails add nothing. For
        // example, a contact with two addresses yields two entries that share the same contact and
        // name.
        val filterRuleContcatList = arrayListOf<SendEmailContact>()

        contactList.forEach { contact ->
            if (!contact.emails.isNullOrEmpty()) {
                contact.emails.orEmpty().forEach{
                    it.value?.let { email ->
                        filterRuleContcatList.add(SendEmailContact(contact, email, contact.getFormattedName()))
                    }
                }
            }
        }

        getLogger().i(TAG, "filterContactSearchByEmailRule, size = ${filterRuleContcatList.size}")

        return filterRuleContcatList
    }

    /**
     * Zeroes offset and posts an empty contact search result; searchKeyWord and searchedList are
     * left as they were.
     */
    fun resetContactOffset() {
        offset = 0
        clearContactListData()
    }

    private fun clearContactListData() {
        contactListLiveData.postValue(emptyList())
    }

    /**
     * Returns null until the profile load started by init has set currentUserProfile. The channel
     * id comes from the room type, or from the INQUIRY type when the args carry no room, and the
     * styled text is passed through getLimitLengthSubstring with 200.
     */
    fun genDisplayContent(styledText: String?): M800DisplayContent? {
        if (currentUserProfile == null) {
            return null
        }
        val nickname = currentUserProfile?.let { getUserNameFromProfile(it) }
        val channelId = (mArgs.room?.type ?: M800RoomType.INQUIRY).value
        return M800MessageFactory.createDisplayContent(
            channelId,
            "",
            nickname.orEmpty(),
            currentUserProfile?.avatarUri?.toString(),
            styledText.getLimitLengthSubstring(200)
        )
    }

    private fun genSearchContactListData(serviceName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The cache callback completes the deferred value that await suspends on, so sorting
            // starts only after the cache answers.
            val searchResult : List<M800Contact>  = deferize<List<M800Contact>> {
                ContactCacheManager.getOrLoadAllCacheContacts(
                    serviceName
                ) { contact, _ ->
                    getLogger().i("LC#CompletableDeferred", "result size: ${contact?.size}")
                    // Keeps only contacts that have at least one email, are not bots, and whose
                    // masterId is set and equals their eId; a null result becomes an empty list.
                    val email = contact?.filter {
                        !it.emails.isNullOrEmpty() && (it.role != LiveConnectRole.BOT) && (it.masterId!= null) && (it.masterId == it.eId)
                    }?: emptyList()
                    complete(email)
                }
            }.await()

            // Sorts by provider, then by formatted name ignoring case. Because sortedWith is
            // stable, the name order wins and contacts with equal names keep their provider order.
            val sortData = searchResult
                .sortedBy { it.provider }
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
                    it.getFormattedNameWithRptNumber(true)
                })

            getLogger().i("LC#CoroutineScope", "loadContactListFromCache size: ${searchResult.size}")
            // postValue is used because this runs on an IO thread.
            contactList.postValue(filterContactSearchByEmailRule(sortData))
        }
    }

    /**
     * Passes when the size is within the general limit, or the file is an image within the image
     * limit, or a video within the video limit. Both the MIME type and the size come from
     * FileUtils for the given URI.
     */
    fun checkIsValidFileSize(context: Context, uri: Uri): Boolean {
        val mimeType = fileUtils.getMimeType(context, uri)
        val fileSize = fileUtils.getFileSize(context, uri)
        return ((mimeType.startsWith("image/") &&
            fileSize <= mConfiguration.messageMaxImageFileSize) ||
            (mimeType.startsWith("video/") &&
                fileSize <= mConfiguration.messageMaxVideoFileSize) ||
            fileSize <= mConfiguration.messageMaxFileSize)
    }

    fun getCurrentMode(): SendEmailMode {
        return mArgs.mode
    }

    internal fun getPageArgs() : SendEmailPageArgs {
        return mArgs
    }

    /**
     * Suspends until the staff manager answers, then returns the remaining block hours for the
     * address. It returns 0 when the address passes, when no result matches it, or when no core
     * instance or staff manager exists; errors are only logged.
     */
    suspend fun checkBlockList(email: String?): Int {
        return deferize<Int> {
            LiveConnectCore.getDefaultInstance()?.staffManager?.checkEmailBlockList(listOfNotNull(email)) { result, throwable ->
                if (throwable != null) {
                    getLogger().e("LC#CompletableDeferred", "checkBlockList fail throwable is : ${throwable.message}")
                }

                val blockResult = result?.firstOrNull { it.checkedMail == email }
                if (blockResult == null) {
                    complete(0)
                } else {
                    if (blockResult.isPassed) {
                        complete(0)
                    } else {
                        complete(blockResult.remainingBlockTimeHours)
                    }
                }
            } ?: complete(0)
        }.await()
    }
}
