/*
 * Builds, once at class load, a table sized to the number of ErrorType constants that maps
 * positions 0 to 3 to case numbers 1 to 4.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

/**
 * Switch map from error type positions to case indices.
 */
public abstract class ErrorCodeSwitchMap {
	public static final int[] SWITCH_MAP;

	static {
		// Writing slots 0 to 3 needs at least four ErrorType constants, or class initialization
		// throws ArrayIndexOutOfBoundsException. A slot whose try catches NoSuchFieldError stays
		// 0.
		int[] switchMap = new int[ErrorType.values().length];
		try {
			ErrorType errorType = ErrorType.STATIC_AD_UNKNOWN_ERROR;
			switchMap[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ErrorType errorType = ErrorType.STATIC_AD_UNKNOWN_ERROR;
			switchMap[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ErrorType errorType = ErrorType.STATIC_AD_UNKNOWN_ERROR;
			switchMap[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ErrorType errorType = ErrorType.STATIC_AD_UNKNOWN_ERROR;
			switchMap[3] = 4;
		} catch (NoSuchFieldError e) {}
		SWITCH_MAP = switchMap;
	}
}
