/*
 * Drives the go-live application with Robolectric: a connected Wi-Fi network is faked on the
 * ConnectivityManager shadow, a chat is opened from a card, and the video entry of the more panel
 * is tapped. The test then expects LiveApplyActivity, checks the application record that
 * GlobalData kept for receiver and sender, and closes the screen.
 */
package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.activity.LiveApplyActivity;
import com.cytenor.bedrock.common.data.MessageApplyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 张明 applies to 李华 from their chat to go live (a video chat), and withdraws. */
@RunWith(RobolectricTestRunner.class)
public class LiveApplyTest {
    @Test
    public void anApplicationToGoLiveIsSentAndCanBeWithdrawn() {
        // the device is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow is set before the chat opens, so anything the chat reads of the network sees
        // a connected, available Wi-Fi network of subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        // the video entry of the chat's more panel (the first commit keeps it hidden)
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_video).performClick();
        // AppDriver.next waits up to 10000 ms for the next started activity; the assertion message
        // prints whatever opened instead.
        Activity apply = AppDriver.next(10000);
        assertTrue(String.valueOf(apply), apply instanceof LiveApplyActivity);
        assertTrue(AppDriver.texts(apply).contains(apply.getString(R.string.btn_video_chat)));
        // Index 0 is read as this application, so the list is expected to hold no earlier one; u1
        // is the sender, u2 the receiver, and the TX id is the receiver's IM id.
        MessageApplyInfo sent = GlobalData.getInstace().messageApplyInfo.get(0);
        assertEquals(ChatFlow.LI_HUA_TX, sent.getReceiverPeerTXId());
        assertEquals("u2", sent.getReceiverPeerId());
        assertEquals("u1", sent.getSenderPeerId());

        View close = apply.findViewById(R.id.btn_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // A click on close only begins finishing, so the test idles up to 10000 ms until
        // isFinishing turns true.
        assertTrue(AppDriver.idleUntil(apply::isFinishing, 10000));
    }
}
