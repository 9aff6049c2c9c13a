/*
 * Declares one method that receives a FavoritesActivity for injection.
 */
package de.torralix.fleetbutler.activities;

public interface FavoritesActivity_GeneratedInjector {
    void injectFavoritesActivity(FavoritesActivity favoritesActivity);
}
