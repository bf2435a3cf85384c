/*
 * Rx mapping function, held as one shared instance, that unwraps a PostResponse to its post and
 * converts that with toPost.
 */
package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.modules.feed.dto.PostResponse;

final class DetailBodyFunc implements Func1 {
    private static final DetailBodyFunc INSTANCE = new DetailBodyFunc();

    private DetailBodyFunc() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {

        return ((PostResponse) o).getPost().toPost();
    }
}
