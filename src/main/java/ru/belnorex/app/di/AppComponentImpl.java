/*
 * Container built on Dagger's provider helpers that wires the app-wide dependencies into one graph
 * and hands out single instances. Builder collects three required modules and defaults the rest.
 * initialize then creates providers in dependency order, because each factory call receives the
 * provider fields as they stand at that moment. Every field ends up wrapped in DoubleCheck, so
 * each object is created lazily on the first get and then reused. The chain runs from context and
 * preferences through auth storage and interceptors to OkHttp and Retrofit, which the repositories
 * build on. A DelegateFactory breaks the cycle between the error adapter and the auth repository.
 */
package ru.belnorex.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.metrics.AnalyticsFactory;
import ru.belnorex.modules.network.GsonProvider;
import ru.belnorex.modules.network.HeaderInterceptor;
import ru.belnorex.modules.network.HeaderInterceptorProvider;
import ru.belnorex.modules.network.LoggingInterceptorProvider;
import ru.belnorex.modules.network.Navigator;
import ru.belnorex.modules.network.NavigatorProvider;
import ru.belnorex.modules.network.NetworkModule;
import ru.belnorex.modules.network.OkHttpClientProvider;
import ru.belnorex.modules.network.ErrorAdapterProvider;
import ru.belnorex.modules.network.RetrofitProvider;
import ru.belnorex.modules.network.RxErrorAdapterFactory;
import ru.belnorex.modules.network.cache2.EndpointMatcher;
import ru.belnorex.modules.network.cache2.EndpointMatcherProvider;
import ru.belnorex.modules.network.cache2.CacheInterceptor;
import ru.belnorex.modules.network.cache2.CacheInterceptorProvider;
import ru.belnorex.modules.network.cache2.CacheRegistry;
import ru.belnorex.modules.network.cache2.CacheRegistryProvider;
import ru.belnorex.modules.network.cache.CacheDirFactory;
import ru.belnorex.modules.network.cache.CacheDirResolver;
import ru.belnorex.modules.network.cache.FallbackDirFactory;
import ru.belnorex.modules.network.etag.EtagInterceptor;
import ru.belnorex.modules.network.etag.EtagInterceptorFactory;
import ru.belnorex.modules.network.etag.store.EtagCacheFactory;
import ru.belnorex.modules.network.etag.store.EtagStoreImpl;
import ru.belnorex.modules.network.etag.store.EtagStoreFactory;
import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactory;
import ru.belnorex.modules.network.parse.ResponseFactoryProvider;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.scheduling.SchedulersModule;
import ru.belnorex.modules.scheduling.SchedulersModuleFactory;
import ru.belnorex.modules.storage.ContextFactory;
import ru.belnorex.modules.storage.PreferencesFactory;
import ru.belnorex.modules.storage.PreferencesModule;
import ru.belnorex.modules.auth.AuthModule;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.auth.AuthRepositoryFactory;
import ru.belnorex.modules.auth.AuthStorage;
import ru.belnorex.modules.auth.AuthStorageFactory;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.feed.FeedRepositoryModule;
import ru.belnorex.modules.feed.FeedRepositoryModule_ProvideFactory;
import ru.belnorex.modules.prefs.PrefsStorage;
import ru.belnorex.modules.prefs.PrefsStorageModule;
import ru.belnorex.modules.prefs.PrefsStorageProvider;
import ru.belnorex.modules.feed.repository.RepositoryModule;
import ru.belnorex.modules.feed.repository.FeedRepositoryFactory;
import ru.belnorex.modules.feed.repository.SourceHolder;
import ru.belnorex.modules.feed.repository.SourceHolderFactory;

public final class AppComponentImpl implements AppComponent {
  private Provider<SchedulerProvider> schedulersModuleProvider;

  private Provider<Context> contextProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<String> cacheDirResolverProvider;

  private Provider<CacheRegistry> cacheRegistryProvider;

  private Provider<EndpointMatcher> endpointMatcherProvider;

  private Provider<CacheInterceptor> cacheInterceptorProvider;

  private Provider<String> fallbackDirResolverProvider;

  private Provider etagCacheProvider;

  private Provider<EtagStoreImpl> provideEtagStoreProvider;

  private Provider<EtagInterceptor> etagInterceptorProvider;

  private Provider<SharedPreferences> prefsFactoryProvider;

  private Provider<PrefsStorage> prefsStorageProvider;

