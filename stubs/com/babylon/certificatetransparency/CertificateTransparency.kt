// Stand-in for babylon's certificatetransparency (its repository has closed): the library lives on as the served com.appmattus.certificatetransparency, which these names wrap (a typealias cannot carry VerificationResult.Failure).
package com.babylon.certificatetransparency

import okhttp3.Interceptor
import com.appmattus.certificatetransparency.CTInterceptorBuilder as AppmattusBuilder
import com.appmattus.certificatetransparency.CTLogger as AppmattusLogger
import com.appmattus.certificatetransparency.VerificationResult as AppmattusResult

sealed class VerificationResult(private val result: AppmattusResult) {
    class Success(result: AppmattusResult.Success) : VerificationResult(result)

    class Failure(result: AppmattusResult.Failure) : VerificationResult(result)

    override fun toString() = result.toString()
}

interface CTLogger {
    fun log(host: String, result: VerificationResult)
}

/**
 * Only the logger and host inclusion are offered here; the library's builder also has settings
 * such as failOnError and host exclusion.
 */
class CTInterceptorBuilder internal constructor(private val builder: AppmattusBuilder) {
    var logger: CTLogger? = null

    operator fun String.unaryPlus() {
        builder.includeHost(this)
    }
}

fun certificateTransparencyInterceptor(init: CTInterceptorBuilder.() -> Unit = {}): Interceptor =
    com.appmattus.certificatetransparency.certificateTransparencyInterceptor {
        val ctLogger = CTInterceptorBuilder(this).apply(init).logger ?: return@certificateTransparencyInterceptor
        logger = object : AppmattusLogger {
            override fun log(host: String, result: AppmattusResult) {
                ctLogger.log(host, when (result) {
                    is AppmattusResult.Success -> VerificationResult.Success(result)
                    is AppmattusResult.Failure -> VerificationResult.Failure(result)
                })
            }
        }
    }
