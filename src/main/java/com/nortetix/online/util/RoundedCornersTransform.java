/*
 * Rounds chosen corners of an image Glide loads. The constructor fixes the radius, and setCorners
 * picks which of the four corners get it (all four by default). transform draws the source through
 * a BitmapShader, clipped to a rounded-rectangle path, into a pooled bitmap. updateDiskCacheKey
 * folds the radius and the four flags into the cache key, so differently rounded results of the
 * same image are cached apart.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the chosen corners of an image.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded. */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The result is sized to the source, not to outWidth x outHeight, so the path below covers
        // it one to one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path.addRoundRect takes eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left; a corner that is off gets 0 and stays
        // square. For example, radius 12 with only the top corners on gives {12,12,12,12,0,0,0,0}.
        float[] radii = {
                topLeft ? radius : 0, topLeft ? radius : 0, topRight ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0, bottomLeft ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text changes with every field, e.g. radius 12 with all corners on gives
        // "rounded12.0truetruetruetrue".
        messageDigest.update(("rounded" + radius + topLeft + topRight + bottomLeft + bottomRight).getBytes());
    }
}
