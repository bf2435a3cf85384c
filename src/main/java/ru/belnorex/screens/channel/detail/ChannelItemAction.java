package ru.belnorex.screens.channel.detail;

import ru.belnorex.model.LikePost;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class ChannelItemAction implements Action1 {
    private static final ChannelItemAction INSTANCE = new ChannelItemAction();

    private ChannelItemAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Nothing to do: the new like state reaches the presenter through itemUpdates().
    }
}
