/*
 * Immutable record of one tap, holding the view's position and size and the tap's coordinates as
 * ints. It offers getters, equality over all six fields, hashing over the same fields and a string
 * listing them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import androidx.collection.LongFloatMap$$ExternalSyntheticOutline0;

/**
 * Ad Touch data class.
 *
 * @property viewPositionX x position of the view
 * @property viewPositionY y position of the view
 * @property viewSizeHeight height of the view
 * @property viewSizeWidth width of the view
 * @property touchX x position of the tap
 * @property touchY y position of the tap
 */
public final class AdTouch {

	public final int viewPositionX;

	public final int viewPositionY;

	public final int viewSizeHeight;

	public final int viewSizeWidth;

	public final int touchX;
	public final int touchY;

	public final int getTouchX() {
		return this.touchX;
	}

	public final int getTouchY() {
		return this.touchY;
	}

	/**
	 * Height comes before width in the argument list, so swapping them at a call site still
	 * compiles and silently stores transposed sizes.
	 */
	public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX, int touchY) {
		this.viewPositionX = viewPositionX;
		this.viewPositionY = viewPositionY;
		this.viewSizeHeight = viewSizeHeight;
		this.viewSizeWidth = viewSizeWidth;
		this.touchX = touchX;
		this.touchY = touchY;
	}

	public final int hashCode() {
		// The nesting starts from viewPositionX's hash times 31 and folds in viewPositionY,
		// viewSizeHeight, viewSizeWidth and touchX through the helper, each step with multiplier
		// 31. touchY's hash is added last with no multiplier. Any field added to equals must also
		// be added here.
		return Integer.hashCode(this.touchY) + LongFloatMap$$ExternalSyntheticOutline0.m(this.touchX, LongFloatMap$$ExternalSyntheticOutline0.m(this.viewSizeWidth, LongFloatMap$$ExternalSyntheticOutline0.m(this.viewSizeHeight, LongFloatMap$$ExternalSyntheticOutline0.m(this.viewPositionY, Integer.hashCode(this.viewPositionX) * 31, 31), 31), 31), 31);
	}

	public final int getViewPositionX() {
		return this.viewPositionX;
	}

	public final int getViewPositionY() {
		return this.viewPositionY;
	}

	public final int getViewSizeHeight() {
		return this.viewSizeHeight;
	}

	public final int getViewSizeWidth() {
		return this.viewSizeWidth;
	}

	public final String toString() {
		// Fields print in constructor order, so height appears before width.
		StringBuilder sb = new StringBuilder("AdTouch(viewPositionX=");
		sb.append(this.viewPositionX);
		sb.append(", viewPositionY=");
		sb.append(this.viewPositionY);
		sb.append(", viewSizeHeight=");
		sb.append(this.viewSizeHeight);
		sb.append(", viewSizeWidth=");
		sb.append(this.viewSizeWidth);
		sb.append(", touchX=");
		sb.append(this.touchX);
		sb.append(", touchY=");
		return LongFloatMap$$ExternalSyntheticOutline0.m(sb, this.touchY, ')');
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AdTouch)) {
			return false;
		}
		AdTouch adTouch = (AdTouch) obj;
		// Every field counts. A tap at the same screen point inside a view moved by one pixel
		// compares unequal.
		if (this.viewPositionX != adTouch.viewPositionX || this.viewPositionY != adTouch.viewPositionY || this.viewSizeHeight != adTouch.viewSizeHeight || this.viewSizeWidth != adTouch.viewSizeWidth || this.touchX != adTouch.touchX || this.touchY != adTouch.touchY) {
			return false;
		}
		return true;
	}
}
