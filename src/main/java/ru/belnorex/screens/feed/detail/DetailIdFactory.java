/*
 * Supplies the detail screen's id to Dagger by reading it from DetailParams on every get.
 * Long.valueOf boxes the primitive id, so the null check cannot fail.
 */
package ru.belnorex.screens.feed.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailIdFactory implements Factory<Long> {
  private final DetailParams params;

  public DetailIdFactory(DetailParams params) {
    assert params != null;
    this.params = params;
  }

  @Override
  public Long get() {
    return provideId();
  }

  public Long provideId() {
    return Preconditions.checkNotNull(Long.valueOf(params.getId()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(DetailParams params) {
    return new DetailIdFactory(params);
  }
}
