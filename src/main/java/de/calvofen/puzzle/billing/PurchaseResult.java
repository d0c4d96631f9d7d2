/*
 * Wraps a store response code and its message. isSuccess compares the code with Store.OK,
 * isFailure is its negation, and toString shows both.
 */
package de.calvofen.puzzle.billing;

/** A store response code with a message; 0 is success. */
public final class PurchaseResult {

	private final int response;

	private final String message;

	PurchaseResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == Store.OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "PurchaseResult: " + message + " (response " + response + ")";
	}
}
