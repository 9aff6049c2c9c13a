/*
 * Builds FavoritesViewModel objects for Dagger from a single DataRepository provider. create wraps
 * the provider in a factory, and get calls newInstance with a repository fetched from it.
 */
package de.torralix.fleetbutler.viewmodels;

import dagger.internal.Factory;

import de.torralix.fleetbutler.data.DataRepository;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public FavoritesViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // The provider is asked again on each call, so every call returns a new view model.
    return newInstance(dataRepositoryProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new FavoritesViewModel_Factory(dataRepositoryProvider);
  }

  public static FavoritesViewModel newInstance(DataRepository dataRepository) {
    return new FavoritesViewModel(dataRepository);
  }
}
