/*
 * Turns any key into a fixed 64-character lowercase hex SHA-256 digest of its UTF-8 bytes.
 */
package ru.belnorex.modules.network.cache.key;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Sha256KeyTransform implements KeyTransform {
  @Override
  public String transform(String key) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(key.getBytes("UTF-8"));

      byte[] digest = md.digest();

      // BigInteger drops leading zero bytes, so %064x pads back to 64 digits; a digest starting
      // 0x00 would otherwise print only 62.
      return String.format("%064x", new BigInteger(1, digest));
    } catch (Throwable e) {
      throw propagate(e);
    }
  }

  // Rethrows the exception unchanged, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable e) throws T {
    throw (T) e;
  }
}
