// Stand-in for q.rorbin.badgeview.QBadgeView (badge view): a badge drawn over a target view.
// bindTarget(view) wraps the target in a frame that also holds this badge; a number shows in a
// red circle, a negative number as a plain dot, and no text or 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Puts the target and this badge together in a frame that takes the target's place.
     */
    public QBadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, badgeGravity));
            parent.addView(frame, index, params);
        }
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    /**
     * This stub only stores the flag, and onDraw never draws a shadow; the library's badge draws a
     * shadow under itself unless this is turned off.
     */
    public QBadgeView setShowShadow(boolean show) {
        showShadow = show;
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeText = number < 0 ? "" : number == 0 ? null : (number > 99 ? "99+" : String.valueOf(number));
        requestLayout();
        invalidate();
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size;
        if (badgeText == null) {
            size = 0;
        } else if (badgeText.isEmpty()) {
            size = (int) (8 * density);
        } else {
            size = (int) Math.max(16 * density, textPaint.measureText(badgeText) + 8 * density);
        }
        setMeasuredDimension(size, badgeText == null ? 0 : (int) (badgeText.isEmpty() ? 8 * density : 16 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, circlePaint);
        if (!badgeText.isEmpty()) {
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(badgeText, getWidth() / 2f, y, textPaint);
        }
    }
}
