package com.moloco.sdk.internal.services.init;

/**
 * Represents a failure result.
 *
 * @param code code associated with the failure.
 * */

public final class Failure extends InitResult {
	public final int code;

	/**
	 * The code is stored as given; no range is enforced.
	 */
	public Failure(int code) {
		this.code = code;
	}

	public final int getCode() {
		return this.code;
	}
}
