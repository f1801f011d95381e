/*
 * Contract that fills a RectF for a given position and returns an int.
 */
package com.obvotix.jobswipr.viewHelper;

import android.graphics.RectF;

interface RectMeasurer {
    int measure(int position, RectF r);
}
