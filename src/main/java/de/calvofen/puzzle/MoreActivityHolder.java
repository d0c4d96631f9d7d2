/*
 * Holds no state; only classes in this package can construct it.
 */
package de.calvofen.puzzle;

public class MoreActivityHolder {

	MoreActivityHolder(final MoreActivity activity) {
	}

}
