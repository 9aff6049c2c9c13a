package de.torralix.fleetbutler.fragments;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import de.torralix.fleetbutler.FleetbutlerApplication_HiltComponents;

/**
 * Base of the @AndroidEntryPoint FavoritesFragment, written by hand as Hilt would generate it:
 * injects the fragment when it is attached and builds its Hilt view models with their
 * dependencies.
 */
public abstract class Hilt_FavoritesFragment extends Fragment {
  /**
   * Guards against a second injection when onAttach runs again, for example when the fragment is
   * attached once more.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    inject();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call. The cast relies on the singleton component implementing
      // FavoritesFragment_GeneratedInjector.
      injected = true;
      ((FavoritesFragment_GeneratedInjector) FleetbutlerApplication_HiltComponents.singletonC(requireContext())).injectFavoritesFragment(UnsafeCasts.<FavoritesFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's default factory is passed in so the component can build on it for view models
    // it does not provide.
    return FleetbutlerApplication_HiltComponents.singletonC(requireContext()).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
