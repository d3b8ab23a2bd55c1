/*
 * Shows the signed-in user's recent chats as a sortable list, with an optional search mode that
 * shows a filtered copy of the same conversations. Data is reloaded by fetching group profiles
 * through TxGroupProfileHelper and then asking ConversationPresenter for conversations. initView
 * rebuilds conversationList from the conversations it is handed and then starts two follow-up
 * queries: live-demo requests through LiveMessagePresenter and pinned chats through
 * GetTopChatsPresenter. Their callbacks mark entries, re-sort and redraw. Pinning, deleting,
 * creating a group and search each go through their own presenter or screen, and all of them share
 * conversationList as the single source that the adapter, sorting and the unread badge read from.
 */
package com.cytenor.bedrock.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.listener.GetTxGroupListener;
import com.cytenor.bedrock.chat.presenter.ChatRoomSettingPresenter;
import com.cytenor.bedrock.chat.presenter.LiveMessagePresenter;
import com.cytenor.bedrock.chat.view.ChatRoomSettingView;
import com.cytenor.bedrock.chat.view.LiveMessageView;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ChatRoom;
import com.cytenor.bedrock.common.data.Conversation;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.LiveConversation;
import com.cytenor.bedrock.common.data.MessageApplyInfo;
import com.cytenor.bedrock.common.data.MessageFactory;
import com.cytenor.bedrock.common.data.NormalConversation;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.event.ChatAvRefreshEvent;
import com.cytenor.bedrock.common.event.FriendsUpdateEvent;
import com.cytenor.bedrock.common.event.RBLGroupEvent;
import com.cytenor.bedrock.common.event.RblDepartmentEvent;
import com.cytenor.bedrock.common.event.RblNetEvent;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.presenter.CreateGroupPresenter;
import com.cytenor.bedrock.contacts.view.CreateGroupView;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.adapter.ConversationAdapter;
import com.cytenor.bedrock.main.presenter.ConversationPresenter;
import com.cytenor.bedrock.main.presenter.GetTopChatsPresenter;
import com.cytenor.bedrock.main.view.ConversationView;
import com.cytenor.bedrock.main.view.GetTopChatsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for five presenters and as an Observer of several app-wide events; every
 * callback edits conversationList and then redraws the one shared adapter.
 */
