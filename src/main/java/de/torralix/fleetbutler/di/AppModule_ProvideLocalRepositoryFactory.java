/*
 * Supplies LocalData to Dagger: get() resolves a Context from the injected provider and passes it,
 * together with the module, to the static provideLocalRepository, which calls the module's
 * provider method. No result is cached here, so each get() resolves a Context and asks the module
 * again.
 */
package de.torralix.fleetbutler.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.torralix.fleetbutler.data.local.LocalData;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideLocalRepositoryFactory implements Factory<LocalData> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalData get() {
    // The Context is taken at call time rather than at construction, so the provider's own scoping
    // decides which instance arrives.
    return provideLocalRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideLocalRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalRepositoryFactory(module, contextProvider);
  }

  public static LocalData provideLocalRepository(AppModule instance, Context context) {
    // A null return from the module fails here with an exception instead of reaching the injection
    // target.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRepository(context));
  }
}
