/*
 * Generates random strings of the length given at construction, drawing each character with
 * SecureRandom from BillingManager's 36-character alphabet.
 */
package de.calvofen.puzzle;

import java.security.SecureRandom;
import java.util.Random;

public final class NonceGenerator {

	private final Random random = new SecureRandom();

	private final char[] buffer;

	public NonceGenerator(BillingManager billingManager, int numChars) {
		buffer = new char[numChars];
	}

	public final String generate() {
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = BillingManager.alphabet[this.random.nextInt(BillingManager.alphabet.length)];
		}
		return new String(buffer);
	}

}
