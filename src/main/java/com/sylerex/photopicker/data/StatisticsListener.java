/*
 * Defines a listener for image-picking events in which every method has an empty default body, so
 * an implementation overrides only the events it wants to record. The nested DefaultImpls class
 * offers one static no-op for each default method, taking the listener as an explicit first
 * argument.
 */
package com.sylerex.photopicker.data;

import org.jetbrains.annotations.NotNull;

/**
 * Implement this interface to get the main statistics of image picking by a user.
 */
public interface StatisticsListener {

    /**
     * The limitPick value is passed through as given; the default body ignores it, so any range
     * rules fall to the implementation.
     */
    default void onGalleryAddClicked(int limitPick) {
    }

    default void onCameraAddClicked(int limitPick) {
    }

    default void onCameraClicked() {
    }

    default void onCameraPermissionRequest() {
    }

    default void onCameraPermissionState(boolean permission) {
    }

    /**
     * The toBack flag and the permission flag above are plain booleans whose meaning is left to
     * the caller and the implementation.
     */
    default void onCameraPermissionGranted(boolean toBack) {
    }

    default void onCameraBackClicked() {
    }

    default void onGalleryOpened() {
    }

    default void onCompressResult(boolean success) {
    }

    /**
     * Width and height arrive unchecked, so zero or negative values reach an override as they are.
     */
    default void onCompressFullResult(int width, int height) {
    }

    /**
     * No-op defaults for {@link StatisticsListener}.
     */
    final class DefaultImpls {

        /**
         * Each static method ignores both the listener and its other arguments, so it does nothing
         * even when the listener's own override does work.
         */
        public static void onGalleryAddClicked(@NotNull StatisticsListener listener, int limitPick) {
        }

        public static void onCameraAddClicked(@NotNull StatisticsListener listener, int limitPick) {
        }

        public static void onCameraClicked(@NotNull StatisticsListener listener) {
        }

        public static void onCameraPermissionRequest(@NotNull StatisticsListener listener) {
        }

        public static void onCameraPermissionState(@NotNull StatisticsListener listener, boolean permission) {
        }

        public static void onCameraPermissionGranted(@NotNull StatisticsListener listener, boolean toBack) {
        }

        public static void onCameraBackClicked(@NotNull StatisticsListener listener) {
        }

        public static void onGalleryOpened(@NotNull StatisticsListener listener) {
        }

        public static void onCompressResult(@NotNull StatisticsListener listener, boolean success) {
        }

        public static void onCompressFullResult(@NotNull StatisticsListener listener, int width, int height) {
        }
    }
}
