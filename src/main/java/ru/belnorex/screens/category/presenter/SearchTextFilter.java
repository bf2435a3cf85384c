/*
 * Tests each emitted text with SearchPresenter.isSearchable and returns that result as an Object
 * through the raw Func1.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Func1;

/**
 * Shared stateless mapper that delegates to the static SearchPresenter.isSearchable.
 */
final class SearchTextFilter implements Func1 {
    private static final SearchTextFilter INSTANCE = new SearchTextFilter();

    private SearchTextFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object charSequence) {
        // A value that is not a CharSequence fails this cast, while null passes it and reaches
        // isSearchable unchanged.
        return SearchPresenter.isSearchable((CharSequence) charSequence);
    }

}
