/*
 * Supplies the id held by a FeedCategory as a boxed Long. The component wraps this factory in
 * DoubleCheck, so the id is boxed once per component.
 */
package ru.belnorex.screens.feed.list;

public final class CategoryIdFactory implements dagger.internal.Factory<Long> {
  private final FeedCategory category;

  public CategoryIdFactory(FeedCategory category) {
    assert category != null;
    this.category = category;
  }

  @Override
  public Long get() {
    // Long.valueOf never returns null, so this check always passes and only keeps the non-null
    // contract.
    return dagger.internal.Preconditions.checkNotNull(
          Long.valueOf(category.getCategoryId()),
          "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Long> create(FeedCategory category) {
    return new CategoryIdFactory(category);
  }
}
