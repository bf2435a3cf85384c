package ru.belnorex.screens.category.detail.data;

import java.beans.ConstructorProperties;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;

@Data
public class CategoryDetailData {

    private CategoryItem header;
    /**
     * With no setter, the items reference is fixed once the constructor has run.
     */
    @Setter(AccessLevel.NONE)
    private DataList<ChannelItem> items;

    @ConstructorProperties({"header", "items"})
    public CategoryDetailData(CategoryItem header, DataList<ChannelItem> items) {
        this.header = header;
        this.items = items;
    }
}
