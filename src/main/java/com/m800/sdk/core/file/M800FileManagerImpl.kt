/*
 * Implements the file manager. Each upload and download builds its own OkHttp client and Retrofit
 * FileService, while getFiles and the other metadata requests launch suspend tasks on
 * Dispatchers.IO and report through callbacks. Downloads run from a lazily built executor and are
 * handed to the download interceptor as a .tmp path, then renamed to the final path on success.
 * The category overload places files under <filesDir>/Files/<category>, and mDownloadingFileIds
 * stops a second transfer of the same id. Interceptors register each transfer's body by file id in
 * mUploadFileMap or mDownloadFileMap, where the cancel methods look it up.
 */
package com.m800.sdk.core.file

import android.webkit.MimeTypeMap
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileData
import com.m800.sdk.core.file.filedata.M800FileListData
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.service.FileService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit

private const val CORE_POOL_SIZE: Int = 5

private const val MAX_POOL_SIZE: Int = 20

private const val FAKE_BASE_URL = "https://fake-base.example"

private const val FILES_DIRECTORY = "Files"

class M800FileManagerImpl(internal val m800Core: M800Base)
    : M800FileManager, M800InternalFileManager {

    internal val TAG = M800FileManagerImpl::class.java.simpleName

    /**
     * Both casts assume m800Core is an M800InternalCore and its authenticationManager an
     * M800InternalAuthenticationManager; any other implementation fails with ClassCastException
     * when this class is constructed.
     */
    internal val mLogger = (m800Core as M800InternalCore).logger

    private val mAuthenticationManager: M800AuthenticationManager = m800Core.authenticationManager

    private val mInternalAuthenticationManager: M800InternalAuthenticationManager = mAuthenticationManager as M800InternalAuthenticationManager

    /**
     * Ids whose download is queued or in flight; downloadFile skips an id already listed here, and
     * the download callback removes it just before calling the caller back.
     */
    internal val mDownloadingFileIds = CopyOnWriteArrayList<String>()

    private val executorService: ExecutorService by lazy {
        createExecutorService()
    }

    private val mHttpLogger: HttpLoggingInterceptor by lazy {
        createHttpLogger()
    }

    /**
     * When set through setFileService, both createDownloadService and uploadFile use it instead of
     * the service built from their own client.
     */
    private var mockService: FileService? = null

    /**
     * UploadInterceptor fills this with each upload's wrapping body, keyed by file id, so
     * cancelFileUpload can reach it.
     */
    private val mUploadFileMap = ConcurrentHashMap<String, UploadRequestBody>()

    /**
     * Handed to each DownloadInterceptor and read by cancelFileDownload, keyed by file id.
     */
    private val mDownloadFileMap = ConcurrentHashMap<String, DownloadResponseBody>()

    /**
     * The application interceptor runs preProcessRequest once per call to handle auth; the network
     * interceptors log and, when a listener is given, pass fileId, the target file and the
     * listener to DownloadInterceptor.
     */
    private fun createDownloadService(fileId: String, file: File, listener: ProgressListener?): FileService {

        val okHttpClient = OkHttpClient.Builder().apply {
            // Connection failures go straight to onFailure instead of being retried, and
            // cache(null) keeps responses out of any HTTP cache.
            retryOnConnectionFailure(false)
            cache(null)
            addNetworkInterceptor(mHttpLogger)
            this.addInterceptor { chain ->
                preProcessRequest(chain)
            }
            if (listener != null) {
                addNetworkInterceptor(DownloadInterceptor(fileId, mDownloadFileMap, file, listener))
            }
        }.build()

        val retrofit = Retrofit.Builder().apply {
            // Retrofit needs a base URL to build; the real URL is passed into each FileService
            // call.
            baseUrl("https://fake.example")
            client(okHttpClient)
        }.build()

        // A service set by setFileService wins, and the client built above then goes unused.
        return mockService ?: retrofit.create(FileService::class.java)
    }

    fun setFileService(service: FileService) {
        mockService = service
    }

    /**
     * Returns at once; uploadLogTask runs on the IO dispatcher and reports through callback.
     */
    override fun uploadLog(file: File, url: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            uploadLogTask(file, callback, url)
        }
    }

    override fun uploadFile(fileId: String,
                            file: File,
                            method: String,
                            uploadUrl: String,
                            headers: Map<String, String>,
                            listener: ProgressListener,
                            callback: (Throwable?) -> Unit) {

        // The local file path is logged only when sensitive data logging is allowed.
        if (M800Logger.isSensitiveDataLoggable()) {
            mLogger.i(TAG, "uploadFile fileId: $fileId, file: ${file.path}, method: $method, uploadUrl: $uploadUrl")
        } else {
            mLogger.i(TAG, "uploadFile fileId: $fileId, method: $method, uploadUrl: $uploadUrl")
        }

        // This client adds no Authorization or X-M800-EID header, so the caller's headers are sent
        // as given; UploadInterceptor wraps the body for progress and cancellation.
        val okHttpClient = OkHttpClient.Builder().apply {
            retryOnConnectionFailure(false)
            addNetworkInterceptor(mHttpLogger)
            addInterceptor(UploadInterceptor(fileId, mUploadFileMap, listener))
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://fake.example")
            client(okHttpClient)
        }.build()


        val fileService: FileService = mockService ?: retrofit.create(FileService::class.java)
        val requestBody = file.asRequestBody()
        // valueOf is case-sensitive and throws IllegalArgumentException for anything but "PUT" or
        // "POST"; that exception reaches the caller before any request is made and is not passed
        // to callback.
        val call: Call<ResponseBody> = when (M800FileUploadMethod.valueOf(method)) {
            M800FileUploadMethod.PUT -> fileService.putUploadFile(uploadUrl, headers, requestBody)
            M800FileUploadMethod.POST -> fileService.postUploadFile(uploadUrl, headers, requestBody)
        }

        // A cancel through cancelFileUpload makes the body write throw, which surfaces here as
        // onFailure.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                mLogger.errorException(TAG, "uploadFile onFailure error", t)
                listener.onTransferFailed()
                callback(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                // Only a 2xx code counts as success, and the size reported is the local file's
                // length; any other code becomes NETWORK_ERROR carrying the HTTP code and message.
                if (response.isSuccessful) {
                    mLogger.i(TAG, "uploadFile response success")
                    listener.onTransferFinished(file.length())
                    callback(null)
                } else {
                    val apiErrorException = M800ApiErrorException(M800Error.NETWORK_ERROR, "uploadFile error code: ${response.code()}, message: ${response.message()}")
                    mLogger.errorException(TAG, "uploadFile response error", apiErrorException)
                    listener.onTransferFailed()
                    callback(apiErrorException)
                }
            }
        })
    }

    /**
     * Derives the target from the category and url, e.g. fileId "f1" and url ".../a.jpg" give
     * <filesDir>/Files/<category>/f1.jpg, then downloads without extra headers.
     */
    override fun downloadFile(fileId: String,
                              downloadUrl: String,
                              fileCategory: M800FileCategory,
                              listener: ProgressListener,
                              callback: (Throwable?) -> Unit) {

        mLogger.i(TAG, "downloadFile fileId: $fileId, downloadUrl: $downloadUrl, fileCategory: $fileCategory")

        downloadFile(
                fileId = fileId,
                file = File(
                        getFilesDirectory(fileCategory),
                        getFileName(fileId, downloadUrl)
                ),
                downloadUrl = downloadUrl,
                headers = null,
                listener = listener,
                callback = callback
        )
    }

    override fun downloadFile(fileId: String,
                              file: File,
                              downloadUrl: String,
                              headers: Map<String, String>?,
                              listener: ProgressListener,
                              callback: (Throwable?) -> Unit) {

        // An existing file at the target path counts as complete, because downloads only reach
        // that path by renaming a finished .tmp file; listener and callback then fire at once on
        // the calling thread.
        if (file.exists()) {
            mLogger.i(TAG, "downloadFile already exist")
            listener.onTransferFinished(file.length())
            callback(null)
        } else if (!mDownloadingFileIds.contains(fileId)) {
            mDownloadingFileIds.add(fileId)

            // The executor task only enqueues the call; the id is freed inside the download
            // callback, whether it reports success or an error.
            executorService.execute {
                download(fileId, file, downloadUrl, headers, listener) { throwable ->
                    mDownloadingFileIds.remove(fileId)
                    callback(throwable)
                }
            }
        }
    }

    /**
     * Returns the path downloadFile would use for this id and url without checking that it exists;
     * getFilesDirectory creates the category folder as a side effect.
     */
    override fun getLocalFile(fileId: String, url: String,
                              fileCategory: M800FileCategory): File {
        val file = File(getFilesDirectory(fileCategory), getFileName(fileId, url))
        mLogger.i(TAG, "getLocalFile file: ${file.path}")
        return file
    }

    /**
     * Works only after UploadInterceptor has registered the body, that is, once the request has
     * started. Marking the body cancelled makes its next write throw, and the entry is dropped
     * here. An unknown id does nothing.
     */
    override fun cancelFileUpload(fileId: String) {
        mLogger.i(TAG, "cancelFileUpload fileId: $fileId")
        val requestBody = mUploadFileMap[fileId]
        requestBody?.let {
            it.cancelUpload()
            mUploadFileMap.remove(fileId)
        }
    }

    /**
     * Cancels through the DownloadResponseBody registered for this id and drops the entry; an
     * unknown id does nothing.
     */
    override fun cancelFileDownload(fileId: String) {
        mLogger.i(TAG, "cancelFileDownload fileId: $fileId")
        val responseBody = mDownloadFileMap[fileId]
        responseBody?.let {
            it.cancelDownload()
            mDownloadFileMap.remove(fileId)
        }
    }

    /**
     * Like the other requests below, returns at once and runs the matching suspend task on a new
     * IO-dispatcher scope, which delivers the result to callback.
     */
    override fun getFiles(category: Set<M800FileCategory>?,
                          limit: Int?,
                          prevId: String?,
                          nextId: String?,
                          roomId: String?,
                          deleted: Boolean?,
                          callback: (M800FileListData?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            getFilesTask(category, limit, prevId, nextId, roomId, deleted, callback)
        }
    }

    override fun retrieveServiceFileUploadInfo(uploadFileList: List<M800UploadFile>,
                                               callback: (M800FileUploadInfo?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            retrieveServiceFileUploadInfoTask(uploadFileList, callback)
        }
    }

    override fun retrieveFileUploadInfo(isPrivate: Boolean,
                                        roomId: String,
                                        uploadFileList: List<M800UploadFile>,
                                        callback: (M800FileUploadInfo?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            retrieveFileUploadInfoTask(isPrivate, roomId, uploadFileList, callback)
        }
    }

    override fun retrieveFileDownloadInfo(fileIds: List<String>,
                                          callback: (M800FileDownloadResult?, Throwable?) -> Unit) {

        mLogger.i(TAG, "retrieveFileDownloadInfo fileIds: $fileIds")

        CoroutineScope(Dispatchers.IO).launch {
            retrieveFileDownloadInfoTask(callback, fileIds)
        }
    }

    override fun getThemeAssetsDownloadURl(callback: (List<M800FileData>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getThemeAssetsDownloadURlTask(callback)
        }
    }

    override fun deleteFiles(fileIdList: List<String>, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteFilesTask(fileIdList, callback)
        }
    }

    override fun deleteLegacyFiles(callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteLegacyFilesTask(callback)
        }
    }

    /**
     * Resolves <filesDir>/Files/<category.category>, creating missing folders on each call.
     */
    private fun getFilesDirectory(fileCategory: M800FileCategory): File {
        val directory = File(File(m800Core.context.filesDir, "Files"), fileCategory.category)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        mLogger.i(TAG, "getFilesDirectory directory: $directory")
        return directory
    }

    /**
     * Combines the id with the extension MimeTypeMap finds in the url: fileId "f1" and url
     * ".../photo.png" give "f1.png", and a url with no extension gives "f1.".
     */
    private fun getFileName(fileId: String, url: String): String {
        val formattedUrl = getFormattedUrl(url)
        val name =  "$fileId.${MimeTypeMap.getFileExtensionFromUrl(formattedUrl)}"
        mLogger.i(TAG, "getFileName name: $name")
        return name
    }

    private fun getFormattedUrl(url: String): String {
        var formattedUrl = url
        if (url.isNotEmpty()) {
            val trimmedUrl = url.trim()
            val lastSlashIndex = trimmedUrl.lastIndexOf('/')
            if (lastSlashIndex > 0) {
                trimmedUrl.substring(lastSlashIndex + 1)
            }

            //replace whitespace, +, @
            formattedUrl = trimmedUrl.replace("\\s+|\\+|@".toRegex(), "")
        }

        return formattedUrl
    }

    /**
     * Runs on an executor thread but still enqueues, so the response arrives on OkHttp's callback
     * thread.
     */
    internal fun download(fileId: String,
                          file: File,
                          downloadUrl: String,
                          headers: Map<String, String>?,
                          listener: ProgressListener,
                          callback: (Throwable?) -> Unit) {

        // Bytes go to a sibling .tmp file, and a leftover one from an earlier attempt is deleted
        // first, so only a finished download is ever renamed to the final path.
        var tmpFile = File("${file.absolutePath}.tmp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }

        // The download interceptor gets the temp file, not the final one.
        val fileService: FileService = createDownloadService(fileId, tmpFile, listener)

        // A null or empty header map uses the overload without headers.
        val call = if (headers.isNullOrEmpty()) {
            fileService.downloadFile(downloadUrl)
        } else {
            fileService.downloadFile(downloadUrl, headers)
        }

        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                mLogger.errorException(TAG, "downloadFile onFailure error", t)
                listener.onTransferFailed()
                callback(t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.isSuccessful) {
                    handleDownloadSuccess(response, tmpFile, file, listener, callback)
                } else {
                    handleDownloadError(response, listener, callback)
                }
            }
        })
    }

    /**
     * For a 2xx response with a body, renaming the temp file to the final path completes the
     * download; if the rename fails, the temp file is removed and NETWORK_ERROR is reported.
     */
    private fun handleDownloadSuccess(response: retrofit2.Response<ResponseBody>,
                                      tempFile: File,
                                      file: File,
                                      listener: ProgressListener,
                                      callback: (Throwable?) -> Unit) {
        mLogger.i(TAG, "downloadFile response success")

        if (response.body() != null) {
            if (tempFile.renameTo(file)) {
                mLogger.i(TAG, "file size" + file.length())
                listener.onTransferFinished(file.length())
                callback(null)
            } else {
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                listener.onTransferFailed()
                callback(M800ApiErrorException(M800Error.NETWORK_ERROR, "downloadFile could not save file"))
            }
        }
    }

    /**
     * Turns a non-2xx response into NETWORK_ERROR with the HTTP code and message; this includes
     * the local 401 built by preProcessRequest.
     */
    private fun handleDownloadError(response: retrofit2.Response<ResponseBody>,
                                    listener: ProgressListener,
                                    callback: (Throwable?) -> Unit) {
        val apiErrorException = M800ApiErrorException(M800Error.NETWORK_ERROR, "downloadFile error code: ${response.code()}, message: ${response.message()}")
        mLogger.errorException(TAG, "downloadFile response error", apiErrorException)
        listener.onTransferFailed()
        callback(apiErrorException)
    }

    /**
     * LinkedBlockingDeque takes from the head, so inserting at the head through add, offer and put
     * makes the newest element come out first.
     */
    internal class LifoBlockingDeque<E> : LinkedBlockingDeque<E>() {

        override fun add(element: E): Boolean {
            return super.offerFirst(element)
        }

        override val size: Int
            get() = super.size

        override fun offer(e: E): Boolean {
            return super.offerFirst(e)
        }

        override fun put(e: E) {
            super.putFirst(e)
        }

        override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
            return super.offerFirst(e, timeout, unit)
        }
    }

    /**
     * Gets the shared FileService from the core, unlike the per-transfer services built above.
     */
    internal suspend fun getFileService() : FileService {
        return (m800Core as M800InternalCore).getRetrofitService(FileService::class.java)
    }

    override suspend fun isCdnFileExists(url: String): Boolean {
        return isCdnFileExistsInternal(url)
    }
    /**
     * Sends a HEAD request to the url; only response code 200 counts as existing.
     * Any error while checking is treated as existing.
     */
    internal fun isCdnFileExistsInternal(url: String): Boolean {
        return try {
            // disable auto redirect
            HttpURLConnection.setFollowRedirects(false)
            // With redirects off, a 3xx answer is returned as it is and, not being 200, counts as
            // missing.
            val con = URL(url).openConnection() as HttpURLConnection
            // HEAD asks for headers only, so no file body is transferred.
            con.requestMethod = "HEAD"
            // Token handling matches preProcessRequest, but a failed refresh falls into the catch
            // below and yields true.
            if (mInternalAuthenticationManager.isExpiredAfterMillis(30000L)) {
                mInternalAuthenticationManager.refreshAccessToken()
            }
            if (!mAuthenticationManager.isUserExpired()) {
                con.setRequestProperty("Authorization", "bearer ${mInternalAuthenticationManager.accessToken}")
            }
            val user = mAuthenticationManager.getCurrentUser()
            user?.eId?.let { EId ->
                con.setRequestProperty("X-M800-EID", EId)
            }

            // Reading responseCode opens the connection and sends the request.
            val code = con.responseCode
            mLogger.i(TAG, "isCdnFileExistsInternal responseCode: $code")
            code == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            mLogger.errorException(TAG, "isCdnFileExistsInternal check is file exists error", e)
            true
        }
    }

    /**
     * Refreshes the token when it expires within 30000 ms (30 seconds), then adds auth headers and
     * proceeds.
     */
    private fun preProcessRequest(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()

        if (mInternalAuthenticationManager.isExpiredAfterMillis(30000L)) {
            try {
                mInternalAuthenticationManager.refreshAccessToken()
            } catch (exception: M800ApiErrorException) {
                // If refresh fails, a local 401 with a JSON body holding "code" and "message" is
                // returned without contacting the server, and a code of 0 is sent as -1. The
                // caller then gets an unsuccessful response, not onFailure.
                val errorCode = if (exception.code != 0) exception.code else -1
                return Response.Builder()
                        .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                        .message("msg")
                        .protocol(Protocol.HTTP_1_1)
                        .request(original)
                        .body(JSONObject()
                                .put("code", errorCode)
                                .put("message", exception.toString())
                                .toString()
                                .toResponseBody("application/json".toMediaTypeOrNull()))
                        .build()
            }
        }

        // The bearer token is added only while the user is not expired, and X-M800-EID only when
        // the current user has an eId.
        if (!mAuthenticationManager.isUserExpired()) {
            request.addHeader("Authorization", "bearer ${mInternalAuthenticationManager.accessToken}")
        }
        val user = mAuthenticationManager.getCurrentUser()
        user?.eId?.let { EId ->
            request.addHeader("X-M800-EID", EId)
        }

        return chain.proceed(request.build())
    }
}
