/*
 * Supplies a CoroutineContext to Dagger: get() delegates to the static provideCoroutineContext,
 * which calls the module's own provider method. The static create and provideCoroutineContext let
 * a component build the factory or run the provision directly.
 */
package de.torralix.fleetbutler.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideCoroutineContextFactory implements Factory<CoroutineContext> {
  private final AppModule module;

  public AppModule_ProvideCoroutineContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return provideCoroutineContext(module);
  }

  public static AppModule_ProvideCoroutineContextFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineContextFactory(module);
  }

  public static CoroutineContext provideCoroutineContext(AppModule instance) {
    // Rejects a null result from the module with an exception, so users of this binding never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineContext());
  }
}
