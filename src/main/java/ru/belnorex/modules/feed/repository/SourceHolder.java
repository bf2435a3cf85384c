package ru.belnorex.modules.feed.repository;

import ru.belnorex.modules.prefs.PrefsStorage;

/**
 * Holds a PrefsStorage; the package-private constructor means it is created through
 * RepositoryModule.
 */
public class SourceHolder {

    private PrefsStorage source;

    SourceHolder(PrefsStorage source) {
        this.source = source;
    }

}
