/*
 * Supplies RemoteData to Dagger. get() asks the Context provider for a value and hands it, with
 * the module, to the static provideRemoteRepository, which calls the module's provider method. The
 * factory keeps no result of its own, so every get() repeats the whole call.
 */
package de.torralix.fleetbutler.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.torralix.fleetbutler.data.remote.RemoteData;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideRemoteRepositoryFactory implements Factory<RemoteData> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRemoteRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteData get() {
    // The Context is resolved only when get() runs, not when the factory is built, so the
    // provider's scoping decides which Context is used.
    return provideRemoteRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideRemoteRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRemoteRepositoryFactory(module, contextProvider);
  }

  public static RemoteData provideRemoteRepository(AppModule instance, Context context) {
    // A null from the module stops here with an exception, so consumers never see a null
    // RemoteData.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteRepository(context));
  }
}
