package ru.dratatra.sweetmeet.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap effects for avatars that must not be seen clearly (blur, pixelation) and round icons.
 */
public class ImageUtils {

    /**
     * Returns a blurred copy of src; src is left as it is.
     */
    public static Bitmap blur(Bitmap src, int radius) {
        return blur(src, radius, 1, false);
    }

    /**
     * Blurs a copy scaled down by downScale (a faster, softer blur) and scales it back. With inPlace
     * the result is drawn into bitmap itself (it must be mutable) and bitmap is returned.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, int downScale, boolean inPlace) {
        int scale = Math.max(1, downScale);
        int width = Math.max(1, bitmap.getWidth() / scale);
        int height = Math.max(1, bitmap.getHeight() / scale);

        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, Math.max(1, radius / scale));
        small.setPixels(pixels, 0, width, 0, 0, width, height);

        Bitmap result = inPlace ? bitmap : Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(small, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Returns a copy made of square blocks of about factor * width pixels (factor 0.08 gives 12 blocks
     * across).
     */
    public static Bitmap pixelization(Bitmap src, float factor) {
        int width = Math.max(1, Math.round(src.getWidth() * factor));
        int height = Math.max(1, Math.round(src.getHeight() * factor));
        Bitmap small = Bitmap.createScaledBitmap(src, width, height, true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), false);
    }

    /**
     * Draws src blurred, then pixelated, into dest.
     */
    public static void bluringAndPixelationBitmap(Bitmap dest, Bitmap src, int radius, float pixelizationFactor) {
        Bitmap result = pixelization(blur(src, radius), pixelizationFactor);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(result, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), null);
    }

    /**
     * Returns the largest centred circle of src on a transparent square.
     */
    public static Bitmap getCircleBitmap(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        int left = (src.getWidth() - size) / 2;
        int top = (src.getHeight() - size) / 2;
        canvas.drawBitmap(src, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    // Horizontal, then vertical running average over 2 * radius + 1 pixels, per channel.
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] buffer = new int[pixels.length];
        boxBlurPass(pixels, buffer, width, height, radius, 1, width);
        boxBlurPass(buffer, pixels, height, width, radius, width, 1);
    }

    private static void boxBlurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
