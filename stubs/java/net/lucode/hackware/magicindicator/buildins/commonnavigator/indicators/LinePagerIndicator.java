// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line under the selected title, sliding
// between titles as the pager scrolls. MODE_EXACTLY draws lineWidth centred on the title; the other modes span it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * MODE_WRAP_CONTENT (1) is missing, so any mode but MODE_EXACTLY spans the whole title. In the
     * library, wrap mode spans only the title's text.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<int[]> edges = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // The library instead blends colors[position % size] into the next title's colour as the
        // pager scrolls.
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitlePositions(List<int[]> edges) {
        this.edges = edges;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= edges.size()) return;
        int[] from = edges.get(position);
        int[] to = edges.get(Math.min(position + 1, edges.size() - 1));
        float left = span(from)[0] + (span(to)[0] - span(from)[0]) * positionOffset;
        float right = span(from)[1] + (span(to)[1] - span(from)[1]) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float[] span(int[] edge) {
        if (mode != MODE_EXACTLY) return new float[]{edge[0], edge[1]};
        float center = (edge[0] + edge[1]) / 2f;
        return new float[]{center - lineWidth / 2, center + lineWidth / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.isEmpty() || line.isEmpty()) return;
        paint.setColor(colors.get(0));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
