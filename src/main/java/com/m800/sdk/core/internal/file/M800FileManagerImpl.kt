/*
 * Carries out the SDK's file work: asking the server for upload and download info, sending and
 * fetching file bytes with progress reports, listing and deleting files, and checking whether a
 * file still exists. Server calls launch on the IO dispatcher, get the shared FileService from the
 * core and pass the reply to callback classes that are given this manager; when no service exists
 * they report INVALID_DATA and send nothing. Byte transfers build their own OkHttp clients, whose
 * interceptors put progress bodies into mUploadFileMap and mDownloadFileMap for the cancel methods
 * to find. Downloads run on a five-thread pool, and mDownloadingFileRetryMap flags each file id
 * whose download has been started.
 */
package com.m800.sdk.core.internal.file

import android.webkit.MimeTypeMap
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.internal.ERROR_CODE_FILE_DELETED
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileData
import com.m800.sdk.core.file.filedata.M800FileListData
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.network.service.FileService
import com.m800.sdk.core.internal.network.service.data.FileData
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManager
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.collections.joinToString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import com.m800.sdk.core.util.deferize

internal class M800FileManagerImpl(private val m800Core: M800Base) : M800FileManager, M800InternalFileManager {
    internal val TAG: String = "M800FileManagerImpl"

    /**
     * Casts the core to M800InternalCore, so construction throws ClassCastException for any other
     * core type.
     */
    internal val mLogger: M800Logger = (m800Core as M800InternalCore).logger

    private val mAuthenticationManager: M800AuthenticationManager = m800Core.m800AuthenticationManager
    /**
     * Throws at construction unless the authentication manager also implements the internal
     * interface used for token refresh and expiry checks.
     */
    private val mInternalAuthenticationManager: M800InternalAuthenticationManager = mAuthenticationManager as M800InternalAuthenticationManager
    /**
     * The !! makes construction throw NullPointerException when the core has no remote config
     * manager.
     */
    private val mRemoteConfigManager: M800RemoteConfigManager = (m800Core as M800InternalCore).remoteConfigManager!!

    /**
     * File ids whose download downloadFile has started, mapped to true; cancelFileDownload and
     * cancelFileDownloadRetry switch values to false but keep the keys. While an id is present,
     * downloadFile ignores further requests for it.
     */
    internal val mDownloadingFileRetryMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Set only through setFileService; when present it replaces the Retrofit service built in
     * uploadFile and createDownloadService, while server calls through getFileService do not
     * consult it.
     */
    private var mockService: FileService? = null

    /**
     * Created on first download. Core and maximum size are both five, so at most five downloads
     * run at once and later tasks wait in LifoBlockingDeque, which releases the most recently
     * queued first; allowCoreThreadTimeOut lets idle threads end after one second.
     */
    private val executorService: ExecutorService by lazy {
        // Create an ExecutorService that can handle 5 request at a time
        val executor = ThreadPoolExecutor(CORE_POOL_SIZE, 5, 1, TimeUnit.SECONDS, LifoBlockingDeque())
        executor.allowCoreThreadTimeOut(true)
        return@lazy executor
    }

    /**
     * Shared by every upload and download client; BASIC level logs only request and response
     * lines, and they reach the SDK log only while sensitive data logging is allowed, as the lines
     * include full URLs.
     */
    private val mHttpLogger: HttpLoggingInterceptor by lazy {
        val logger = HttpLoggingInterceptor {
            if (M800Logger.isSensitiveDataLoggable()) {
                mLogger.i(TAG, it)
            }
        }
        logger.level = HttpLoggingInterceptor.Level.BASIC

        return@lazy logger
    }

    /**
     * Upload bodies keyed by file id, put here by UploadInterceptor so cancelFileUpload can flag
     * the active upload.
     */
    private val mUploadFileMap = ConcurrentHashMap<String, UploadRequestBody>()

    /**
     * Download bodies keyed by file id, handed to DownloadInterceptor in createDownloadService;
     * cancelFileDownload looks up and cancels the entry here.
     */
    private val mDownloadFileMap = ConcurrentHashMap<String, DownloadResponseBody>()

