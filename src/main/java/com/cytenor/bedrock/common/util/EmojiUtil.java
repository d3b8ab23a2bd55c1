/*
 * Keeps a fixed table of bracketed emoji codes and the characters drawn for them, and splits the
 * codes into pages for an emoji keyboard. It also turns text into a SpannableString in which each
 * known code is covered by an ImageSpan that draws the matching character. One lazily built
 * instance holds the table and the pages. Every public span method goes through span with a pixel
 * size, and GlyphDrawable draws the character at that size.
 */
package com.cytenor.bedrock.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in text. An emoji is written as its code, e.g. "[微笑]", and shown as the matching
 * emoji character drawn in place of the code.
 */
public class EmojiUtil {

    /** The name of the delete key on each emoji page. */
    public static final String EMOJI_DELETE_NAME = "EMOJI_DELETE_NAME";
    /**
     * Number of codes per page before the delete key is appended, so a full page holds 21 entries.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Matches a bracket pair around one to three characters that are not brackets themselves. Only
     * matches found in the table are replaced; the others stay as plain text.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,3}\\]");

    private static EmojiUtil instance;

    /** The emoji codes by page, each page ending in the delete key. */
    public List<List<String>> mEmojiPageList = new ArrayList<>();

    /**
     * LinkedHashMap keeps the table's insertion order, which fixes the order of codes on the
     * keyboard pages.
     */
    private final Map<String, String> emojis = new LinkedHashMap<>();

    /**
     * Builds the single instance on the first call and returns that same instance afterwards.
     */
    public static EmojiUtil getInstace() {
        if (instance == null) {
            instance = new EmojiUtil();
        }
        return instance;
    }

    private EmojiUtil() {
        // Each row pairs a code with the text drawn in its place.
        String[][] table = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[呲牙]", "\uD83D\uDE01"}, {"[偷笑]", "\uD83E\uDD2D"},
                {"[可爱]", "\uD83D\uDE0A"}, {"[害羞]", "\u263A"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
                {"[得意]", "\uD83D\uDE0E"}, {"[调皮]", "\uD83D\uDE1C"}, {"[眨眼]", "\uD83D\uDE09"}, {"[憨笑]", "\uD83D\uDE06"},
                {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"}, {"[难过]", "\uD83D\uDE1E"}, {"[委屈]", "\uD83E\uDD7A"},
                {"[发怒]", "\uD83D\uDE21"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[疑问]", "\uD83E\uDD14"}, {"[睡]", "\uD83D\uDE34"},
                {"[尴尬]", "\uD83D\uDE05"}, {"[汗]", "\uD83D\uDE13"}, {"[晕]", "\uD83D\uDE35"}, {"[衰]", "\uD83D\uDE29"},
                {"[再见]", "\uD83D\uDC4B"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[强]", "\uD83D\uDC4D"}, {"[弱]", "\uD83D\uDC4E"},
                {"[握手]", "\uD83E\uDD1D"}, {"[胜利]", "\u270C"}, {"[抱拳]", "\uD83D\uDE4F"}, {"[OK]", "\uD83D\uDC4C"},
                {"[爱心]", "\u2764"}, {"[心碎]", "\uD83D\uDC94"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[凋谢]", "\uD83E\uDD40"},
                {"[蛋糕]", "\uD83C\uDF82"}, {"[咖啡]", "\u2615"}, {"[啤酒]", "\uD83C\uDF7A"}, {"[太阳]", "\u2600"},
        };
        for (String[] pair : table) {
            emojis.put(pair[0], pair[1]);
        }
        // A page is closed as soon as it reaches 20 codes. The table's 40 codes therefore fill two
        // pages of 20, each ending in the delete key.
        List<String> page = new ArrayList<>();
        for (String code : emojis.keySet()) {
            page.add(code);
            if (page.size() == PAGE_SIZE) {
                page.add(EMOJI_DELETE_NAME);
                mEmojiPageList.add(page);
                page = new ArrayList<>();
            }
        }
        // Leftover codes after the last full page still get their own page with a delete key. With
        // the current 40 codes, page is empty here and nothing is added.
        if (!page.isEmpty()) {
            page.add(EMOJI_DELETE_NAME);
            mEmojiPageList.add(page);
        }
    }

    /** The emoji's code, shown as the emoji; null for a name that is no emoji. */
    public SpannableString addEmoji(Context context, String name) {
        // Only a whole code from the table is accepted. EMOJI_DELETE_NAME or any other text gives
        // null.
        if (!emojis.containsKey(name)) {
            return null;
        }
        // The span is square, sized from the larger 20 sp text size.
        return span(context, name, textSize(context, false), textSize(context, false));
    }

    /** The text with each emoji code shown as its emoji; small draws them at the smaller size. */
    public SpannableString getSpannableString(Context context, String text, boolean small) {
        // The size is 20 sp normally and 16 sp when small, converted through scaledDensity so that
        // the emoji follows the user's font scale.
        int size = textSize(context, small);
        return span(context, text == null ? "" : text, size, size);
    }

    /** The text with each emoji code shown as its emoji, sized width x height pixels. */
    public SpannableString getSmallSpannableString(Context context, String text, int width, int height) {
        // Unlike getSpannableString, width and height are given directly in pixels and may differ,
        // which makes the box non-square.
        return span(context, text == null ? "" : text, width, height);
    }

    /**
     * At a scaledDensity of 3.0, this gives 60 px normally and 48 px when small; the cast drops
     * any fraction.
     */
    private int textSize(Context context, boolean small) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((small ? 16 : 20) * density);
    }

    private SpannableString span(Context context, String text, int width, int height) {
        SpannableString spannable = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        // Each match is looked up as a whole. A bracketed word absent from the table is skipped
        // and stays visible as text.
        while (m.find()) {
            String emoji = emojis.get(m.group());
            if (emoji == null) {
                continue;
            }
            // The glyph's text size follows height, while the bounds set the width the span takes
            // in the line.
            Drawable drawable = new GlyphDrawable(emoji, height);
            drawable.setBounds(0, 0, width, height);
            // EXCLUSIVE_EXCLUSIVE keeps text typed right beside the code out of the span.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Draws one emoji character to fill its bounds. */
    private static class GlyphDrawable extends Drawable {
        private final String glyph;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph, int size) {
            this.glyph = glyph;
            // At 85 percent of the box height, the glyph leaves a margin inside its bounds. CENTER
            // alignment lets draw pass the box's horizontal middle as the x position.
            paint.setTextSize(size * 0.85f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Font ascent is negative. Subtracting the midpoint of ascent and descent from the box
            // centre puts the baseline where the glyph's vertical middle meets that centre.
            float baseline = b.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(glyph, b.centerX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT, because only the glyph's pixels are painted and the rest of the box
            // stays clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
