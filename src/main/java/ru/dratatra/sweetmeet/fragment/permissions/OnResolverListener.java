/*
 * Single callback a resolver screen fires once its work is finished.
 */
package ru.dratatra.sweetmeet.fragment.permissions;

public interface OnResolverListener
{
	void onComplete();
}
