/*
 * Resolves a converter for any reflected Type by asking a list of factory functions in order and
 * keeping the first non-null result. getConverter first checks a shared cache keyed by the
 * canonicalized type. On a miss, it tracks the lookup in a per-thread LookupChain, so nested
 * getConverter calls made while a factory runs can detect a type already being built. They get
 * back a forwarding Lookup placeholder, which lets recursive types resolve. Results are cached
 * only when the outermost lookup on that thread succeeds. Builder gathers user factories, which
 * are tried before the built-in ones.
 */
package com.m800.sdk.core.internal.network.mson

import com.m800.sdk.core.internal.network.mson.conv.ClassConverter
import com.m800.sdk.core.internal.network.mson.conv.CollectionConverter
import com.m800.sdk.core.internal.network.mson.conv.DateConverter
import com.m800.sdk.core.internal.network.mson.conv.MapConverter
import com.m800.sdk.core.internal.network.mson.conv.PrimitiveConverter
import com.m800.sdk.core.internal.util.Util
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Deque
import java.util.LinkedHashMap

/**
 * 最基本的類型轉換器。
 * 1.類型包括一般型別(String, Boolean...等)及進階型別(List, Date...等)，除了一般型別是既定型別外，
 * 進階型別需要搭配特定的type(或是說annotation)來協助自動匹配指定的類型轉換函式。
 * 2.將傳入parameter數據型別(Type)進行分析，並且自動匹配對應的類型轉換函式回傳.
 */
class MSon private constructor(userConverters: List<Function3<Type, Set<Annotation>, MSon, MSonConverter<*>?>>) {
    /**
     * 每個執行緒目前進行中的查找鏈
     */
    private val lookupChainThreadLocal = ThreadLocal<LookupChain>()

    /**
     * 已建立完成的轉換器快取
     */
    private val adapterCache = LinkedHashMap<Any, MSonConverter<*>>()

    /**
     * 依序嘗試的轉換器factory
     */
    private val converters: List<Function3<Type, Set<Annotation>, MSon, MSonConverter<*>?>>

    /**
     * Order matters because the first non-null factory wins. User factories come first and so can
     * take over any type a built-in would handle. ClassConverter is tried only after every other
     * factory declines.
     */
    init {
        val list = ArrayList<Function3<Type, Set<Annotation>, MSon, MSonConverter<*>?>>()
        list.addAll(userConverters)
        list.add(DateConverter.FACTORY)
        list.add(PrimitiveConverter.FACTORY)
        //CollectionConverter與MapConverter需在class轉換器之前
        list.add(CollectionConverter.FACTORY)
        list.add(MapConverter.FACTORY)
        //最後使用class轉換器
        list.add(ClassConverter.FACTORY)
        converters = list
    }

    /**
     * 取得此類型解析器
     */
    fun <T> getConverter(clazz: Class<T>): MSonConverter<T> {
        // With a null fieldName, a failure on this class alone yields the bare error message, with
        // no lookup path appended.
        return getConverter(clazz, fieldName = null)
    }

    /**
     * 取得此類型解析器
     * type 要解析的類型
     * fieldName 此type歸屬的上層field的名稱
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getConverter(type: Type, fieldName: String? = null): MSonConverter<T> {
        // The canonical type is the key both for the cache and for spotting a repeat lookup within
        // the current chain.
        val cacheKey: Any = Util.canonicalize(type)

        // Try to get a cached converter
        synchronized(adapterCache) {
            // The lock covers only this read; converters are built outside it. Two threads may
            // therefore build the same type at once, and pop() settles which result is cached.
            val adapterCacheValue = adapterCache[cacheKey]
            if (adapterCacheValue != null) {
                return adapterCacheValue as MSonConverter<T>
            }
        }

        // reentrant call
        var ongoingCall = lookupChainThreadLocal.get()
        // Only the first call on a thread creates a chain. Nested calls from inside a factory
        // reuse it until the outermost pop removes it.
        if (ongoingCall == null) {
            ongoingCall = LookupChain()
            lookupChainThreadLocal.set(ongoingCall)
        }

        // Prepare for re-entrant calls, then ask each factory to create a converter.
        var result = ongoingCall.push<T>(type, fieldName, cacheKey)
        // A non-null result means this key is already in the chain. The call undoes its stack push
        // and returns either the finished converter or the unfinished Lookup placeholder.
        if (result != null) {
            ongoingCall.pop(succeeded = false)
            return result
        }

        try {
            try {
                var i = 0
                val size = converters.size
                while (i < size) {
                    // Factories receive an empty annotation set here and get this MSon so they can
                    // request converters for nested types.
                    val createdConverter = converters[i].invoke(type, emptySet(), this) as MSonConverter<T>?
                    if (createdConverter != null) {
                        // Attaching the converter to the current Lookup makes any placeholder
                        // already handed out for this type start forwarding to it.
                        ongoingCall.adapterFound(createdConverter)
                        result = createdConverter
                        break
                    }
                    i++
                }

                if (result == null) {
                    throw IllegalArgumentException("No JsonAdapter for $type")
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException gets the lookup path added. The outer catch pops
                // the stack for any throwable and rethrows it.
                throw ongoingCall.exceptionWithLookupStack(e)
            }
        } catch (e: Throwable) {
            ongoingCall.pop(succeeded = false)
            throw e
        }

        // Only the pop that empties the stack writes to the cache, so nested successes wait for
        // the outermost one.
        ongoingCall.pop(succeeded = true)
        return result!!
    }

    /**
     * Lookup result
     */
    private class Lookup<T>(val type: Type, val fieldName: String?, val cacheKey: Any) : MSonConverter<T> {
        /**
         * This stays null until adapterFound. A placeholder used while its factory is still
         * running throws IllegalStateException, so it may be stored during construction but only
         * called afterwards.
         */
        var adapter: MSonConverter<T>? = null

