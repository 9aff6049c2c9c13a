/*
 * Supplies a ResourceProvider to Dagger. get() resolves a Context through the injected provider
 * and passes it, with the module, to the static provideResourceProvider, which calls the module
 * method of the same name. Nothing is cached in this class, so each get() resolves a Context and
 * asks the module again.
 */
package de.torralix.fleetbutler.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.torralix.fleetbutler.data.ResourceProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is looked up on each call rather than stored at construction, so its scoping is
    // decided by the provider.
    return provideResourceProvider(module, contextProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider provideResourceProvider(AppModule instance, Context context) {
    // A null result from the module raises an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
