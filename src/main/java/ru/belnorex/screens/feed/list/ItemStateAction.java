package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

/**
 * Passes subscription updates to the presenter, which reloads the first page for any update.
 */
final class ItemStateAction implements Action1 {

  private final FeedPresenter presenter;

  private ItemStateAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new ItemStateAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onSettingsChanged((SubscribeUpdate) o);
  }
}
