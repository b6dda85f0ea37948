/*
 * Stores for each key the epoch-millisecond time at which it expires, and treats expired keys as
 * absent. containsKey drops expired keys lazily whenever it sees them, and get and put both go
 * through it. The overridden methods share one lock on the map.
 */
package com.fenvonor.zhibo.common.utils.downloader.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 以过期时间戳为值的缓存，过期的键视为不存在
 */
public class KeyExpiryMap<K, V> extends ConcurrentHashMap<K, Long> {

    private static final long serialVersionUID = 1L;
    private static final int DEFAULT_CONCURRENCY_LEVEL = 16;
    
    public KeyExpiryMap(int initialCapacity, float loadFactor, int concurrencyLevel) {
        super(initialCapacity, loadFactor, concurrencyLevel);
    }

    public KeyExpiryMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor, DEFAULT_CONCURRENCY_LEVEL);
    }

    public KeyExpiryMap(int initialCapacity) {
        super(initialCapacity);
    }

    public KeyExpiryMap() {
        super();
    }
    
    @Override
    public synchronized Long get(Object key) {
        if (containsKey(key)) {
            return super.get(key);
        }
        return null;
    }

    @Override
    public synchronized Long put(K key, Long value) {
        // Clears any live or expired entry first, so when only these methods touch the map the
        // returned previous value is null.
        if (containsKey(key)) {
            remove(key);
        }
        return super.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        Long lg = super.get(key);
        // For example, a stored value of now + 5000 keeps the key for five seconds; at or after
        // that instant the key is removed.
        boolean contain = (lg != null && System.currentTimeMillis() < lg);
        if (!contain) {
            remove(key);
        }
        return contain;
    }

    @Override
    public synchronized Long remove(Object key) {
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

}
