/*
 * Keeps one Matrix as the only record of where the picture sits, and uses it to show, bound and
 * cut the picture. setImageSrc and size changes reset the matrix through fit(). Pan and pinch
 * gestures post further moves and scales onto it, each followed by keepCovered(). clip() draws the
 * bitmap through that same matrix into a bitmap the size of the window. The clip window is set in
 * onSizeChanged, so fit() and clip() do nothing until the view has both a size and a picture.
 */
package com.cytenor.bedrock.mine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture under a square clip window. The picture is moved with one finger and zoomed
 * with two, and always covers the window; clip() returns the part inside the window.
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * Longest side a decoded picture may have before it is sampled down.
     */
    private static final int MAX_SIDE = 2048;

    private ImageView imageView;
    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view pixels; the image view and clip() share it.
     */
    private Matrix matrix = new Matrix();
    /**
     * Empty until the first onSizeChanged.
     */
    private RectF clipRect = new RectF();
    private Paint shadePaint = new Paint();
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    /**
     * Last position of the panning finger, so each move applies only the distance since the
     * previous event.
     */
    private float lastX, lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' midpoint so the point under them stays put;
                // keepCovered then undoes any zoom-out past the window.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
    }

    /** Loads the picture that the uri names (scaled down when large) and fits it to the window. */
    public void setImageSrc(Uri uri) {
        bitmap = decode(uri);
        imageView.setImageBitmap(bitmap);
        // Before the view has a size, fit() returns early and onSizeChanged fits the picture
        // later.
        fit();
    }

    /** The part of the picture inside the clip window, or null when there is no picture. */
    public Bitmap clip() {
        if (bitmap == null || clipRect.isEmpty()) {
            return null;
        }
        // The result has the window's size in view pixels, not the source picture's resolution.
        Bitmap out = Bitmap.createBitmap(Math.round(clipRect.width()), Math.round(clipRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifts the canvas so the window's top-left corner lands at the bitmap's origin; drawing
        // with the on-screen matrix then reproduces exactly what the window shows.
        canvas.translate(-clipRect.left, -clipRect.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window is a square set 20dp in from the shorter side: at 1080x1920 and density 3 the
        // side is 960 and the window is (60, 480, 1020, 1440). A view under 40dp gives a negative
        // side and an empty rect, which turns off fitting, clipping and shading.
        float side = Math.min(w, h) - 2 * dp(20);
        clipRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        // A size change resets pan and zoom.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a picture the touch is not consumed and passes on.
            return false;
        }
        // The scale detector sees every event first so it can follow two-finger gestures.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only with one finger and outside a pinch, so a pinch does not
                // also drag the picture.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                }
                // Updated even when not panning, so the next one-finger move does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the pan continues from the finger that stays: if
                // index 0 lifts, index 1 remains; otherwise index 0 does.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the shade and border over the picture.
        super.dispatchDraw(canvas);
        if (clipRect.isEmpty()) {
            return;
        }
        // These four bands around the window shade everything outside it.
        canvas.drawRect(0, 0, getWidth(), clipRect.top, shadePaint);
        canvas.drawRect(0, clipRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, shadePaint);
        canvas.drawRect(clipRect.right, clipRect.top, getWidth(), clipRect.bottom, shadePaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    /** Scales the picture to just cover the window and centres it on the window. */
    private void fit() {
        if (bitmap == null || clipRect.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture cover the window in both directions: a 2000x1000
        // picture and a 960 window give max(0.48, 0.96) = 0.96, so the picture shows at 1920x960.
        float scale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture on the window; in the example window, centred at (540, 960),
        // x = 540 - 960 = -420 and y = 960 - 480 = 480.
        matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * scale / 2f, clipRect.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Zooms back up and moves the picture so that it covers the whole window again. */
    private void keepCovered() {
        // The picture's current rectangle on screen.
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float grow = Math.max(clipRect.width() / shown.width(), clipRect.height() / shown.height());
        // The picture is smaller than the window in some direction, so it is scaled about the
        // window's centre until it just covers it.
        if (grow > 1) {
            matrix.postScale(grow, grow, clipRect.centerX(), clipRect.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = 0, dy = 0;
        // Here the picture is at least as large as the window, so at most one side per axis can
        // leave a gap, and the shift closes it.
        if (shown.left > clipRect.left) dx = clipRect.left - shown.left;
        if (shown.right < clipRect.right) dx = clipRect.right - shown.right;
        if (shown.top > clipRect.top) dy = clipRect.top - shown.top;
        if (shown.bottom < clipRect.bottom) dy = clipRect.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until both sides fit: 5000x3000 needs 4, which gives
            // 1250x750.
            while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return decoded;
        } catch (IOException | RuntimeException e) {
            Log.e("ClipViewLayout", "cannot read " + uri, e);
            return null;
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
