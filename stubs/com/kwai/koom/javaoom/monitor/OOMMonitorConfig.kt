// Stand-in for KOOM's OOM monitor config (com.kuaishou.koom:koom-java-leak, not served).
package com.kwai.koom.javaoom.monitor

class OOMMonitorConfig private constructor(
    private val analysisMaxTimesPerVersion: Int,
    private val analysisPeriodPerVersion: Int,
    val loopInterval: Long,
    private val hprofUploader: OOMHprofUploader?,
    private val reportUploader: OOMReportUploader?
) {
    class Builder {
        private var analysisMaxTimesPerVersion = 5
        private var analysisPeriodPerVersion = 15 * 24 * 60 * 60 * 1000
        /**
         * Fixed here, with no setter; KOOM's builder has setLoopInterval and threshold setters
         * that this stub lacks.
         */
        private var loopInterval = 15_000L
        private var hprofUploader: OOMHprofUploader? = null
        private var reportUploader: OOMReportUploader? = null

        fun setAnalysisMaxTimesPerVersion(times: Int) = apply { analysisMaxTimesPerVersion = times }

        fun setAnalysisPeriodPerVersion(period: Int) = apply { analysisPeriodPerVersion = period }

        fun setHprofUploader(uploader: OOMHprofUploader) = apply { hprofUploader = uploader }

        fun setReportUploader(uploader: OOMReportUploader) = apply { reportUploader = uploader }

        fun build() = OOMMonitorConfig(analysisMaxTimesPerVersion, analysisPeriodPerVersion, loopInterval, hprofUploader, reportUploader)
    }
}
