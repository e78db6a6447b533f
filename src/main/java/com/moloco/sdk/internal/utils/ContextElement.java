/*
 * Coroutine context element identified by the key given to its constructor. fold applies the
 * operation once, to the initial value and this element. get, minusKey and plus hand this element
 * and their argument to static helpers on Lists.
 */
package com.moloco.sdk.internal.utils;

import com.google.common.collect.Lists;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {
	public final ContextElementKey key;

	public ContextElement(ContextElementKey key) {
		this.key = key;
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		return Lists.get(this, key);
	}

	@Override
	public final CoroutineContext.Key getKey() {
		return this.key;
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		return Lists.minusKey(this, key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return Lists.plus(this, context);
	}
}
