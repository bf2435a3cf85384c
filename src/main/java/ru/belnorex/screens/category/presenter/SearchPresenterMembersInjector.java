/*
 * Dagger members injector for CategoryFragment: on each injectMembers call it takes a
 * SearchPresenter from the provider and assigns it to the fragment's presenter field, rejecting a
 * null fragment.
 */
package ru.belnorex.screens.category.presenter;

public final class SearchPresenterMembersInjector implements dagger.MembersInjector<CategoryFragment> {
  private final javax.inject.Provider<SearchPresenter> provider;

  public SearchPresenterMembersInjector(javax.inject.Provider<SearchPresenter> provider) {
    // This assert runs only when JVM assertions are enabled; otherwise a null provider surfaces
    // later, as a NullPointerException in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<CategoryFragment> create(
      javax.inject.Provider<SearchPresenter> provider) {
    return new SearchPresenterMembersInjector(provider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter= provider.get();
  }
}
