/*
 * Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry), under the names
 * the app calls: a tab indicator bound to a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A line under the chosen title: as wide as the title (mode 0), or lineWidth wide (mode 2). */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * MagicIndicator also has MODE_WRAP_CONTENT (1), which this stub lacks.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight = 6;
    private float lineWidth;
    private float roundRadius;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** How the line speeds up as it leaves a title (this stand-in moves it at once). */
    public void setStartInterpolator(Interpolator interpolator) {
    }

    /** How the line slows down as it reaches a title (this stand-in moves it at once). */
    public void setEndInterpolator(Interpolator interpolator) {
    }

    /**
     * Keeps only the first colour; MagicIndicator picks colours by page position.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position, View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float center = title.getLeft() + title.getWidth() / 2f;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : title.getWidth() / 2f;
        line.set(center - half, getHeight() - lineHeight, center + half, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
