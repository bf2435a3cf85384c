/*
 * Adapts EtagCache to EtagStore, returning "" instead of null when no usable tag is stored.
 */
package ru.belnorex.modules.network.etag.store;

public final class EtagStoreImpl implements EtagStore {
  private EtagCache cache;

  public EtagStoreImpl(EtagCache cache) {
    this.cache = cache;
  }

  @Override
  public String getEtag(String url) {
    try {
      EtagProto message = cache.get(url);
      return message != null ? message.etag : "";
    } catch (IllegalStateException e) {
      // a stored entry without the required etag field fails to build
      return "";
    }
  }

  @Override
  public void putEtag(String key, String etag) {
    // build throws IllegalStateException here if etag is null, so a null tag cannot be stored.
    cache.put(key, new EtagProto.EtagProtoBuilder().setEtag(etag).build());
  }
}
