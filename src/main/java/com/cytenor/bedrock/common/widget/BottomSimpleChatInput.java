/*
 * A chat input bar, inflated from chat_input, that offers a text field with a send button and an
 * emoji panel, while the add, voice and keyboard buttons and the more and voice panels start
 * hidden. The current ChatInput.InputMode is kept in inputMode, and every mode change goes through
 * updateView, which first lets leavingCurrentState undo the old mode's panel or keyboard. Emoji
 * taps and emoji deletes act on targetEditText, which is the bar's own field unless
 * initMsgInputContent points it at an outside EditText. Several paths cast the Context to
 * Activity, so the bar must be created inside an Activity.
 */
package com.cytenor.bedrock.common.widget;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.view.View;
import android.view.ViewGroup;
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
import com.cytenor.bedrock.chat.widget.ChatInput;
import com.cytenor.bedrock.chat.widget.EaseEmojiconIndicatorView;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in initView as the click listener for only the send and emoji buttons, and as
 * the text watcher on its own field.
 */
public class BottomSimpleChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener
{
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
    /**
     * Starts at NONE, so the first updateView call to any other mode runs; emoji-button taps
     * toggle based on whether this is EMOTICON.
     */
    private ChatInput.InputMode inputMode = ChatInput.InputMode.NONE;
    /**
     * Set once in initView from whether the field already holds text.
     */
    private boolean isSendVisible;
    private boolean isHoldVoiceBtn;
    /**
     * Field that receives inserted emoji and delete events, and whose focus decides whether
     * hideMsgInputKeyboard acts; defaults to the bar's own field.
     */
    private EditText targetEditText;

    private ViewPager vpEmoji;
    private LinearLayout emoticonPanel;
    private EaseEmojiconIndicatorView easeEmojiconIndicatorView;
    /**
     * Parallel lists with one grid and one adapter per emoji page, so the index current selects
     * the adapter of the shown page.
     */
    private ArrayList<View> pageViews;
    private ArrayList<EmojiAdapter> emojiAdapters;
    private boolean isEmoticonReady;

    private SendMsgListener sendMsgListener;
    /**
     * Request code shared by every runtime permission request made here.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * Nested mode enum; the mode tracking in this class uses ChatInput.InputMode instead.
     */
    public enum InputMode
    {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    /**
     * Two-argument constructor used when the bar is declared in a layout; it attaches chat_input's
     * views as children of this view before initView looks them up.
     */
    public BottomSimpleChatInput(Context context,AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initView();
    }

