/*
 * Maps a tab position to a color by cycling through the stored array with modulo.
 */
package com.obvotix.jobswipr.viewHelper;

class DefaultColorPalette implements ColorProvider {
    private int[] colors;

    @Override
    public final int colorFor(int position) {
        return colors[position % colors.length];
    }

    void setColors(int... colors) {
        this.colors = colors;
    }
}
