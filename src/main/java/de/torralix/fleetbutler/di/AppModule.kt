/*
 * Supplies app-wide singletons through Dagger. The remote and local data sources and the resource
 * provider are each built from the application context, and the IO dispatcher is bound as the
 * shared CoroutineContext.
 */
package de.torralix.fleetbutler.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import de.torralix.fleetbutler.data.ResourceProvider
import de.torralix.fleetbutler.data.local.LocalData
import de.torralix.fleetbutler.data.remote.RemoteData

import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideRemoteRepository(@ApplicationContext context: Context): RemoteData = RemoteData(context)

    @Singleton
    @Provides
    fun provideCoroutineContext(): CoroutineContext {
        // Code that injects a plain CoroutineContext runs its work on the IO dispatcher.
        return Dispatchers.IO
    }

    @Singleton
    @Provides
    fun provideResourceProvider(@ApplicationContext context: Context): ResourceProvider = ResourceProvider(context)

    @Singleton
    @Provides
    fun provideLocalRepository(@ApplicationContext context: Context): LocalData = LocalData(context)

}
