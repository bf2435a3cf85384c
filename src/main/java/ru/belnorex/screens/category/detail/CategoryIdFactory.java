/*
 * Adapts a CategoryIdHolder to a Factory<Long>, so the holder's id can be injected wherever a Long
 * category id is requested. Each get() reads the holder again.
 */
package ru.belnorex.screens.category.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryIdFactory implements Factory<Long> {

    private final CategoryIdHolder categoryIdHolder;


    public CategoryIdFactory(CategoryIdHolder categoryIdHolder) {
        assert categoryIdHolder != null;
        this.categoryIdHolder = categoryIdHolder;
    }


    @Override
    public Long get() {
        return provideCategoryId();
    }

    public Long provideCategoryId() {
        // getCategoryId() returns a primitive long, which is boxed to Long before this check, so
        // the check always passes.
        return Preconditions.checkNotNull(categoryIdHolder.getCategoryId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(CategoryIdHolder categoryIdHolder) {
        return new CategoryIdFactory(categoryIdHolder);
    }
}
