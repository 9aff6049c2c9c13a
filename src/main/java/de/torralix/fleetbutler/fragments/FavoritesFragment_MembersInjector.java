/*
 * Injects the ErrorsHandler field of a FavoritesFragment. injectMembers takes a value from the
 * provider given at construction and assigns it through the static injectErrorsHandler, which a
 * component can also call with its own instance. Nothing is cached, so each injectMembers call
 * asks the provider again.
 */
package de.torralix.fleetbutler.fragments;

import dagger.MembersInjector;

import de.torralix.fleetbutler.data.ErrorsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<ErrorsHandler> errorsHandlerProvider;

  public FavoritesFragment_MembersInjector(Provider<ErrorsHandler> errorsHandlerProvider) {
    this.errorsHandlerProvider = errorsHandlerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<ErrorsHandler> errorsHandlerProvider) {
    return new FavoritesFragment_MembersInjector(errorsHandlerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    injectErrorsHandler(instance, errorsHandlerProvider.get());
  }

  public static void injectErrorsHandler(FavoritesFragment instance, ErrorsHandler errorsHandler) {
    // Writes the field directly, so errorsHandler in FavoritesFragment must be visible from this
    // package.
    instance.errorsHandler = errorsHandler;
  }
}
