// Stand-in for j$.util.concurrent.ConcurrentHashMap, the name D8 library desugaring gives java.util.concurrent.ConcurrentHashMap.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    private static final long serialVersionUID = 1L;
}
