/*
 * Builds an ErrorsHandler from the component's Context binding; with no scope, every injection
 * gets a new one.
 */
package de.torralix.fleetbutler.di

import android.content.Context

import dagger.Module
import dagger.Provides

import de.torralix.fleetbutler.data.ErrorsHandler

@Module
class ErrorsHandlerModule {

    @Provides
    fun provideErrorsHandler(context: Context): ErrorsHandler = ErrorsHandler(context)

}
