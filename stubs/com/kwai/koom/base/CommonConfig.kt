// Stand-in for KOOM's common config (com.kuaishou.koom:koom-monitor-base, not served): what the monitors share, built once at start.
package com.kwai.koom.base

import android.app.Application
import java.io.File

class CommonConfig private constructor(
    private val application: Application,
    private val versionNameInvoker: () -> String,
    private val sdkVersionMatch: Boolean,
    private val rootFileInvoker: (String) -> File
) {
    /**
     * Only four settings are taken here; KOOM's builder also has others, such as setDebugMode.
     */
    class Builder {
        private var application: Application? = null
        private var versionNameInvoker: () -> String = { "" }
        private var sdkVersionMatch = false
        private var rootFileInvoker: ((String) -> File)? = null

        fun setApplication(application: Application) = apply { this.application = application }

        fun setVersionNameInvoker(versionNameInvoker: () -> String) = apply { this.versionNameInvoker = versionNameInvoker }

        fun setSdkVersionMatch(sdkVersionMatch: Boolean) = apply { this.sdkVersionMatch = sdkVersionMatch }

        fun setRootFileInvoker(rootFileInvoker: (String) -> File) = apply { this.rootFileInvoker = rootFileInvoker }

        fun build(): CommonConfig {
            val app = application ?: throw IllegalStateException("CommonConfig needs the application")
            val root = rootFileInvoker ?: { name: String -> File(app.filesDir, name) }
            return CommonConfig(app, versionNameInvoker, sdkVersionMatch, root)
        }
    }
}
