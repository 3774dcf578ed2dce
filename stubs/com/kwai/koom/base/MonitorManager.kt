// Stand-in for KOOM's monitor registry (com.kuaishou.koom:koom-monitor-base, not served): it keeps the common config and the monitor configs that are added.
package com.kwai.koom.base

object MonitorManager {
    private var commonConfig: CommonConfig? = null
    private val monitorConfigs = mutableListOf<Any>()
    private var isApplicationCreated = false

    fun initCommonConfig(commonConfig: CommonConfig) = apply { this.commonConfig = commonConfig }

    fun onApplicationCreate() {
        check(commonConfig != null) { "initCommonConfig first" }
        isApplicationCreated = true
    }

    fun addMonitorConfig(config: Any) = apply { monitorConfigs.add(config) }
}
