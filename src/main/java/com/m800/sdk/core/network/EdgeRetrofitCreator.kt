/*
 * Builds and caches Retrofit service proxies for the region's "edgeHttps" server, and rebuilds the
 * OkHttp client and Retrofit instance when that server URL changes. createRetrofitService and
 * getRetrofit look up the server and call createOkClient. That client adds body logging, a
 * certificate transparency check for the server host, and preprocessRequest, which refreshes
 * tokens and adds device, auth and EID headers before each call. The retrofit, serviceMap and
 * currentEdgeHost fields are shared state, guarded by @Synchronized on the two public methods.
 */
package com.m800.sdk.core.network

import android.net.Uri
import android.os.SystemClock

import com.babylon.certificatetransparency.CTLogger
import com.babylon.certificatetransparency.VerificationResult
import com.babylon.certificatetransparency.certificateTransparencyInterceptor
import com.babylon.certificatetransparency.datasource.DataSource
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.auth.M800InternalAuthenticationManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.logger.M800Logger

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers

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

/**
 * Seconds an idle pooled connection is kept before it is evicted.
 */
private const val KEEP_ALIVE_TIME = 30L
/**
 * Used both as the pool's idle connection cap and as the dispatcher's per-host request limit.
 */
private const val MAX_CONCURRENT_COUNT = 50

class EdgeRetrofitCreator(private val m800Core: M800Base) {
    internal val m800logger: M800Logger = (m800Core as M800InternalCore).logger

    private var retrofit: Retrofit? = null
    /**
     * Keyed by the service class's canonical name, and cleared whenever the edge host URL changes,
     * so proxies bound to an old base URL are not reused.
     */
    private val serviceMap = LinkedHashMap<String, Any>()
    /**
     * URL the current retrofit was built for, compared with the region's server on each
     * createRetrofitService call.
     */
    private var currentEdgeHost: String? = null