  private Provider<AuthStorage> authStorageProvider;

  private Provider<HeaderInterceptor> headerInterceptorProvider;

  private Provider<OkHttpClient> okHttpFactoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<RxErrorAdapterFactory> provideNetworkAdapterFactoryProvider;

  private Provider<ResponseTypeAdapterFactory> responseTypeAdapterFactoryProvider;

  private Provider<Gson> provideConverterProvider;

  private Provider<Retrofit> retrofitFactoryProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<SourceHolder> sourceHolderProvider;

  private Provider<ru.belnorex.modules.feed.repository.FeedRepository> postsRepositoryProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Reached only through Builder.build, which has already checked the required modules and filled
   * in the defaults.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the factory calls that take it, because those
   * calls read the field's current value.
   */
  private void initialize(final Builder builder) {

    // Context comes from the preferences module and feeds analytics, both cache directories and
    // the navigator.
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.coreModule));

    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsFactory.create(builder.analytics, contextProvider));

    // The logging interceptor comes from the network module and is one of the four interceptors
    // handed to the OkHttp client.
    this.loggingInterceptorProvider =
        DoubleCheck.provider(LoggingInterceptorProvider.create(builder.networkModule));

    // Both directory providers share the builder's cacheDirResolver, which build creates when it
    // is unset.
    this.cacheDirResolverProvider =
        DoubleCheck.provider(CacheDirFactory.create(builder.cacheDirResolver, contextProvider));

    this.cacheRegistryProvider =
        DoubleCheck.provider(CacheRegistryProvider.create(cacheDirResolverProvider));

    // The endpoint matcher takes no inputs; together with the cache registry it makes up the cache
    // interceptor.
    this.endpointMatcherProvider =
        DoubleCheck.provider(EndpointMatcherProvider.create());

    this.cacheInterceptorProvider =
        DoubleCheck.provider(
            CacheInterceptorProvider.create(cacheRegistryProvider, endpointMatcherProvider));

    // The ETag cache is built from the fallback directory, while the cache registry uses the cache
    // directory.
    this.fallbackDirResolverProvider =
        DoubleCheck.provider(FallbackDirFactory.create(builder.cacheDirResolver, contextProvider));

    // The no-op members injector means nothing is injected into the ETag cache beyond its fallback
    // directory path.
    this.etagCacheProvider =
        DoubleCheck.provider(EtagCacheFactory.create(MembersInjectors.noOp(), fallbackDirResolverProvider));

    // ETag cache, then store, then interceptor: each step wraps the memoized provider before it.
    this.provideEtagStoreProvider =
        DoubleCheck.provider(EtagStoreFactory.create(etagCacheProvider));

    this.etagInterceptorProvider =
        DoubleCheck.provider(EtagInterceptorFactory.create(provideEtagStoreProvider));

    // Shared preferences come from the preferences module. Prefs storage wraps them and is reused
    // by auth storage and the source holder below.
    this.prefsFactoryProvider =
        DoubleCheck.provider(PreferencesFactory.create(builder.coreModule));

    this.prefsStorageProvider =
        DoubleCheck.provider(PrefsStorageProvider.create(builder.storageModule, prefsFactoryProvider));

    this.authStorageProvider =
        DoubleCheck.provider(AuthStorageFactory.create(builder.authModule, prefsStorageProvider));

    this.headerInterceptorProvider =
        DoubleCheck.provider(HeaderInterceptorProvider.create(authStorageProvider));

    // The client takes the logging, cache, ETag and header interceptor providers. The header
    // interceptor needs auth storage, which needs prefs storage, so those are built first.
    this.okHttpFactoryProvider =
        DoubleCheck.provider(
            OkHttpClientProvider.create(
                builder.networkModule,
                loggingInterceptorProvider,
                cacheInterceptorProvider,
                etagInterceptorProvider,
                headerInterceptorProvider));

    // The navigator needs only the context and is passed to the error adapter factory.
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorProvider.create(contextProvider));

    // Placeholder for the auth repository. The error adapter factory needs the repository, but the
    // real repository needs Retrofit, and Retrofit needs that adapter factory. Calling get on the
    // placeholder before its delegate is set throws IllegalStateException.
    this.authRepositoryProvider =  new DelegateFactory<>();

    // Receives the placeholder. Because providers are lazy, this works as long as nothing calls
    // get before setDelegatedProvider runs.
    this.provideNetworkAdapterFactoryProvider =
        DoubleCheck.provider(
            ErrorAdapterProvider.create(
                MembersInjectors.noOp(), navigatorProvider, authRepositoryProvider));

    // A shared instance with no inputs. It is registered with Gson next, and that Gson becomes
    // Retrofit's converter.
    this.responseTypeAdapterFactoryProvider =
        DoubleCheck.provider(ResponseFactoryProvider.getInstance());

    this.provideConverterProvider =
        DoubleCheck.provider(GsonProvider.create(builder.networkModule, responseTypeAdapterFactoryProvider));

    // Retrofit combines the network module settings, the client with all interceptors, the error
    // adapter and the Gson converter. Both feed repositories and the auth repository build on it.
    this.retrofitFactoryProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(
                builder.networkModule,
                okHttpFactoryProvider,
                provideNetworkAdapterFactoryProvider,
                provideConverterProvider));

    // the adapter factory above got a placeholder; point it at the real repository provider
    DelegateFactory<AuthRepository> authRepositoryDelegate = (DelegateFactory) authRepositoryProvider;
    // The field now holds the real provider. getAuthRepository uses it directly, while the adapter
    // factory reaches it through the delegate, so both get the same memoized instance.
    this.authRepositoryProvider =
        DoubleCheck.provider(AuthRepositoryFactory.create(builder.authModule, retrofitFactoryProvider, authStorageProvider));
    // A DelegateFactory accepts its delegate only once; a second call throws.
    authRepositoryDelegate.setDelegatedProvider(authRepositoryProvider);

    // The source holder is kept through prefs storage, and the posts repository combines it with
    // Retrofit.
    this.sourceHolderProvider =
        DoubleCheck.provider(SourceHolderFactory.create(builder.repositoryModule, prefsStorageProvider));

    this.postsRepositoryProvider =
        DoubleCheck.provider(
            FeedRepositoryFactory.create(builder.repositoryModule, retrofitFactoryProvider, sourceHolderProvider));

    // This is the other FeedRepository type, built from Retrofit and its own module.
    this.feedRepositoryProvider =
        DoubleCheck.provider(FeedRepositoryModule_ProvideFactory.create(builder.feedRepositoryModule, retrofitFactoryProvider));

    // Schedulers depend on nothing else here, so their place in the order has no effect.
    this.schedulersModuleProvider =
        DoubleCheck.provider(SchedulersModuleFactory.create(builder.schedulersModule));
  }

  /**
   * Each getter returns the instance memoized by its DoubleCheck provider, so repeated calls
   * return the same object.
   */
  @Override
  public Analytics getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public AuthRepository getAuthRepository() {
    return authRepositoryProvider.get();
  }

  @Override
  public ru.belnorex.modules.feed.repository.FeedRepository getPostsRepository() {
    return postsRepositoryProvider.get();
  }

  @Override
  public FeedRepository getFeedRepository() {
    return feedRepositoryProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return schedulersModuleProvider.get();
  }

  /**
   * Only the three required modules have setters. The others are created with their default
   * constructors in build.
   */
  public static final class Builder {
    private PreferencesModule coreModule;

    private Analytics analytics;

    private NetworkModule networkModule;

    private CacheDirResolver cacheDirResolver;

    private PrefsStorageModule storageModule;

    private AuthModule authModule;

    private RepositoryModule repositoryModule;

    private FeedRepositoryModule feedRepositoryModule;

    private SchedulersModule schedulersModule;

    private Builder() {}

    /**
     * Throws IllegalStateException for the first missing required module, checked in the order
     * preferences, analytics, network. Defaults are written into the builder itself, so a second
     * build reuses the same module instances.
     */
    public AppComponent build() {
      if (coreModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (analytics == null) {
        throw new IllegalStateException(Analytics.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (cacheDirResolver == null) {
        this.cacheDirResolver = new CacheDirResolver();
      }
      if (storageModule == null) {
        this.storageModule = new PrefsStorageModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (feedRepositoryModule == null) {
        this.feedRepositoryModule = new FeedRepositoryModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      return new AppComponentImpl(this);
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      // checkNotNull throws NullPointerException on null, so a missing module fails here rather
      // than later in build.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setCoreModule(PreferencesModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder setAnalytics(Analytics analytics) {
      this.analytics = Preconditions.checkNotNull(analytics);
      return this;
    }
  }
}
