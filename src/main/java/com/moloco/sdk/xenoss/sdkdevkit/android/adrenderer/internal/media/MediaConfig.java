package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import androidx.compose.ui.input.key.Key$$ExternalSyntheticOutline0;

/**
 * Media playback and caching configuration settings for renderers.
 * @property chunkSize Buffer chunk size.
 * @property isStreamingEnabled Flag indicating if streaming is enabled.
 * @property minStreamingPlayableDurationOnTimeoutSecs Minimum duration in seconds for streaming playback when timeout occurs.
 * @property mediaCacheDiskCleanUpLimit Media cache disk clean up limit.
 */
public final class MediaConfig {

	public final int chunkSize;
	public final boolean isStreamingEnabled;
	public final double minStreamingPlayableDurationOnTimeoutSecs;
	/**
	 * Fixed for every instance and not a constructor argument.
	 */
	private final int mediaCacheDiskCleanUpLimit = 209715200;

	public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
		this.chunkSize = chunkSize;
		this.isStreamingEnabled = isStreamingEnabled;
		this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
	}

	/**
	 * The cleanup limit feeds the hash but not equals; the two stay consistent only because every
	 * instance holds the same constant.
	 */
	public final int hashCode() {
		int result = Key$$ExternalSyntheticOutline0.m(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled);
		result = (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + result) * 31;
		return Integer.hashCode(this.mediaCacheDiskCleanUpLimit) + result;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MediaConfig)) {
			return false;
		}
		MediaConfig mediaConfig = (MediaConfig) obj;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
		// Double.hashCode, which plain == would not.
		return this.chunkSize == mediaConfig.chunkSize && this.isStreamingEnabled == mediaConfig.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("MediaConfig(chunkSize=");
		sb.append(this.chunkSize);
		sb.append(", isStreamingEnabled=");
		sb.append(this.isStreamingEnabled);
		sb.append(", minStreamingPlayableDurationOnTimeoutSecs=");
		sb.append(this.minStreamingPlayableDurationOnTimeoutSecs);
		sb.append(", mediaCacheDiskCleanUpLimit=");
		sb.append(this.mediaCacheDiskCleanUpLimit);
		sb.append(')');
		return sb.toString();
	}
}
