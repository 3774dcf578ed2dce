// Stand-in for KOOM's OOM monitor (com.kuaishou.koom:koom-java-leak, not served): KOOM's forked heap dump and its analysis are native and not stood in, so the loop is accepted and never reports a leak.
package com.kwai.koom.javaoom.monitor

object OOMMonitor {
    fun startLoop(clearQueue: Boolean = true, postAtFront: Boolean = false, delayMillis: Long = 0L) {
    }
}
