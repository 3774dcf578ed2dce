/*
 * Orders ConnectionData by time ascending; compareValues puts null times first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

class ConnectionDataTimeComparator<T> : Comparator<ConnectionData> {
    override fun compare(a: ConnectionData, b: ConnectionData): Int = compareValues(a.time, b.time)
}