    /**
     * Builds one request item per file plus room metadata and picks the endpoint: private uploads
     * go to a route keyed by the provision service id, the V3 route when the FILE_MANAGEMENT_V3
     * feature is on, while public uploads use the plain route. RetrieveFileUploadInfoCallback
     * parses the reply and reports to callback; nothing is returned here.
     */
    override fun retrieveFileUploadInfo(isPrivate: Boolean, roomId: String, uploadFileList: List<M800UploadFile>, uploadToSupportService: Boolean, needOriginFileName: Boolean, callback: (m800FileUploadInfo: M800FileUploadInfo?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mLogger.i(TAG, "retrieveFileUploadInfo isPrivate: $isPrivate, roomId: $roomId, uploadFileList: $uploadFileList")

            val fileUploadRequestList = uploadFileList.map { FileData.UploadFileRequest(it) }
            val metaRequest = FileData.UploadFileMetaRequest(roomId)

            val request =
                FileData.RetrieveFileUploadInfoRequest(
                    metaRequest,
                    fileUploadRequestList,
                    uploadToSupportService,
                    needOriginFileName
                )

            // With no service the coroutine ends at once, giving callback a null result and an
            // INVALID_DATA error; no request is sent. The other server calls below follow the same
            // rule.
            val service = getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            val call =
                if (isPrivate) {
                    // The flag is read on each call, so a remote config change applies from the
                    // next request.
                    val isFMV3Enabled: Boolean = mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value
                    if (isFMV3Enabled) {
                        service.retrievePrivateFileUploadInfoV3(m800Context.provision.serviceId, request)
                    } else {
                        service.retrievePrivateFileUploadInfo(m800Context.provision.serviceId, request)
                    }
                }
                else
                    service.retrieveFileUploadInfo(request)

            call.enqueue(RetrieveFileUploadInfoCallback(m800Context, this@M800FileManagerImpl, callback))
        }
    }

    /**
     * Same flow as retrieveFileUploadInfo, but the request has no room metadata and always goes to
     * the single service route, with no feature switch.
     */
    override fun retrieveServiceFileUploadInfo(uploadFileList: List<M800UploadFile>, callback: (m800FileUploadInfo: M800FileUploadInfo?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mLogger.i(TAG, "retrieveServiceFileUploadInfo uploadFileList: $uploadFileList")

            val fileUploadRequestList = uploadFileList.map { FileData.UploadFileRequest(it) }
            val request =
                FileData.RetrieveFileUploadInfoRequest(
                    null,
                    fileUploadRequestList
                )

            val service = getFileService() ?: return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            val call = service.retrieveServiceFileUploadInfo(request)

            call.enqueue(RetrieveServiceFileUploadInfoCallback(m800Context, this@M800FileManagerImpl, callback))
        }
    }

