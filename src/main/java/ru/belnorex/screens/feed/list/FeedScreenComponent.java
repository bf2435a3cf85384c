package ru.belnorex.screens.feed.list;

import ru.belnorex.base.ActivityComponent;

/**
 * Компонент для внедрения зависимостей во фрагмент ленты
 */
interface FeedScreenComponent extends ActivityComponent<FeedFragment> {
}
