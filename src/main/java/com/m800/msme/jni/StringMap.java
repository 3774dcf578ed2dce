/*
 * Presents a native string-to-string map as a java.util.Map by forwarding lookups, inserts and
 * removals to MSMEJNI through native iterators. Lookups call find() and compare the result with a
 * fresh end() iterator. A match is read or changed through that iterator, and a miss falls through
 * to putUnchecked or returns null. Every begin(), end(), find() or step creates a new owning
 * Iterator wrapper whose native object is freed when delete() runs. The map itself follows the
 * same ownership rule as its own delete().
 */
package com.m800.msme.jni;

public class StringMap extends java.util.AbstractMap<String, String> {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected StringMap(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(StringMap obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MSMEJNI.delete_StringMap(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public StringMap() {
        this(MSMEJNI.new_StringMap__SWIG_0(), true);
    }

    public StringMap(StringMap other) {
        this(MSMEJNI.new_StringMap__SWIG_1(StringMap.getCPtr(other), other), true);
    }

    /**
     * A key that is not a String, including null, can never be stored, so the answer is false
     * without a native call.
     */
    public boolean containsKey(Object key) {
        if (!(key instanceof String))
            return false;
        return containsImpl((String)key);
    }

    private boolean containsImpl(String key) {
        return MSMEJNI.StringMap_containsImpl(swigCPtr, this, key);
    }

    private Iterator find(String key) {
        return new Iterator(MSMEJNI.StringMap_find(swigCPtr, this, key), true);
    }

    public String get(Object key) {
        if (!(key instanceof String))
            return null;
        // find returns end() on a miss, so isNot(end()) is the hit test. The value is read only on
        // a hit.
        Iterator it = find((String)key);
        if (it.isNot(end()))
            return it.getValue();
        return null;

    }

    public boolean isEmpty() {
        return MSMEJNI.StringMap_isEmpty(swigCPtr, this);
    }

    /**
     * When the key exists, the value is overwritten through the iterator and the old value is
     * returned. Otherwise the pair is inserted and null is returned. Because the hit branch
     * returns early, the trailing return null runs only after an insert.
     */
    public String put(String key, String value) {
        Iterator it = find(key);
        if (it.isNot(end())) {
            String oldVal = it.getValue();
            it.setValue(value);
            return oldVal;
        } else
            putUnchecked(key, value);
            return null;
    }

    /**
     * Inserts without a prior lookup, so callers must already know the key is absent, as put does.
     */
    private void putUnchecked(String key, String value) {
        MSMEJNI.StringMap_putUnchecked(swigCPtr, this, key, value);
    }

    /**
     * On a hit, the old value is read before removeUnchecked, because the iterator is no longer
     * usable once its element is erased.
     */
    public String remove(Object key) {
        if (!(key instanceof String))
            return null;
        Iterator it = find((String)key);
        if (it.isNot(end())) {
            String oldVal = it.getValue();
            removeUnchecked(it);
            return oldVal;
        } else
            return null;
    }

    private void removeUnchecked(Iterator it) {
        MSMEJNI.StringMap_removeUnchecked(swigCPtr, this, StringMap.Iterator.getCPtr(it), it);
    }

    private int sizeImpl() {
        return MSMEJNI.StringMap_sizeImpl(swigCPtr, this);
    }

    public int size() {
        return sizeImpl();
    }

    /**
     * Builds a fresh HashSet snapshot on every call by walking begin() to end(). Each entry keeps
     * its own iterator, so getValue and setValue read and write the live native map. The anonymous
     * entries do not override equals or hashCode, so the set holds each one by identity and never
     * merges entries.
     */
    public java.util.Set<java.util.Map.Entry<String,String>> entrySet() {
        java.util.Set<java.util.Map.Entry<String,String>> entries = new java.util.HashSet<java.util.Map.Entry<String, String>>();
        Iterator begin = begin();
        Iterator end = end();
        while (begin.isNot(end)) {
            entries.add(new java.util.Map.Entry<String, String>() {
                private Iterator it;

                // Anonymous classes cannot declare constructors, so this init method stores the
                // iterator and returns the entry for use in the add call.
                private java.util.Map.Entry<String, String> init(Iterator it) {
                    this.it = it;
                    return this;
                }

                public String getKey() {
                    return it.getKey();
                }

                public String getValue() {
                    return it.getValue();
                }

                public String setValue(String value) {
                    String oldVal = it.getValue();
                    it.setValue(value);
                    return oldVal;
                }
            }.init(begin));
            // getNextUnchecked returns a new iterator instead of advancing in place. The entry
            // just added therefore keeps pointing at its own element.
            begin = begin.getNextUnchecked();
        }
        return entries;
    }

    private Iterator begin() {
        return new Iterator(MSMEJNI.StringMap_begin(swigCPtr, this), true);
    }

    private Iterator end() {
        return new Iterator(MSMEJNI.StringMap_end(swigCPtr, this), true);
    }

    /**
     * Wraps a native map position and follows the same ownership and delete() rules as the outer
     * map.
     */
    protected static class Iterator {
        private transient long swigCPtr;

        protected transient boolean swigCMemOwn;

        protected Iterator(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }

        protected static long getCPtr(Iterator obj) {
            return (obj == null) ? 0 : obj.swigCPtr;
        }

        @SuppressWarnings("deprecation")
        protected void finalize() {
            delete();
        }

        public synchronized void delete() {
            if (swigCPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    MSMEJNI.delete_StringMap_Iterator(swigCPtr);
                }
                swigCPtr = 0;
            }
        }

        private String getKey() {
            return MSMEJNI.StringMap_Iterator_getKey(swigCPtr, this);
        }

        private String getValue() {
            return MSMEJNI.StringMap_Iterator_getValue(swigCPtr, this);
        }

        private Iterator getNextUnchecked() {
      return new Iterator(MSMEJNI.StringMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Compares native positions, so two separate wrappers for the same end position count as equal
     * and this returns false.
     */
    private boolean isNot(Iterator other) {
        return MSMEJNI.StringMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private void setValue(String value) {
        MSMEJNI.StringMap_Iterator_setValue(swigCPtr, this, value);
    }

    }

    public void clear() {
        MSMEJNI.StringMap_clear(swigCPtr, this);
    }

}
