/*
 * Binds one endpoint's cache to a file store of Wire-encoded CacheProto entries, kept under the
 * given directory in a store keyed by the sanitized endpoint name. Single-file endpoints map every
 * request key to the endpoint name. Multi-file endpoints hash each request key with SHA-256 before
 * storage.
 */
package ru.belnorex.modules.network.cache2;

import com.squareup.wire.ProtoAdapter;

import ru.belnorex.modules.network.cache.file.FileByteStore;
import ru.belnorex.modules.network.cache.file.ProtoCache;
import ru.belnorex.modules.network.cache.key.KeyTransform;
import ru.belnorex.modules.network.cache.key.SanitizedKeyTransform;
import ru.belnorex.modules.network.cache.key.Sha256KeyTransform;

public class CacheEntryAdapter extends ProtoCache<CacheProto> {

    private static final KeyTransform keyResolver = new SanitizedKeyTransform();
    private static final KeyTransform defaultResolver = new Sha256KeyTransform();
    private final int fileCount;


    public CacheEntryAdapter(String cacheDir, String key, int fileCount) {
        // a cache with a single file always stores under the same key
        super(new FileByteStore(cacheDir, keyResolver.transform(key)), fileCount == 1
                ? new ConstantKeyResolver(key)
                : defaultResolver);
        this.fileCount = fileCount;
    }

    @Override
    public ProtoAdapter<CacheProto> getAdapter() {
        return CacheProto.ADAPTER;
    }

    /**
     * Ignores its input, so for example both v2.0/members/current and v2.0/members/current/pic
     * resolve to "profile".
     */
    private static class ConstantKeyResolver implements KeyTransform {
        private String key;

        public ConstantKeyResolver(String key) {
            this.key = key;
        }

        @Override
        public String transform(final String url) {
            return key;
        }
    }
}
