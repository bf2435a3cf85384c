/*
 * Stateless shared function that maps a SocialPersonEntity to a ChannelItem, so CollectionMapper
 * can convert ChannelsResponse lists.
 */
package ru.belnorex.modules.subscriptions.api.response;

import rx.functions.Func1;

import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.entity.SocialPersonEntity;

final class SocialPersonConverter implements Func1<SocialPersonEntity, ChannelItem> {
    private static final SocialPersonConverter instance = new SocialPersonConverter();

    private SocialPersonConverter() {

    }

    /**
     * Returns the same eagerly built instance each time; the private constructor keeps it the only
     * one.
     */
    public static Func1<SocialPersonEntity, ChannelItem> getInstance() {
        return instance;
    }


    @Override
    public ChannelItem call(SocialPersonEntity socialPersonEntity) {
        return socialPersonEntity.toDomain();
    }
}
