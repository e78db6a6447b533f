package com.moloco.sdk.internal.services.init;

/**
 * Represents a successful result.
 *
 * @param value the initialization response.
 */
public final class Success extends InitResult {
	public final InitResponse value;

	/**
	 * The response is stored as given, with no null check.
	 */
	public Success(InitResponse value) {
		this.value = value;
	}

	public final InitResponse getValue() {
		return this.value;
	}

}
