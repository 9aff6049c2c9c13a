/*
 * Builder collects the three modules, and the constructor wires every provider once. The component
 * then does two jobs: it injects the entry points, and it builds view models looked up by class
 * name. Only the application context module must be given; the other two default to new instances.
 * The providers and the view-model map are fixed after construction, and nothing is added to them
 * later.
 */
package de.torralix.fleetbutler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.torralix.fleetbutler.activities.BookingDetailsActivity;
import de.torralix.fleetbutler.activities.BookingDetailsActivity_MembersInjector;
import de.torralix.fleetbutler.activities.FavoritesActivity;
import de.torralix.fleetbutler.activities.StartBookingStateActivity;
import de.torralix.fleetbutler.data.DataRepository;
import de.torralix.fleetbutler.data.DataRepository_Factory;
import de.torralix.fleetbutler.data.ResourceProvider;
import de.torralix.fleetbutler.data.local.LocalData;
import de.torralix.fleetbutler.data.remote.RemoteData;
import de.torralix.fleetbutler.di.AppModule;
import de.torralix.fleetbutler.di.AppModule_ProvideCoroutineContextFactory;
import de.torralix.fleetbutler.di.AppModule_ProvideLocalRepositoryFactory;
import de.torralix.fleetbutler.di.AppModule_ProvideRemoteRepositoryFactory;
import de.torralix.fleetbutler.di.AppModule_ProvideResourceProviderFactory;
import de.torralix.fleetbutler.di.ErrorsHandlerModule;
import de.torralix.fleetbutler.di.ErrorsHandlerModule_ProvideErrorsHandlerFactory;
import de.torralix.fleetbutler.fragments.FavoritesFragment;
import de.torralix.fleetbutler.fragments.FavoritesFragment_MembersInjector;
import de.torralix.fleetbutler.viewmodels.BookingViewModel_Factory;
import de.torralix.fleetbutler.viewmodels.BookingViewModel_HiltModules;
import de.torralix.fleetbutler.viewmodels.FavoritesViewModel_Factory;
import de.torralix.fleetbutler.viewmodels.FavoritesViewModel_HiltModules;
import de.torralix.fleetbutler.viewmodels.StartBookingStateViewModel_Factory;
import de.torralix.fleetbutler.viewmodels.StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Written by hand in the shape of Dagger's output for the application's component: AppModule's
 * providers are singletons (DoubleCheck), DataRepository and the view models are built anew for
 * each request through their *_Factory classes, and ErrorsHandlerModule gets the injected
 * activity (or the fragment's activity) as its Context.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFleetbutlerApplication_HiltComponents_SingletonC implements FleetbutlerApplication_HiltComponents.SingletonC {
  // This is kept rather than turned into a provider because the errors handler is made on each
  // injection call with that entry point's context, not once for the component.
  private final ErrorsHandlerModule errorsHandlerModule;

  // This provider is unscoped, so each get() builds a new DataRepository, while the remote, local
  // and coroutine dependencies it receives are the component's shared single instances.
  private final Provider<DataRepository> dataRepositoryProvider;

  // Keys must equal the view model's Class.getName(), because viewModelFactory looks them up with
  // modelClass.getName().
  private final Map<String, Provider<ViewModel>> hiltViewModelMap = new HashMap<>();

  private DaggerFleetbutlerApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModule, AppModule appModule,
      ErrorsHandlerModule errorsHandlerModule) {
    this.errorsHandlerModule = errorsHandlerModule;
    // This one context provider feeds each AppModule provider that needs a Context.
    Provider<Context> applicationContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    // The first get() on a DoubleCheck wrapper creates the instance, and every later get() on the
    // same component returns that same object.
    Provider<RemoteData> provideRemoteRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRemoteRepositoryFactory.create(appModule, applicationContextProvider));
    Provider<CoroutineContext> provideCoroutineContextProvider = DoubleCheck.provider(AppModule_ProvideCoroutineContextFactory.create(appModule));
    Provider<ResourceProvider> provideResourceProvider = DoubleCheck.provider(AppModule_ProvideResourceProviderFactory.create(appModule, applicationContextProvider));
    Provider<LocalData> provideLocalRepositoryProvider = DoubleCheck.provider(AppModule_ProvideLocalRepositoryFactory.create(appModule, applicationContextProvider));
    // Arguments go in the order remote, local, coroutine context, matching
    // DataRepository_Factory.create.
    this.dataRepositoryProvider = DataRepository_Factory.create(provideRemoteRepositoryProvider, provideLocalRepositoryProvider, provideCoroutineContextProvider);
    // The raw Provider cast is needed because a provider of a concrete view model type is not a
    // Provider<ViewModel> under Java generics; the class-level unchecked and rawtypes suppression
    // covers it.
    hiltViewModelMap.put(BookingViewModel_HiltModules.KeyModule.provide(), (Provider) BookingViewModel_Factory.create(dataRepositoryProvider, provideResourceProvider));
    hiltViewModelMap.put(FavoritesViewModel_HiltModules.KeyModule.provide(), (Provider) FavoritesViewModel_Factory.create(dataRepositoryProvider));
    // This view model has no dependencies, and its key comes from a separate *_ProvideFactory
    // class instead of KeyModule.
    hiltViewModelMap.put(StartBookingStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) StartBookingStateViewModel_Factory.create());
  }

  public static Builder builder() {
    return new Builder();
  }

  // The application object gets no field injection.
  @Override
  public void injectFleetbutlerApplication(FleetbutlerApplication fleetbutlerApplication) {
  }

  @Override
  public void injectBookingDetailsActivity(BookingDetailsActivity bookingDetailsActivity) {
    // The handler is not cached in the component; it is obtained from the module on each call,
    // with this activity as its Context.
    BookingDetailsActivity_MembersInjector.injectErrorsHandler(bookingDetailsActivity, ErrorsHandlerModule_ProvideErrorsHandlerFactory.provideErrorsHandler(errorsHandlerModule, bookingDetailsActivity));
  }

  // This activity gets no field injection here.
  @Override
  public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
  }

  // This activity gets no field injection here.
  @Override
  public void injectStartBookingStateActivity(StartBookingStateActivity startBookingStateActivity) {
  }

  @Override
  public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    // requireActivity() throws IllegalStateException when the fragment is not attached, so
    // injection must happen only after attach.
    FavoritesFragment_MembersInjector.injectErrorsHandler(favoritesFragment, ErrorsHandlerModule_ProvideErrorsHandlerFactory.provideErrorsHandler(errorsHandlerModule, favoritesFragment.requireActivity()));
  }

  @Override
  public ViewModelProvider.Factory viewModelFactory(final ViewModelProvider.Factory delegate) {
    return new ViewModelProvider.Factory() {
      @NonNull
      @Override
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // For a registered class, provider.get() builds a new view model, along with a new
        // DataRepository where it needs one; an unregistered class goes to the delegate.
        Provider<ViewModel> provider = hiltViewModelMap.get(modelClass.getName());
        return provider != null ? (T) provider.get() : delegate.create(modelClass);
      }

      @NonNull
      @Override
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // For graph view models the extras are ignored, and only the delegate receives them.
        Provider<ViewModel> provider = hiltViewModelMap.get(modelClass.getName());
        return provider != null ? (T) provider.get() : delegate.create(modelClass, extras);
      }
    };
  }

  // Each setter rejects null through checkNotNull, and a repeated call replaces the earlier
  // module.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private ErrorsHandlerModule errorsHandlerModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder errorsHandlerModule(ErrorsHandlerModule errorsHandlerModule) {
      this.errorsHandlerModule = Preconditions.checkNotNull(errorsHandlerModule);
      return this;
    }

    public FleetbutlerApplication_HiltComponents.SingletonC build() {
      // This throws IllegalStateException when applicationContextModule was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The no-argument default is used when the caller supplied no AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (errorsHandlerModule == null) {
        this.errorsHandlerModule = new ErrorsHandlerModule();
      }
      // Each build() makes a separate component, so its DoubleCheck singletons are not shared with
      // any other component.
      return new DaggerFleetbutlerApplication_HiltComponents_SingletonC(applicationContextModule, appModule, errorsHandlerModule);
    }
  }
}