public class ChatFragment extends BaseFragment implements  ConversationView, LiveMessageView, Observer, CreateGroupView, OnRefreshListener ,ChatRoomSettingView,GetTopChatsView{
    private final   String TAG = "ConversationFragment" ;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup view;
    private ConversationAdapter adapter;
    /**
     * Holds every conversation, in sorted order, that the list can show; selectedConversationList
     * only ever holds entries taken from here by search, so both lists share the same objects.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    private List<Conversation> selectedConversationList = new LinkedList<>();
    private ConversationPresenter presenter;
    private LiveMessagePresenter liveMessagePresenter;
    private RecyclerView listView;
    private CreateGroupPresenter createGroupPresenter;
    private TemplateTitle templateTitle;
    /**
     * Request code that links intentAddNewContact to the CREATE_GROUP branch of onActivityResult.
     */
    private static final int CREATE_GROUP = 10;
    /**
     * Must be set before setupView runs, because the adapter is bound to one of the two lists only
     * once there.
     */
    public boolean isSearch = false;
    /**
     * Rebuilt by initView with the peer of each C2C or Group conversation, in list order.
     */
    private List<String> groupList;
    private ChatRoomSettingPresenter chatRoomSettingPresenter;
    private GetTopChatsPresenter getTopChatsPresenter;
    /**
     * Last pin value sent by setTop or received in onChatRoomSettingSuccess: 0 means not pinned, 1
     * means pinned.
     */
    private int top ;
    /**
     * The long-pressed conversation that the action dialog acts on.
     */
    private Conversation conversation;
    /**
     * This is the conversation sent by setTop, and the one onChatRoomSettingSuccess updates.
     */
    private Conversation topConversation;
    private LinearLayout m_search_llt;      //搜索选项布局

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_conversation, container, false);
        return view;
    }

    @Override
    protected void setupPresenter() {
        liveMessagePresenter = new LiveMessagePresenter(this);
        createGroupPresenter = new CreateGroupPresenter(this);
        chatRoomSettingPresenter = new ChatRoomSettingPresenter(this);
        getTopChatsPresenter = new GetTopChatsPresenter(this);
    }

    @Override
    protected void setupView() {

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);//刷新监听
        refreshLayout.setEnableLoadmore(false);//禁用加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // The search header is inflated in every mode, but it is attached to the adapter only in
        // normal mode, where tapping it opens the search screen (see setupClick).
        LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_search, null);
        m_search_llt = (LinearLayout) headView.findViewById(R.id.m_search_llt);
        templateTitle = (TemplateTitle) view.findViewById(R.id.template_title);

        // Outer users get no create-group button, so intentAddNewContact cannot be reached from
        // the title bar for them.
        if (!GlobalData.getInstace().user.isOuter()) {
            templateTitle.setMoreImg(R.drawable.create_group_chat_iv_bg);
            templateTitle.setMoreImgAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentAddNewContact();
                }
            });
        }

        listView = (RecyclerView) view.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // Normal mode shows the full list with pull-to-refresh. Search mode hides the title, binds
        // the search results and turns off both refresh and load-more.
        if (!isSearch){
            adapter = new ConversationAdapter(R.layout.item_conversation, conversationList);
            adapter.addHeaderView(headView);
        }
        else{
            templateTitle.setVisibility(View.GONE);
            adapter = new ConversationAdapter(R.layout.item_conversation, selectedConversationList);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }

        listView.setAdapter(adapter);

        // Picks the list that matches the mode so that the position indexes the same list the
        // adapter is drawing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSearch){
                    selectedConversationList.get(position).navToDetail(getActivity());
                }
                else
                    conversationList.get(position).navToDetail(getActivity());
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // The long-pressed item is kept in a field because setTop acts on it later.
                // setTop keeps its own reference, so a second long press before the reply
                // arrives does not change which conversation the reply is applied to.
                if (isSearch)
                    conversation = selectedConversationList.get(position);
                else
                    conversation = conversationList.get(position);

                String text;    //置顶状态

                // Only NormalConversation entries get the pin/delete dialog; for other types the
                // long press is still consumed, because the listener returns true.
                if (conversation instanceof NormalConversation) {
                    // The first dialog entry's wording follows the current pin state, and setTop
                    // flips that same state.
                    if (conversation.getTop() == 0)
                        text = getString(R.string.set_top);
                    else
                        text = getString(R.string.cancel_set_top);

                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setItems(new String[]{

                                text, getString(R.string.delete),

                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:     //置顶/取消置顶
                                            setTop();
                                            break;
                                        case 1:     //删除
                                            delectConversion(conversation);
                                            break;
                                    }

                                    dialog.dismiss();
                                }
                            }).setCancelable(true).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                return true;
            }
        });

        presenter = new ConversationPresenter(this);

        // Group profiles are fetched before the conversation list is requested, so the presenter
        // is called only from inside the helper's callback; the same two-step reload is repeated
        // in update and onRefresh.
        TxGroupProfileHelper.getInstace().getGroups(TIMManager.getInstance().getConversionList(), new GetTxGroupListener() {
            @Override
            public void getGroupName(String name) {
                presenter.getConversation();
            }
        });
        // Draws the list right away, even while it is still empty, until the asynchronous reload
        // fills it.
        adapter.notifyDataSetChanged();
        templateTitle.setLineVisibility(View.GONE);
    }

    /**
     * Opens the member picker. The chosen members come back in onActivityResult under the
     * CREATE_GROUP request code.
     */
    protected void intentAddNewContact() {
        Intent intent = new Intent();
        intent.putExtra("AdapterSelectType", 2);
        intent.putExtra("TitleText", getString(R.string.select_group_member));
        intent.putExtra("SelectFriend", true);
        switchToActivityForResult("30", intent, CREATE_GROUP);
    }

    /**
     * Registers for the six app-wide events every time the fragment resumes; java.util.Observable
     * ignores an observer that is already registered, so repeated resumes add no duplicates.
     * refresh then re-sorts and updates the unread badge.
     */
    @Override
    public void onResume() {
        ChatAvRefreshEvent.getInstance().addObserver(this);
        RblProjectEvent.getInstance().addObserver(this);
        RBLGroupEvent.getInstance().addObserver(this);
        RblDepartmentEvent.getInstance().addObserver(this);
        RblNetEvent.getInstance().addObserver(this);
        FriendsUpdateEvent.getInstance().addObserver(this);
        super.onResume();
        refresh();

    }

    /**
     * When the fragment becomes visible again, the live-demo query is run again so that the live
     * markers are current.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            onLiveChangeListener();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Removes the observers added in onResume and stops the conversation presenter, so that no
     * callbacks reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        ChatAvRefreshEvent.getInstance().deleteObserver(this);
        RblProjectEvent.getInstance().deleteObserver(this);
        RBLGroupEvent.getInstance().deleteObserver(this);
        RblDepartmentEvent.getInstance().deleteObserver(this);
        RblNetEvent.getInstance().deleteObserver(this);
        FriendsUpdateEvent.getInstance().deleteObserver(this);
        if (presenter != null)
            presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void setupClick() {
        //点击搜索
        m_search_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("CommonSelectType",2);
                switchToActivity("09",intent);
            }
        });

    }

    @Override
    protected void setupData() {

    }

    /**
     * Replaces the whole list: C2C and Group conversations are wrapped in NormalConversation,
     * while System and Invalid ones are dropped. It then starts the live-demo and pinned-chat
     * queries, whose callbacks set the live and top flags, and ends the pull-to-refresh spinner
     * that onRefresh started.
     */
    @Override
    public void initView(List<TIMConversation> conversationList) {
        this.conversationList.clear();
        groupList = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            switch (item.getType()) {
                case C2C:
                case Group:
                    this.conversationList.add(new NormalConversation(item));
                    groupList.add(item.getPeer());
                    break;
                case System:
                    break;
                case Invalid:
                    break;

            }

        }
        onLiveChangeListener();
        getTopChatsPresenter.getTopChats();
        refreshLayout.finishRefresh();
    }


    /**
     * Moves the conversation that received a message to its sorted position, keeps the existing
     * object so that its top, live and member state survive, and attaches the new last message. A
     * null message only redraws.
     */
    @Override
    public void updateMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }

        NormalConversation conversation = new NormalConversation(message.getConversation());

        // equals matches the new wrapper against the listed entry for the same conversation; if
        // none is found, the new wrapper itself is added as a new entry.
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                //获取当前会话，并删除
                conversation = (NormalConversation) c;
                iterator.remove();
                break;
            }
        }

        //添加最新消息会话
        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);

        // Removing the entry and adding it back before sorting lets the comparator place it
        // according to its new last message.
        Collections.sort(conversationList);


        // For a group message from someone else, the sender's member info is fetched first, and
        // refresh runs after the reply whether it succeeds or fails. A group conversation with no
        // last message returns here, skipping both refresh and the pinned-chat reload.
        if (conversation.getType() == TIMConversationType.Group) {
            if (conversation.getLastMessage() == null) {
                return;
            }
            if (!conversation.getLastMessage().getMessage().isSelf()) {
                List<String> ids = new ArrayList<>();
                ids.add(conversation.getLastMessage().getSender());
                final NormalConversation finalConversation = conversation;
                TIMValueCallBack<List<TIMGroupMemberInfo>> cb = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        refresh();
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                        finalConversation.setInfoList(timGroupMemberInfos);
                        refresh();
                    }
                };
                TIMGroupManager.getInstance().getGroupMembersInfo(conversation.getIdentify(), ids, cb);
            }else {
                refresh();
            }
        }else {
            refresh();
        }
        // Reloads the pinned chats, because a conversation that was just created by this message
        // starts with top 0.
        getTopChatsPresenter.getTopChats();
    }

    @Override
    public void updateFriendshipMessage() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first conversation with the given id. The loop breaks right after the
     * removal, so the for-each iterator is never advanced over the changed list.
     */
    @Override
    public void removeConversation(String identify) {
        for (Conversation conversation : conversationList) {
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(identify)) {
                conversationList.remove(conversation);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Redraws only when the updated group is in the list; the row reads the group details itself
     * when it is bound.
     */
    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        for (Conversation conversation : conversationList) {
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Common end step for most changes: sort by the Conversation ordering, redraw, and push the
     * summed unread count to MainActivity's badge when the host is MainActivity.
     */
    @Override
    public void refresh() {

        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();

        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setMsgUnread(getTotalUnreadNum());

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Subtracts one from the reported position before indexing conversationList, so position 1
        // maps to the first conversation.
        final Conversation conversation = conversationList.get(info.position - 1);
        if (conversation instanceof NormalConversation) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.warm_tips)
                    .setMessage(R.string.whether_delete_recent).setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry leaves the list only if the presenter reports that the
                            // deletion succeeded.
                            if (conversation != null && presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                                conversationList.remove(conversation);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }).setCancelable(true).create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final NormalConversation conversation = (NormalConversation) conversationList.get(info.position - 1);
        switch (item.getItemId()) {
            case 1:
                if (conversation != null && presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                    conversationList.remove(conversation);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Sums the unread counts of every listed conversation into a long; an empty list gives 0.
     */
    private long getTotalUnreadNum() {
        long unreadNum = 0;
        for (Conversation conversation : conversationList) {
            unreadNum += conversation.getUnreadNum();
        }
        return unreadNum;
    }

    /**
     * Clears every live flag first, so that a conversation whose demo is no longer returned stops
     * showing as live. Then each request of type 2 (the same ApplyType that onLiveChangeListener
     * asks for) marks the first Group conversation whose id matches the sender's peer id.
     */
    @Override
    public void onGetMessageApplySuccess(List<MessageApplyInfo> messageApplyInfos) {
        for (Conversation conversation : conversationList){
            conversation.setLive(false);
        }
        for (MessageApplyInfo messageApplyInfo : messageApplyInfos) {
            if (messageApplyInfo.getApplyType() == 2) {
                LiveConversation liveConversation = new LiveConversation();
                liveConversation.setType(TIMConversationType.Group);
                // The create date has its "@Date@" marker stripped, an empty result becomes "0",
                // and the number is divided by 1000; for example "@Date@123456000" becomes 123456.
                String timestamp = messageApplyInfo.getCreateDate().replace("@Date@","");
                if (timestamp.length()==0)timestamp = "0";
                liveConversation.setTimestamp(Long.parseLong(timestamp)/1000);
                liveConversation.setIdentify(messageApplyInfo.getSenderPeerTXId());
                liveConversation.setLive(true);

                liveConversation.setMsg(messageApplyInfo.getSenderNickName()+"发起了远程演示..");
                for (Conversation conversation : conversationList) {
                    if (conversation.getType() == TIMConversationType.Group && conversation.getIdentify().equals(messageApplyInfo.getSenderPeerTXId())) {
                        conversation.setLive(true);
                        conversation.setLiveConversation(liveConversation);
                        break;
                    }
                }
            }
        }


        refresh();
    }

    /**
     * Builds the filter for live-demo requests addressed to the current user: ApplyType 2, the
     * listed state codes, and the user and chat detail flags in _filter. The reply arrives in
     * onGetMessageApplySuccess.
     */
    public void onLiveChangeListener() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(0);
            jsonArray.put(1);
            jsonArray.put(2);
            jsonArray.put(4);
            jsonObject.put("States", jsonArray);


            jsonObject.put("ReceiverPeerId", GlobalData.getInstace().user.getId());

            jsonObject.put("ApplyType", 2);

            JSONObject _filter = new JSONObject();
            _filter.put("showUser", 1);  //userInfo
            _filter.put("showChatAV", 1);
            jsonObject.put("_filter", _filter);
            liveMessagePresenter.getMessageApply(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any of the observed events empties the list and redraws it at once, then runs the same
     * profile-then-conversation reload that setupView uses.
     */
    @Override
    public void update(Observable o, Object arg) {
        conversationList.clear();
        adapter.notifyDataSetChanged();
        TxGroupProfileHelper.getInstace().getGroups(TIMManager.getInstance().getConversionList(), new GetTxGroupListener() {
            @Override
            public void getGroupName(String name) {
                presenter.getConversation();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does nothing. A confirmed one with no members shows a hint instead of
        // creating the group.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_GROUP:
                    ArrayList<CommonSelectInfo> selectDatas = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    if (selectDatas!=null&&selectDatas.size() > 0) {
                        createGroupPresenter.createGroup(selectDatas);
                    } else {
                        RxToast.showToast(R.string.please_select_group_member);
                    }

                    break;
            }
        }
    }

    /**
     * Opens the new group's chat right away, using its group id as a Group conversation.
     */
    @Override
    public void onCreateGroupSuccess(GroupInfo groupInfo) {
        RxToast.success("创建成功");
        ChatActivity.navToChat(getActivity(), groupInfo.getTXGroupId(), TIMConversationType.Group);
    }

    /**
     * Empties the list and reloads it; initView calls finishRefresh to end the spinner started by
     * this pull.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        conversationList.clear();
        TxGroupProfileHelper.getInstace().getGroups(TIMManager.getInstance().getConversionList(), new GetTxGroupListener() {
            @Override
            public void getGroupName(String name) {
                presenter.getConversation();
            }
        });
    }

    //置顶接口成功回调
    @Override
    public void onChatRoomSettingSuccess(String error) {

        if (RUtils.isEmpty(error)){
            top = 1;
        }else {
            top = Integer.parseInt(error);
        }
        if (topConversation != null){
            topConversation.setTop(top);
            Collections.sort(conversationList);
            adapter.notifyDataSetChanged();
        }

    }
    //设置置顶
    public void setTop(){
        if (conversation != null) {
            if (conversation.getTop() != 0) {
                top = 0;
            } else
                top = 1;
            topConversation = conversation;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("IsTop", top);
                jsonObject.put("PeerType", conversation.getPeerType());
                jsonObject.put("PeerId", conversation.getPeerId());
                jsonObject.put("PeerTXId", conversation.getIdentify());
                chatRoomSettingPresenter.setChatRoomSetting(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    //删除会话
    public void delectConversion(Conversation conversation){

        if (conversation != null && presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
            conversationList.remove(conversation);
            if (isSearch)
                selectedConversationList.remove(conversation);
            refresh();
        }
    }

    //获取置顶列表成功回调
    @Override
    public void onGetTopChatsSuccess(ArrayList<ChatRoom> chatRooms) {

        for (Conversation conversation : conversationList){
            conversation.setTop(0);
            for(ChatRoom chatRoom : chatRooms){
                if (conversation.getIdentify().equals(chatRoom.getPeerTXId())){
                    conversation.setTop(chatRoom.getIsTop());
                    break;
                }
            }
        }

        Collections.sort(conversationList);
        if (isSearch)
            Collections.sort(selectedConversationList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 搜索
     * @param str 搜索关键字
     */
    public void search(String str){
        selectedConversationList.clear();
        if (!RUtils.isEmpty(str)){
            for (Conversation conversation: conversationList){
                if (conversation.getName().contains(str)||conversation.getLastMessageSummary().contains(str)){
                    selectedConversationList.add(conversation);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Marks every conversation as read, but does not redraw the list or update the badge; a later
     * refresh has to do that.
     */
    public void setAllMsgRead() {
        if (conversationList!=null){
            for(Conversation conversation:conversationList){
                conversation.readAllMessage();
            }
        }
    }
}
