/*
 * Lays out as a circular panel: onLayout stores the width, the height and a radius equal to half
 * the shorter side. Private helpers paint filled discs in one shared Paint, in white, black, or
 * white with coloured bands. One helper also paints a round picture framed by two border rings.
 * getCroppedRoundBitmap centre-crops any bitmap to a square, scales it to the wanted diameter and
 * masks it to a disc. Every helper centres its circle on the stored width and height, so those
 * fields must be set by a layout pass before anything is drawn.
 */
package com.sytedex.quick.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 单个圆盘环性技术
 */
public class CircleLayout extends ViewGroup {
    private static final String TAG = CircleLayout.class.getSimpleName();

    private static final int CIRCLE_BORDER_INNER_COLOR = 0xFFD5D1C8;
    private static final int CIRCLE_BORDER_OUTER_COLOR = 0xFFF7F2E9;
    private static final int CIRCLE_BORDER_WIDTH = 2;

    /**
     * mPaint is shared by all background helpers. Each helper sets its own colour, but
     * drawAphCircle does not set a style and keeps whatever the previous helper left.
     */
    private Region mRegion = new Region();
    private Paint mPaint;
    private int mSelected = 0;
    private int mCircelRadius;
    private int mCircleWidth;
    private int mCircleHeight;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint();
        // ViewGroups skip onDraw by default; clearing this flag lets the view draw its own
        // content.
        setWillNotDraw(false);
    }

    private void alarmBackgroud(Canvas canvas) {

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius , mPaint);
    }

    /**
     * The second clip uses REPLACE rather than INTERSECT, so the black disc is limited only by the
     * square from 0 to twice the radius, not by any clip set earlier.
     */
    private void drawAphCircle(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, 2 * mCircelRadius, 2 * mCircelRadius, Region.Op.INTERSECT);
        mPaint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius, mPaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, 0, 2 * mCircelRadius, 2 * mCircelRadius, Region.Op.REPLACE);
        mPaint.setColor(Color.BLACK);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius, mPaint);
        canvas.restore();
    }

    /**
     * Draws a circle border around the center of the layout
     * 
     * @param canvas
     *            The canvas to draw to
     * @param radius
     *            the radius of the border
     * @param color
     *            the color of the border
     * @param strokeWidth
     *            the stroke width of the border
     */
    private void drawCircleBorder(Canvas canvas, int radius, int color, int strokeWidth) {
        // A new stroke Paint is made on each call, so border drawing never changes the fill
        // settings held in mPaint.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, radius, paint);
    }

    private void launcherBackgroud(Canvas canvas) {

        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius , mPaint);

    }

    private void musicBackgroud(Canvas canvas) {

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius , mPaint);
        drawCirclePicture(canvas);

    }

    private void phoneBackgroud(Canvas canvas) {

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2, mCircelRadius , mPaint);

    }

    /**
     * With a radius of 150, the green clip covers y 0 to 75 and the red clip covers y 225 (3 *
     * (150 / 2)) to 300. The white disc drawn first stays visible between the two bands.
     */
    private void smsBackgroud(Canvas canvas) {

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2,  mCircelRadius , mPaint);

        canvas.save();
        // Integer division rounds the band edges down: with a radius of 151, 151 / 2 is 75, so the
        // top band ends at 75 and the bottom band starts at 225.
        canvas.clipRect(0, 0, 2 * mCircelRadius, mCircelRadius / 2, Region.Op.INTERSECT);
        mPaint.setColor(Color.GREEN);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2,  mCircelRadius , mPaint);
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, 3 * (mCircelRadius / 2), 2 * mCircelRadius, 2 * mCircelRadius,
                Region.Op.INTERSECT);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mCircleWidth / 2, mCircleHeight / 2,  mCircelRadius , mPaint);
        canvas.restore();

    }

    /**
     * Shown as the music background: it draws two border rings and then the round picture inside
     * them.
     */
    protected void drawCirclePicture(Canvas canvas) {

        Drawable drawable = getContext().getResources().getDrawable(R.drawable.wangfei);
        if (drawable == null) {
            return;
        }

        // Ensure we are measured.
        measure(0, 0);

        // The cast requires the resource to be a bitmap drawable. The copy is mutable and
        // ARGB_8888.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        int borderRadius = 0;
        // Both border colours are constants other than -1, so this first branch is the one that
        // runs.
        if (CIRCLE_BORDER_INNER_COLOR != -1 && CIRCLE_BORDER_OUTER_COLOR != -1) {
            // if border colours are set, then radius = what's
            // available minus the border
            borderRadius = (mCircleWidth < mCircleHeight ? mCircleWidth : mCircleHeight) / 2
                    - CIRCLE_BORDER_WIDTH * 2;
            // draw inner border
            drawCircleBorder(canvas,
                    borderRadius + CIRCLE_BORDER_WIDTH / 2,
                    CIRCLE_BORDER_INNER_COLOR,
                    CIRCLE_BORDER_WIDTH);

            // draw outer border
            drawCircleBorder(canvas,
                    borderRadius + CIRCLE_BORDER_WIDTH + CIRCLE_BORDER_WIDTH / 2,
                    CIRCLE_BORDER_OUTER_COLOR, CIRCLE_BORDER_WIDTH);
        } else if (CIRCLE_BORDER_INNER_COLOR != -1
                && CIRCLE_BORDER_OUTER_COLOR == -1) {
            borderRadius = (mCircleWidth < mCircleHeight ? mCircleWidth : mCircleHeight) / 2
                    - CIRCLE_BORDER_WIDTH;
            // draw inner border
            drawCircleBorder(canvas,
                    borderRadius + CIRCLE_BORDER_WIDTH / 2,
                    CIRCLE_BORDER_INNER_COLOR, CIRCLE_BORDER_WIDTH);

        } else if (CIRCLE_BORDER_INNER_COLOR == -1
                && CIRCLE_BORDER_OUTER_COLOR != -1) {
            borderRadius = (mCircleWidth < mCircleHeight ? mCircleWidth : mCircleHeight) / 2
                    - CIRCLE_BORDER_WIDTH;

            drawCircleBorder(canvas,
                    borderRadius + CIRCLE_BORDER_WIDTH / 2,
                    CIRCLE_BORDER_OUTER_COLOR, CIRCLE_BORDER_WIDTH);
        } else {
            borderRadius = (mCircleWidth < mCircleHeight ? mCircleWidth : mCircleHeight) / 2;
        }

        // The bitmap is twice borderRadius on each side, so these offsets centre it on the
        // layout's centre.
        canvas.drawBitmap(getCroppedRoundBitmap(bitmap, borderRadius), mCircleWidth / 2
                - borderRadius, mCircleHeight / 2 - borderRadius, null);
    }


    /**
     * Crops the bitmap to a centered square, scales it to the given radius
     * and masks it to a circle
     * 
     * @param bmp
     * @param radius
     * @return the round bitmap
     */
    public Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
        Bitmap sbmp;

        // The radius must be positive, since a bitmap with a zero or negative size cannot be
        // created.
        int diameter = radius * 2;

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        // A portrait image is cropped to its vertically centred square. For example, 300 x 400
        // keeps rows 50 to 350.
        if (bmpHeight > bmpWidth) {// 竖图裁切
            sbmp = Bitmap.createBitmap(bmp, 0, (bmpHeight - bmpWidth) / 2,
                    bmpWidth, bmpWidth);
        } else if (bmpHeight < bmpWidth) {// 横图裁切
            sbmp = Bitmap.createBitmap(bmp, (bmpWidth - bmpHeight) / 2, 0,
                    bmpHeight, bmpHeight);
        } else {
            sbmp = bmp;
        }

        // Scaling is skipped only when the square already has the target diameter.
        if (sbmp.getWidth() != diameter || sbmp.getHeight() != diameter)
            sbmp = Bitmap.createScaledBitmap(sbmp, diameter, diameter, true);
        Bitmap output = Bitmap.createBitmap(sbmp.getWidth(), sbmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Clears the output to fully transparent, so that pixels outside the disc stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(sbmp.getWidth() / 2, sbmp.getHeight() / 2,
                sbmp.getWidth() / 2, paint);
        // SRC_IN keeps bitmap pixels only where the disc drawn just before is opaque, which cuts
        // the square into a circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sbmp, rect, rect, paint);

        return output;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }




    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        mCircleWidth = r - l;
        mCircleHeight = b - t;
        // Half of the shorter side: a 300 x 400 layout gives 150.
        mCircelRadius =  mCircleWidth <= mCircleHeight ? mCircleWidth / 2 : mCircleHeight / 2 ;

    }

    public void setCircleBackgroud(int selectedItem) {

        mSelected = selectedItem;

    }

 
}
