/*
 * Presents a native vector of strings as a mutable Java List, holding only a native pointer and
 * forwarding every query and mutation through MSMEJNI with that pointer and this object. The
 * public List methods delegate to private do* wrappers. Mutating calls also bump modCount, so
 * AbstractList iterators notice structural changes. Native memory is released by delete(),
 * explicitly or from finalize(), and only when this wrapper owns it.
 */
package com.m800.msme.jni;

public class StringList extends java.util.AbstractList<String> implements java.util.RandomAccess {
    /**
     * Native address of the vector. It becomes 0 after delete(), and getCPtr(null) also yields 0.
     */
    private transient long swigCPtr;

    /**
     * When true, delete() frees the native vector. It is cleared before the native delete so the
     * memory can only be freed once.
     */
    protected transient boolean swigCMemOwn;

    protected StringList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(StringList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized and idempotent: a second call finds swigCPtr at 0 and does nothing. A
     * non-owning wrapper only forgets the pointer and leaves the native object alive.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MSMEJNI.delete_StringList(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public StringList() {
        this(MSMEJNI.new_StringList__SWIG_0(), true);
    }

    public StringList(StringList other) {
        this(MSMEJNI.new_StringList__SWIG_1(StringList.getCPtr(other), other), true);
    }

    public StringList(Iterable<String> e) {
        this();
        for (String s : e)
            add(s);
    }

    public StringList(String[] array) {
        this();
        int len = array.length;
        // Reserving the array length first lets the following adds, for example 5 for a 5-element
        // array, append without the native vector growing step by step.
        reserve(len);
        for (String s : array)
            add(s);
    }

    public long capacity() {
        return MSMEJNI.StringList_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        MSMEJNI.StringList_reserve(swigCPtr, this, n);
    }

    public StringList(int count, String value) {
        this(MSMEJNI.new_StringList__SWIG_2(count, value), true);
    }

    public boolean isEmpty() {
        return MSMEJNI.StringList_isEmpty(swigCPtr, this);
    }

    public void clear() {
        MSMEJNI.StringList_clear(swigCPtr, this);
    }

    private void doAdd(int index, String x) {
        MSMEJNI.StringList_doAdd__SWIG_1(swigCPtr, this, index, x);
    }

    private void doAdd(String x) {
        MSMEJNI.StringList_doAdd__SWIG_0(swigCPtr, this, x);
    }

    private String doRemove(int index) {
        return MSMEJNI.StringList_doRemove(swigCPtr, this, index);
    }

    private String doGet(int index) {
        return MSMEJNI.StringList_doGet(swigCPtr, this, index);
    }

    private String doSet(int index, String val) {
        return MSMEJNI.StringList_doSet(swigCPtr, this, index, val);
    }

    private int doSize() {
        return MSMEJNI.StringList_doSize(swigCPtr, this);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        MSMEJNI.StringList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    @Override
    public void add(int index, String x) {
        // Incrementing modCount before the native insert makes any open AbstractList iterator
        // throw ConcurrentModificationException on its next step.
        modCount++;
        doAdd(index, x);
    }

    @Override
    public boolean add(String x) {
        modCount++;
        doAdd(x);
        return true;
    }

    @Override
    public String remove(int index) {
        modCount++;
        return doRemove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public String get(int index) {
        return doGet(index);
    }

    /**
     * set replaces an element without changing the size, so modCount is left untouched, as List
     * requires.
     */
    @Override
    public String set(int index, String val) {
        return doSet(index, val);
    }

    @Override
    public int size() {
        return doSize();
    }

}
