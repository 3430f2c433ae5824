/*
 * Glide transformation that first rounds the bitmap's corners with Glide's helper. When margin is
 * positive and leaves room, it then redraws that result shrunk into a same-size transparent
 * bitmap, inset on every side. equals, hashCode and updateDiskCacheKey all depend on radius and
 * margin, so Glide's caches keep instances with different settings apart.
 */
package com.mivitra.hsjz.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the corners of the picture by radius px, drawn margin px inside
 * the edges (transparent around it).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.mivitra.hsjz.utils.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, radius);
        int width = rounded.getWidth();
        int height = rounded.getHeight();
        // A non-positive margin, or one that leaves no area between the insets, returns the
        // rounded bitmap as is. For example, width 100 and margin 50 gives 2*50 >= 100, which
        // would be an empty rect.
        if (margin <= 0 || 2 * margin >= width || 2 * margin >= height) {
            return rounded;
        }
        // BitmapPool.get, unlike getDirty, hands back cleared pixels, so the margin area starts
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        // Scales the rounded bitmap down into the inset rect, which shrinks the corners too. For
        // example, radius 20 on a 100 px image with margin 10 is drawn at 80/100, so the corners
        // end up about 16 px. Filtering smooths the downscale.
        canvas.drawBitmap(rounded, null, new Rect(margin, margin, width - margin, height - margin),
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        // Only a new intermediate bitmap goes back to the pool. toTransform is left for Glide to
        // release.
        if (rounded != toTransform) {
            pool.put(rounded);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return radius == other.radius && margin == other.margin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal instances give equal hashes, as equals requires. Different pairs can still
        // collide: radius 1, margin 0 and radius 0, margin 100 both add 1000, and equals still
        // tells them apart.
        return ID.hashCode() + radius * 1000 + margin * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight big-endian bytes, radius then margin. Changing these fields or ID makes earlier
        // disk-cache entries unreachable.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
