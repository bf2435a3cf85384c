package ru.belnorex.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import okhttp3.x;

import retrofit2.l;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.analytics.AnalyticsProvider;
import ru.belnorex.modules.network.GsonProvider;
import ru.belnorex.modules.network.HeaderInterceptor;
import ru.belnorex.modules.network.HeaderInterceptorProvider;
import ru.belnorex.modules.network.LoggingInterceptorProvider;
import ru.belnorex.modules.network.Navigator;
import ru.belnorex.modules.network.NavigatorProvider;
import ru.belnorex.modules.network.NetworkModule;
import ru.belnorex.modules.network.OkHttpClientProvider;
import ru.belnorex.modules.network.ProvideNetworkAdapterFactoryProvider;
import ru.belnorex.modules.network.RetrofitFactoryProvider;
import ru.belnorex.modules.network.RxErrorAdapterFactory;
import ru.belnorex.modules.network.client.ConnectionSpec;
import ru.belnorex.modules.network.client.ConnectionSpecFactory;
import ru.belnorex.modules.network.client.CookieStore;
import ru.belnorex.modules.network.client.CookieStoreProvider;
import ru.belnorex.modules.network.client.NetworkConfig;
import ru.belnorex.modules.network.client.NetworkConfigBuilderProvider;
import ru.belnorex.modules.network.cache.CacheDirFactory;
import ru.belnorex.modules.network.cache.CacheDirResolver;
import ru.belnorex.modules.network.cache.FallbackDirFactory;
import ru.belnorex.modules.network.etag.EtagInterceptor;
import ru.belnorex.modules.network.etag.EtagInterceptorProvider;
import ru.belnorex.modules.network.etag.store.EtagCacheProvider_Factory;
import ru.belnorex.modules.network.etag.store.EtagStore;
import ru.belnorex.modules.network.etag.store.EtagStoreProvider;
import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactory;
import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactoryProvider;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.scheduling.SchedulersModule;
import ru.belnorex.modules.scheduling.SchedulersModuleProvider;
import ru.belnorex.modules.storage.ContextFactory;
import ru.belnorex.modules.storage.PreferencesFactory;
import ru.belnorex.modules.storage.PreferencesModule;
import ru.belnorex.modules.auth.AuthModule;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.storage.auth.AuthRepositoryProvider;
import ru.belnorex.modules.auth.AuthStorage;
import ru.belnorex.modules.storage.auth.AuthStorageProvider;
import ru.belnorex.modules.storage.feed.FeedRepository;
import ru.belnorex.modules.feed.FeedRepositoryModule;
import ru.belnorex.modules.storage.feed.FeedRepositoryProvider;
import ru.belnorex.modules.prefs.PrefsStorage;
import ru.belnorex.modules.prefs.PrefsStorageModule;
import ru.belnorex.modules.prefs.PrefsStorageProvider;
import ru.belnorex.modules.feed.repository.RepositoryModule;
import ru.belnorex.modules.storage.settings.SettingsRepository;
import ru.belnorex.modules.storage.settings.SettingsRepositoryProvider;
import ru.belnorex.modules.feed.repository.SourceHolder;
import ru.belnorex.modules.storage.settings.SourceHolderProvider;

/**
 * Hand-wired object graph. Each field holds a provider for one dependency, and initialize()
 * assigns them in dependency order.
 */
public final class AppComponentImpl implements AppComponent {
  private javax.a.a_2<SchedulerProvider> schedulersModuleProvider;

  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<Analytics> analyticsProvider;

  private javax.a.a_2<okhttp3.a.a_2> loggingInterceptorProvider;

  private javax.a.a_2<String> cacheDirResolverProvider;

  private javax.a.a_2<NetworkConfig> networkConfigBuilderProvider;

  private javax.a.a_2<ConnectionSpec> connectionSpecFactoryProvider;

  private javax.a.a_2<CookieStore> cookieStoreProvider;

  private javax.a.a_2<String> fallbackDirResolverProvider;

  private javax.a.a_2 etagCacheProvider;

  private javax.a.a_2<EtagStore> provideEtagStoreProvider;

