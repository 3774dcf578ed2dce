// Stand-in for KOOM's heap-dump upload hook (com.kuaishou.koom:koom-java-leak, not served).
package com.kwai.koom.javaoom.monitor

import java.io.File

interface OOMHprofUploader {
    enum class HprofType { ORIGIN, STRIPPED }

    fun upload(file: File, type: HprofType)
}
