/*
 * Retrofit declarations for file management: presign requests that return upload or download info,
 * file listing and deletion, and raw transfers to arbitrary URLs. The presign and listing calls
 * decode into ApiResponse. The @Url methods ignore the base URL and return an unconverted
 * ResponseBody.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.FileData
import com.m800.sdk.core.network.service.data.FileListData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface FileService {

    @GET("/file-management/v1/files/white-label-files")
    fun getThemeAssetsDownloadURl(): Call<ApiResponse<FileListData.ThemeAssetDataResult>>

    @POST("/file-management/v1/upload/public/presign")
    fun retrieveFileUploadInfo(@Body request: FileData.RetrieveFileUploadInfoRequest): Call<ApiResponse<FileData.RetrieveFileUploadInfoResult>>

    @POST("/file-management/v2/services/{serviceId}/upload/private/presign")
    fun retrievePrivateFileUploadInfo(@Path(value = "serviceId") serviceId: String, @Body request: FileData.RetrieveFileUploadInfoRequest): Call<ApiResponse<FileData.RetrieveFileUploadInfoResult>>

    @POST("/file-management/v1/upload/service-assets/presign")
    fun retrieveServiceFileUploadInfo(@Body request: FileData.RetrieveFileUploadInfoRequest): Call<ApiResponse<FileData.RetrieveFileUploadInfoResult>>

    @POST("/file-management/v2/services/{serviceId}/download/files")
    fun retrieveFileDownloadInfo(@Path(value = "serviceId") serviceId: String, @Body requestBody: RequestBody): Call<ApiResponse<FileData.RetrieveFileDownloadInfoResult>>

    /**
     * Every argument is nullable, and Retrofit omits null queries. For example, getFiles(null, 50,
     * null, null, null, null) sends only limit=50.
     */
    @GET("/file-management/v1/files")
    fun getFiles(@Query(value = "category") category: String?, @Query(value = "limit") limit: Int?, @Query(value = "prevId") prevId: String?, @Query(value = "nextId") nextId: String?, @Query(value = "roomId") roomId: String?, @Query(value = "deleted") deleted: Boolean?): Call<ApiResponse<FileListData.FileListDataResult>>

    @HTTP(method = "DELETE", path = "/file-management/v1/files", hasBody = true)
    fun deleteFiles(@Body requestBody: RequestBody): Call<ApiResponse<Unit>>

    @DELETE("/file-management/v1/files/legacy-files")
    fun deleteLegacyFiles(): Call<ApiResponse<Unit>>

    @GET
    @Streaming
    fun downloadFile(@Url downloadUrl: String): Call<ResponseBody>

    /**
     * Overload that also sends each entry of headers as a request header.
     */
    @GET
    @Streaming
    fun downloadFile(@Url downloadUrl: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>

    /**
     * The parameter named downloadUrl is the target URL. postUploadFile and putUploadFile take the
     * same arguments and differ only in HTTP method.
     */
    @POST
    fun postUploadFile(@Url downloadUrl: String, @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody): Call<ResponseBody>

    @POST
    fun uploadLog(@Url url: String, @Body requestBody: RequestBody): Call<ResponseBody>

    @PUT
    fun putUploadFile(@Url downloadUrl: String, @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody): Call<ResponseBody>
}
