/*
 * Byte-array storage contract keyed by string, implemented here by FileByteStore.
 */
package ru.belnorex.modules.network.cache;

public interface ByteStore {
  void put(String key, byte[] bytes);

  byte[] get(String key);
}
