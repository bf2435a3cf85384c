/*
 * Per-URL ETag lookup and storage used by the interceptor.
 */
package ru.belnorex.modules.network.etag.store;

public interface EtagStore {
  String getEtag(String key);

  void putEtag(String key, String value);
}
