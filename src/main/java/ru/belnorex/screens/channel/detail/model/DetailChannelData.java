/*
 * Value holder that joins a channel and its feed list so they travel as one object through the
 * detail stream. Equality and hashing cover both fields, and either field may be null.
 */
package ru.belnorex.screens.channel.detail.model;

import java.beans.ConstructorProperties;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.model.FeedItem;

public class DetailChannelData {
    private ChannelItem channelItem;
    private DataList<FeedItem> data;

    public void setChannelItem(ChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse to equal a
     * plain instance, which keeps equality symmetric.
     */
    protected boolean canEqual(Object obj) {
        return obj instanceof DetailChannelData;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailChannelData)) {
            return false;
        }
        DetailChannelData other = (DetailChannelData) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are compared through the getters: two nulls count as equal, while a null on only
        // one side gives false.
        ChannelItem this$channel = getChannelItem();
        ChannelItem other$channel = other.getChannelItem();
        if (this$channel == null) {
            if (other$channel != null) {
                return false;
            }
        } else if (!this$channel.equals(other$channel)) {
            return false;
        }
        DataList this$items = getData();
        DataList other$items = other.getData();
        if (this$items == null) {
            if (other$items != null) {
                return false;
            }
        } else if (!this$items.equals(other$items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        ChannelItem $channel = getChannelItem();
        // A null field counts as 43. With both fields null: (43 + 59) * 59 = 6018, then adding 43
        // for the null list gives 6061.
        int result2 = (($channel == null ? 43 : $channel.hashCode()) + 59) * 59;
        DataList $items = getData();
        return result2 + ($items == null ? 43 : $items.hashCode());
    }

    public String toString() {
        return "DetailChannelData(channelItem=" + getChannelItem() + ", data=" + getData() + ")";
    }

    @ConstructorProperties({"channelItem", "data"})
    public DetailChannelData(ChannelItem channelItem, DataList<FeedItem> data) {
        this.channelItem = channelItem;
        this.data = data;
    }

    public ChannelItem getChannelItem() {
        return this.channelItem;
    }

    public DataList<FeedItem> getData() {
        return this.data;
    }
}
