/*
 * Declares the Retrofit calls for file transfer and file management. Presign, download-info,
 * listing and deletion calls use fixed paths and decode into ApiResponse, while download, upload
 * and log-upload calls take an absolute @Url that replaces the base URL and return the raw
 * ResponseBody. The v2 and v3 variants take the same argument types and differ only in path.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.FileData.RetrieveFileDownloadInfoResult
import com.m800.sdk.core.internal.network.service.data.FileData.RetrieveFileUploadInfoRequest
import com.m800.sdk.core.internal.network.service.data.FileData.RetrieveFileUploadInfoResult
import com.m800.sdk.core.internal.network.service.data.FileListData.FileListDataResult
import com.m800.sdk.core.internal.network.service.data.FileListData.ThemeAssetDataResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface FileService {

    @GET
    @Streaming
    fun downloadFile(
        @Url downloadUrl: String
    ): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadFile(
        @Url downloadUrl: String,
        @HeaderMap headers: Map<String, String?>
    ): Call<ResponseBody>

    /**
     * POST and PUT uploads differ only in verb; the body, headers and target URL all come from the
     * caller.
     */
    @POST
    fun postUploadFile(
        @Url uploadUrl: String,
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    @PUT
    fun putUploadFile(
        @Url uploadUrl: String,
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    @POST("/file-management/v1/upload/public/presign")
    fun retrieveFileUploadInfo(
        @Body request: RetrieveFileUploadInfoRequest
    ): Call<ApiResponse<RetrieveFileUploadInfoResult>>

    @POST("/file-management/v1/upload/service-assets/presign")
    fun retrieveServiceFileUploadInfo(
        @Body request: RetrieveFileUploadInfoRequest
    ): Call<ApiResponse<RetrieveFileUploadInfoResult>>

    @POST("/file-management/v2/services/{serviceId}/upload/private/presign")
    fun retrievePrivateFileUploadInfo(
        @Path("serviceId") serviceId: String,
        @Body request: RetrieveFileUploadInfoRequest
    ): Call<ApiResponse<RetrieveFileUploadInfoResult>>

    @POST("/file-management/v3/services/{serviceId}/upload/private/presign")
    fun retrievePrivateFileUploadInfoV3(
        @Path("serviceId") serviceId: String,
        @Body request: RetrieveFileUploadInfoRequest
    ): Call<ApiResponse<RetrieveFileUploadInfoResult>>

    @POST("/file-management/v2/services/{serviceId}/download/files")
    fun retrieveFileDownloadInfo(
        @Path("serviceId") serviceId: String,
        @Body requestBody: RequestBody
    ): Call<ApiResponse<RetrieveFileDownloadInfoResult>>

    @POST("/file-management/v3/services/{serviceId}/download/files")
    fun retrieveFileDownloadInfoV3(
        @Path("serviceId") serviceId: String,
        @Body requestBody: RequestBody
    ): Call<ApiResponse<RetrieveFileDownloadInfoResult>>

    /**
     * Every filter is nullable and left out of the query when null, so a call with all nulls sends
     * no parameters.
     */
    @GET("/file-management/v1/files")
    fun getFiles(
        @Query("category") category: String?,
        @Query("limit") limit: Int?,
        @Query("prevId") prevId: String?,
        @Query("nextId") nextId: String?,
        @Query("roomId") roomId: String?,
        @Query("deleted") deleted: Boolean?
    ): Call<ApiResponse<FileListDataResult>>

    @GET("/file-management/v1/files/white-label-files")
    fun getThemeAssetsDownloadURl(
    ): Call<ApiResponse<ThemeAssetDataResult>>

    @HTTP(method = "DELETE", path = "/file-management/v1/files", hasBody = true)
    fun deleteFiles(
        @Body requestBody: RequestBody
    ): Call<ApiResponse<Unit>>

    @DELETE("/file-management/v1/files/legacy-files")
    fun deleteLegacyFiles(): Call<ApiResponse<Unit>>

    /**
     * These headers only label the body as gzipped JSON; Retrofit does not compress, so the
     * RequestBody must already hold gzip-compressed bytes.
     */
    @Headers("Content-Type: application/json", "content-encoding: gzip")
    @POST
    fun uploadLog(
        @Url uploadUrl: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>
}
