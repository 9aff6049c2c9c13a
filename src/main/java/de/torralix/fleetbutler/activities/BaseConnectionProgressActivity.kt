package de.torralix.fleetbutler.activities

/**
 * Base of the screens that show the progress of a vehicle connection: they follow the connection
 * through the vehicle connection helper of BluetoothConnectionAwareActivity.
 */
abstract class BaseConnectionProgressActivity : BluetoothConnectionAwareActivity()
