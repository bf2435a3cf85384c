/*
 * Maps a caller's key, such as a URL, to a storage key.
 */
package ru.belnorex.modules.network.cache.key;

public interface KeyTransform {
  String transform(String key);
}
