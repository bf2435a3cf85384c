package ru.belnorex.screens.category.detail;

import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.data.CategoryDetailData;

import rx.functions.Func2;

/**
 * Combines the category item and its first channel page into one state. The argument order must
 * match loadCategory, then loadCategoryChannelsPage.
 */
final class DetailStateFactory implements Func2 {
    private static final DetailStateFactory INSTANCE = new DetailStateFactory();

    private DetailStateFactory() {

    }

    public static Func2 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        return new CategoryDetailData((CategoryItem) o, (DataList<ChannelItem>) o2);
    }
}
