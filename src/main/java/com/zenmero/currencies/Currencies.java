/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.zenmero.currencies;

public interface Currencies {
}
