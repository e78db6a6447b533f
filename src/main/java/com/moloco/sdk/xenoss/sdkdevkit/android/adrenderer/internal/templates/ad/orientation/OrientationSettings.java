/*
 * Holds a fullscreen orientation and whether orientation may change. Equality and hashing use both
 * fields. The no-argument form defaults to Orientation.None with changes allowed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import androidx.collection.LongFloatMap$$ExternalSyntheticOutline0;

/**
 * Orientation settings for fullscreen ad mode.
 *
 * @property orientation Orientation setting for fullscreen ad mode.
 * @property allowOrientationChange True if orientation change is allowed, false otherwise.
 */
public final class OrientationSettings {

	public final Orientation orientation;
	public final boolean allowOrientationChange;
	/**
	 * Gives the same field values as new OrientationSettings(Orientation.None, true), so the two
	 * compare equal.
	 */
	public OrientationSettings() {
		Orientation defaultOrientation = Orientation.None;
		this.orientation = defaultOrientation;
		this.allowOrientationChange = true;
	}

	public OrientationSettings(Orientation orientation, boolean allowOrientationChange) {
		this.orientation = orientation;
		this.allowOrientationChange = allowOrientationChange;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OrientationSettings)) {
			return false;
		}
		OrientationSettings orientationSettings = (OrientationSettings) obj;
		// Orientation is compared with ==, so equality needs the same Orientation instance and the
		// same flag.
		return this.orientation == orientationSettings.orientation && this.allowOrientationChange == orientationSettings.allowOrientationChange;
	}

	public final int hashCode() {
		// orientation must be non-null, or this throws NullPointerException, and neither
		// constructor checks it. The flag adds 1231 for true or 1237 for false to orientation's
		// hash times 31.
		return Boolean.hashCode(this.allowOrientationChange) + (this.orientation.hashCode() * 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("OrientationSettings(orientation=");
		sb.append(this.orientation);
		sb.append(", allowOrientationChange=");
		return LongFloatMap$$ExternalSyntheticOutline0.m(sb, this.allowOrientationChange, ')');
	}
}