    /**
     * Each call builds a new client whose UploadInterceptor wraps the body for progress and
     * registers it under fileId for cancelFileUpload. retryOnConnectionFailure(false) stops OkHttp
     * from silently sending the file again after a connection failure.
     */
    override fun uploadFile(
        fileId: String,
        file: File,
        method: String,
        uploadUrl: String,
        headers: Map<String, String>,
        listener: ProgressListener,
        callback: (error: Throwable?) -> Unit
    ) {
        // The local path is logged only when sensitive data logging is allowed.
        if (M800Logger.isSensitiveDataLoggable())
            mLogger.i(TAG, "uploadFile fileId: $fileId, file: ${file.path}, method: $method, uploadUrl: $uploadUrl")
        else
            mLogger.i(TAG, "uploadFile fileId: $fileId, method: $method, uploadUrl: $uploadUrl")

        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .addNetworkInterceptor(mHttpLogger)
            .addInterceptor(
                UploadInterceptor(
                    fileId,
                    mUploadFileMap,
                    listener
                )
            )
            .build()
        // Need to call create method with valid url
        val retrofit = Retrofit.Builder()
            .baseUrl("https://fake-base.example")
            .client(client)
            .build()

        // A service set by setFileService takes precedence, and then the client built above is not
        // used.
        val service = mockService ?: retrofit.create(FileService::class.java)
        // A null media type means this body adds no Content-Type; the file is streamed from disk.
        val requestFile = RequestBody.create(null, file)

        // valueOf throws IllegalArgumentException for a method other than PUT or POST, here on the
        // caller's thread before any request is made and without calling callback.
        val call =
            when (M800FileUploadMethod.valueOf(method)) {
                M800FileUploadMethod.PUT -> service.putUploadFile(uploadUrl, headers, requestFile)
                M800FileUploadMethod.POST -> service.postUploadFile(uploadUrl, headers, requestFile)
            }

        // The listener is told before callback in both outcomes. A non-2xx reply becomes a
        // NETWORK_ERROR holding the HTTP code and message, e.g. "uploadFile error code: 403,
        // message: Forbidden". The finished size reported is the local file length.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                mLogger.errorException(TAG, "uploadFile onFailure error", t)
                listener.onTransferFailed()
                callback(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    mLogger.i(TAG, "uploadFile response success")
                    listener.onTransferFinished(file.length())
                    callback(null)
                } else {
                    val error =
                        M800ApiErrorException(
                            M800Error.NETWORK_ERROR,
                            "uploadFile error code: ${response.code()}, message: ${response.message()}"
                        )
                    mLogger.errorException(TAG, "uploadFile response error", error)
                    listener.onTransferFailed()
                    callback(error)
                }
            }
        })
    }

    /**
     * Logs on the caller's thread, then sends the ids as a JSON array, e.g. listOf("a", "b")
     * becomes ["a","b"], to the V3 or older download info route keyed by service id, chosen by the
     * FILE_MANAGEMENT_V3 feature.
     */
    override fun retrieveFileDownloadInfo(fileIds: List<String>, callback: (m800FileDownloadResult: M800FileDownloadResult?, error: Throwable?) -> Unit) {
        mLogger.i(TAG, "retrieveFileDownloadInfo fileIds: $fileIds")

        CoroutineScope(Dispatchers.IO).launch {
            val service = getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            val jsonMediaType = "application/json".toMediaTypeOrNull()
            val jsonString = JSONArray(fileIds).toString()
            val body = RequestBody.create(jsonMediaType, jsonString)

            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            val call =
                if (mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value)
                    service.retrieveFileDownloadInfoV3(m800Context.provision.serviceId, body)
                else
                    service.retrieveFileDownloadInfo(m800Context.provision.serviceId, body)

            // RetrieveFileDownloadInfoCallback parses the reply; isFileDeleted also reuses this
            // method with its own callback.
            call.enqueue(RetrieveFileDownloadInfoCallback(m800Context, this@M800FileManagerImpl, callback))
        }
    }

    /**
     * Returns immediately in all cases; the download itself runs on the executor, which calls
     * downloadFileWithRetries with every URL in the list and the headers.
     */
    override fun downloadFile(
        fileId: String,
        file: File,
        downloadUrlList: List<String>,
        headers: Map<String, String>?,
        listener: ProgressListener,
        callback: (error: Throwable?) -> Unit
    ) {
        // A file already at the target path counts as done: listener and callback get its length
        // and a null error, and nothing is fetched.
        if (file.exists()) {
            mLogger.i(TAG, "downloadFile already exist")
            listener.onTransferFinished(file.length())
            callback(null)
            return
        }
        // A second request for an id already tracked returns silently, calling neither listener
        // nor callback.
        if (!mDownloadingFileRetryMap.containsKey(fileId)) {
            mDownloadingFileRetryMap[fileId] = true
            executorService.execute {
                mLogger.i(TAG, "downloadFile fileId: $fileId, file: ${file.path}, downloadUrlList: $downloadUrlList")
                // runBlocking keeps this pool thread busy for the whole retry sequence, so five
                // slow downloads fill the pool and others wait in the queue.
                runBlocking {
                    downloadFileWithRetries(downloadUrlList, this@M800FileManagerImpl, fileId, headers, listener, callback, file)
                }
            }
        }
    }

    /**
     * Wraps the callback-style startDownloadFile in deferize and awaits it, returning the error it
     * yields or null.
     */
    internal suspend fun download(fileId: String, file: File, downloadUrl: String, headers: Map<String, String>?, listener: ProgressListener): Throwable? {
        return deferize<Throwable?> { deferredCallback ->
            deferredCallback.startDownloadFile(this@M800FileManagerImpl, fileId, downloadUrl, headers, listener, file)
        }.await()
    }

    /**
     * The rename happens only when the response has a body. If the rename fails, a temp file left
     * behind is removed, the listener is told of failure and the error is returned.
     */
    internal fun handleDownloadSuccess(response: Response<ResponseBody>, tempFile: File, file: File, listener: ProgressListener): Throwable? {
        mLogger.i(TAG, "handleDownloadSuccess response success")

        // A bodiless response still returns null, and the listener then hears nothing from this
        // method.
        response.body()?.also {
            if (tempFile.renameTo(file)) {
                mLogger.i(TAG, "file size" + file.length().toString())
                listener.onTransferFinished(file.length())
            } else {
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                listener.onTransferFailed()
                return M800ApiErrorException(M800Error.NETWORK_ERROR, "downloadFile could not save file")
            }
        }
        return null
    }

    /**
     * Builds a new client for one download with caching turned off. The application interceptor
     * preProcessRequest runs before the network interceptors, so the logger and the
     * DownloadInterceptor see its auth headers.
     */
    internal fun createDownloadService(fileId: String, file: File, listener: ProgressListener?): FileService {
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .cache(null)
            .addNetworkInterceptor(mHttpLogger)
            .addInterceptor { chain ->
                preProcessRequest(chain)
            }
        // With a null listener no DownloadInterceptor is added, and mDownloadFileMap is not handed
        // to any interceptor of this client.
        if(listener != null) {
            client.addNetworkInterceptor(
                DownloadInterceptor(
                    fileId,
                    mDownloadFileMap,
                    file,
                    listener
                )
            )
        }
        // Need to call create method with valid url
        val retrofit = Retrofit.Builder()
            .baseUrl("https://fake-base.example")
            .client(client.build())
            .build()

        return mockService ?: retrofit.create(FileService::class.java)
    }


    /**
     * Adds auth headers to each download request. A token expiring within the next 30 s (30000 ms)
     * is refreshed first, synchronously on the OkHttp thread. Authorization is added only while
     * the user is not expired, and X-M800-EID only when the current user has an eId.
     */
    private fun preProcessRequest(chain: Interceptor.Chain): okhttp3.Response {
        val original: okhttp3.Request = chain.request()
        val requestBuilder: okhttp3.Request.Builder = original.newBuilder()
        val oriUrl = original.url.toString()
        if (mInternalAuthenticationManager.isExpiredAfterMillis(30000L)) {
            try {
                mInternalAuthenticationManager.refreshAccessToken()
            } catch (e: M800ApiErrorException) {
                // A refresh error whose code is 0 is reported as -1, e.g. code 0 gives
                // {"code":-1,...}.
                val errorCode: Int = if (e.code != 0) e.code else -1

                // On refresh failure the request is not sent; a fake HTTP 401 carrying a JSON body
                // with code and message is returned instead, so callers see a failed response.
                return okhttp3.Response.Builder()
                    .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                    .message("msg")
                    .protocol(Protocol.HTTP_1_1)
                    .request(original)
                    .body(
                        ResponseBody.create(
                            "application/json".toMediaTypeOrNull(),
                            JSONObject().put("code", errorCode).put("message", e.toString()).toString()
                        )
                    )
                    .build()
            }
        }
        if (!mAuthenticationManager.isUserExpired()) {
            requestBuilder.addHeader(
                "Authorization",
                "bearer " + mInternalAuthenticationManager.getAccessToken()
            )
        }
        mAuthenticationManager.currentUser?.eId?.let {
            requestBuilder.addHeader(
                "X-M800-EID",
                it
            )
        }
        // Ask the server for uncompressed content
        requestBuilder.addHeader(
            "Accept-Encoding",
            "identity"
        )
        val request: okhttp3.Request = requestBuilder.build()

        return chain.proceed(request)
    }

    /**
     * Builds the target path filesDir/Files/<category>/<fileId>.<extension> and downloads from
     * this one URL without extra headers. Example: fileId "abc" and a URL ending "/pic.jpg" give
     * "abc.jpg" inside the category folder.
     */
    override fun downloadFile(fileId: String, downloadUrl: String, fileCategory: M800FileCategory, listener: ProgressListener, callback: (error: Throwable?) -> Unit) {
        mLogger.i(TAG, "downloadFile fileId: $fileId, downloadUrl: $downloadUrl, fileCategory: $fileCategory")
        downloadFile(fileId, File(getFilesDirectory(fileCategory), getFileName(fileId, downloadUrl)), listOf(downloadUrl), null, listener, callback)
    }

    /**
     * Flags the body so its next write throws IOException, failing the upload through onFailure,
     * then drops the entry. An id not in the map is ignored.
     */
    override fun cancelFileUpload(fileId: String) {
        mLogger.i(TAG, "cancelFileUpload fileId: $fileId")
        mUploadFileMap[fileId]?.also {
            it.cancelUpload()
            mUploadFileMap.remove(fileId)
        }
    }

    /**
     * Only ids already tracked are switched to false; putting an unknown id would add a key and
     * make downloadFile skip a later request for it. An active body for the id is then cancelled
     * and removed.
     */
    override fun cancelFileDownload(fileId: String) {
        mLogger.i(TAG, "cancelFileDownload fileId: $fileId")
        if (mDownloadingFileRetryMap.containsKey(fileId)) {
            mDownloadingFileRetryMap[fileId] = false
        }
        mDownloadFileMap[fileId]?.also {
            it.cancelDownload()
            mDownloadFileMap.remove(fileId)
        }
    }

    /**
     * Sets every tracked id to false without removing keys and without cancelling any body in
     * mDownloadFileMap.
     */
    override fun cancelFileDownloadRetry() {
        if (mDownloadingFileRetryMap.isNotEmpty()) {
            mLogger.i(TAG, "cancelFileDownloadRetry")
        }
        for (key in mDownloadingFileRetryMap.keys) {
            mDownloadingFileRetryMap[key] = false
        }
    }

    /**
     * Joins the categories' string values with commas, e.g. two categories with values "a" and "b"
     * give "a,b"; a null set sends null and an empty set sends an empty string. GetFilesCallback
     * reports the page to callback.
     */
    override fun getFiles(category: Set<M800FileCategory>?, limit: Int?, prevId: String?, nextId: String?, roomId: String?, deleted: Boolean?, callback: (fileData: M800FileListData?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mLogger.i(TAG, "getFiles category: $category, limit: $limit, prevId: $prevId, nextId: $nextId, roomId: $roomId, deleted: $deleted")

            val categoryList = category?.joinToString(",") { it.category }

            val service = getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            service.getFiles(categoryList, limit, prevId, nextId, roomId, deleted).enqueue(GetFilesCallback(m800Context, callback, this@M800FileManagerImpl))
        }
    }

    /**
     * Sends the ids as a JSON array body; DeleteFilesResponseCallback reports success or error.
     */
    override fun deleteFiles(fileIdList: List<String>, callback: (success: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mLogger.i(TAG, "deleteFiles fileIdList: $fileIdList")
            val service = getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

            val jsonMediaType = "application/json".toMediaTypeOrNull()
            val jsonString = JSONArray(fileIdList).toString()
            val body = RequestBody.create(jsonMediaType, jsonString)
            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            service.deleteFiles(body).enqueue(DeleteFilesResponseCallback(m800Context, callback, this@M800FileManagerImpl))
        }
    }

    /**
     * The request carries no parameters; DeleteLegacyFilesResponseCallback reports the result.
     */
    override fun deleteLegacyFiles(callback: (success: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            mLogger.i(TAG, "deleteLegacyFiles")
            val service = getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            service.deleteLegacyFiles().enqueue(DeleteLegacyFilesResponseCallback(m800Context, callback, this@M800FileManagerImpl))
        }
    }

    /**
     * Sends an uncached HEAD request using the same token refresh, Authorization and X-M800-EID
     * rules as preProcessRequest, and returns true only for HTTP 200, so 404 or 204 give false.
     * Any exception, such as a bad URL, a failed token refresh or an unreachable host, gives true,
     * so an uncertain check reads as the file existing.
     */
    override suspend fun isCdnFileExists(url: String): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            try {
                // setFollowRedirects is a static, process-wide setting, so this affects every
                // HttpURLConnection in the app; a redirect is followed and its final code is
                // checked.
                HttpURLConnection.setFollowRedirects(true)
                // FirebasePerfUrlConnection.instrument wraps the connection for Firebase
                // Performance Monitoring; a non-HTTP URL fails the cast and returns true.
                connection = FirebasePerfUrlConnection.instrument((URL(url).openConnection())) as HttpURLConnection
            } catch (e: Exception) {
                mLogger.errorException(TAG, "isCdnFileExists check is file exists error", e)
                // If case of error return true
                return true
            }

            connection.useCaches = false
            connection.defaultUseCaches = false
            connection.requestMethod = "HEAD"
            connection.setRequestProperty("Cache-Control", "no-cache")

            // Avoid using expired token
            if (mInternalAuthenticationManager.isExpiredAfterMillis(30000L)) {
                // A refresh failure here throws and is caught below, giving true.
                mInternalAuthenticationManager.refreshAccessToken()
            }
            if (!mAuthenticationManager.isUserExpired()) {
                connection.setRequestProperty(
                    "Authorization",
                    "bearer " + mInternalAuthenticationManager.getAccessToken()
                )
            }
            mAuthenticationManager.currentUser?.eId?.let {
                connection.setRequestProperty(
                    "X-M800-EID",
                    it
                )
            }
            val responseCode = connection.getResponseCode()
            mLogger.i(TAG, "isCdnFileExists responseCode: $responseCode")
            responseCode == 200
        } catch (e: Exception) {
            mLogger.errorException(TAG, "isCdnFileExists check is file exists error", e)
            // If case of error return true
            true
        } finally {
            // Runs on both returns, including the early one, where connection is still null.
            connection?.disconnect()
        }
    }

    /**
     * Reuses retrieveFileDownloadInfo for one id, giving IsFileDeletedCallback the deferred, and
     * suspends until it yields the answer.
     */
    override suspend fun isFileDeleted(fileId: String): Boolean {
        return deferize<Boolean> { deferred ->
            retrieveFileDownloadInfo(listOf(fileId), IsFileDeletedCallback(deferred, this@M800FileManagerImpl, fileId))
        }.await()
    }

    /**
     * With FILE_MANAGEMENT_V3 on, true only when the first entry matching fileId has a first URL
     * of resourceType whose deleted flag is true; a null anywhere in that chain gives false. With
     * it off, only errorCode equal to ERROR_CODE_FILE_DELETED counts, and fileId and resourceType
     * are not looked at.
     */
    override fun isFileDeleted(data: M800FileDownloadResult?, fileId: String, resourceType: M800FileResourceType): Boolean {
        val isFileManagementV3Enabled: Boolean = mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value
        if (isFileManagementV3Enabled) {
            if (data?.fileInfoList?.firstOrNull {
                    it.fileId == fileId
                }?.fileUrls?.firstOrNull {
                    it.resourceType === resourceType
                }?.deleted == true) {
                return true
            }
        } else {
            // Return true if the server reports the file as deleted
            if (data?.errorCode == ERROR_CODE_FILE_DELETED) {
                return true
            }
        }
        return false
    }

    /**
     * Gives the same path the URL-based downloadFile saves to, and creates the category folder if
     * it is missing.
     */
    override fun getLocalFile(fileId: String, url: String, fileCategory: M800FileCategory): File {
        val file = File(getFilesDirectory(fileCategory), getFileName(fileId, url))
        mLogger.i(TAG, "getLocalFile file: ${file.path}")
        return file
    }

    /**
     * Runs uploadLogFile on the IO dispatcher; the outcome arrives only through callback.
     */
    override fun uploadLog(file: File, url: String, callback: (success: Boolean, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            uploadLogFile(file, url, callback)
        }
    }

    /**
     * Same service lookup as the other server calls; GetThemeAssetsCallback turns the reply into
     * the list given to callback.
     */
    override fun getThemeAssetsDownloadURl(callback: (urlDataList: List<M800FileData>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service =  getFileService() ?:
                return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
            service.getThemeAssetsDownloadURl().enqueue(GetThemeAssetsCallback(m800Context, callback, this@M800FileManagerImpl))
        }
    }

    /**
     * Joins fileId and the extension MimeTypeMap finds in the cleaned URL; a URL with no extension
     * gives an empty one, e.g. "abc.".
     */
    private fun getFileName(fileId: String, url: String): String {
        val name = fileId + "." + MimeTypeMap.getFileExtensionFromUrl(getFormattedUrl(url))
        mLogger.i(TAG, "getFileName name: $name")
        return name
    }

    /**
     * The path is filesDir/Files/<category value>; mkdirs creates missing parents on first use.
     */
    private fun getFilesDirectory(fileCategory: M800FileCategory): File {
        var directory = File(File(m800Core.context.filesDir, "Files"), fileCategory.category)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        mLogger.i(TAG, "getFilesDirectory directory: $directory")
        return directory
    }

    private fun getFormattedUrl(url: String): String {
        var fileName = url
        if (url.isNotEmpty()) {
            val aURL = url.trim()
            // Remove whitespace, '+' and '@'.
            val index = aURL.lastIndexOf('/')
            if (index > 0) {
                fileName = aURL.substring(index + 1)
            }
            fileName = Regex("\\s+|\\+|@").replace(aURL, "")
        }
        return fileName
    }

    /**
     * Log tag for the active file API version: TAG, a hyphen, then the V3 or V2 cross-region
     * sub-tag value, chosen by FILE_MANAGEMENT_V3 on each call.
     */
    internal fun getCrossRegionTag() : String {
        val isFileManagementV3Enabled: Boolean = mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value
        if (isFileManagementV3Enabled) {
            return "$TAG-${M800SubTag.CROSS_REGION_FILE_V3.value}"
        } else {
            return "$TAG-${M800SubTag.CROSS_REGION_FILE_V2.value}"
        }
    }

    /**
     * Asks the core for its shared FileService; a null here is what each server call turns into
     * INVALID_DATA. mockService is not consulted.
     */
    internal suspend fun getFileService(): FileService? {
        return (m800Core as M800InternalCore).getRetrofitService(FileService::class.java)
    }

    /**
     * Use to be overwritten for testing only
     */
    fun setFileService(service: FileService) {
        mockService = service
    }

    /**
     * LifoQueue
     */
    internal class LifoBlockingDeque<E> : LinkedBlockingDeque<E>() {
        override val size: Int
            get() = super.size

        /**
         * ThreadPoolExecutor queues tasks through offer; inserting at the head while take and poll
         * still read from the head makes the newest waiting download start first. add and put
         * follow the same rule.
         */
        override fun offer(e: E): Boolean {
            return super.offerFirst(e)
        }

        override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
            return super.offerFirst(e, timeout, unit)
        }

        override fun add(e: E): Boolean {
            return super.offerFirst(e)
        }

        override fun put(e: E) {
            super.putFirst(e)
        }
    }
}

private const val FILES_DIRECTORY = "Files"
private const val DOWNLOAD_FILE_RETRY_COUNT = 3
private const val DOWNLOAD_FILE_RETRY_INTERVAL = 1000L // 1s
private const val CORE_POOL_SIZE = 5
private const val MAX_POOL_SIZE = 20
private const val FAKE_BASE_URL = "https://fake.sdk.example"
