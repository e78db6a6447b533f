/*
 * Groups native ad assets by kind into four maps (data, images, titles, videos) plus a list of
 * failed assets. Equality and hashing cover all five collections. The lookup helpers return a data
 * asset's text or an image asset's URI by int id, or null when that id has no entry.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import android.net.Uri;

import com.chartboost.sdk.impl.i7$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.CharsKt;

public final class PreparedNativeAssets {
	public final LinkedHashMap data;
	public final LinkedHashMap images;
	public final LinkedHashMap titles;
	public final LinkedHashMap videos;
	public final ArrayList failedAssets;

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("PreparedNativeAssets(data=");
		sb.append(this.data);
		sb.append(", images=");
		sb.append(this.images);
		sb.append(", titles=");
		sb.append(this.titles);
		sb.append(", videos=");
		sb.append(this.videos);
		sb.append(", failedAssets=");
		sb.append(this.failedAssets);
		sb.append(')');
		return sb.toString();
	}

	public PreparedNativeAssets(LinkedHashMap data, LinkedHashMap images, LinkedHashMap titles, LinkedHashMap videos, ArrayList failedAssets) {
		this.data = data;
		this.images = images;
		this.titles = titles;
		this.videos = videos;
		this.failedAssets = failedAssets;
		CharsKt.lazy(new i7$$ExternalSyntheticLambda0(this, 4));
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PreparedNativeAssets)) {
			return false;
		}
		PreparedNativeAssets preparedNativeAssets = (PreparedNativeAssets) obj;
		// Each collection uses its own equals, so entry order does not matter for the four maps
		// but does matter for failedAssets.
		return this.data.equals(preparedNativeAssets.data) && this.images.equals(preparedNativeAssets.images) && this.titles.equals(preparedNativeAssets.titles) && this.videos.equals(preparedNativeAssets.videos) && this.failedAssets.equals(preparedNativeAssets.failedAssets);
	}

	public final int hashCode() {
		// Example with data, images, titles, videos and failedAssets hashing to 1, 2, 3, 4 and 5:
		// 1*31=31, (2+31)*31=1023, (3+1023)*31=31806, (4+31806)*31=986110, and 5+986110 gives
		// 986115.
		int result = this.data.hashCode() * 31;
		result = (this.images.hashCode() + result) * 31;
		result = (this.titles.hashCode() + result) * 31;
		result = (this.videos.hashCode() + result) * 31;
		return this.failedAssets.hashCode() + result;
	}

	public final String getDataValue(int id) {
		// The id is boxed to an Integer key. A missing id yields null, and a stored value that is
		// not NativeAsset.Data throws ClassCastException.
		NativeAsset.Data nativeDataAsset = (NativeAsset.Data)this.data.get(id);
		return nativeDataAsset != null ? nativeDataAsset.value : null;
	}

	public final Uri getImageUri(int id) {
		// Same lookup as getDataValue, but for the images map, returning the asset's uri.
		NativeAsset.Image nativeImageAsset = (NativeAsset.Image)this.images.get(id);
		return nativeImageAsset != null ? nativeImageAsset.uri : null;
	}
}
