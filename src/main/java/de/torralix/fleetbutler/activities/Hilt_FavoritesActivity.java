package de.torralix.fleetbutler.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import de.torralix.fleetbutler.FleetbutlerApplication_HiltComponents;

/**
 * Base of the @AndroidEntryPoint FavoritesActivity, written by hand as Hilt would generate it: injects the
 * activity when its context becomes available (before onCreate's body runs) and builds its Hilt
 * view models with their dependencies.
 */
public abstract class Hilt_FavoritesActivity extends RoundEdgeModalActivity {
  private boolean injected = false;

  Hilt_FavoritesActivity() {
    super();
    // The listener is registered from the constructor, so it is in place before onCreate makes the
    // context available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // The flag limits injection to once per instance. Any later call to inject does nothing.
    if (!injected) {
      injected = true;
      ((FavoritesActivity_GeneratedInjector) FleetbutlerApplication_HiltComponents.singletonC(this)).injectFavoritesActivity(UnsafeCasts.<FavoritesActivity>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped, so view models without Hilt bindings still come from the
    // default one.
    return FleetbutlerApplication_HiltComponents.singletonC(this).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
