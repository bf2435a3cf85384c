/*
 * Holds the channel id the detail screen was opened with, fixed at construction.
 */
package ru.belnorex.screens.channel.detail;

public class ChannelIdHolder {

    private long channelId;

    public ChannelIdHolder(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }
}