  private javax.a.a_2<EtagInterceptor> etagInterceptorProvider;

  private javax.a.a_2<SharedPreferences> prefsFactoryProvider;

  private javax.a.a_2<PrefsStorage> prefsStorageProvider;

  private javax.a.a_2<AuthStorage> authStorageProvider;

  private javax.a.a_2<HeaderInterceptor> headerInterceptorProvider;

  private javax.a.a_2<x> okHttpFactoryProvider;

  private javax.a.a_2<Navigator> navigatorProvider;

  private javax.a.a_2<RxErrorAdapterFactory> provideNetworkAdapterFactoryProvider;

  private javax.a.a_2<ResponseTypeAdapterFactory> responseTypeAdapterFactoryProvider;

  private javax.a.a_2<Gson> provideConverterProvider;

  private javax.a.a_2<l> retrofitFactoryProvider;

  private javax.a.a_2<AuthRepository> dataRepositoryProvider;

  private javax.a.a_2<SourceHolder> settingsHolderProvider;

  private javax.a.a_2<SettingsRepository> settingsRepositoryProvider;

  private javax.a.a_2<FeedRepository> provideBackendProvider;

  private AppComponentImpl(Builder builder) {
    // The assert runs only when assertions are enabled. Otherwise a null builder fails inside
    // initialize instead.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() call receives providers assigned above it, so moving a line
   * above one of its inputs would pass null.
   */
  private void initialize(final Builder builder) {

    this.contextProvider =
        a.a.b.a(ContextFactory.create(builder.coreModule));

    this.analyticsProvider =
        a.a.b.a(AnalyticsProvider.create(builder.appConfigModule, contextProvider));

    this.loggingInterceptorProvider =
        a.a.b.a(LoggingInterceptorProvider.create(builder.networkModule));

    this.cacheDirResolverProvider =
        a.a.b.a(CacheDirFactory.create(builder.networkApiModule, contextProvider));

    this.networkConfigBuilderProvider =
        a.a.b.a(NetworkConfigBuilderProvider.create(cacheDirResolverProvider));

    this.connectionSpecFactoryProvider =
        a.a.b.a(ConnectionSpecFactory.create());

    this.cookieStoreProvider =
        a.a.b.a(
            CookieStoreProvider.create(networkConfigBuilderProvider, connectionSpecFactoryProvider));

    // The ETag cache is built from the fallback directory, while the network config uses the cache
    // directory.
    this.fallbackDirResolverProvider =
        a.a.b.a(FallbackDirFactory.create(builder.networkApiModule, contextProvider));

    this.etagCacheProvider =
        a.a.b.a(EtagCacheProvider_Factory.create(a.a.d.a(), fallbackDirResolverProvider));

    this.provideEtagStoreProvider =
        a.a.b.a(EtagStoreProvider.create(etagCacheProvider));

    this.etagInterceptorProvider =
        a.a.b.a(EtagInterceptorProvider.create(provideEtagStoreProvider));

    this.prefsFactoryProvider =
        a.a.b.a(PreferencesFactory.create(builder.coreModule));

    this.prefsStorageProvider =
        a.a.b.a(PrefsStorageProvider.create(builder.storageModule, prefsFactoryProvider));

    this.authStorageProvider =
        a.a.b.a(AuthStorageProvider.create(builder.cacheModule, prefsStorageProvider));

    this.headerInterceptorProvider =
        a.a.b.a(HeaderInterceptorProvider.create(authStorageProvider));

    // The client takes the logging, cookie, ETag and header interceptor providers. The header
    // interceptor needs auth storage, which needs prefs storage, so those are built first.
    this.okHttpFactoryProvider =
        a.a.b.a(
            OkHttpClientProvider.create(
                builder.networkModule,
                loggingInterceptorProvider,
                cookieStoreProvider,
                etagInterceptorProvider,
                headerInterceptorProvider));

    this.navigatorProvider =
        a.a.b.a(NavigatorProvider.create(contextProvider));

    // The graph has a cycle: the adapter factory needs the auth repository, the repository needs
    // Retrofit, and Retrofit needs the adapter factory. The object created here is handed to the
    // adapter factory now and connected to the real repository provider below.
    this.dataRepositoryProvider =  new a.a.a_2<>();

    this.provideNetworkAdapterFactoryProvider =
        a.a.b.a(
            ProvideNetworkAdapterFactoryProvider.create(
                a.a.d.a(), navigatorProvider, dataRepositoryProvider));

    this.responseTypeAdapterFactoryProvider =
        a.a.b.a(ResponseTypeAdapterFactoryProvider.create());

    this.provideConverterProvider =
        a.a.b.a(GsonProvider.create(builder.networkModule, responseTypeAdapterFactoryProvider));

    this.retrofitFactoryProvider =
        a.a.b.a(
            RetrofitFactoryProvider.create(
                builder.networkModule,
                okHttpFactoryProvider,
                provideNetworkAdapterFactoryProvider,
                provideConverterProvider));

    // the adapter factory above got a placeholder; point it at the real repository provider
    a.a.a_2<AuthRepository> _dataRepositoryProvider = (a.a.a_2) dataRepositoryProvider;
    // Reassigning the field does not change the reference the adapter factory already holds. Only
    // the call below links the two.
    this.dataRepositoryProvider =
        a.a.b.a(AuthRepositoryProvider.create(builder.cacheModule, retrofitFactoryProvider, authStorageProvider));
    // Passes the real repository provider to the object the adapter factory received earlier. This
    // must come after the reassignment above.
    _dataRepositoryProvider.a(dataRepositoryProvider);

    this.settingsHolderProvider =
        a.a.b.a(SourceHolderProvider.create(builder.settingsModule, prefsStorageProvider));

    this.settingsRepositoryProvider =
        a.a.b.a(
            SettingsRepositoryProvider.create(builder.settingsModule, retrofitFactoryProvider, settingsHolderProvider));

    this.provideBackendProvider =
        a.a.b.a(FeedRepositoryProvider.create(builder.pushModule, retrofitFactoryProvider));

    // Nothing above depends on the schedulers provider.
    this.schedulersModuleProvider =
        a.a.b.a(SchedulersModuleProvider.create(builder.deviceModule));
  }

  @Override
  public Analytics getAppConfig() {
    return analyticsProvider.a();
  }

  @Override
  public AuthRepository getDataRepository() {
    return dataRepositoryProvider.a();
  }

  @Override
  public SettingsRepository getSettingsRepository() {
    return settingsRepositoryProvider.a();
  }

  @Override
  public FeedRepository getPushRepository() {
    return provideBackendProvider.a();
  }

  @Override
  public SchedulerProvider getDeviceInfo() {
    return schedulersModuleProvider.a();
  }

  /**
   * Only the preferences, analytics and network modules can be set. Every other module always gets
   * a default-constructed instance in build().
   */
  public static final class Builder {
    private PreferencesModule coreModule;

    private Analytics appConfigModule;

    private NetworkModule networkModule;

    private CacheDirResolver networkApiModule;

    private PrefsStorageModule storageModule;

    private AuthModule cacheModule;

    private RepositoryModule settingsModule;

    private FeedRepositoryModule pushModule;

    private SchedulersModule deviceModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first unset required module. Each call builds a new,
     * independent graph from the current settings.
     */
    public AppComponent build() {
      if (coreModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (appConfigModule == null) {
        throw new IllegalStateException(Analytics.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (networkApiModule == null) {
        this.networkApiModule = new CacheDirResolver();
      }
      if (storageModule == null) {
        this.storageModule = new PrefsStorageModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new AuthModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new RepositoryModule();
      }
      if (pushModule == null) {
        this.pushModule = new FeedRepositoryModule();
      }
      if (deviceModule == null) {
        this.deviceModule = new SchedulersModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * Setters return this for chaining, and a later call replaces an earlier value.
     */
    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = a.a.e.a(networkModule);
      return this;
    }

    public Builder setCoreModule(PreferencesModule coreModule) {
      this.coreModule = a.a.e.a(coreModule);
      return this;
    }

    public Builder setAppConfigModule(Analytics appConfigModule) {
      this.appConfigModule = a.a.e.a(appConfigModule);
      return this;
    }
  }
}
