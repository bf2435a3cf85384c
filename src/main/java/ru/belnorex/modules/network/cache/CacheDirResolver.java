/*
 * Picks a directory path for caches: the last usable external files directory, or the code cache
 * directory when none is available.
 */
package ru.belnorex.modules.network.cache;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ru.belnorex.util.CollectionUtils;

public class CacheDirResolver {
  String fallbackDir(Context context) {
    File cacheDir = android.support.v4.content.ContextCompat.getCodeCacheDir(context);
    return cacheDir.getAbsolutePath();
  }

  String resolveDir(Context context) {
    File[] cacheDirs = android.support.v4.content.ContextCompat.getExternalFilesDirs(context, null);
    // getExternalFilesDirs can hold null entries for storage that is unavailable, so those are
    // dropped before the last one is taken.
    List<File> existingDirs = CollectionUtils.filter(Arrays.asList(cacheDirs), NonNullFileFilter.getInstance());
    File lastExistingDir = (File) CollectionUtils.getLast(existingDirs);
    return lastExistingDir != null ? lastExistingDir.getAbsolutePath() : fallbackDir(context);
  }
}
