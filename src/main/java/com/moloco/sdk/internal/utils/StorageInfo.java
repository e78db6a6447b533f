/*
 * Immutable pair of available and total storage byte counts, with field-by-field equality,
 * matching hashing and a readable string form.
 */
package com.moloco.sdk.internal.utils;

import androidx.collection.LongFloatMap$$ExternalSyntheticOutline0;

/**
 * Represents storage space information of a device.
 *
 * @property availableBytes Available storage space in bytes.
 * @property totalBytes Total storage space in bytes.
 */
public final class StorageInfo {

	public final long availableBytes;

	public final long totalBytes;

	public StorageInfo(long availableBytes, long totalBytes) {
		this.availableBytes = availableBytes;
		this.totalBytes = totalBytes;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("StorageInfo(availableBytes=");
		sb.append(this.availableBytes);
		sb.append(", totalBytes=");
		return LongFloatMap$$ExternalSyntheticOutline0.m(sb, this.totalBytes, ')');
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof StorageInfo)) {
			return false;
		}
		StorageInfo storageInfo = (StorageInfo) obj;
		// Both counts must match exactly. No relation between them, such as available not
		// exceeding total, is checked here.
		return this.availableBytes == storageInfo.availableBytes && this.totalBytes == storageInfo.totalBytes;
	}

	public final int hashCode() {
		// Equal objects hash alike. Example: availableBytes 10 and totalBytes 20 give 10*31+20 =
		// 330, since Long.hashCode of a small non-negative long is the value itself.
		return Long.hashCode(this.totalBytes) + (Long.hashCode(this.availableBytes) * 31);
	}
}