    private void initView() {
        textPanel = (LinearLayout) findViewById(R.id.text_panel);

        btnAdd = (ImageButton) findViewById(R.id.btn_add);
        // Only the send and emoji controls are shown at start; add, voice, keyboard and both extra
        // panels begin GONE.
        btnAdd.setVisibility(View.GONE);

        btnSend = (ImageButton) findViewById(R.id.btn_send);
        btnSend.setVisibility(View.VISIBLE);
        btnSend.setOnClickListener(this);

        btnVoice = (ImageButton) findViewById(R.id.btn_voice);
        btnVoice.setVisibility(View.GONE);

        btnEmotion = (ImageButton) findViewById(R.id.btnEmoticon);
        btnEmotion.setOnClickListener(this);

        morePanel = (LinearLayout) findViewById(R.id.morePanel);
        morePanel.setVisibility(View.GONE);

        btnKeyboard = (ImageButton) findViewById(R.id.btn_keyboard);
        btnKeyboard.setVisibility(View.GONE);

        voicePanel = (TextView) findViewById(R.id.voice_panel);
        voicePanel.setVisibility(View.GONE);

        editText = (EditText) findViewById(R.id.input);
        targetEditText = editText;
        editText.addTextChangedListener(this);
        // Gaining focus moves to TEXT mode, which also hides the emoji panel; losing focus is
        // ignored.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateView(ChatInput.InputMode.TEXT);
                }
            }
        });
        isSendVisible = editText.getText().length() != 0;

        emoticonPanel = (LinearLayout) findViewById(R.id.emoticonPanel);

        InitViewPager();
    }


    /**
     * With a non-null view, redirects emoji input to it (it must be an EditText, or the cast
     * fails) and hides the bar's own field, send button and emoji panel; with null, it restores
     * the bar's own field. The target is stored as the field's tag, which showInputPostView reads
     * to tell the two setups apart.
     */
    public void initMsgInputContent(View targetView) {
        editText.setTag(targetView);
        if (targetView != null) {
            targetEditText = (EditText) targetView;
            editText.setFocusable(false);
            editText.setVisibility(View.GONE);
            btnSend.setVisibility(View.GONE);
            textPanel.setBackground(null);
            btnEmotion.setSelected(false);
            emoticonPanel.setVisibility(View.GONE);
            // Dropping EMOTICON to NONE means the next emoji-button tap opens the panel again
            // instead of toggling to TEXT, since the panel was just hidden.
            if (inputMode == ChatInput.InputMode.EMOTICON) {
                inputMode = ChatInput.InputMode.NONE;
            }

            targetView.requestFocus();
        } else {
            targetEditText = editText;

            // setFocusable(false) in the other branch also clears touch-mode focusability, so both
            // flags are restored here.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);

            editText.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.VISIBLE);
            textPanel.setBackgroundResource(R.drawable.chat_input_bg);
        }
    }

    /**
     * Ignores a request for the current mode; otherwise leavingCurrentState must run while
     * inputMode still names the old mode, and only then is the new mode stored and shown.
     */
    private void updateView(ChatInput.InputMode to) {
        if (to == inputMode) {
            return;
        }

        leavingCurrentState();
        inputMode = to;
        switch (to) {
            case TEXT:
                // The keyboard is requested only if the field actually took focus.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                emoticonPanel.setVisibility(View.GONE);

                break;
            // Hides the keyboard from the target field's window, then shows the panel 500 ms later
            // only if the mode is still EMOTICON; for example, tapping the field within those 500
            // ms switches to TEXT and the panel stays hidden.
            case EMOTICON: {
                if (targetEditText != null) {
                    InputMethodManager inputKeyBoard = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputKeyBoard.hideSoftInputFromWindow(targetEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // show the emoji panel once the soft keyboard has been hidden
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (inputMode == ChatInput.InputMode.EMOTICON) {
                            emoticonPanel.setVisibility(View.VISIBLE);
                        }
                    }
                },500);
                break;
            }
            // MORE, VOICE and NONE only record the mode here; none of their panels is shown.
            default:
                break;
        }
    }

    /**
     * Acts only when the target field holds focus, and hides the keyboard using the Activity
     * window's decor view token, so the Context must be an Activity.
     */
    public void hideMsgInputKeyboard() {
        if (targetEditText != null && targetEditText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Undoes what the mode in inputMode put on screen; it is called before inputMode changes.
     */
    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                // Hides the keyboard for whichever view in the Activity has focus, which may be an
                // outside target field, then drops focus from the bar's own field.
                View view = ((Activity) getContext()).getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                editText.clearFocus();
                break;
            case EMOTICON:
                emoticonPanel.setVisibility(View.GONE);
                break;
            case MORE:
                morePanel.setVisibility(View.GONE);
                break;
            // Leaving VOICE brings back the text panel and voice button and hides the keyboard
            // button.
            case VOICE:
                voicePanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(View.VISIBLE);
                btnKeyboard.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Applies only while no outside target is set (the tag is null); it sets the hint, puts the
     * cursor after the existing text and requests focus, which switches to TEXT through the focus
     * listener and shows the keyboard.
     */
    public void showInputPostView(String inputHint)
    {
        if(editText.getTag() == null)
        {
            editText.setHint(inputHint);
            editText.setHintTextColor(getResources().getColor(R.color.normal_text_value));
            editText.setSelection(editText.getText().length());
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    /**
     * These TextWatcher callbacks, registered on the bar's field in initView, react to nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * Builds one seven-column GridView and EmojiAdapter per page in EmojiUtil's page list, hands
     * the grids to the ViewPager and passes the page count to the indicator; three pages give
     * three grids.
     */
    private void InitViewPager() {

        vpEmoji = (ViewPager) findViewById(R.id.vPagerEmoji);
        easeEmojiconIndicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.emojicon_indicator);

        pageViews = new ArrayList<>();
        emojiAdapters = new ArrayList<>();
        for (int i = 0; i < EmojiUtil.getInstace().mEmojiPageList.size(); i++) {
            GridView view = new GridView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            EmojiAdapter adapter = new EmojiAdapter(getContext(), EmojiUtil.getInstace().mEmojiPageList.get(i));
            view.setAdapter(adapter);
            emojiAdapters.add(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks the item up in the adapter of page current, which the page listener
                    // keeps equal to the shown page.
                    String strEmoji = (String) emojiAdapters.get(current).getItem(position);
                    // This special item works as a backspace and inserts nothing.
                    if (strEmoji.equals("EMOJI_DELETE_NAME")) {
                        if (!TextUtils.isEmpty(targetEditText.getText())) {
                            onEmojiconDeleteEvent();
                        }
                        return;
                    }
                    // Emoji go in at the cursor: with text "ab" and the cursor at 2, the span is
                    // appended; with the cursor at 1, it is inserted between the letters. A null
                    // span from addEmoji inserts nothing.
                    int selection = targetEditText.getSelectionStart();
                    SpannableString spannableString = EmojiUtil.getInstace().addEmoji(getContext(), strEmoji);
                    if (spannableString != null) {
                        if (selection == targetEditText.getText().toString().length()) {
                            targetEditText.append(spannableString);
                        }else {
                            targetEditText.getText().insert(selection, spannableString);
                        }
                    }
                }
            });

            view.setBackgroundColor(Color.TRANSPARENT);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setNumColumns(7);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        easeEmojiconIndicatorView.init(pageViews.size());
        vpEmoji.setAdapter(new ViewPagerAdapter(pageViews));
        vpEmoji.setCurrentItem(0);//到首页
        // Matches current to the first page shown.
        current = 0;
        vpEmoji.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps current and the indicator in step with the shown page, so grid taps use
                // the right adapter.
                current = arg0;
                easeEmojiconIndicatorView.selectTo(current);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }
    /**
     * Sends a key-down (action 0) delete event to the target field, which the field handles as a
     * backspace; an empty field gets nothing.
     */
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(targetEditText.getText())) {
            KeyEvent event = new KeyEvent( 0, 0, 0,
                    KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);

            targetEditText.dispatchKeyEvent(event);
        }
    }
    /**
     * Index of the shown emoji page; set to 0 by InitViewPager and updated on each page change.
     */
    private int current;

    /**
     * Handles taps by view id; the Context cast means the bar must live in an Activity.
     */
    @Override
    public void onClick(View v) {
        Activity activity = (Activity) getContext();
        int i = v.getId();
        //发送消息
        if(R.id.btn_send==i){
            // Calls the listener with the trimmed text, so "  hi " arrives as "hi"; nothing is
            // sent without a listener, and the field keeps its text.
            if(sendMsgListener!=null&&!RUtils.isEmpty(editText.getText().toString().trim()))
                sendMsgListener.sendMsgListener(editText.getText().toString().trim());
        }
        if(R.id.btn_add==i) {
            // The add button toggles between MORE and TEXT.
            updateView((inputMode == ChatInput.InputMode.MORE) ? ChatInput.InputMode.TEXT : ChatInput.InputMode.MORE);
        }
            // Voice mode is entered only once record-audio permission is held; the first tap
            // without it only asks for the permission.
            if(R.id.btn_voice==i&&activity != null&&requestAudio(activity)){
                updateView(ChatInput.InputMode.VOICE);
            }
            if (R.id.btn_keyboard==i) {
                updateView(ChatInput.InputMode.TEXT);
            }
            if (R.id.btnEmoticon==i) {
                // The emoji button toggles from EMOTICON back to TEXT, and from any other mode to
                // EMOTICON.
                updateView((inputMode == ChatInput.InputMode.EMOTICON) ? ChatInput.InputMode.TEXT : ChatInput.InputMode.EMOTICON);
            }
    }

    public Editable getText()
    {
        return editText.getText();
    }

    public void setText(String text)
    {
         editText.setText(text);
    }

    /**
     * Goes through updateView, so asking for the current mode does nothing and the old mode is
     * torn down first.
     */
    public void setInputMode(ChatInput.InputMode inputMode)
    {
        updateView(inputMode);
    }
    /**
     * True on Lollipop (API 21) and later.
     */
    private boolean requestRtmp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * On Marshmallow and later, asks for camera and record-audio together if either is missing and
     * returns false; returns true below Marshmallow or when nothing is missing.
     */
    private boolean requestVideo(Activity activity) {
        if (afterM()) {
            List<String> permissionList = new ArrayList<String>();
            int hasCameraPermission = activity.checkSelfPermission(permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission.CAMERA);
            }

            int hasAudioPermission = activity.checkSelfPermission(permission.RECORD_AUDIO);
            if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission.RECORD_AUDIO);
            }

            if (permissionList.size() != 0) {
                String[] requestPermissions = new String[permissionList.size()];
                permissionList.toArray(requestPermissions);
                activity.requestPermissions(requestPermissions, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            } else {
                int hasStoragePermission = activity.checkSelfPermission(permission.CAMERA);
                if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true if camera permission is held, or on versions below Marshmallow; otherwise
     * requests it and returns false, so the caller does nothing on that tap.
     */
    private boolean requestCamera(Activity activity) {
        if (afterM()) {
            int hasCameraPermission = activity.checkSelfPermission(permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as requestCamera, for record-audio; onClick uses it to gate voice mode.
     */
    private boolean requestAudio(Activity activity) {
        if (afterM()) {
            int hasAudioPermission = activity.checkSelfPermission(permission.RECORD_AUDIO);
            if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern, for write-external-storage.
     */
    private boolean requestStorage(Activity activity) {
        if (afterM()) {
            int hasStoragePermission = activity.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }


    /**
     * Runtime permission checks apply from Marshmallow (API 23) on.
     */
    private boolean afterM() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public SendMsgListener getSendMsgListener() {
        return sendMsgListener;
    }

    /**
     * Receives the trimmed text when the send button is tapped; null disables sending.
     */
    public void setSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }
}
