/*
 * Orders messages by sequence in ascending order through compareValues. The type parameter T has
 * no effect on the comparison.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.message.internal.content.M800MessageImpl

/**
 * Compare [M800MessageImpl] by sequence
 */
class SequenceComparator<T> : Comparator<M800MessageImpl> {
    override fun compare(
        o1: M800MessageImpl,
        o2: M800MessageImpl,
    ): Int {
        return compareValues(o1.sequence, o2.sequence)
    }
}
