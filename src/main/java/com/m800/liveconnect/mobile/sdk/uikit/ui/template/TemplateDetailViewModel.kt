/*
 * Drives a screen where staff fill in the parameters of a WhatsApp message template and send it.
 * loadTemplateDetail fetches the template and publishes one entity per section (header, body,
 * footer, buttons), each holding blank parameter entries that the UI then edits in place. A media
 * header gets its file through checkAndUploadFile, which validates the file, uploads it and stores
 * the result on the header's first parameter and in pickFile. Both send paths validate every
 * parameter, build a translate request from the entities, have the server turn it into IM data,
 * and send it as an optional document message followed by an advanced message. The send paths can
 * create a new engagement room or use an existing one. Loading must finish first, because upload,
 * validation and sending all read the current entity list and do nothing or fail while it is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.app.Application
import android.net.Uri
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.InquiryVendorResponseError
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.file.M800FileType
import com.m800.sdk.core.internal.file.M800FileUploadInfo
import com.m800.sdk.core.internal.file.M800StorageType
import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.TemplateDetailData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.history.M800IMAdvancedHistoryImpl
import com.m800.sdk.core.internal.staff.LiveConnectTemplateComponentType
import com.m800.sdk.core.internal.staff.LiveConnectTemplateDetail
import com.m800.sdk.core.internal.staff.LiveConnectTemplateDetailComponentImpl
import com.m800.sdk.core.internal.staff.LiveConnectTemplateFormatType
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.AdvancedInfoImpl
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.service.data.BUTTON_ACTION_MAP
import com.m800.sdk.message.internal.service.data.HEADER_TYPE_MAP
import com.m800.sdk.message.internal.service.data.MEDIA_TYPE_MAP
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectOmniType

/**
 * The entity list is shared, mutable state. Upload, clearing and validation change its parameter
 * objects in place, then post the same list again so observers redraw. Work runs in fresh IO
 * scopes, so every result is delivered with postValue from a background thread.
 */
class TemplateDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds exactly four entries once loaded, sorted by section type; it is null before
     * loadTemplateDetail succeeds.
     */
    private val _livedataComponentEntities = MutableLiveData<List<TemplateDetailComponentEntity>>()

    /**
     * Fires when the template cannot be fetched or turned into entities, for any exception.
     */
    private val _livedataErrorLoadFailure = MutableLiveData<Unit>()

    private val _livedataSendAdvancedMessageSuccess = MutableLiveData<Unit>()

    /**
     * Carries the API error code of a send that failed for a reason with no dedicated event.
     */
    private val _livedataSendAdvancedMessageFailure = MutableLiveData<Int>()

    /**
     * Carries the API error code when a send is rejected for one of the two invalid-API-key
     * errors.
     */
    private val _livedataShowApiExpiredDialog = MutableLiveData<Int>()

    /**
     * Carries the header format the picked file was expected to match.
     */
    private val _livedataPickFileTypeFailure = MutableLiveData<LiveConnectTemplateFormatType>()

    /**
     * Carries the size limit in MB that the picked file reached or exceeded.
     */
    private val _livedataPickFileSizeFailure = MutableLiveData<Int>()

    /**
     * Fires when the picked file would not fit in the remaining storage quota.
     */
    private val _livedataStorageUpgrade = MutableLiveData<Unit>()

    /**
     * True when leaving would discard entered values or an uploaded file.
     */
    private val _livedataNeedShowDataNoSave = MutableLiveData<Boolean>()

    /**
     * Carries one of the listed engagement error codes from sendWhatsAppEngagementMessage.
     */
    private val _showFailedEngageError = MutableLiveData<Int>()

    private val _sendWhatsAppEngagementSuccess = MutableLiveData<LiveConnectRoom>()

    /**
     * Set to false while a send runs and back to true when it ends, on both success and failure.
     */
    private val _enableSendButton = MutableLiveData<Boolean>()

    val livedataComponentEntities: LiveData<List<TemplateDetailComponentEntity>> =
        _livedataComponentEntities

    val livedataErrorLoadFailure: LiveData<Unit> = _livedataErrorLoadFailure

    val livedataSendAdvancedMessageSuccess: LiveData<Unit> = _livedataSendAdvancedMessageSuccess

    val livedataSendAdvancedMessageFailure: LiveData<Int> = _livedataSendAdvancedMessageFailure

    val livedataShowApiExpiredDialog: LiveData<Int> = _livedataShowApiExpiredDialog

    val livedataPickFileTypeFailure: LiveData<LiveConnectTemplateFormatType> = _livedataPickFileTypeFailure

    val livedataPickFileSizeFailure: LiveData<Int> = _livedataPickFileSizeFailure

    val livedataStorageUpgrade: LiveData<Unit> = _livedataStorageUpgrade

    val livedataNeedShowDataNoSave: LiveData<Boolean> = _livedataNeedShowDataNoSave

    val showFailedEngageError: LiveData<Int> = _showFailedEngageError

    val sendWhatsAppEngagementSuccess: LiveData<LiveConnectRoom> = _sendWhatsAppEngagementSuccess

    val enableSendButton: LiveData<Boolean> = _enableSendButton

    /**
     * Set only after a header file passed all checks and finished uploading.
     * sendFileMessageIfRequired reads it to attach the document when the header format is
     * DOCUMENT.
     */
    var pickFile: File? = null

    /**
     * Built on first use. Its chatModule may be null: sends are then skipped without notice, while
     * room creation and translation throw.
     */
    private val chatModuleManager: ChatModuleManagerImpl by lazy {
        ChatModuleManagerImpl(application)
    }

    /**
     * Checks the entered state. For example, a body param holding "Ann" or a header param with an
     * uploaded fileInfo makes this true, whereas whitespace-only values do not count. Before
     * loading it posts false.
     */
    fun handleBackPress() {
        val needShow = _livedataComponentEntities.value?.any { component ->
            component.params.any { params ->
                !params.value.isNullOrBlank() || params.fileInfo != null
            }
        } ?: false
        _livedataNeedShowDataNoSave.postValue(needShow)
    }

    /**
     * Clears both the uploaded file info and any validation error on every header param. The same
     * list is then re-posted, because its contents changed in place and observers would otherwise
     * not be told.
     */
    fun clearMediaFile() {
        val entities = _livedataComponentEntities.value ?: return
        findComponentByType(LiveConnectTemplateComponentType.HEADER, entities)?.params?.forEach {
            it.fileInfo = null
            it.error = null
        }
        _livedataComponentEntities.postValue(_livedataComponentEntities.value)
    }

    /**
     * Returns the first entity of the given section, or null; the loaded list holds one entity per
     * section.
     */
    private fun findComponentByType(
        type: LiveConnectTemplateComponentType,
        list: List<TemplateDetailComponentEntity>
    ): TemplateDetailComponentEntity? {
        return list.firstOrNull {
            it.component.type == type
        }
    }

    /**
     * Any failure, including a missing template detail, ends in the load-failure event, and no
     * partial list is posted.
     */
    fun loadTemplateDetail(sourceId: String, templateId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val templateDetail = getTemplateDetail(sourceId, templateId)
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "templateDetail not found")

                // Every section is listed here, so the result always has four entries, even when
                // the template defines fewer.
                val types = setOf(
                    LiveConnectTemplateComponentType.HEADER,
                    LiveConnectTemplateComponentType.BODY,
                    LiveConnectTemplateComponentType.FOOTER,
                    LiveConnectTemplateComponentType.BUTTONS
                )

                // A section the template lacks gets a placeholder component carrying only its
                // type, so later lookups by type always find an entity.
                val sortedComponents = types.map { targetType ->
                    templateDetail.template?.components?.firstOrNull {
                        it.type == targetType
                    } ?: LiveConnectTemplateDetailComponentImpl(
                        TemplateDetailData.Component(
                            type = targetType.value
                        )
                    )
                }.sortedBy { it.type }

                // The number of params comes from the template's per-section counts, and a missing
                // count means no params. For example, a header count of 1 and a body count of 3
                // give the header one blank entry and the body three.
                val entities = sortedComponents.map { component ->
                    val paramCount = when (component.type ?: throw IllegalArgumentException("Invalid type: ${component.type}")) {
                        LiveConnectTemplateComponentType.HEADER -> templateDetail.paramCount?.header?.count
                        LiveConnectTemplateComponentType.BODY -> templateDetail.paramCount?.body?.count
                        LiveConnectTemplateComponentType.FOOTER -> templateDetail.paramCount?.footer?.count
                        LiveConnectTemplateComponentType.BUTTONS -> templateDetail.paramCount?.button?.count
                    } ?: 0
                    // The button index is copied into every param of every section, but only the
                    // first buttons param is read back in genRequestWaValue.
                    val index = templateDetail.paramCount?.button?.index

                    TemplateDetailComponentEntity(
                        component,
                        List(paramCount) { TemplateDetailParamsEntity(index, "", null, null) }
                    )
                }

                _livedataComponentEntities.postValue(entities)
            } catch (e: Exception) {
                _livedataErrorLoadFailure.postValue(Unit)
            }
        }
    }

    /**
     * Always queries the WhatsApp channel, lowercased. deferize turns the callback lookup into a
     * value that can be awaited, so its errors reach the caller's catch.
     */
    private suspend fun getTemplateDetail(sourceId: String, templateId: String): LiveConnectTemplateDetail? {
        val omniType = LiveConnectOmniType.WHATSAPP.value.lowercase()
        return deferize<LiveConnectTemplateDetail?> {
            getTemplateDetailInto(omniType, sourceId, templateId)
        }.await()
    }

    /**
     * Copies the picked content into the app's local data path first, because validation and
     * upload work on a File.
     */
    fun checkAndUploadFile(uri: Uri) {
        val file = FileUtils().saveUriToLocalDataPath(getApplication(), uri)
        checkAndUploadFile(file)
    }

    @VisibleForTesting
    fun checkAndUploadFile(file: File) {
        // Returns silently when nothing is loaded, when there is no header, or when the header has
        // no format.
        val entities = _livedataComponentEntities.value ?: return
        val headerEntity = findComponentByType(LiveConnectTemplateComponentType.HEADER, entities) ?: return
        val formatType = headerEntity.component.format ?: return
        val mimeType = FileUtils().getMimeType(file)

        // Built before the checks run, so the header must have a media format: a TEXT or other
        // format makes createM800UploadFile throw here, on the caller's thread.
        val m800UploadFile = createM800UploadFile(
            formatType = formatType,
            file = file,
            mimeType = mimeType
        )

        // Type and size are checked first, then the storage quota. Each check posts its own
        // failure event, and a failure stops the upload.
        val checkPickFileTypeResult = checkPickFileType(file, formatType)
        if (!checkPickFileTypeResult) {
            return
        }

        val checkStorageResult = checkStorage(file)
        if (!checkStorageResult) {
            return
        }

        // The upload is two steps: request upload info, then send the bytes with the method it
        // returns. Any exception, including an empty fileInfoList or a header with no params, is
        // swallowed. The header then stays as it was, and no event is posted.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val fileUploadInfo = uploadFileInfo(m800UploadFile)
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "checkAndUploadFile M800FileUploadInfo is null")

                val method = fileUploadInfo.method
                val fileInfo = fileUploadInfo.fileInfoList.first()

                uploadFile(file, method, fileInfo)

                val paramsEntity = headerEntity.params.first()
                // 暫存選取的檔案，之後送出文件訊息時使用
                // Kept only once it passed the checks and was uploaded, so it is the header's file.
                pickFile = file
                // Storing fileInfo is what makes checkFileInfoParam pass and what lets
                // genRequestMedia and genRequestWaValue include the media.
                paramsEntity.fileInfo = fileInfo
                paramsEntity.error = null

                // Re-posted so observers see the new file and the cleared error.
                _livedataComponentEntities.postValue(_livedataComponentEntities.value)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun checkPickFileType(file: File, formatType: LiveConnectTemplateFormatType): Boolean {
        val mimeType = FileUtils().getMimeType(file)

        // Formats other than the three media types get an empty allow-list, so every file is
        // rejected for them.
        val allowTypes = when (formatType) {
            LiveConnectTemplateFormatType.DOCUMENT -> listOf("application/pdf")
            LiveConnectTemplateFormatType.IMAGE -> listOf(
                "image/jpeg",
                "image/png",
                "image/jpg"
            )
            LiveConnectTemplateFormatType.VIDEO -> listOf("video/mp4")
            else -> emptyList()
        }

        if (!allowTypes.contains(mimeType)) {
            _livedataPickFileTypeFailure.postValue(formatType)
            return false
        }

        // Limits are in whole MB for each format.
        val fileSizeLimit = when (formatType) {
            LiveConnectTemplateFormatType.DOCUMENT -> 100
            LiveConnectTemplateFormatType.IMAGE -> 5
            LiveConnectTemplateFormatType.VIDEO -> 16
            else -> 0
        }

        // Integer division truncates toward zero. For an IMAGE with a 5 MB limit, 5,242,879 bytes
        // gives 4 and passes, while 5,242,880 bytes gives 5 and is rejected, because the test is
        // >=.
        val fileSizeMB = file.length() / 1048576

        if (fileSizeMB >= fileSizeLimit) {
            _livedataPickFileSizeFailure.postValue(fileSizeLimit)
            return false
        }

        return true
    }

    /**
     * The test is strict and treats unknown usage or quota as 0. With usage 900, quota 1000 and a
     * 100-byte file, 1000 < 1000 is false and the upgrade event fires. With no quota value, every
     * non-empty file fails.
     */
    private fun checkStorage(file: File): Boolean {
        val fileSize = file.length()
        val storageUsage = UpgradeManager.storageUsage.value ?: 0L
        val storageQuota = UpgradeManager.storageQuota.value ?: 0L
        val isEnoughStorage = storageUsage + fileSize < storageQuota
        if (!isEnoughStorage) {
            _livedataStorageUpgrade.postValue(Unit)
        }
        return isEnoughStorage
    }

    private fun createM800UploadFile(
        formatType: LiveConnectTemplateFormatType,
        file: File,
        mimeType: String
    ): M800UploadFile {
        // DOCUMENT maps to the OTHER category and type, while IMAGE and VIDEO map to their own.
        val category = when (formatType) {
            LiveConnectTemplateFormatType.DOCUMENT -> M800FileCategory.OTHER
            LiveConnectTemplateFormatType.IMAGE -> M800FileCategory.IMAGE
            LiveConnectTemplateFormatType.VIDEO -> M800FileCategory.VIDEO
            else -> throw IllegalArgumentException("createM800UploadFile invalid formatType")
        }

        val type = when (formatType) {
            LiveConnectTemplateFormatType.DOCUMENT -> M800FileType.OTHER
            LiveConnectTemplateFormatType.IMAGE -> M800FileType.IMAGE
            LiveConnectTemplateFormatType.VIDEO -> M800FileType.VIDEO
            else -> throw IllegalArgumentException("createM800UploadFile invalid formatType")
        }

        return M800UploadFile(
            file.name,
            mimeType,
            file.length(),
            M800StorageType.SYSTEM_STORAGE,
            category,
            type,
            false,
            ""
        )
    }

    /**
     * Passes the deferred itself as the callback target for the upload-info request, then awaits
     * it.
     */
    private suspend fun uploadFileInfo(fileInfo: M800UploadFile): M800FileUploadInfo? {
        return deferize<M800FileUploadInfo> {
            uploadFileInfo(fileInfo, this)
        }.await()
    }

    /**
     * Completes once the byte upload finishes; a failure is thrown from await to the caller.
     */
    private suspend fun uploadFile(
        file: File,
        method: String,
        fileInfo: M800FileInfo
    ) {
        return deferize<Unit> {
            uploadFileWithInfo(fileInfo, file, method)
        }.await()
    }

    /**
     * Validation runs on the caller's thread before anything is launched; when any param has an
     * error, only the re-posted error state results.
     */
    fun sendWhatsAppEngagementMessage(
        sourceId: String,
        templateId: String,
        visitorPhoneNumber: String,
        visitorEid: String? = null,
        channelId: String,
        senderEid: String
    ) {
        logger.i("LC#TemplateDetailViewModel", "sendWhatsAppEngagementMessage ->")
        val isEnable = checkInputParamsAndApplyError()
        if (!isEnable) {
            return
        }

        // The order matters: translate, create the room, send the document file, then the advanced
        // message. A failure at any step stops the later ones.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                _enableSendButton.postValue(false)

                val entities = _livedataComponentEntities.value
                    ?: throw IllegalArgumentException("livedataComponentEntities is null")
                logger.d("LC#CoroutineScope", "sendAdvancedMessage entities: $entities")

                // The request target is the phone number as given, while room creation below gets
                // the number with every "+" removed, for example "+85212345678" becomes
                // "85212345678".
                val request = genTranslateImDataRequest(
                    sourceId,
                    visitorPhoneNumber,
                    templateId,
                    entities
                )
                logger.d("LC#CoroutineScope", "sendAdvancedMessage request: $request")

                val translateResult = translateTemplateToImData(request)
                logger.d("LC#CoroutineScope", "sendAdvancedMessage translateResult: $translateResult")

                val room = createWhatsAppEngagementRoom(
                    senderEid,
                    channelId,
                    visitorPhoneNumber.replace("+", ""),
                    visitorEid
                ) ?: throw NullPointerException("room is null")
                val roomId = room.id

                sendFileMessageIfRequired(entities, roomId)
                sendMessageWithAdvancedInfo(
                    roomId,
                    request,
                    translateResult?.IMMessage?.payload,
                    translateResult?.IMMessage?.advanced
                )
                _sendWhatsAppEngagementSuccess.postValue(room)
            } catch (e: Exception) {
                logger.e("LC#CoroutineScope", "sendAdvancedMessage exception: ${e.message}")
                // Only API errors reach the UI. Other exceptions are only logged, and the button
                // is still re-enabled in finally.
                if (e is M800ApiErrorException) {
                    // The listed codes go only to the engage-error event, and the return skips the
                    // checks below; finally still runs.
                    val isFailedEngageError = when (e.code) {
                        3000233,
                        3000234,
                        3110154,
                        3110159,
                        3111710,
                        3111711,
                        3111713
                        -> true
                        else -> false
                    }
                    if (isFailedEngageError) {
                        _showFailedEngageError.postValue(e.code)
                        return@launch
                    }

                    // Compares the raw code with both invalid-key codes. The expired-dialog event
                    // takes precedence over the generic failure event.
                    val isInvalidApiKey = e.code == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_1.code ||
                            e.code == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_2.code
                    if (isInvalidApiKey) {
                        _livedataShowApiExpiredDialog.postValue(e.code)
                        return@launch
                    }

                    _livedataSendAdvancedMessageFailure.postValue(e.code)
                }
            } finally {
                _enableSendButton.postValue(true)
            }
        }
    }

    /**
     * Same flow as the engagement send, but into an existing room and without room creation, so
     * there is no engage-error branch.
     */
    fun sendAdvancedMessage(
        sourceId: String,
        target: String,
        templateId: String,
        roomId: String
    ) {
        logger.i(
            "LC#TemplateDetailViewModel",
            "sendAdvancedMessage -> " +
                    "sourceId = $sourceId, " +
                    "target = $target, " +
                    "templateId = $templateId, " +
                    "roomId = $roomId"
        )
        val isEnable = checkInputParamsAndApplyError()
        if (!isEnable) {
            return
        }

        // Disabling the send button happens inside the coroutine, after validation has passed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                _enableSendButton.postValue(false)

                val entities = _livedataComponentEntities.value
                    ?: throw IllegalArgumentException("livedataComponentEntities is null")
                logger.d("LC#CoroutineScope", "sendAdvancedMessage entities: $entities")

                val request = genTranslateImDataRequest(
                    sourceId,
                    target,
                    templateId,
                    entities
                )
                logger.d("LC#CoroutineScope", "sendAdvancedMessage request: $request")

                val translateResult = translateTemplateToImData(request)
                logger.d("LC#CoroutineScope", "sendAdvancedMessage translateResult: $translateResult")

                sendFileMessageIfRequired(entities, roomId)
                sendMessageWithAdvancedInfo(
                    roomId,
                    request,
                    translateResult?.IMMessage?.payload,
                    translateResult?.IMMessage?.advanced
                )
                _livedataSendAdvancedMessageSuccess.postValue(Unit)
            } catch (e: Exception) {
                logger.e("LC#CoroutineScope", "sendAdvancedMessage exception: ${e.message}")
                if (e is M800ApiErrorException) {
                    // Maps the code to a known vendor error before comparing it with the two
                    // invalid-key errors. Any other API error goes to the generic failure event.
                    val inquiryVendorResponseError = InquiryVendorResponseError.fromValue(e.code)
                    val isInvalidApiKey =
                        inquiryVendorResponseError == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_1 ||
                                inquiryVendorResponseError == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_2

                    if (isInvalidApiKey) {
                        _livedataShowApiExpiredDialog.postValue(e.code)
                    } else {
                        _livedataSendAdvancedMessageFailure.postValue(e.code)
                    }
                }
            } finally {
                _enableSendButton.postValue(true)
            }
        }
    }

    /**
     * Only a DOCUMENT header sends a separate file message, and only when pickFile was set by a
     * successful upload. Image and video headers travel only as media inside the request.
     */
    private fun sendFileMessageIfRequired(entities: List<TemplateDetailComponentEntity>, roomId: String) {
        val headerEntity = findComponentByType(LiveConnectTemplateComponentType.HEADER, entities)
        val headerFormat = headerEntity?.component?.format ?: return

        if (headerFormat == LiveConnectTemplateFormatType.DOCUMENT) {
            val file = pickFile ?: return
            val content = M800DisplayContent(0, "", "", "", "")
            val message = M800MessageFactory.createFileMessage(
                roomId,
                null,
                content,
                listOf(file),
                false,
                null,
                "isTemplate"
            )
            // Sent before the advanced message. The call does not suspend and its outcome is not
            // observed, and nothing is sent when chatModule or messageManager is null.
            chatModuleManager.chatModule?.messageManager?.sendMessage(message)
        }
    }

    /**
     * Needs both a payload and an advanced list from the translation, otherwise it returns and
     * sends nothing. The caller still posts success in that case.
     */
    private fun sendMessageWithAdvancedInfo(
        roomId: String,
        request: TranslateTemplateToImData.TranslateTemplateToImRequest,
        payload: String?,
        advanced: List<HistoryData.HistoryIMAdvancedResult>?
    ) {
        val payload = payload ?: return
        val advanced = advanced ?: return
        // The message text is the body text after placeholder substitution, not the header or
        // footer.
        val text = request.text.text

        val advancedInfo = advanced.map {
            AdvancedInfoImpl(M800IMAdvancedHistoryImpl(it))
        }.toList()

        val message = M800MessageFactory.createAdvancedMessage(
            roomId,
            null,
            advancedInfo,
            text,
            payload
        )
        chatModuleManager.chatModule?.messageManager?.sendMessage(message)
    }

    private suspend fun createWhatsAppEngagementRoom(
        staffEid: String,
        channelId: String,
        visitorPhoneNumber: String,
        visitorEid: String?
    ): LiveConnectRoom? {
        // An error from the room callback completes the deferred exceptionally, so await throws
        // it. When chatModule or roomManager is null, the elvis throws an INVALID_DATA API error
        // instead.
        return deferize { deferred ->
            chatModuleManager.chatModule?.roomManager
                ?.createWhatsAppEngagementRoom(
                    staffEid,
                    channelId,
                    visitorPhoneNumber,
                    visitorEid.orEmpty()
                ) { room, error ->
                    if (error != null) {
                        deferred.completeExceptionally(error)
                    } else {
                        deferred.complete(room)
                    }
                } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")
        }.await()
    }

    private suspend fun translateTemplateToImData(
        request: TranslateTemplateToImData.TranslateTemplateToImRequest
    ): TranslateTemplateToImData.TranslateTemplateToImResult? {
        val omniType = LiveConnectOmniType.WHATSAPP.value.lowercase()
        // Uses the WhatsApp channel and the request's own sourceID, and reports callback errors
        // and missing modules the same way as room creation.
        return deferize { deferred ->
            chatModuleManager.chatModule?.messageManager
                ?.translateTemplateToIm(
                    omniType,
                    request.sourceID,
                    request
                ) { result, error ->
                    if (error != null) {
                        deferred.completeExceptionally(error)
                    } else {
                        deferred.complete(result)
                    }
                } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")
        }.await()
    }

    /**
     * Each section may be absent; the helpers below turn a null entity into null or empty values.
     */
    private fun genTranslateImDataRequest(
        sourceId: String,
        target: String,
        templateId: String,
        list: List<TemplateDetailComponentEntity>
    ): TranslateTemplateToImData.TranslateTemplateToImRequest {
        val headerEntity = findComponentByType(LiveConnectTemplateComponentType.HEADER, list)
        logger.d("LC#TemplateDetailViewModel", "genTranslateImDataRequest headerEntity: $headerEntity")
        val bodyEntity = findComponentByType(LiveConnectTemplateComponentType.BODY, list)
        logger.d("LC#TemplateDetailViewModel", "genTranslateImDataRequest bodyEntity: $bodyEntity")
        val footerEntity = findComponentByType(LiveConnectTemplateComponentType.FOOTER, list)
        logger.d("LC#TemplateDetailViewModel", "genTranslateImDataRequest footerEntity: $footerEntity")
        val buttonsEntity = findComponentByType(LiveConnectTemplateComponentType.BUTTONS, list)
        logger.d("LC#TemplateDetailViewModel", "genTranslateImDataRequest buttonsEntity: $buttonsEntity")

        return TranslateTemplateToImData.TranslateTemplateToImRequest(
            buttons = genRequestButtons(buttonsEntity),
            media = genRequestMedia(headerEntity),
            sourceID = sourceId,
            target = target,
            templateId = templateId,
            text = genRequestText(headerEntity, bodyEntity, footerEntity),
            waValues = genRequestWaValue(headerEntity, bodyEntity, buttonsEntity)
        )
    }

    /**
     * Returns null when there is no buttons entity. Every template button shares the params of
     * that one entity.
     */
    private fun genRequestButtons(buttonsEntity: TemplateDetailComponentEntity?): List<TranslateTemplateToImData.Button>? {
        if (buttonsEntity == null) {
            return null
        }
        val params = buttonsEntity.params
        return buttonsEntity.component
            .buttons
            ?.map {
                val text = it.text ?: ""
                // Button types missing from BUTTON_ACTION_MAP fall back to 0.
                val type = BUTTON_ACTION_MAP[it.type] ?: 0
                // 將網址中的 {{n}} 換成第 n 個參數的值
                val url = it.url?.replace("""\{\{(\d+)\}\}""".toRegex()) { matchResult ->
                    matchResult.groupValues[1].toIntOrNull()
                        ?.let { index -> params.getOrNull(index - 1)?.value }
                        ?: matchResult.value
                } ?: ""
                // For example, a url "shop/{{1}}" with a first buttons param of "abc" becomes
                // "shop/abc". A {{n}} with no param, or with a null value, is left in the url.
                val action = TranslateTemplateToImData.Action(text, type, url)

                logger.d("LC#TemplateDetailViewModel", "genRequestButtons action = $action")
                logger.d("LC#TemplateDetailViewModel", "genRequestButtons text = $text")

                TranslateTemplateToImData.Button(action, text)
            }
    }

    /**
     * Media is sent only for IMAGE, VIDEO or DOCUMENT headers whose first param already holds
     * uploaded file info, and null otherwise.
     */
    private fun genRequestMedia(headerEntity: TemplateDetailComponentEntity?): TranslateTemplateToImData.Media? {
        val formatTypes = setOf(
            LiveConnectTemplateFormatType.IMAGE,
            LiveConnectTemplateFormatType.VIDEO,
            LiveConnectTemplateFormatType.DOCUMENT
        )

        return if (
            formatTypes.contains(headerEntity?.component?.format) &&
            headerEntity?.params?.firstOrNull()?.fileInfo != null
        ) {
            val fileInfo = headerEntity.params.first().fileInfo
                ?: throw IllegalArgumentException("genRequestMedia fileInfo is null")

            // The origin URL falls back to "" and an unmapped format to type 0.
            TranslateTemplateToImData.Media(
                fileId = fileInfo.fileId,
                fileUrl = fileInfo.fileUrls[M800FileResourceType.ORIGIN] ?: "",
                type = MEDIA_TYPE_MAP[headerEntity.component.format] ?: 0
            )
        } else {
            null
        }
    }

    /**
     * Buttons add no text. The header text becomes the title and the body becomes the main text.
     */
    private fun genRequestText(
        headerEntity: TemplateDetailComponentEntity?,
        bodyEntity: TemplateDetailComponentEntity?,
        footerEntity: TemplateDetailComponentEntity?
    ): TranslateTemplateToImData.Text {
        return TranslateTemplateToImData.Text(
            footer = createFormattedText(footerEntity),
            text = createFormattedText(bodyEntity),
            title = createFormattedText(headerEntity)
        )
    }

    /**
     * Only TEXT components contribute, and any other format yields "". Each {{n}} with n from 1 to
     * the number of params is replaced by the n-th param value. For example, "Hi {{1}}, order
     * {{2}}" with params "Ann" and "42" gives "Hi Ann, order 42".
     */
    private fun createFormattedText(entity: TemplateDetailComponentEntity?): String {
        if (entity == null || entity.component.format != LiveConnectTemplateFormatType.TEXT) {
            return ""
        }
        var text = entity.component.text ?: ""

        """\{\{\d+\}\}""".toRegex().findAll(text).forEach { matchResult ->
            val index = matchResult.value
                .substring(2, matchResult.value.length - 2)
                .toIntOrNull()

            // Matches are taken from the original text, and replace swaps every copy of a token on
            // its first visit, so later repeats find nothing to change. {{0}}, indexes out of
            // range and null values leave the token in place.
            if (index != null && index > 0 && index <= entity.params.size) {
                val param = entity.params[index - 1]
                text = text.replace(matchResult.value, param.value ?: matchResult.value)
            }
        }

        return text
    }

    /**
     * Missing sections give fixed defaults: a header of ("", null), an empty body list, and a
     * button of ("", 0).
     */
    private fun genRequestWaValue(
        headerEntity: TemplateDetailComponentEntity?,
        bodyEntity: TemplateDetailComponentEntity?,
        buttonsEntity: TemplateDetailComponentEntity?
    ): TranslateTemplateToImData.WaValues {
        val headerValue = if (headerEntity != null) {
            // An unmapped header format gives an empty type string.
            val headerType = HEADER_TYPE_MAP[headerEntity.component.format] ?: ""

            // A media header sends its uploaded origin URL, or "" before any upload. A TEXT header
            // sends its first param's value, which may be null, and other formats send null.
            val value = when (headerEntity.component.format) {
                LiveConnectTemplateFormatType.IMAGE,
                LiveConnectTemplateFormatType.VIDEO,
                LiveConnectTemplateFormatType.DOCUMENT -> headerEntity.params.firstOrNull()?.fileInfo?.fileUrls?.get(M800FileResourceType.ORIGIN) ?: ""
                LiveConnectTemplateFormatType.TEXT -> headerEntity.params.firstOrNull()?.value
                else -> null
            }

            TranslateTemplateToImData.HeaderValue(
                type = headerType,
                value = value
            )
        } else {
            TranslateTemplateToImData.HeaderValue("", null)
        }

        // Body values keep their order, and null values are dropped rather than sent as blanks.
        val bodyValue = bodyEntity?.params?.mapNotNull { it.value } ?: emptyList()
        // Only the first buttons param is carried, with its value and index.
        val buttonValue = TranslateTemplateToImData.ButtonValue(
            value = buttonsEntity?.params?.firstOrNull()?.value ?: "",
            index = buttonsEntity?.params?.firstOrNull()?.index ?: 0
        )

        return TranslateTemplateToImData.WaValues(
            body = bodyValue,
            button = buttonValue,
            header = headerValue
        )
    }

    /**
     * Writes a fresh error or null into every param, so earlier errors clear once fixed. A
     * component whose type is null makes it throw.
     */
    private fun checkInputParamsAndApplyError(): Boolean {
        _livedataComponentEntities.value?.forEach {
            when (it.component.type) {
                LiveConnectTemplateComponentType.HEADER -> checkHeaderParams(it)
                LiveConnectTemplateComponentType.BODY,
                LiveConnectTemplateComponentType.FOOTER,
                LiveConnectTemplateComponentType.BUTTONS -> checkOtherParams(it)
                else -> throw IllegalArgumentException("checkInputParamsAndApplyError unknown type")
            }
        }

        // Re-posted so the UI shows the errors just written.
        _livedataComponentEntities.postValue(_livedataComponentEntities.value)

        // True only when no param has an error. When nothing is loaded it is also true, and the
        // send then fails inside the coroutine on the null list.
        val isPassed = _livedataComponentEntities.value
            ?.flatMap { it.params }
            ?.all {
                it.error == null
            } ?: true

        return isPassed
    }

    /**
     * A TEXT header needs typed input, while any other header format, including none, needs an
     * uploaded file.
     */
    private fun checkHeaderParams(componentEntity: TemplateDetailComponentEntity) {
        val checkParam = if (componentEntity.component.format == LiveConnectTemplateFormatType.TEXT) {
            this::checkTextInputParam
        } else {
            this::checkFileInfoParam
        }

        componentEntity.params.forEach {
            it.error = checkParam(it)
        }
    }

    /**
     * Body, footer and buttons params all use the text rule.
     */
    private fun checkOtherParams(componentEntity: TemplateDetailComponentEntity) {
        componentEntity.params.forEach {
            it.error = checkTextInputParam(it)
        }
    }

    /**
     * An empty or null value gives NO_INPUT, and any run of four spaces gives FORMAT_ERROR. For
     * example, "a    b" fails but "a   b" passes, and whitespace-only input with fewer than four
     * spaces also passes.
     */
    @VisibleForTesting
    fun checkTextInputParam(paramEntity: TemplateDetailParamsEntity): TemplateDetailParamErrorType? {
        val paramValue = paramEntity.value
        if (paramValue.isNullOrEmpty()) {
            return TemplateDetailParamErrorType.NO_INPUT
        }

        if (paramValue.contains("    ")) {
            return TemplateDetailParamErrorType.FORMAT_ERROR
        }

        return null
    }

    /**
     * Only the presence of uploaded file info counts; the picked file itself is not looked at.
     */
    @VisibleForTesting
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    internal fun checkFileInfoParam(paramEntity: TemplateDetailParamsEntity): TemplateDetailParamErrorType? {
        if (paramEntity.fileInfo == null) {
            return TemplateDetailParamErrorType.NO_INPUT
        }

        return null
    }
}
