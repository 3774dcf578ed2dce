/*
 * Builds and caches the Retrofit and OkHttp stack used to call the current region's "edgeHttps"
 * server, and rewrites each outgoing request before it is sent. getRetrofit and
 * createRetrofitService both look up that server. createRetrofitService also remembers the last
 * host and, when the URL changes, empties its per-class service cache and builds a new Retrofit.
 * Both share one lazily built OkHttpClient whose interceptor, preprocessRequest, runs on each
 * call: it may refresh the access token, adds Authorization, device and platform headers, applies
 * per-request timeouts and logs the elapsed time. Failures before sending come back as synthetic
 * HTTP 200 JSON responses carrying an error code instead of being thrown.
 */
package com.m800.sdk.core.internal.network

import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit

internal class EdgeConnection(private val m800Core: M800Base) {

    /**
     * The cast assumes the core passed in is an M800InternalCore; any other implementation makes
     * construction fail with ClassCastException.
     */
    private val m800logger: M800Logger = (m800Core as M800InternalCore).logger

    /**
     * Host URL that the services in serviceMap were created against; it stays null until the first
     * createRetrofitService call.
     */
    private var currentEdgeHost: String? = null

    // Lines produced by the HTTP logger are discarded.
    private val mHttplogger = HttpLoggingInterceptor { }

    /**
     * getRetrofit builds this once and then returns it, while createRetrofitService replaces it
     * when the edge host changes.
     */
    private var retrofit: Retrofit? = null

    private var okHttpClient: OkHttpClient? = null

    /**
     * Services are keyed by canonical class name and cleared on a host change, so no cached
     * service keeps an old base URL.
     */
    private val serviceMap = mutableMapOf<String, Any>()

    /**
     * Returns null when there is no region or no "edgeHttps" server; once built, the instance is
     * returned without checking the host again.
     */
    suspend fun getRetrofit(): Retrofit? {
        if (retrofit != null) {
            return retrofit
        }
        val region = (m800Core as M800InternalCore).getRegion(m800Core.context) ?: return null
        val server = region.getServer("edgeHttps") ?: return null

        retrofit = createRetrofit(getOkHttpClient(), server.url)
        return retrofit
    }

    suspend fun <T> createRetrofitService(serviceClass: Class<T>): T? {
        val region = (m800Core as M800InternalCore).getRegion(m800Core.context) ?: return null
        val server = region.getServer("edgeHttps") ?: return null
        // Anonymous and local classes have no canonical name, so they get null and are never
        // cached.
        val typeName = serviceClass.canonicalName ?: return null
        val serviceClassChanged: Boolean
        // For example, if the host moves from A to B, currentEdgeHost becomes B, the cache is
        // emptied and a fresh Retrofit is forced below.
        if (server.url != currentEdgeHost) {
            currentEdgeHost = server.url
            serviceMap.clear()
            serviceClassChanged = true
        } else {
            serviceClassChanged = false
        }

        var service = serviceMap[typeName]
        if (service == null) {
            // A changed edge host needs a new Retrofit instance.
            val retrofit = (if (serviceClassChanged) null else this.retrofit)
                ?: createRetrofit(getOkHttpClient(), server.url).also {
                    this.retrofit = it
                }
            service = retrofit.create(serviceClass)
            if (service != null) {
                serviceMap[typeName] = service
            }
        }

        // Unchecked cast; it yields null only if the stored object is not a T.
        return service as? T
    }

    /**
     * Built once and shared by every Retrofit made here, so the dispatcher and connection pool
     * survive host changes.
     */
    private fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            // At BODY level the interceptor reads full request and response bodies, even though
            // its output is dropped.
            mHttplogger.level = HttpLoggingInterceptor.Level.BODY

            val dispatcher = Dispatcher()
            // These limits let up to 100 calls run at once, and all of them may target the single
            // edge host.
            dispatcher.maxRequests = 100
            dispatcher.maxRequestsPerHost = 100

            // Keeps up to 100 idle connections alive for 30 seconds each.
            val connectionPool = ConnectionPool(100, 30L, TimeUnit.SECONDS)

