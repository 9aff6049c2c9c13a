/*
 * Supplies an ErrorsHandler to Dagger from ErrorsHandlerModule. get() takes a Context from the
 * injected provider and passes it, with the module, to the static provideErrorsHandler, which
 * calls the module's provider method. The factory holds only the module and the provider, so each
 * get() resolves a fresh Context and asks the module again.
 */
package de.torralix.fleetbutler.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.torralix.fleetbutler.data.ErrorsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ErrorsHandlerModule_ProvideErrorsHandlerFactory implements Factory<ErrorsHandler> {
  private final ErrorsHandlerModule module;

  private final Provider<Context> contextProvider;

  public ErrorsHandlerModule_ProvideErrorsHandlerFactory(ErrorsHandlerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorsHandler get() {
    // Resolving the Context inside get() rather than in the constructor leaves its lifetime to the
    // provider.
    return provideErrorsHandler(module, contextProvider.get());
  }

  public static ErrorsHandlerModule_ProvideErrorsHandlerFactory create(ErrorsHandlerModule module,
      Provider<Context> contextProvider) {
    return new ErrorsHandlerModule_ProvideErrorsHandlerFactory(module, contextProvider);
  }

  public static ErrorsHandler provideErrorsHandler(ErrorsHandlerModule instance, Context context) {
    // A null ErrorsHandler from the module fails here with an exception instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorsHandler(context));
  }
}
