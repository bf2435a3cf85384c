/*
 * Base for typed message caches. Keys are mapped through a KeyTransform, messages are encoded with
 * the subclass's adapter and stored as bytes in a ByteStore, and they are decoded again on the way
 * out.
 */
package ru.belnorex.modules.network.cache.file;

import com.squareup.wire.Message;

import java.io.IOException;

import ru.belnorex.modules.network.cache.ByteStore;
import ru.belnorex.modules.network.cache.ProtoAdapterProvider;
import ru.belnorex.modules.network.cache.key.KeyTransform;

public abstract class ProtoCache<T extends Message> implements ProtoAdapterProvider<T> {
  private final ByteStore store;

  private KeyTransform keyTransform;

  public ProtoCache(ByteStore store, KeyTransform keyTransform) {
    this.store = store;
    this.keyTransform = keyTransform;
  }

  public T get(String key) {
    return readMessage(toKey(key));
  }

  public void put(String key, T m) {
    writeMessage(m, toKey(key));
  }

  /**
   * Reads and writes are synchronized on this cache instance, so one cache never interleaves a
   * read and a write of its store.
   */
  private synchronized T readMessage(String key) {
    byte[] bytes = store.get(key);

    if (bytes == null) {
      return null;
    }

    try {
      // An entry that fails to decode with IOException yields null, the same as a miss.
      return getAdapter().decode(bytes);
    } catch (IOException e) {
      return null;
    }
  }

  private synchronized void writeMessage(T message, String key) {
    byte[] bytes = getAdapter().encode(message);
    store.put(key, bytes);
  }

  private String toKey(String url) {
    return keyTransform.transform(url);
  }
}
