/*
 * ProtoCache for EtagProto entries stored as files in the "etagproto" subdirectory, keyed by the
 * SHA-256 hex of the URL.
 */
package ru.belnorex.modules.network.etag.store;

import com.squareup.wire.ProtoAdapter;

import ru.belnorex.modules.network.cache.file.FileByteStore;
import ru.belnorex.modules.network.cache.file.ProtoCache;
import ru.belnorex.modules.network.cache.key.Sha256KeyTransform;

final class EtagCache extends ProtoCache<EtagProto> {
  public EtagCache(String cacheDir) {
    super(new FileByteStore(cacheDir, EtagProto.class.getSimpleName().toLowerCase()), new Sha256KeyTransform());
  }

  @Override
  public ProtoAdapter<EtagProto> getAdapter() {
    return EtagProto.ADAPTER;
  }
}