    /**
     * One instance is shared by every client this creator builds, so the level and redaction set
     * in createOkClient apply to all of them.
     */
    private val mHttplogger = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // Escape '%' as '%%' before logging.
            m800logger.d("okHttp", message.replace("%", "%%"))
        }
    })

    private fun createOkClient(host: String, certs: List<String>): OkHttpClient {
        // BODY level logs full request and response bodies, while the Authorization header value
        // is redacted from that output.
        mHttplogger.level = HttpLoggingInterceptor.Level.BODY
        mHttplogger.redactHeader("Authorization")

        val uri = Uri.parse(host)
        // Certificate transparency is enforced for the host parsed from the edge URL, and only
        // failed verifications are logged.
        val interceptor = certificateTransparencyInterceptor {
            +(uri.host ?: "")
            logger = object : CTLogger {
                override fun log(host: String, result: VerificationResult) {
                    when (result) {
                        is VerificationResult.Failure -> {
                            m800logger.error("Certificate Transparency fail. $host -> $result")
                        }
                    }
                }
            }
        }
        // Applied before the client is built, so the interceptor's log list data source runs on
        // Dispatchers.IO when the patch succeeds.
        patchCTInterceptor(interceptor)

        val pool = ConnectionPool(MAX_CONCURRENT_COUNT, KEEP_ALIVE_TIME, TimeUnit.SECONDS)
        // The network interceptors run logging first and then the CT check, while
        // preprocessRequest runs as an application interceptor once per call before any network
        // work. Retry on connection failure is off, so a failed connection surfaces straight to
        // the caller.
        val builder = OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                .dispatcher(Dispatcher().also { it.maxRequestsPerHost = MAX_CONCURRENT_COUNT })
                .connectionPool(pool)
                .addNetworkInterceptor(mHttplogger)
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(false)
                .addInterceptor { chain ->
                    preprocessRequest(chain)
                }
                .build()
        return builder
    }

    /**
     * Bodies go through the MSON converter, and Retrofit rejects a base URL that does not end with
     * a slash.
     */
    private fun createRetrofit(okClient: OkHttpClient, host: String): Retrofit {
        return Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(MSonConverterFactory.create(MSON))
                .client(okClient)
                .build()
    }

    /**
     * Synthesizes a local JSON response without touching the network, so an error reaches callers
     * as a body such as {"code":-999,"message":"..."} with the given HTTP status.
     */
    private fun makeResponse(request: Request, httpStatus: Int, code: Int, message: String): Response {
        val body = JSONObject()
                .put("code", code)
                .put("message", message)
        return Response.Builder()
                .code(httpStatus)
                .message("msg")
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .body(ResponseBody.create("application/json".toMediaTypeOrNull(), body.toString()))
                .build()
    }

    /**
     * Uses reflection to replace the coroutine context of the CT interceptor's log list data
     * source with Dispatchers.IO. It reads the private logListDataSource field, clears the final
     * flag on the reuseInflight wrapper's coroutineContext field, sets the field and then checks
     * the result. Any exception is logged and swallowed, leaving the interceptor as it was.
     */
    private fun patchCTInterceptor(interceptor: Interceptor) {
        try {
            val ctInterceptorClz = Class.forName("com.babylon.certificatetransparency.internal.verifier.CertificateTransparencyBase")
            val ctInterceptorField = ctInterceptorClz.getDeclaredField("logListDataSource")
            ctInterceptorField.isAccessible = true

            @Suppress("UNCHECKED_CAST")
            val logListDataSource = ctInterceptorField.get(interceptor) as DataSource<Any>

            val reuseInflightClz = Class.forName("com.babylon.certificatetransparency.datasource.DataSource\$reuseInflight\$1")
            val coroutineContextField = reuseInflightClz.getDeclaredField("coroutineContext")
            coroutineContextField.isAccessible = true

            // Android's Field class has an accessFlags field, and the modifiers field is tried
            // when that lookup fails.
            val getFlagField: Field? = try {
                Field::class.java.getDeclaredField("accessFlags")
            } catch (e: Exception) {
                null
            }
            val real = getFlagField ?: Field::class.java.getDeclaredField("modifiers")
            real.isAccessible = true

            // Remove final
            real.setInt(coroutineContextField, coroutineContextField.getModifiers() and Modifier.FINAL.inv())
            coroutineContextField.set(logListDataSource, Dispatchers.IO)
            // Reads the value back, so a set that silently did not take effect is reported through
            // the catch below.
            if (logListDataSource.coroutineContext != Dispatchers.IO) {
                throw RuntimeException("Not patch ok, now ${logListDataSource.coroutineContext}")
            }

            M800Logger.shareInstance().info("Patch CT OK")
        } catch (e: Exception) {
            M800Logger.shareInstance().errorException("Edge", "Patch CT failed.", e)
        }
    }

    /**
     * Strips X-NoToken, returns a local error when there is no device ID, and refreshes the access
     * token if it expires within 30 seconds. It then adds the auth, device, platform and EID
     * headers. The finally block logs elapsed time for early local responses and thrown errors
     * too.
     */
    private fun preprocessRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = SystemClock.elapsedRealtime()
        // Escaped in the same way as the HTTP logger output, because the URL is logged in the
        // finally block.
        val url = request.url.toString().replace("%", "%%")
        try {
            val requestBuilder = request.newBuilder()

            // A request marked with X-NoToken skips the token refresh, but it still gets the
            // bearer header while the user is not expired.
            val noTokenHeader = request.header("X-NoToken") != null
            if (noTokenHeader) {
                // Remove customized header X-NoToken before the request is sent.
                requestBuilder.removeHeader("X-NoToken")
            }

            val deviceId = m800Core.deviceId
            if (deviceId.isEmpty()) {
                // Returned as HTTP 200 with code -999, so the call completes normally and the
                // callback finds the error in the body.
                return makeResponse(request, 200, -999, "DeviceId is empty, try uninstall app and install again.")
            }

            val auth = m800Core.authenticationManager as M800InternalAuthenticationManager
            // A token that expires in under 30 seconds (30 * 1000 ms) is refreshed first. A
            // refresh failure becomes a 200 response carrying the API error code, or -1 when that
            // code is 0.
            if (!noTokenHeader && auth.isExpiredAfterMillis(30 * 1000)) {
                try {
                    auth.refreshAccessToken()
                } catch (e: M800ApiErrorException) {
                    return makeResponse(request, 200, if (e.code != 0) e.code else -1, e.toString())
                }
            }
            if (!auth.isUserExpired) {
                requestBuilder.addHeader("Authorization", "bearer ${auth.accessToken}")
            }
            requestBuilder.addHeader("X-M800-DeviceID", deviceId)
            requestBuilder.addHeader("X-M800-Platform", "android")

            val user = auth.currentUser
            val eid = user?.eId
            if (eid != null) {
                requestBuilder.addHeader("X-M800-EID", eid)
            }

            return chain.proceed(requestBuilder.build())
        } finally {
            val diff = SystemClock.elapsedRealtime() - startTime
            m800logger.info("maaiiConnect request time: $diff ms, url: $url")
        }
    }

    /**
     * Returns a cached proxy for serviceClass, or null when there is no region, no edgeHttps
     * server or no canonical name. For example, if the server URL changes from A to B, the map is
     * cleared, a new client and Retrofit are built for B, and a fresh proxy is stored.
     */
    @Synchronized
    fun <T> createRetrofitService(serviceClass: Class<T>): T? {
        val region = (m800Core as M800InternalCore).getRegion(m800Core.context) ?: return null
        val server = region.getServer("edgeHttps") ?: return null
        val serviceName = serviceClass.canonicalName ?: return null

        var hostChanged = false
        if (server.url != currentEdgeHost) {
            serviceMap.clear()
            hostChanged = true
        }

        var service = serviceMap[serviceName] as? T?

        if (service == null) {
            currentEdgeHost = server.url

            if (hostChanged || retrofit == null) {
                // Throws NullPointerException if the server has no certificates list.
                retrofit = createRetrofit(createOkClient(server.url, server.certificates!!), server.url)
            }

            service = retrofit?.create(serviceClass)
            if (service != null) {
                serviceMap[serviceName] = service
            }
        }

        return service
    }

    /**
     * Builds the Retrofit lazily from the current edgeHttps server. Unlike createRetrofitService,
     * it neither rebuilds when the server URL changes nor records currentEdgeHost.
     */
    @Synchronized
    fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            val region = (m800Core as M800InternalCore).getRegion(m800Core.context) ?: return null
            val server = region.getServer("edgeHttps") ?: return null
            retrofit = createRetrofit(createOkClient(server.url, server.certificates!!), server.url)
        }
        return retrofit
    }
}
