// Stand-in for KOOM's leak-report upload hook (com.kuaishou.koom:koom-java-leak, not served).
package com.kwai.koom.javaoom.monitor

import java.io.File

interface OOMReportUploader {
    fun upload(file: File, content: String)
}
