package de.calvofen.puzzle.billing;

/** Thrown by the synchronous calls of BillingHelper when the store refuses them. */
public final class BillingException extends Exception {

	private final PurchaseResult result;

	BillingException(int response, String message) {
		super(message);
		this.result = new PurchaseResult(response, message);
	}

	PurchaseResult getResult() {
		return result;
	}
}
