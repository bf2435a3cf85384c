/*
 * Replaces / ? = & with dots, so "a/b?c=d" becomes "a.b.c.d".
 */
package ru.belnorex.modules.network.cache.key;

public class SanitizedKeyTransform implements KeyTransform {
  @Override
  public String transform(String key) {
    return key.replaceAll("[/?=&]", ".");
  }
}
