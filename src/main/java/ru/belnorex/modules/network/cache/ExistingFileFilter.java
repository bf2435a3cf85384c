package ru.belnorex.modules.network.cache;

import java.io.File;

import ru.belnorex.util.CollectionUtils;

/**
 * Despite the name, this only rejects null entries; it does not check that the file exists on
 * disk.
 */
final class ExistingFileFilter implements CollectionUtils.Predicate<File> {
  /**
   * A single shared instance, since the filter holds no state.
   */
  private static final ExistingFileFilter INSTANCE = new ExistingFileFilter();

  private ExistingFileFilter() {
  }

  public static CollectionUtils.Predicate<File> getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean matches(File f) {
    return f != null;
  }
}
