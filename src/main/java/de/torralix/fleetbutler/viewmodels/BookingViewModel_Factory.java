/*
 * Builds BookingViewModel objects for Dagger by drawing a DataRepository and a ResourceProvider
 * from two injected providers and passing them to the constructor. create wraps the providers in a
 * factory, get fetches the dependencies anew on each call, and newInstance is the direct path when
 * both dependencies are already at hand.
 */
package de.torralix.fleetbutler.viewmodels;

import dagger.internal.Factory;

import de.torralix.fleetbutler.data.DataRepository;
import de.torralix.fleetbutler.data.ResourceProvider;

import javax.inject.Provider;

public final class BookingViewModel_Factory implements Factory<BookingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public BookingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public BookingViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model.
    return newInstance(dataRepositoryProvider.get(), resourceProvider.get());
  }

  public static BookingViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
    return new BookingViewModel_Factory(dataRepositoryProvider, resourceProvider);
  }

  public static BookingViewModel newInstance(DataRepository dataRepository,
      ResourceProvider resourceProvider) {
    return new BookingViewModel(dataRepository, resourceProvider);
  }
}
