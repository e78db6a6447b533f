/*
 * Lists nine image formats, each paired with a lowercase extension string. JPG and JPEG are
 * separate constants with distinct strings.
 */
package com.sylerex.photopicker.util;

import org.jetbrains.annotations.NotNull;

public enum ImageExtension {
    PNG("png"),
    JPG("jpg"),
    JPEG("jpeg"),
    JP2("jp2"),
    WEBP("webp"),
    RAW("raw"),
    BMP("bmp"),
    TIFF("tiff"),
    PSD("psd");

    @NotNull
    private final String type;

    ImageExtension(String value) {
        this.type = value;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
