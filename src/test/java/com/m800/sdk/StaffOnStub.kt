package com.m800.sdk

import com.m800.backendstub.BackendStub
import com.m800.backendstub.parseJson
import com.m800.backendstub.toJson
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Test setup: a staff account that a test drives over the stand-in's REST API, as the other side of a room or call. */
class StaffOnStub(private val stub: BackendStub, username: String, password: String) {
    private val client = stub.tls!!.let { tls ->
        OkHttpClient.Builder().sslSocketFactory(SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(tls.trustManager), null) }.socketFactory, tls.trustManager).build()
    }
    private val token: Any?

    init {
        val rand = 4321
        token = call("POST", "/auth/v1/service/svc-demo/users/token", mapOf("username" to username,
            "password" to stub.passwordHash!!(password, rand), "challenge" to mapOf("type" to "mcpwv3", "rand" to rand),
            "grant_type" to "password"), auth = false)!!["access_token"]
    }

    /** The answer's `result` (an object), or an AssertionError with the stand-in's answer when it fails. */
    @Suppress("UNCHECKED_CAST")
    fun call(method: String, path: String, body: Any? = null, auth: Boolean = true): Map<String, Any?>? {
        val request = Request.Builder().url(stub.baseUrl + path).header("X-M800-DeviceID", "stub-side-device")
            .method(method, (body ?: emptyMap<String, Any>().takeIf { method != "GET" })
                ?.let { toJson(it).toRequestBody("application/json".toMediaType()) })
        if (auth) request.header("Authorization", "bearer $token")
        client.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            if (!response.isSuccessful) throw AssertionError("$method $path: ${response.code} $text")
            return (parseJson(text) as Map<String, Any?>)["result"] as? Map<String, Any?>
        }
    }
}
