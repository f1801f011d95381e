/*
 * Draws the selection underline and the bottom border beneath its tab children. setScrollPosition
 * stores the selected tab and the fraction of the way to the next tab. From those two values,
 * onDraw slides the underline and blends its color between the two tabs. Colors come from a custom
 * ColorProvider when one is set, and otherwise from a DefaultColorPalette.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabIndicator extends LinearLayout {
    private final int selectedColor;
    private final int indicatorHeight;
    private final DefaultColorPalette defaultColors;
    private final Paint selectedIndicatorPaint;
    private final Paint bottomBorderPaint;
    private final int indicatorThickness;

    private ColorProvider customColors;
    private int selectedPosition;
    private float positionOffset;

    TabIndicator(Context context) {
        this(context, null);
    }

    TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this call the underline would never be
        // drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // The theme's foreground color with alpha 0x26 (38 of 255), used for the bottom border.
        selectedColor = withAlpha(themeForegroundColor, (byte) 0x26);

        defaultColors = new DefaultColorPalette();
        defaultColors.setColors(0xFF33B5E5);

        // Evaluates to 0, so the border rectangle in onDraw has zero height.
        indicatorHeight = (int) (0.0f * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(selectedColor);

        indicatorThickness = (int) (3 * density);

        selectedIndicatorPaint = new Paint();
    }

    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomColors(ColorProvider customColors) {
        this.customColors = customColors;
        invalidate();
    }

    /**
     * Clears any custom provider so the palette takes effect; the palette cycles through the given
     * colors by tab position.
     */
    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColors = null;
        defaultColors.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final ColorProvider colorProvider = (customColors != null) ? customColors : defaultColors;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must index an existing child, or selectedTitle is null here.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorProvider.colorFor(selectedPosition);

            // Mid-swipe toward the next tab, the edges are interpolated: offset 0.25 with left
            // edges 0 and 200 gives left 0.25*200 + 0.75*0 = 50.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = colorProvider.colorFor(selectedPosition + 1);
                if (color != nextColor) {
                    // The blend weights nextColor by the offset, so the color shifts fully to the
                    // next tab's color as the offset nears 1.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - indicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - indicatorHeight, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Mixes each channel linearly: ratio 0.25 with red 0 in color1 and 200 in color2 gives
     * 0.75*200 = 150. Alpha is dropped, so the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
