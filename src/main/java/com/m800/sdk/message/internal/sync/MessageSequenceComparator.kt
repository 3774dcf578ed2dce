/*
 * Orders messages by ascending sequence; compareValues places a null sequence before any non-null
 * one.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.message.internal.content.M800MessageImpl

class MessageSequenceComparator<T>: Comparator<M800MessageImpl> {

    override fun compare(lhs: M800MessageImpl, rhs: M800MessageImpl): Int = compareValues(lhs.sequence, rhs.sequence)

}
