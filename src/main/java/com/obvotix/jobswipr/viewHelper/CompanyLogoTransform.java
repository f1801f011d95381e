/*
 * Crops a bitmap to a circle with Glide. The circle's diameter is the shorter side of the source,
 * and it is cut from the centre.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a company's picture to a centred circle. Glide caches the result under the company id.
 */
public class CompanyLogoTransform extends BitmapTransformation {

    private final String companyId;

    public CompanyLogoTransform(Context context, String companyId) {
        super(context);
        this.companyId = companyId;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 300x200 source gives size 200 and a 200x200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        // For 300x200 this shifts by -50,0, so the circle drawn at the source centre (150,100)
        // with radius 100 lands at (100,100) and fills the result square. The pixels outside it
        // stay transparent.
        canvas.translate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        canvas.drawCircle(toTransform.getWidth() / 2f, toTransform.getHeight() / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this string as the cache key, so each company id gets its own cached circle.
        return "CompanyLogoTransform." + companyId;
    }
}
