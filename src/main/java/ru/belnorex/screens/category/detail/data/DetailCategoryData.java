package ru.belnorex.screens.category.detail.data;

import java.beans.ConstructorProperties;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;

@Data
public class DetailCategoryData {

    private CategoryItem categoryItem;
    /**
     * With no setter, the channels reference is fixed once the constructor has run.
     */
    @Setter(AccessLevel.NONE)
    private DataList<ChannelItem> channels;

    @ConstructorProperties({"categoryItem", "channels"})
    public DetailCategoryData(CategoryItem categoryItem, DataList<ChannelItem> channels) {
        this.categoryItem = categoryItem;
        this.channels = channels;
    }
}
