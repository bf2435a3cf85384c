/*
 * Value holder for the home screen that pairs all categories with a paged channel list. Lombok
 * generates getters, equals, hashCode and toString from both fields. Only allCategory has a
 * setter, so channelItems stays fixed after construction.
 */
package ru.belnorex.screens.home.model;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;

@Getter
@EqualsAndHashCode
@ToString
public class HomeScreenData {
    @Setter
    private List<CategoryItem> allCategory;
    private DataList<ChannelItem> channelItems;

    @ConstructorProperties({"allCategory", "channelItems"})
    public HomeScreenData(List<CategoryItem> allCategory, DataList<ChannelItem> channelItems) {
        this.allCategory = allCategory;
        this.channelItems = channelItems;
    }
}