            // preprocessRequest is an application interceptor, so the network-level logger sees
            // the headers it adds.
            okHttpClient = OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                .dispatcher(dispatcher)
                .connectionPool(connectionPool)
                .addNetworkInterceptor(mHttplogger)
                .retryOnConnectionFailure(false)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .callTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(::preprocessRequest)
                .build()
        }

        return okHttpClient!!
    }

    private fun createRetrofit(okClient: OkHttpClient, host: String): Retrofit {

        return Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(MSonConverterFactory.create(MSON, m800logger))
            .client(okClient)
            .build()
    }

    /**
     * Any early return skips proceed, and the caller gets a synthetic response as if the server
     * had answered.
     */
    private fun preprocessRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = SystemClock.elapsedRealtime()
        // Percent signs are doubled before the URL is used for the "v2/log" check and the timing
        // log.
        val url = request.url.toString().replace("%", "%%")

        try {
            // A request tagged with X-NoToken skips the token refresh, and the marker is removed
            // so it is not sent.
            var isNoNeedToPutToken = false
            val builder = request.newBuilder().apply {
                if (request.header("X-NoToken") != null) {
                    isNoNeedToPutToken = true
                    this.removeHeader("X-NoToken")
                }
            }

            val deviceId = m800Core.deviceId
            if (deviceId.isEmpty()) {
                // Returns code -999 without sending the request.
                return makeResponse(request, 200, -999, "DeviceId is empty, try uninstall app and install again.")
            }

            val am = m800Core.m800AuthenticationManager as M800InternalAuthenticationManager
            // The refresh is triggered when expiry falls within a 30000 ms margin.
            if (!isNoNeedToPutToken && am.isExpiredAfterMillis(30000)) {
                try {
                    am.refreshAccessToken()
                } catch (e: M800ApiErrorException) {
                    return makeResponse(
                        request,
                        200,
                        if (e.code != 0) e.code else -1,
                        e.toString()
                    )
                }
            }

            // Authorization is added whenever the user isn't expired, including X-NoToken
            // requests, which skip only the refresh.
            if (!m800Core.m800AuthenticationManager.isUserExpired()) {
                if (url.contains("v2/log")) {
                    val innerApi = m800Core as? M800InternalCore
                    val userName = innerApi?.remoteConfigManager?.getLogToken()?.username
                    val password = innerApi?.remoteConfigManager?.getLogToken()?.password
                    val auth = "${userName}:${password}"
                    // For example, username "u" and password "p" give "Basic " plus the Base64 of
                    // "u:p"; NO_WRAP keeps newlines out of the header value.
                    val authInfo = "Basic ${Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)}"
                    builder.addHeader("Authorization", authInfo)
                } else {
                    val accessToken = am.getAccessToken()
                    builder.addHeader("Authorization", "bearer $accessToken")
                }
            }

            // Request headers may override the timeouts.
            var connectTimeout = chain.connectTimeoutMillis()
            var readTimeout = chain.readTimeoutMillis()
            var writeTimeout = chain.writeTimeoutMillis()
            // Header values are parsed with toInt, so a non-numeric value throws
            // NumberFormatException out of the interceptor.
            val connTimeout = request.header(CONNECT_TIMEOUT)
            val rTimeout = request.header(READ_TIMEOUT)
            val wTimeout = request.header(WRITE_TIMEOUT)
            if (!TextUtils.isEmpty(connTimeout)) {
                connectTimeout = connTimeout?.toInt() ?: 10
            }
            if (!TextUtils.isEmpty(rTimeout)) {
                readTimeout = rTimeout?.toInt() ?: 10
            }
            if (!TextUtils.isEmpty(wTimeout)) {
                writeTimeout = wTimeout?.toInt() ?: 10
            }

            // addHeader appends, so a header of the same name already on the request ends up
            // duplicated.
            builder.addHeader("X-M800-DeviceID", deviceId)
            builder.addHeader("X-M800-Platform", "android")
            val eId = m800Core.m800AuthenticationManager.currentUser?.eId
            if (eId != null) {
                builder.addHeader("X-M800-EID", eId)
            }

            // The adjusted timeouts apply only to this proceed call, not to the shared client.
            return chain.withConnectTimeout(connectTimeout, TimeUnit.SECONDS)
                .withReadTimeout(readTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.SECONDS)
                .proceed(builder.build())
        } finally {
            // Runs for forwarded calls, synthetic responses and escaping exceptions alike.
            val endTime = SystemClock.elapsedRealtime()
            m800logger.info("maaiiConnect request time: ${endTime - startTime} ms, url: $url")
        }
    }

    /**
     * The body is JSON of the form {"code":…,"message":…}, and the status line message is the
     * fixed text "msg".
     */
    private fun makeResponse(request: Request, httpStatus: Int, code: Int, message: String): Response {
        val responseJson = JSONObject()
            .put("code", code)
            .put("message", message)
            .toString()
        return Response.Builder()
            .code(httpStatus)
            .message("msg")
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .body(
                ResponseBody.create(
                    "application/json".toMediaTypeOrNull(),
                    responseJson
                )
            )
            .build()
    }
}