        override fun fromJsonValue(value: Any, key: String?): T? {
            if (adapter == null) {
                throw IllegalStateException("JsonAdapter isn't ready")
            }
            return adapter!!.fromJsonValue(value, key)
        }

        override fun toJsonValue(jsonObject: Any, value: T, key: String?) {
            if (adapter == null) {
                throw IllegalStateException("JsonAdapter isn't ready")
            }
            adapter!!.toJsonValue(jsonObject, value, key)
        }
    }

    private inner class LookupChain {
        /**
         * 本次查找過程中建立的所有Lookup，重複查找同一類型時會回傳既有的Lookup以處理循環依賴
         */
        val callLookups: MutableList<Lookup<Any?>> = ArrayList()

        /**
         * 目前進行中的Lookup堆疊
         */
        val stack: Deque<Lookup<Any?>> = ArrayDeque()

        /**
         * Set after the first annotation, so an exception passing up through nested getConverter
         * frames gets the path only once, at the innermost frame, where the stack is deepest.
         */
        var exceptionAnnotated = false

        @Suppress("UNCHECKED_CAST")
        fun <T> push(type: Type, fieldName: String?, cacheKey: Any): MSonConverter<T>? {
            // Example: class A has a field of type A. The outer call pushes a Lookup for A, and
            // A's factory asks for A again. The scan finds that Lookup with a null adapter and
            // returns it as the placeholder.
            var i = 0
            val size = callLookups.size
            while (i < size) {
                val lookup = callLookups[i]
                if (lookup.cacheKey == cacheKey) {
                    stack.add(lookup)
                    return lookup.adapter?.let { it as MSonConverter<T> } ?: lookup as MSonConverter<T>
                }
                i++
            }

            val lookup = Lookup<Any?>(type, fieldName, cacheKey)
            callLookups.add(lookup)
            stack.add(lookup)
            return null
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> adapterFound(result: MSonConverter<T>) {
            // Nested calls have already popped, so the last stack entry is the lookup of the frame
            // that just found its converter.
            val last = stack.getLast()
            last.adapter = result as MSonConverter<Any?>
        }

        @Suppress("UNCHECKED_CAST")
        fun pop(succeeded: Boolean) {
            stack.removeLast()
            if (!stack.isEmpty()) {
                //這個stack還沒Lookup完
                return
            }

            // Clearing the thread-local lets the next top-level call start a fresh chain with an
            // empty callLookups.
            lookupChainThreadLocal.remove()

            if (succeeded) {
                // Only update the cache if the top level adapter creation succeeded.
                synchronized(adapterCache) {
                    var i = 0
                    val size = callLookups.size
                    while (i < size) {
                        val lookup = callLookups[i]
                        // put returns any converter another thread cached first. That one is put
                        // back and shared with the lookup, so the earliest cached instance wins.
                        val cachedLookup = adapterCache.put(lookup.cacheKey, lookup.adapter!!)
                        if (cachedLookup != null) {
                            // Lookup can race with other call, so use the first one.
                            lookup.adapter = cachedLookup as MSonConverter<Any?>?
                            adapterCache[lookup.cacheKey] = cachedLookup
                        }
                        i++
                    }
                }
            }
        }

        fun exceptionWithLookupStack(e: IllegalArgumentException): IllegalArgumentException {
            // Don't add the lookup stack to the same exception twice.
            if (exceptionAnnotated) {
                return e
            }

            exceptionAnnotated = true

            // Single entry means this is the root lookup.
            if (stack.size == 1 && stack.first.fieldName == null) {
                return e
            }

            val errorMessage = StringBuilder(e.message ?: "")
            // Iterates from innermost to outermost. Example: stack [Outer, X with field "name"]
            // gives "No JsonAdapter for X\nfor X name\nfor Outer".
            val itLookups = stack.descendingIterator()
            while (itLookups.hasNext()) {
                val lookup = itLookups.next()
                errorMessage.append("\nfor ").append(lookup.type)
                if (lookup.fieldName != null) {
                    errorMessage.append(' ').append(lookup.fieldName)
                }
            }

            // The original exception is kept as the cause.
            return IllegalArgumentException(errorMessage.toString(), e)
        }
    }

    class Builder {
        val list = ArrayList<Function3<Type, Set<Annotation>, MSon, MSonConverter<*>?>>()

        fun addConverter(factory: Function3<Type, Set<Annotation>, MSon, MSonConverter<*>?>): Builder {
            list.add(factory)
            return this
        }

        fun build(): MSon {
            // MSon copies this list in init, so calling addConverter after build does not change
            // the built instance.
            return MSon(list)
        }
    }
}
