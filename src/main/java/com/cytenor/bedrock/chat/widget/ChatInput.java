/*
 * Runs the chat input bar as a small state machine over InputMode. updateView first closes the
 * panels of the current mode through leavingCurrentState, then records the new mode and opens its
 * panels. Button taps, focus on the text box and setInputMode all go through updateView. The text
 * watcher switches between the send and more-actions buttons as the box fills or empties. The
 * emoji pages are built once, when the bar is constructed. The field current tracks the shown
 * emoji page so a tap can find that page's adapter. Every click is ignored until setChatView has
 * been called. The photo and voice actions also need a runtime permission first.
 */
package com.cytenor.bedrock.chat.widget;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.adapter.EmojiAdapter;
import com.cytenor.bedrock.chat.adapter.ViewPagerAdapter;
import com.cytenor.bedrock.chat.view.ChatView;
import com.cytenor.bedrock.common.util.EmojiUtil;

import java.util.ArrayList;

/**
 * Input bar of the chat screen: a text box with send, a hold-to-talk voice button, a paged emoji
 * panel and a panel of more actions (photo, picture, file, video). Each action is handed to the
 * ChatView set by setChatView.
 */
public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private static final String TAG = "ChatInput";

    private ImageButton btnAdd;
    private ImageButton btnSend;
    private ImageButton btnVoice;
    private ImageButton btnKeyboard;
    private ImageButton btnEmotion;
    private LinearLayout morePanel;
    private TextView voicePanel;
    private EditText editText;
    private LinearLayout textPanel;
    private LinearLayout emoticonPanel;
    private ViewPager vpEmoji;
    private EaseEmojiconIndicatorView easeEmojiconIndicatorView;
    private ArrayList<View> pageViews;
    private ArrayList<EmojiAdapter> emojiAdapters;
    /**
     * Index of the emoji page the pager shows; set to 0 when the panel is built, updated by
     * onPageSelected, and read by the grid click listener to find the tapped page's adapter.
     */
    private int current;
    /**
     * Starts at NONE so the first switch to any real mode runs, because updateView ignores a
     * request for the current mode.
     */
    private InputMode inputMode = InputMode.NONE;
    private ChatView chatView;
    /**
     * Shared by the microphone and camera requests; the answer goes to the hosting Activity's
     * onRequestPermissionsResult, not to this view.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * VIDEO and NONE have no case in updateView or leavingCurrentState, so switching to either
     * only closes the old mode's panels.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before initView, because every findViewById there
        // looks up children of chat_input.
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initView();
    }

    private void initView() {
        textPanel = (LinearLayout) findViewById(R.id.text_panel);
        btnAdd = (ImageButton) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnSend = (ImageButton) findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnVoice = (ImageButton) findViewById(R.id.btn_voice);
        btnVoice.setOnClickListener(this);
        btnKeyboard = (ImageButton) findViewById(R.id.btn_keyboard);
        btnKeyboard.setOnClickListener(this);
        btnEmotion = (ImageButton) findViewById(R.id.btnEmoticon);
        btnEmotion.setOnClickListener(this);
        morePanel = (LinearLayout) findViewById(R.id.morePanel);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_file).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        voicePanel = (TextView) findViewById(R.id.voice_panel);
        // Holding the voice button records; the screen decides when the touch ends the clip.
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false when no ChatView is set leaves the touch unconsumed.
                return chatView != null && chatView.onPressToSpeakBtnTouch(v, event);
            }
        });
        editText = (EditText) findViewById(R.id.input);
        editText.addTextChangedListener(this);
        // Focusing the box, for example by tapping it, switches to TEXT and closes any emoji or
        // more panel; losing focus changes nothing.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        emoticonPanel = (LinearLayout) findViewById(R.id.emoticonPanel);
        // With the box still empty this shows the more-actions button and hides send.
        setSendBtn();
        initEmoticonPanel();
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * Send shows while the box holds text; otherwise the more-actions button takes its place.
     */
    private void setSendBtn() {
        boolean hasText = editText.getText().length() != 0;
        btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    /**
     * The old mode's panels are closed before inputMode changes, because leavingCurrentState reads
     * inputMode to know what to close.
     */
    private void updateView(InputMode to) {
        // For example, tapping the keyboard button while already in TEXT does nothing.
        if (to == inputMode) {
            return;
        }
        leavingCurrentState();
        // Set before the switch so that the focus listener fired by requestFocus below sees TEXT
        // and returns at once instead of running updateView again.
        inputMode = to;
        switch (to) {
            case MORE:
                morePanel.setVisibility(View.VISIBLE);
                break;
            case TEXT:
                // requestFocus can fail, for example when the box cannot take focus; the soft
                // keyboard is then not shown.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case VOICE:
                voicePanel.setVisibility(View.VISIBLE);
                // The hold-to-talk panel takes the text row's place, and the keyboard button
                // replaces the voice button as the way back.
                textPanel.setVisibility(View.GONE);
                btnVoice.setVisibility(View.GONE);
                btnKeyboard.setVisibility(View.VISIBLE);
                break;
            case EMOTICON:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // shown once the soft keyboard has gone
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the mode leaves EMOTICON within the 300 ms, this check stops the
                        // panel from reappearing over the new mode.
                        if (inputMode == InputMode.EMOTICON) {
                            emoticonPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Clearing focus lets a later tap on the box gain focus again, which fires the
                // focus listener and returns to TEXT.
                editText.clearFocus();
                break;
            case MORE:
                morePanel.setVisibility(View.GONE);
                break;
            case VOICE:
                voicePanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(View.VISIBLE);
                btnKeyboard.setVisibility(View.GONE);
                break;
            case EMOTICON:
                emoticonPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * One 7-column grid page per entry of EmojiUtil's page list; a tapped emoji goes in at the
     * cursor and the page's delete key removes one character.
     */
    private void initEmoticonPanel() {
        vpEmoji = (ViewPager) findViewById(R.id.vPagerEmoji);
        easeEmojiconIndicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.emojicon_indicator);
        pageViews = new ArrayList<>();
        emojiAdapters = new ArrayList<>();
        // One page per list entry; with an empty list the pager has no pages and the indicator has
        // no dots.
        for (int i = 0; i < EmojiUtil.getInstace().mEmojiPageList.size(); i++) {
            GridView view = new GridView(getContext());
            EmojiAdapter adapter = new EmojiAdapter(getContext(), EmojiUtil.getInstace().mEmojiPageList.get(i));
            view.setAdapter(adapter);
            emojiAdapters.add(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // current is the shown page, which is the page whose grid was tapped.
                    String strEmoji = (String) emojiAdapters.get(current).getItem(position);
                    if (strEmoji.equals("EMOJI_DELETE_NAME")) {
                        // Delete on an empty box does nothing.
                        if (!TextUtils.isEmpty(editText.getText())) {
                            // A backspace key event removes the character before the cursor, as
                            // the soft keyboard's delete would.
                            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                        return;
                    }
                    SpannableString spannableString = EmojiUtil.getInstace().addEmoji(getContext(), strEmoji);
                    // When addEmoji returns null, nothing is inserted.
                    if (spannableString != null) {
                        int selection = editText.getSelectionStart();
                        // A negative selection means there is no cursor, so the emoji goes at the
                        // end. For example, with "ab" and the cursor at 1, the emoji lands between
                        // a and b.
                        if (selection < 0 || selection == editText.getText().length()) {
                            editText.append(spannableString);
                        } else {
                            editText.getText().insert(selection, spannableString);
                        }
                    }
                }
            });
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // Seven columns, so a page of 21 items lays out as 3 rows.
            view.setNumColumns(7);
            // A transparent selector shows no highlight when an emoji is pressed.
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        // The indicator starts with its first dot selected, which matches current = 0 below.
        easeEmojiconIndicatorView.init(pageViews.size());
        vpEmoji.setAdapter(new ViewPagerAdapter(pageViews));
        current = 0;
        vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps current in step with the pager so that emoji taps read the right adapter.
                current = position;
                easeEmojiconIndicatorView.selectTo(position);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-checks whether send or more-actions should show.
        setSendBtn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        if (chatView == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_send) {
            chatView.sendText();
        } else if (id == R.id.btn_add) {
            // Tapping add while the more panel is open goes back to TEXT; the emoji button below
            // toggles in the same way.
            updateView(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        } else if (id == R.id.btn_photo) {
            // When the camera is not yet granted, the request starts and nothing is sent; the user
            // must tap again after granting. A context that is not an Activity also sends nothing.
            if (getContext() instanceof Activity && requestCamera((Activity) getContext())) {
                chatView.sendPhoto();
            }
        } else if (id == R.id.btn_image) {
            chatView.sendImage();
        } else if (id == R.id.btn_file) {
            chatView.sendFile();
        } else if (id == R.id.btn_video) {
            chatView.videoAction();
        } else if (id == R.id.btn_voice) {
            // VOICE needs the microphone; without it a request starts and the mode stays.
            if (getContext() instanceof Activity && requestAudio((Activity) getContext())) {
                updateView(InputMode.VOICE);
            }
        } else if (id == R.id.btn_keyboard) {
            updateView(InputMode.TEXT);
        } else if (id == R.id.btnEmoticon) {
            updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        }
    }

    /**
     * Returns the box's live Editable, so a caller's edits change the box directly.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Goes through updateView, so asking for the current mode is ignored and the old mode's panels
     * are closed.
     */
    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    private boolean requestAudio(Activity activity) {
        // Below API 23 permissions are granted at install, so this returns true without asking.
        if (afterM() && activity.checkSelfPermission(permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    private boolean requestCamera(Activity activity) {
        if (afterM() && activity.checkSelfPermission(permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * API 23 is the first level with runtime permissions.
     */
    private boolean afterM() {
        return android.os.Build.VERSION.SDK_INT >= 23;
    }
}
