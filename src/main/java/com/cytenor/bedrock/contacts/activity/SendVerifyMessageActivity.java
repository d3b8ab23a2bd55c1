/*
 * Screen for writing and sending a friend-request verification message to one user. setupIntent
 * reads the receiver's two ids from the "UserInfo" intent extra, and setupData prefills the
 * message from the logged-in user's nickname. Tapping the title's right-hand text builds a JSON
 * request from both users' ids and the typed message, then passes it to
 * SendVerifyMessagePresenter. sendVerifyMessageOnSuccess, from the SendVerifyMessageView
 * interface, shows a toast and closes the screen.
 */
package com.cytenor.bedrock.contacts.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.contacts.presenter.SendVerifyMessagePresenter;
import com.cytenor.bedrock.contacts.view.SendVerifyMessageView;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.vondear.rxtools.view.RxToast;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVerifyMessageActivity extends BaseActivity implements SendVerifyMessageView{

    @BindView(R.id.m_send_verify_tt)
    TemplateTitle mSendVerifyTt;
    @BindView(R.id.m_send_verify_msg_et)
    MyEditText mSendVerifyMsgEt;
    @BindView(R.id.text_number)
    TextView textNumber;

    private UserInfo userInfo;
    /**
     * Receiver ids default to empty strings, so the request keeps the keys even if setupIntent
     * never fills them.
     */
    private String userId = "";
    private String txUserId = "";

    private SendVerifyMessagePresenter sendVerifyMessagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_send_verify_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        sendVerifyMessagePresenter = new SendVerifyMessagePresenter(this);
    }

    @Override
    protected void setupIntent() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        // An EmployeeInfo carries its user id in getUserId; any other UserInfo uses getId.
        if(userInfo instanceof EmployeeInfo){
            userId = ((EmployeeInfo) userInfo).getUserId();
        }else {
            userId = userInfo.getId();
        }
        txUserId = userInfo.getTXUserId();
    }

    @Override
    protected void setupView() {
        // Sets the label of the title's right-hand action text, which setupClick wires to sending.
        mSendVerifyTt.setMoreTextContext("发送");
        // setTotalLength drives the character counter shown in textNumber.
        mSendVerifyMsgEt.setTotalLength(40);
        mSendVerifyMsgEt.setSingleLine();
        mSendVerifyMsgEt.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String text) {
                textNumber.setText(text);
            }
        });
        mSendVerifyMsgEt.setTextWatcher();
        // The LengthFilter enforces the same 40-character limit on typing, pasting and the setText
        // calls in setupData, so the counter and the real cap stay in step.
        mSendVerifyMsgEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
    }

    @Override
    protected void setupClick() {
        mSendVerifyTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ApplyType", 1);
                    jsonObject.put("SenderPeerId", GlobalData.getInstace().getUserId());
                    jsonObject.put("SenderPeerTXId", GlobalData.getInstace().user.getTXUserId());
                    jsonObject.put("ReceiverPeerId", userId);
                    jsonObject.put("ReceiverPeerTXId", txUserId);
                    // The message is trimmed, so leading or trailing spaces are never sent.
                    jsonObject.put("Message", mSendVerifyMsgEt.getText().toString().trim());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                sendVerifyMessagePresenter.sendVerifyMessage(jsonObject);
            }
        });
    }

    @Override
    protected void setupData() {
        int length = 0;
        try {
            // GBK length counts each Chinese character as 2 bytes and each ASCII character as 1,
            // so 15 Chinese characters give 30. If GBK is unsupported, length stays 0 and the
            // longer greeting is used.
            length = GlobalData.getInstace().user.getNickName().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, the nickname "Alexander" is 9 bytes, so it gets the longer greeting. Long
        // names get only the short greeting, and the 40-character filter cuts anything past that
        // limit.
        if(length >= 30){
            mSendVerifyMsgEt.setText("你好，我是"+GlobalData.getInstace().user.getNickName());
        }else {
            mSendVerifyMsgEt.setText("你好，我是"+GlobalData.getInstace().user.getNickName()+"，加个好友吧");
        }

        // Places the cursor after the prefilled text so the user can keep typing at the end.
        mSendVerifyMsgEt.setSelection(mSendVerifyMsgEt.getText().toString().length());
    }

    @Override
    public void sendVerifyMessageOnSuccess() {
        RxToast.success("发送成功");
        finish();
    }

}
