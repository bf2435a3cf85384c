/*
 * Lazily creates and remembers one CacheEntryAdapter per CacheEndpoint, using the namespace as the
 * cache directory together with the endpoint's name and file count.
 */
package ru.belnorex.modules.network.cache2;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {

    private Map<CacheEndpoint, CacheEntryAdapter> adapters;
    private final String namespace;

    public CacheRegistry(String namespace) {
        adapters = new HashMap<>();
        this.namespace = namespace;
    }

    public CacheEntryAdapter getAdapter(CacheEndpoint endpoint) {
        CacheEntryAdapter adapter = adapters.get(endpoint);
        // Built on first request only, so later calls for the same endpoint share one adapter.
        if (adapter == null) {
            adapter = new CacheEntryAdapter(namespace, endpoint.getName(), endpoint.getFileCount());
            adapters.put(endpoint, adapter);
        }
        return adapter;
    }

}
