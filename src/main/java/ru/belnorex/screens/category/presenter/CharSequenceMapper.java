package ru.belnorex.screens.category.presenter;

import rx.functions.Func1;

/**
 * Shared stateless mapper that delegates to the static SearchPresenter.mapSearchText.
 */
final class CharSequenceMapper implements Func1 {
    private static final CharSequenceMapper INSTANCE = new CharSequenceMapper();

    private CharSequenceMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object charSequence) {
        return SearchPresenter.mapSearchText((CharSequence) charSequence);
    }

}
