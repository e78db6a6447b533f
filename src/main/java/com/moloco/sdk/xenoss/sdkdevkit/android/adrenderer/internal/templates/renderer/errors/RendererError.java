package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

import com.moloco.sdk.acm.http.b$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;
import kotlin.text.CharsKt;

/**
 * Renderer error.
 *
 * @property fatal Indicates if the error is fatal.
 * @property retryable Indicates if the operation leading to the error is retryable.
 */
public abstract class RendererError {

	public final String message;

	public final boolean retryable;

	public final boolean fatal;
	/**
	 * Shared by all subclasses, and computed at most once, on first access, under synchronization.
	 */
	public static final SynchronizedLazyImpl lazyInstance = CharsKt.lazy(new b$$ExternalSyntheticLambda0(21));

	/**
	 * Not final, so a subclass may return a different text than the stored field.
	 */
	public String getMessage() {
		return this.message;
	}

	public RendererError(String message, boolean retryable, boolean fatal) {
		this.message = message;
		this.retryable = retryable;
		this.fatal = fatal;
	}
}
