/*
 * Merges one batch of requests into the shared RequestCache store and saves the store, doing both
 * while holding the RequestCache class lock.
 */
package unnamed;

/**
 * Task to merge a batch of requests into the stored cache
 *
 */
public final class CacheMergeTask implements Runnable {
    public final RequestContext key;
    public final RequestBatch values;

    public CacheMergeTask(RequestContext key, RequestBatch values) {
        this.key = key;
        this.values = values;
    }

    @Override
    public void run() {
        RequestContext context = key;
        RequestBatch batch = values;
        String tag = RequestCache.TAG;
        // Every merge task reads, updates and saves under this one lock, so two tasks can't
        // interleave and drop each other's requests.
        synchronized (RequestCache.class) {
            CacheStore cache = RequestCache.getCache();

            // A known context gets the batch appended to its existing list; a new context gets the
            // batch's list stored as its entry.
            if (cache.entries.containsKey(context)) {
                cache.entries.get(context)
                        .addAll(batch.getRequests());
            } else {
                cache.put(context, batch.getRequests());
            }
            RequestCache.saveCache(cache);
        }
    }
}
