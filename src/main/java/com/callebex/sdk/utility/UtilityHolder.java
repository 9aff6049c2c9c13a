/*
 * Package-private final class with no members, so it offers nothing to call.
 */
package com.callebex.sdk.utility;

final class UtilityHolder {
}
