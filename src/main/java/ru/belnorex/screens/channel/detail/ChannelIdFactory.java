/*
 * Supplies the screen's channel id to Dagger as a boxed Long: get delegates to provideChannelId,
 * which reads the id from the ChannelIdHolder given at construction, boxes it and passes it
 * through Dagger's non-null check.
 */
package ru.belnorex.screens.channel.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelIdFactory implements Factory<Long> {
  private final ChannelIdHolder channelIdModule;

  public ChannelIdFactory(ChannelIdHolder channelIdModule) {
    assert channelIdModule != null;
    this.channelIdModule = channelIdModule;
  }

  @Override
  public Long get() {
    return provideChannelId();
  }

  public Long provideChannelId() {
    return Preconditions.checkNotNull(
        Long.valueOf(channelIdModule.getChannelId()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to wrap its ChannelIdHolder.
   */
  public static Factory<Long> create(ChannelIdHolder channelIdModule) {
    return new ChannelIdFactory(channelIdModule);
  }
}
