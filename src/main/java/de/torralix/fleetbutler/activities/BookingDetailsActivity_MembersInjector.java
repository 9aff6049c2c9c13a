/*
 * Dagger MembersInjector that fills BookingDetailsActivity's errorsHandler field. injectMembers
 * asks the provider for a value at each call and passes it to the static injectErrorsHandler,
 * which can also be called directly with any handler.
 */
package de.torralix.fleetbutler.activities;

import dagger.MembersInjector;

import de.torralix.fleetbutler.data.ErrorsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingDetailsActivity_MembersInjector implements MembersInjector<BookingDetailsActivity> {
  private final Provider<ErrorsHandler> errorsHandlerProvider;

  public BookingDetailsActivity_MembersInjector(Provider<ErrorsHandler> errorsHandlerProvider) {
    this.errorsHandlerProvider = errorsHandlerProvider;
  }

  public static MembersInjector<BookingDetailsActivity> create(
      Provider<ErrorsHandler> errorsHandlerProvider) {
    return new BookingDetailsActivity_MembersInjector(errorsHandlerProvider);
  }

  @Override
  public void injectMembers(BookingDetailsActivity instance) {
    injectErrorsHandler(instance, errorsHandlerProvider.get());
  }

  public static void injectErrorsHandler(BookingDetailsActivity instance,
      ErrorsHandler errorsHandler) {
    // Plain field assignment, so the target field must not be private.
    instance.errorsHandler = errorsHandler;
  }
}
