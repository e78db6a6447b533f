/*
 * Holds a list of items, a ktor WriterJob, and lists of extras and errors, kept in fields set once
 * by the constructor.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import io.ktor.utils.io.WriterJob;

import java.util.List;

public final class AdAssetBundle {
	public final Object extras;
	public final Object items;
	public final Object errors;
	public final WriterJob writer;

	public AdAssetBundle(List items, WriterJob writer, List extras, List errors) {
		this.items = items;
		this.writer = writer;
		this.extras = extras;
		this.errors = errors;
	}
}
