/*
 * Dagger component type for the channel detail screen, which injects DetailChannelActivityView.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.base.ActivityComponent;

interface DetailChannelComponent extends ActivityComponent<DetailChannelActivityView> {
}
