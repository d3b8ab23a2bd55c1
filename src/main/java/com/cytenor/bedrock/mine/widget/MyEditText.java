/*
 * An EditText that, once setTextWatcher is called, polices every edit. It can reject inserted
 * emoji or folder-name-forbidden characters, strip characters outside an allowed set, and cap the
 * text at a byte length measured in GBK. beforeTextChanged snapshots the old text, and
 * onTextChanged flags inserts to reject through the shared resetText field. afterTextChanged then
 * either restores the snapshot or writes the filtered text back, keeping the cursor and reporting
 * "used/limit" to a TextNumberListener.
 */
package com.cytenor.bedrock.mine.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.UnsupportedEncodingException;

public class MyEditText extends AppCompatEditText {

	private Context mContext;
	/**
	 * The limit is counted in GBK bytes, where an ASCII character counts 1 and a Chinese character
	 * counts 2; 0 means no limit.
	 */
	private int totalLength;
	private boolean isFolderName = false;
	private TextNumberListener textNumberListener;
	private String inputAfterText;
	private int cursorPos;
	/**
	 * Allowed characters: when this is non-empty, every other character is stripped from the text.
	 */
	private String digits = "";
	/**
	 * onTextChanged sets this when an insert must be undone. The onTextChanged of the setText call
	 * that undoes the insert then clears it.
	 */
	private boolean resetText = false;
	private boolean filterEmoji = false;

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyEditText(Context context) {
		super(context);
	}

	/**
	 * Returns true as soon as any char fails isNonEmojiCharacter; an empty string returns false.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}
	public static boolean isNotFolderName(String source){
		return source.contains("/")||source.contains(":")||source.contains("*")
				||source.contains("?")||source.contains("\"")||source.contains("<")
				||source.contains(">")||source.contains("|");
	}

	/**
	 * Works on single UTF-16 chars, so each surrogate half (0xD800–0xDFFF) fails every range. That
	 * makes any character outside the Basic Multilingual Plane count as emoji, as do control
	 * characters other than tab, LF and CR.
	 */
	private static boolean isNonEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
				(codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
				&& (codePoint <= 0x10FFFF));
	}
	public boolean isFilterEmoji() {
		return filterEmoji;
	}
	public void setFilterEmoji(boolean filterEmoji) {
		this.filterEmoji = filterEmoji;
	}
	public int getTotalLength() {
		return totalLength;
	}
	public void setTotalLength(int totalLength) {
		this.totalLength = totalLength;
	}
	public String getDigist() {
		return digits;
	}
	public void setDigist(String digist) {
		this.digits = digist;
	}
	public TextNumberListener getTextNumberListener() {
		return textNumberListener;
	}
	public void setTextNumberListener(TextNumberListener textNumberListener) {
		this.textNumberListener = textNumberListener;
	}

	public interface TextNumberListener {
		void setTextNumber(String textNumber);
	}

	/**
	 * Each call adds another watcher, so call this once. The limit, digits and flags are read on
	 * every edit, so they can be set before or after this call.
	 */
	public void setTextWatcher() {
		try {
			addTextChangedListener(new TextWatcher() {
					int newlength;
					String tmp = "";
					String oldStr = "";
					int oldlength = 0;

					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						if (!resetText){
							// Only inserts of two or more chars are checked, which still catches a
							// surrogate-pair emoji typed on its own.
							if (filterEmoji&&count>=2){
								CharSequence input = s.subSequence(start, start + count);
								if (MyEditText.containsEmoji(input.toString())) {
									resetText = true;
								}
							}
							if (isFolderName){
								CharSequence input = s.subSequence(start, start + count);
								if (MyEditText.isNotFolderName(input.toString())) {
									resetText = true;
								}
							}
						}else {
							resetText = false;
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
						// Snapshot of the text before the edit; afterTextChanged restores it when
						// the edit is rejected.
						oldStr = MyEditText.this.getText().toString();
						try {
							oldlength = oldStr.getBytes("GBK").length;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (resetText){
							// This setText re-enters the watcher, and its onTextChanged sees
							// resetText and clears it. The cursor then moves to the end.
							MyEditText.this.setText(oldStr);
							CharSequence text = MyEditText.this.getText();
							if (text instanceof Spannable) {
								Spannable spanText = (Spannable) text;
								Selection.setSelection(spanText, text.length());
							}
						}else {
							int index = MyEditText.this.getSelectionStart();
							String str = s.toString();
							// Text equal to the snapshot means a setText below re-entered the
							// watcher with the content it already had. Only the cursor and counter
							// are updated here, so no further setText is issued.
							if (str.equals(oldStr)) {
								Editable e = MyEditText.this.getText();
								// The cursor position, read before any setText, is clamped to the
								// end of the text.
								if (index <= MyEditText.this.getText().length()) {
									Selection.setSelection(e, index);
								} else {
									Selection.setSelection(e, MyEditText.this.getText()
											.length());
								}
								if (textNumberListener != null) {
									textNumberListener.setTextNumber(oldlength + "/"
											+ totalLength);
								}
							} else {
								String newStr;
								// For example, digits "0123456789" turns "12a3" into "123".
								if (!RUtils.isEmpty(digits)) {
									StringBuffer sb = new StringBuffer();
									for (int i = 0; i < str.length(); i++) {
										if (digits.indexOf(str.charAt(i)) >= 0) {
											sb.append(str.charAt(i));
										}
									}
									newStr = sb.toString();
								} else {
									newStr = str;
								}
								try {
									newlength = newStr.getBytes("GBK").length;
									oldlength = oldStr.getBytes("GBK").length;
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								boolean accepted = false;

								// Example with totalLength 10: "abcdefgh" is 8 bytes, so pasting
								// "中文" gives 12 bytes and is rejected, while a result of exactly
								// 10 is accepted. When the old text is already at or over the
								// limit, only edits that shorten it pass.
								if (totalLength == 0) {
									tmp = newStr;
									accepted = true;
								} else {
									if (oldlength < totalLength) {
										if (newlength > totalLength) {
											accepted = false;
											tmp = oldStr;
										} else {
											accepted = true;
											tmp = newStr;
										}
									} else {
										//原长度不小于总长度
										if (oldlength > newlength) {
											accepted = true;
											tmp = newStr;
										} else {
											accepted = false;
											tmp = oldStr;
										}
									}
								}
								if (accepted) {
									MyEditText.this.setText(newStr);
									Editable e = MyEditText.this.getText();
									if (index <= MyEditText.this.getText().length()) {
										Selection.setSelection(e, index);
									} else {
										Selection.setSelection(e, MyEditText.this.getText()
												.length());
									}
									if (textNumberListener != null) {
										textNumberListener.setTextNumber(newlength + "/"
												+ totalLength);
									}
								} else {
									// A rejected edit restores the snapshot and reports its byte
									// count, for example "8/10".
									MyEditText.this.setText(oldStr);
									Editable e = MyEditText.this.getText();
									if (index <= MyEditText.this.getText().length()) {
										Selection.setSelection(e, index);
									} else {
										Selection.setSelection(e, MyEditText.this.getText()
												.length());
									}
									if (textNumberListener != null) {
										textNumberListener.setTextNumber(oldlength + "/"
												+ totalLength);
									}
								}
							}
						}
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isFolderName() {
		return isFolderName;
	}

	public void setFolderName(boolean folderName) {
		isFolderName = folderName;
	}

}
