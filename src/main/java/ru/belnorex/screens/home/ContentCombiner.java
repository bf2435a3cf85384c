/*
 * Rx combiner that pairs the category list with the first channel page into a new HomeScreenData
 * for the presenter's first-page load.
 */
package ru.belnorex.screens.home;

import java.util.List;

import ru.belnorex.data.DataList;
import ru.belnorex.screens.home.model.HomeScreenData;

import rx.functions.Func2;

final class ContentCombiner implements Func2 {

    /**
     * One shared instance serves every call, since the combiner holds no state.
     */
    private static final ContentCombiner INSTANCE = new ContentCombiner();

    private ContentCombiner() {
    }

    public static Func2 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object categories, Object list) {
        return new HomeScreenData((List) categories, (DataList) list);
    }
}
