/*
 * Jackson type token for reading JSON into plain Any, with no target class.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

class UntypedJsonType : TypeReference<Any>()
