/*
 * Builds and holds the app's object graph. The builder takes the Application and creates one
 * instance of each module. The constructor then wires cached providers for the API manager, the
 * database, the data sources and the repositories. None of those objects exists until a provider's
 * get() is first called; after that, every call returns the same object. The application receives
 * an Android injector whose map holds only MainActivity. The activity's subcomponent hands out a
 * 13-entry injector covering itself and twelve fragment types, and each fragment subcomponent
 * gives its fragment that injector plus new view model factories over the shared repositories.
 */
package com.evvarel.android.core.inject;

import android.app.Application;

import com.evvarel.android.ChannelRepositoryModule;
import com.evvarel.android.ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory;
import com.evvarel.android.FeedRepositoryModule;
import com.evvarel.android.FeedRepositoryModule_ProvideFeedLocalDataSourceFactory;
import com.evvarel.android.FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory;
import com.evvarel.android.HomeRepositoryModule;
import com.evvarel.android.HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory;
import com.evvarel.android.MainActivity;
import com.evvarel.android.RadioStationRepositoryModule;
import com.evvarel.android.RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory;
import com.evvarel.android.ShowRepositoryModule;
import com.evvarel.android.ShowRepositoryModule_ProvideShowRemoteDataSourceFactory;
import com.evvarel.android.UserRepositoryModule;
import com.evvarel.android.UserRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.data.DataModule;
import com.evvarel.android.core.data.DataModule_ProvidesZoomerApiManagerFactory;
import com.evvarel.android.core.data.DataModule_ProvidesZoomerDatabaseFactory;
import com.evvarel.android.core.data.local.ZoomerDatabase;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.features.channels.ChannelCollectionFragment;
import com.evvarel.android.features.channels.ChannelCollectionFragment_MembersInjector;
import com.evvarel.android.features.channels.ChannelViewModelFactory;
import com.evvarel.android.features.channels.source.ChannelDataSource;
import com.evvarel.android.features.channels.source.ChannelRepository;
import com.evvarel.android.features.channels.source.ChannelRepository_Factory;
import com.evvarel.android.features.feed.ChannelFeedCollectionFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.ChannelPlayerFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedCollectionFragment;
import com.evvarel.android.features.feed.FeedCollectionFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment_MembersInjector;
import com.evvarel.android.features.feed.FeedViewModelFactory;
import com.evvarel.android.features.feed.source.FeedDataSource;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.feed.source.FeedRepository_Factory;
import com.evvarel.android.features.home.HomeFragment;
import com.evvarel.android.features.home.HomeFragment_MembersInjector;
import com.evvarel.android.features.home.HomeViewModelFactory;
import com.evvarel.android.features.home.source.HomeDataSource;
import com.evvarel.android.features.home.source.HomeRepository;
import com.evvarel.android.features.home.source.HomeRepository_Factory;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.media.MediaDetailsFragment_MembersInjector;
import com.evvarel.android.features.media.MediaDetailsViewModelFactory;
import com.evvarel.android.features.radio.ParentRadioFragment;
import com.evvarel.android.features.radio.ParentRadioFragment_MembersInjector;
import com.evvarel.android.features.radio.RadioFragment;
import com.evvarel.android.features.radio.RadioFragment_MembersInjector;
import com.evvarel.android.features.radio.RadioStationViewModelFactory;
import com.evvarel.android.features.radio.source.RadioStationDataSource;
import com.evvarel.android.features.radio.source.RadioStationRepository;
import com.evvarel.android.features.radio.source.RadioStationRepository_Factory;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment;
import com.evvarel.android.features.shows.ShowCategoryCollectionFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowCollectionFragment;
import com.evvarel.android.features.shows.ShowCollectionFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowDetailsFragment;
import com.evvarel.android.features.shows.ShowDetailsFragment_MembersInjector;
import com.evvarel.android.features.shows.ShowViewModelFactory;
import com.evvarel.android.features.shows.source.ShowDataSource;
import com.evvarel.android.features.shows.source.ShowRepository;
import com.evvarel.android.features.shows.source.ShowRepository_Factory;
import com.evvarel.android.features.user.UserDataSource;
import com.evvarel.android.features.user.UserRepository;
import com.evvarel.android.features.user.UserRepository_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Keeps one Provider field per binding, all filled once by initialize. The nested subcomponents
 * read these fields through DaggerAppComponent.this, so every activity and fragment subcomponent
 * made from one component sees the same repository instances that getFeedRepository returns. The
 * suppressed warnings cover the raw Provider casts used when filling the injector maps.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // The raw Application object, kept for HomeViewModelFactory, which takes the instance itself
  // rather than a Provider; the builder guarantees it is non-null.
  private final Application application;

  // The same Application wrapped as a Provider, for the module factories that take Provider
  // arguments: the feed local data source and the database read it through here.
  private Provider<Application> applicationProvider;

  // Not wrapped in DoubleCheck, so each get() returns a new MainActivitySubcomponentFactory. That
  // factory has no fields, so the only cost of a new one is an allocation.
  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Shared by the feed, home, show, radio and channel remote data sources, so all five use one API
  // manager once it has been created.
  private Provider<ZoomerApiManager> providesZoomerApiManagerProvider;

  // Only the user local data source consumes this binding; the feed local data source takes the
  // Application instead of the database.
  private Provider<ZoomerDatabase> providesZoomerDatabaseProvider;

  // Both this field and the next are FeedDataSource. They are told apart only by which module
  // method fills them, so swapping them in the repository factory call would still compile.
  private Provider<FeedDataSource> provideFeedRemoteDataSourceProvider;

  private Provider<FeedDataSource> provideFeedLocalDataSourceProvider;

  // Cached repository, returned by getFeedRepository and passed to the home, feed and media
  // details view model factories.
  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<HomeDataSource> provideHomeRemoteDataSourceProvider;

  // Used only by the home view model factory.
  private Provider<HomeRepository> homeRepositoryProvider;

  private Provider<UserDataSource> provideUserLocalDataSourceProvider;

  // Passed to the home view model factory and to every FeedViewModelFactory.
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ShowDataSource> provideShowRemoteDataSourceProvider;

  // Shared by HomeViewModelFactory and all ShowViewModelFactory instances, including the second
  // factory that the feed player fragment receives.
  private Provider<ShowRepository> showRepositoryProvider;

  private Provider<RadioStationDataSource> provideRadioRemoteDataSourceProvider;

  // One instance serves both radio fragments through their separate RadioStationViewModelFactory
  // objects.
  private Provider<RadioStationRepository> radioStationRepositoryProvider;

  private Provider<ChannelDataSource> provideChannelRemoteDataSourceProvider;

  // Read by the channel collection view model factory and by every FeedViewModelFactory.
  private Provider<ChannelRepository> channelRepositoryProvider;

  // Private, so a component can only be made through the Builder. The application is stored before
  // initialize runs. The public methods read fields that initialize assigns, so none of them may
  // run before the constructor finishes.
  private DaggerAppComponent(
      DataModule dataModuleParam,
      HomeRepositoryModule homeRepositoryModuleParam,
      FeedRepositoryModule feedRepositoryModuleParam,
      RadioStationRepositoryModule radioStationRepositoryModuleParam,
      ChannelRepositoryModule channelRepositoryModuleParam,
      UserRepositoryModule userRepositoryModuleParam,
      ShowRepositoryModule showRepositoryModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    initialize(dataModuleParam, homeRepositoryModuleParam, feedRepositoryModuleParam, radioStationRepositoryModuleParam, channelRepositoryModuleParam, userRepositoryModuleParam, showRepositoryModuleParam, applicationParam);

  }

  // Callers must call application(...) on the returned builder before build(); otherwise build()
  // throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // The application-level map has a single entry, keyed by MainActivity.class; no other class has
  // a factory at this level. The raw cast is needed because the field's type parameter is the
  // concrete subcomponent factory interface, not AndroidInjector.Factory<?>.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
  }

  // Builds a new DispatchingAndroidInjector on every call. The string-keyed map is empty, so
  // lookups depend only on the class-keyed map above.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Assigns every provider in dependency order. Each create call captures the current value of the
  // provider fields passed to it, so a field must be set before any call that passes it. For
  // example, moving the applicationProvider assignment below the feed local data source would hand
  // that factory null, which fails only later, when get() is called.
  @SuppressWarnings("unchecked")
  private void initialize(final DataModule dataModuleParam,
      final HomeRepositoryModule homeRepositoryModuleParam,
      final FeedRepositoryModule feedRepositoryModuleParam,
      final RadioStationRepositoryModule radioStationRepositoryModuleParam,
      final ChannelRepositoryModule channelRepositoryModuleParam,
      final UserRepositoryModule userRepositoryModuleParam,
      final ShowRepositoryModule showRepositoryModuleParam, final Application applicationParam) {
    // An anonymous Provider rather than a stored factory, so each dispatch for MainActivity asks
    // for a new MainActivitySubcomponentFactory.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // DoubleCheck runs the wrapped factory at most once and caches the result. The first get()
    // builds the API manager, and every later get(), from any thread, returns that same object.
    this.providesZoomerApiManagerProvider = DoubleCheck.provider(DataModule_ProvidesZoomerApiManagerFactory.create(dataModuleParam));
    this.provideFeedRemoteDataSourceProvider = DoubleCheck.provider(FeedRepositoryModule_ProvideFeedRemoteDataSourceFactory.create(feedRepositoryModuleParam, providesZoomerApiManagerProvider));
    // Nothing above this line needs the Application, but it must stay above the feed local data
    // source and the database, which both take it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideFeedLocalDataSourceProvider = DoubleCheck.provider(FeedRepositoryModule_ProvideFeedLocalDataSourceFactory.create(feedRepositoryModuleParam, applicationProvider));
    // Depends on both feed data source providers, which are assigned above it. The repository
    // itself is cached, so this component holds a single FeedRepository.
    this.feedRepositoryProvider = DoubleCheck.provider(FeedRepository_Factory.create(provideFeedRemoteDataSourceProvider, provideFeedLocalDataSourceProvider));
    this.provideHomeRemoteDataSourceProvider = DoubleCheck.provider(HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory.create(homeRepositoryModuleParam, providesZoomerApiManagerProvider));
    this.homeRepositoryProvider = DoubleCheck.provider(HomeRepository_Factory.create(provideHomeRemoteDataSourceProvider));
    // Placed here because only the user local data source below needs it; like the others, the
    // database is built lazily on first use.
    this.providesZoomerDatabaseProvider = DoubleCheck.provider(DataModule_ProvidesZoomerDatabaseFactory.create(dataModuleParam, applicationProvider));
    // The user local data source is the only binding in this component that consumes the database
    // provider, and the user repository below wraps that single source.
    this.provideUserLocalDataSourceProvider = DoubleCheck.provider(UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(userRepositoryModuleParam, providesZoomerDatabaseProvider));
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(provideUserLocalDataSourceProvider));
    // Like the home, radio and channel lines, this passes the shared API manager provider, so each
    // remote data source reuses the one cached API manager.
    this.provideShowRemoteDataSourceProvider = DoubleCheck.provider(ShowRepositoryModule_ProvideShowRemoteDataSourceFactory.create(showRepositoryModuleParam, providesZoomerApiManagerProvider));
    this.showRepositoryProvider = DoubleCheck.provider(ShowRepository_Factory.create(provideShowRemoteDataSourceProvider));
    this.provideRadioRemoteDataSourceProvider = DoubleCheck.provider(RadioStationRepositoryModule_ProvideRadioRemoteDataSourceFactory.create(radioStationRepositoryModuleParam, providesZoomerApiManagerProvider));
    this.radioStationRepositoryProvider = DoubleCheck.provider(RadioStationRepository_Factory.create(provideRadioRemoteDataSourceProvider));
    this.provideChannelRemoteDataSourceProvider = DoubleCheck.provider(ChannelRepositoryModule_ProvideChannelRemoteDataSourceFactory.create(channelRepositoryModuleParam, providesZoomerApiManagerProvider));
    this.channelRepositoryProvider = DoubleCheck.provider(ChannelRepository_Factory.create(provideChannelRemoteDataSourceProvider));
  }

  // Handles the concrete application class; it ends in the same member injection as the
  // DaggerApplication overload.
  @Override
  public void inject(ZoomerApplication application) {
    injectZoomerApplication(application);
  }

  // Lets callers outside injection get the same cached FeedRepository that the fragment view model
  // factories receive. The first call also creates its remote and local data sources, and the API
  // manager if it does not yet exist.
  @Override
  public FeedRepository getFeedRepository() {
    return feedRepositoryProvider.get();
  }

  // Handles the DaggerApplication base type and sets the same androidInjector field as the
  // ZoomerApplication overload, from an identical MainActivity-only injector.
  @Override
  public void inject(DaggerApplication instance) {
    injectDaggerApplication(instance);
  }

  // Sets the application's Android injector to a new one built from the single-entry map. It
  // returns the instance, but inject ignores the return value.
  private ZoomerApplication injectZoomerApplication(ZoomerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Holds the single required input. Module objects cannot be supplied from outside; build()
  // always creates new ones.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so a stored value is never null; a
      // second call replaces the earlier application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so the constructor can
      // rely on a non-null Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates new module objects and a new component, so two built components never
      // share cached objects such as the API manager, the database or the repositories.
      return new DaggerAppComponent(new DataModule(), new HomeRepositoryModule(), new FeedRepositoryModule(), new RadioStationRepositoryModule(), new ChannelRepositoryModule(), new UserRepositoryModule(), new ShowRepositoryModule(), application);
    }
  }

  // Has no fields; create is the only work it does, which is why its provider can make a new one
  // for every request.
  private final class MainActivitySubcomponentFactory implements ActivityBindingModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent create(MainActivity arg0) {
      // A null activity is rejected here with a NullPointerException before any subcomponent is
      // made. Each non-null call returns a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  // Activity-level subcomponent holding providers for twelve fragment subcomponent factories. It
  // reaches the outer component's repository providers and its MainActivity factory provider
  // through DaggerAppComponent.this.
  private final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    private Provider<MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_RadioFragment.RadioFragmentSubcomponent.Factory> radioFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory> parentRadioFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory> channelCollectionFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory> channelFeedCollectionFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory> feedCollectionFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory> channelPlayerFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory> feedPlayerFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory> showCategoryCollectionFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory> showCollectionFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory> showDetailsFragmentSubcomponentFactoryProvider;

    private Provider<MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory> mediaDetailsFragmentSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivity arg0) {

      initialize(arg0);

    }

    /**
     * MainActivity maps to the outer component's factory provider, and each of the twelve fragment
     * classes maps to its own provider. The 13 passed to newMapBuilder is a size hint that matches
     * the thirteen put calls. Adding a fragment type needs a new provider field, an assignment in
     * initialize and a put here, or that fragment has no entry.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(RadioFragment.class, (Provider) radioFragmentSubcomponentFactoryProvider).put(ParentRadioFragment.class, (Provider) parentRadioFragmentSubcomponentFactoryProvider).put(ChannelCollectionFragment.class, (Provider) channelCollectionFragmentSubcomponentFactoryProvider).put(ChannelFeedCollectionFragment.class, (Provider) channelFeedCollectionFragmentSubcomponentFactoryProvider).put(FeedCollectionFragment.class, (Provider) feedCollectionFragmentSubcomponentFactoryProvider).put(ChannelPlayerFragment.class, (Provider) channelPlayerFragmentSubcomponentFactoryProvider).put(FeedPlayerFragment.class, (Provider) feedPlayerFragmentSubcomponentFactoryProvider).put(ShowCategoryCollectionFragment.class, (Provider) showCategoryCollectionFragmentSubcomponentFactoryProvider).put(ShowCollectionFragment.class, (Provider) showCollectionFragmentSubcomponentFactoryProvider).put(ShowDetailsFragment.class, (Provider) showDetailsFragmentSubcomponentFactoryProvider).put(MediaDetailsFragment.class, (Provider) mediaDetailsFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new injector on every call. The fragment subcomponents below call this same method
     * on their enclosing instance. As a result, a fragment's injector holds all thirteen entries
     * and can create subcomponents for any of the listed fragment classes.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Unlike the outer initialize, none of these providers depends on another, so their order does
     * not matter. Each one returns a new field-less factory on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity arg0) {
      this.homeFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory get() {
          return new HomeFragmentSubcomponentFactory();
        }
      };
      this.radioFragmentSubcomponentFactoryProvider = new Provider<MainModule_RadioFragment.RadioFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_RadioFragment.RadioFragmentSubcomponent.Factory get() {
          return new RadioFragmentSubcomponentFactory();
        }
      };
      this.parentRadioFragmentSubcomponentFactoryProvider = new Provider<MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory get() {
          return new ParentRadioFragmentSubcomponentFactory();
        }
      };
      this.channelCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory get(
            ) {
          return new ChannelCollectionFragmentSubcomponentFactory();
        }
      };
      this.channelFeedCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory get(
            ) {
          return new ChannelFeedCollectionFragmentSubcomponentFactory();
        }
      };
      this.feedCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory get() {
          return new FeedCollectionFragmentSubcomponentFactory();
        }
      };
      this.channelPlayerFragmentSubcomponentFactoryProvider = new Provider<MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory get() {
          return new ChannelPlayerFragmentSubcomponentFactory();
        }
      };
      this.feedPlayerFragmentSubcomponentFactoryProvider = new Provider<MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory get() {
          return new FeedPlayerFragmentSubcomponentFactory();
        }
      };
      this.showCategoryCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory get(
            ) {
          return new ShowCategoryCollectionFragmentSubcomponentFactory();
        }
      };
      this.showCollectionFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory get() {
          return new ShowCollectionFragmentSubcomponentFactory();
        }
      };
      this.showDetailsFragmentSubcomponentFactoryProvider = new Provider<MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory get() {
          return new ShowDetailsFragmentSubcomponentFactory();
        }
      };
      this.mediaDetailsFragmentSubcomponentFactoryProvider = new Provider<MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory>() {
        @Override
        public MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory get() {
          return new MediaDetailsFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Sets MainActivity's androidInjector to the 13-entry injector. Injection requests routed
     * through this activity can then reach every fragment factory in the map.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Has no fields. create rejects a null fragment and returns a new subcomponent for each call,
     * so two HomeFragment instances share nothing except the outer component's cached objects.
     */
    private final class HomeFragmentSubcomponentFactory implements MainModule_ShowHomeFragment.HomeFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowHomeFragment.HomeFragmentSubcomponent create(HomeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new HomeFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Keeps no reference to the fragment it was made for; inject builds everything it needs when
     * called.
     */
    private final class HomeFragmentSubcomponentImpl implements MainModule_ShowHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragment arg0) {

      }

      /**
       * Makes a new HomeViewModelFactory on each call from the raw Application and four cached
       * repositories. The first get() on those providers builds the home, user, show and feed
       * repositories, along with the API manager and database beneath them.
       */
      private HomeViewModelFactory getHomeViewModelFactory() {
        return new HomeViewModelFactory(application, DaggerAppComponent.this.homeRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get(), DaggerAppComponent.this.showRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get());
      }

      @Override
      public void inject(HomeFragment arg0) {
        injectHomeFragment(arg0);
      }

      /**
       * Writes two fields on the fragment: the Android injector with all thirteen entries, then
       * the view model factory. Both are set by the time inject returns.
       */
      private HomeFragment injectHomeFragment(HomeFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        HomeFragment_MembersInjector.injectViewModelFactory(instance, getHomeViewModelFactory());
        return instance;
      }
    }

    /**
     * Same shape as the other fragment factories: no fields, a null check, and a new subcomponent
     * per create call.
     */
    private final class RadioFragmentSubcomponentFactory implements MainModule_RadioFragment.RadioFragmentSubcomponent.Factory {
      @Override
      public MainModule_RadioFragment.RadioFragmentSubcomponent create(RadioFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RadioFragmentSubcomponentImpl(arg0);
      }
    }

    private final class RadioFragmentSubcomponentImpl implements MainModule_RadioFragment.RadioFragmentSubcomponent {
      private RadioFragmentSubcomponentImpl(RadioFragment arg0) {

      }

      /**
       * Makes one RadioStationViewModelFactory per call, wrapping the cached radio repository; the
       * first get() also builds the radio remote data source.
       */
      private RadioStationViewModelFactory getRadioStationViewModelFactory() {
        return new RadioStationViewModelFactory(DaggerAppComponent.this.radioStationRepositoryProvider.get());
      }

      @Override
      public void inject(RadioFragment arg0) {
        injectRadioFragment(arg0);
      }

      private RadioFragment injectRadioFragment(RadioFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        RadioFragment_MembersInjector.injectMViewModelFactory(instance, getRadioStationViewModelFactory());
        return instance;
      }
    }

    private final class ParentRadioFragmentSubcomponentFactory implements MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent.Factory {
      @Override
      public MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent create(
          ParentRadioFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ParentRadioFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ParentRadioFragmentSubcomponentImpl implements MainModule_ParentRadioFragment.ParentRadioFragmentSubcomponent {
      private ParentRadioFragmentSubcomponentImpl(ParentRadioFragment arg0) {

      }

      /**
       * ParentRadioFragment gets its own factory object over the same radio repository instance
       * that RadioFragment receives, so state held in that repository is visible to both.
       */
      private RadioStationViewModelFactory getRadioStationViewModelFactory() {
        return new RadioStationViewModelFactory(DaggerAppComponent.this.radioStationRepositoryProvider.get());
      }

      @Override
      public void inject(ParentRadioFragment arg0) {
        injectParentRadioFragment(arg0);
      }

      private ParentRadioFragment injectParentRadioFragment(ParentRadioFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ParentRadioFragment_MembersInjector.injectViewModelFactory(instance, getRadioStationViewModelFactory());
        return instance;
      }
    }

    private final class ChannelCollectionFragmentSubcomponentFactory implements MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent create(
          ChannelCollectionFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ChannelCollectionFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ChannelCollectionFragmentSubcomponentImpl implements MainModule_ChannelCollectionFragment.ChannelCollectionFragmentSubcomponent {
      private ChannelCollectionFragmentSubcomponentImpl(ChannelCollectionFragment arg0) {

      }

      /**
       * A new ChannelViewModelFactory per call, over the cached channel repository. Its first
       * get() builds the channel remote data source on top of the shared API manager.
       */
      private ChannelViewModelFactory getChannelViewModelFactory() {
        return new ChannelViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get());
      }

      @Override
      public void inject(ChannelCollectionFragment arg0) {
        injectChannelCollectionFragment(arg0);
      }

      private ChannelCollectionFragment injectChannelCollectionFragment(
          ChannelCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ChannelCollectionFragment_MembersInjector.injectViewModelFactory(instance, getChannelViewModelFactory());
        return instance;
      }
    }

    private final class ChannelFeedCollectionFragmentSubcomponentFactory implements MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent create(
          ChannelFeedCollectionFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ChannelFeedCollectionFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ChannelFeedCollectionFragmentSubcomponentImpl implements MainModule_ChannelFeedCollectionFragment.ChannelFeedCollectionFragmentSubcomponent {
      private ChannelFeedCollectionFragmentSubcomponentImpl(ChannelFeedCollectionFragment arg0) {

      }

      /**
       * Same three repositories, in the same order, as every other FeedViewModelFactory built
       * here. Channel, feed and user data are therefore shared among the feed, channel feed and
       * both player fragments.
       */
      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }

      @Override
      public void inject(ChannelFeedCollectionFragment arg0) {
        injectChannelFeedCollectionFragment(arg0);
      }

      private ChannelFeedCollectionFragment injectChannelFeedCollectionFragment(
          ChannelFeedCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Injection goes through FeedCollectionFragment's member injector rather than one named
        // after this fragment, so the view model factory is written by that injector's setter.
        FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }

    private final class FeedCollectionFragmentSubcomponentFactory implements MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent create(
          FeedCollectionFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new FeedCollectionFragmentSubcomponentImpl(arg0);
      }
    }

    private final class FeedCollectionFragmentSubcomponentImpl implements MainModule_FeedCollectionFragment.FeedCollectionFragmentSubcomponent {
      private FeedCollectionFragmentSubcomponentImpl(FeedCollectionFragment arg0) {

      }

      private FeedViewModelFactory getFeedViewModelFactory() {
        // Each call makes a new factory, but the repositories are the cached instances, so
        // separate FeedCollectionFragment injections see the same repository objects.
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }

      @Override
      public void inject(FeedCollectionFragment arg0) {
        injectFeedCollectionFragment(arg0);
      }

      private FeedCollectionFragment injectFeedCollectionFragment(FeedCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        FeedCollectionFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }

    private final class ChannelPlayerFragmentSubcomponentFactory implements MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent.Factory {
      @Override
      public MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent create(
          ChannelPlayerFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ChannelPlayerFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ChannelPlayerFragmentSubcomponentImpl implements MainModule_ChannelPlayerFragment.ChannelPlayerFragmentSubcomponent {
      private ChannelPlayerFragmentSubcomponentImpl(ChannelPlayerFragment arg0) {

      }

      private FeedViewModelFactory getFeedViewModelFactory() {
        // ChannelPlayerFragment receives a FeedViewModelFactory, not a ChannelViewModelFactory, so
        // it reaches the channel repository only through that factory's first argument.
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }

      @Override
      public void inject(ChannelPlayerFragment arg0) {
        injectChannelPlayerFragment(arg0);
      }

      private ChannelPlayerFragment injectChannelPlayerFragment(ChannelPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ChannelPlayerFragment_MembersInjector.injectViewModelFactory(instance, getFeedViewModelFactory());
        return instance;
      }
    }

    private final class FeedPlayerFragmentSubcomponentFactory implements MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent.Factory {
      @Override
      public MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent create(
          FeedPlayerFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new FeedPlayerFragmentSubcomponentImpl(arg0);
      }
    }

    private final class FeedPlayerFragmentSubcomponentImpl implements MainModule_FeedPlayerFragment.FeedPlayerFragmentSubcomponent {
      private FeedPlayerFragmentSubcomponentImpl(FeedPlayerFragment arg0) {

      }

      private FeedViewModelFactory getFeedViewModelFactory() {
        return new FeedViewModelFactory(DaggerAppComponent.this.channelRepositoryProvider.get(), DaggerAppComponent.this.feedRepositoryProvider.get(), DaggerAppComponent.this.userRepositoryProvider.get());
      }

      /**
       * The feed player is the only fragment here that takes two view model factories. The second
       * reads the same show repository as the show fragments.
       */
      private ShowViewModelFactory getShowViewModelFactory() {
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }

      @Override
      public void inject(FeedPlayerFragment arg0) {
        injectFeedPlayerFragment(arg0);
      }

      /**
       * Both factories are created during this single inject call, so a later inject on the same
       * fragment replaces them with new factory objects over the same cached repositories.
       */
      private FeedPlayerFragment injectFeedPlayerFragment(FeedPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        FeedPlayerFragment_MembersInjector.injectFeedViewModelFactory(instance, getFeedViewModelFactory());
        FeedPlayerFragment_MembersInjector.injectShowViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }

    private final class ShowCategoryCollectionFragmentSubcomponentFactory implements MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent create(
          ShowCategoryCollectionFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ShowCategoryCollectionFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ShowCategoryCollectionFragmentSubcomponentImpl implements MainModule_ShowCategoryCollectionFragment.ShowCategoryCollectionFragmentSubcomponent {
      private ShowCategoryCollectionFragmentSubcomponentImpl(ShowCategoryCollectionFragment arg0) {

      }

      private ShowViewModelFactory getShowViewModelFactory() {
        // The show category, show collection and show details fragments each get a separate
        // ShowViewModelFactory, all wrapping one ShowRepository.
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }

      @Override
      public void inject(ShowCategoryCollectionFragment arg0) {
        injectShowCategoryCollectionFragment(arg0);
      }

      private ShowCategoryCollectionFragment injectShowCategoryCollectionFragment(
          ShowCategoryCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowCategoryCollectionFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }

    private final class ShowCollectionFragmentSubcomponentFactory implements MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent create(
          ShowCollectionFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ShowCollectionFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ShowCollectionFragmentSubcomponentImpl implements MainModule_ShowCollectionFragment.ShowCollectionFragmentSubcomponent {
      private ShowCollectionFragmentSubcomponentImpl(ShowCollectionFragment arg0) {

      }

      private ShowViewModelFactory getShowViewModelFactory() {
        // Each call gives a new factory. If a repository's first get() throws, the exception
        // propagates out of inject and the fragment is left without its view model factory.
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }

      @Override
      public void inject(ShowCollectionFragment arg0) {
        injectShowCollectionFragment(arg0);
      }

      private ShowCollectionFragment injectShowCollectionFragment(ShowCollectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowCollectionFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }

    private final class ShowDetailsFragmentSubcomponentFactory implements MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent.Factory {
      @Override
      public MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent create(
          ShowDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ShowDetailsFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ShowDetailsFragmentSubcomponentImpl implements MainModule_ShowDetailsFragment.ShowDetailsFragmentSubcomponent {
      private ShowDetailsFragmentSubcomponentImpl(ShowDetailsFragment arg0) {

      }

      private ShowViewModelFactory getShowViewModelFactory() {
        // Like the other show fragments, this factory reads the shared show repository built on
        // the cached show remote data source.
        return new ShowViewModelFactory(DaggerAppComponent.this.showRepositoryProvider.get());
      }

      @Override
      public void inject(ShowDetailsFragment arg0) {
        injectShowDetailsFragment(arg0);
      }

      private ShowDetailsFragment injectShowDetailsFragment(ShowDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ShowDetailsFragment_MembersInjector.injectViewModelFactory(instance, getShowViewModelFactory());
        return instance;
      }
    }

    private final class MediaDetailsFragmentSubcomponentFactory implements MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent.Factory {
      @Override
      public MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent create(
          MediaDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new MediaDetailsFragmentSubcomponentImpl(arg0);
      }
    }

    private final class MediaDetailsFragmentSubcomponentImpl implements MainModule_MediaDetailsFragment.MediaDetailsFragmentSubcomponent {
      private MediaDetailsFragmentSubcomponentImpl(MediaDetailsFragment arg0) {

      }

      private MediaDetailsViewModelFactory getMediaDetailsViewModelFactory() {
        // Media details reads only the feed repository, the same instance that getFeedRepository
        // returns, so its first use can also create both feed data sources.
        return new MediaDetailsViewModelFactory(DaggerAppComponent.this.feedRepositoryProvider.get());
      }

      @Override
      public void inject(MediaDetailsFragment arg0) {
        injectMediaDetailsFragment(arg0);
      }

      /**
       * Writes the Android injector first and then the media details view model factory, through
       * this fragment's own member injector.
       */
      private MediaDetailsFragment injectMediaDetailsFragment(MediaDetailsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        MediaDetailsFragment_MembersInjector.injectMViewModelFactory(instance, getMediaDetailsViewModelFactory());
        return instance;
      }
    }
  }
}
