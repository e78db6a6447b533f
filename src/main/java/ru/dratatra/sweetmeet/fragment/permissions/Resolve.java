/*
 * Outcomes a permission screen reports; the geo screen sends DECLINE and SKIP.
 */
package ru.dratatra.sweetmeet.fragment.permissions;

public enum Resolve
{
	GRANTED,
	DECLINE,
	SKIP,
}
