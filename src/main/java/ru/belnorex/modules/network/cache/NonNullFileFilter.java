package ru.belnorex.modules.network.cache;

import java.io.File;

import ru.belnorex.util.CollectionUtils;

/**
 * This only rejects null entries; it does not check that the file exists on disk.
 */
final class NonNullFileFilter implements CollectionUtils.Predicate<File> {
  /**
   * A single shared instance, since the filter holds no state.
   */
  private static final NonNullFileFilter INSTANCE = new NonNullFileFilter();

  private NonNullFileFilter() {
  }

  public static CollectionUtils.Predicate<File> getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean matches(File f) {
    return f != null;
  }
}
