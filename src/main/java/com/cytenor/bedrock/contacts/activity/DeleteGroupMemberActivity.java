/*
 * Lists the members of one group, minus the signed-in user, and lets the user tick the ones to
 * remove. On confirm, the ticked members go back to the caller as the result extra
 * "deleteMembers". The adapter, the floating letter headers and the side index bar all share the
 * single memberInfos list, so loading and searching clear and refill it in place. The selection
 * lives in the adapter's selectedMembers, and every change to it is followed by updateBtnNum.
 * setupIntent must run before setupData so that groupInfo is set, and setupView must run before
 * setupClick because the listeners attach to the adapter and views it creates.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.DeleteGroupMemberAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements UpdateBtnListener so the adapter can ask this screen to refresh the confirm button
 * after it changes the selection itself.
 */
public class DeleteGroupMemberActivity extends BaseActivity implements View.OnClickListener ,DeleteGroupMemberAdapter.UpdateBtnListener {

    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.company_structure_indexBar)
    IndexBar companyStructureIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Owns selectedMembers, the set of ticked members that both the button label and the returned
     * result are built from.
     */
    private DeleteGroupMemberAdapter addGroupMemberAdapter;
    private EditText mSearchFriendEdit;
    private Button btn_save;
    private TextView tv_title;

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration mDecoration;
    /**
     * This same instance is handed to the adapter, the decoration and the index bar, so it must be
     * cleared and refilled, not replaced.
     */
    private ArrayList<MemberInfo> memberInfos = new ArrayList<MemberInfo>();

    private String groupId="";
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {
        // If no group matches this id, groupInfo stays null and the list stays empty.
        groupId = getIntent().getStringExtra("groupId");
        groupInfo= GlobalData.getInstace().getGroupInfoById(groupId);
    }

    @Override
    protected void setupView() {
        mSearchFriendEdit = (EditText) findViewById(R.id.select_friend_search);
        btn_save = (Button) findViewById(R.id.btn_save);
        // The button starts grey, and updateBtnNum below sets its full disabled state.
        btn_save.setTextColor(ActivityCompat.getColor(this, R.color.font_light_gray));
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.delete_member);

        layoutManager = new LinearLayoutManager(this);
        rvMembers.setLayoutManager(layoutManager);
        addGroupMemberAdapter = new DeleteGroupMemberAdapter(R.layout.select_member_member_item, memberInfos);
        rvMembers.setAdapter(addGroupMemberAdapter);


        // Draws a floating section title over the rows of memberInfos: 20dp tall, 12sp black text
        // on a light grey fill. The adapter's header count is passed so titles line up with data
        // rows and skip any header views.
        mDecoration = new SuspensionDecoration(this, memberInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(addGroupMemberAdapter.getHeaderLayoutCount());
        rvMembers.addItemDecoration(mDecoration);
        rvMembers.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //indexBar
        companyStructureIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        // The index bar reads the same list, using the same header offset as the decoration.
        companyStructureIndexBar.setmSourceDatas(memberInfos)
                .setHeaderViewCount(addGroupMemberAdapter.getHeaderLayoutCount())//设置HeaderView数量
                .invalidate();
        //悬浮栏 和 索引条 合体处理
        companyStructureIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        // Nothing is selected yet, so this leaves the button disabled with the plain label.
        updateBtnNum();
    }

    /**
     * Rebuilds the list from the group's members and skips the entry whose user id equals the
     * signed-in user's, so the user can never select themselves.
     */
    private void getAllFriends() {
        if (memberInfos == null) {
            memberInfos = new ArrayList<MemberInfo>();
        }
        memberInfos.clear();
        if (groupInfo!=null){
            for (MemberInfo memberInfo:groupInfo.members){
              if(!memberInfo.getUserId().equals(GlobalData.getInstace().getUserId()))
                  memberInfos.add(memberInfo);
            }
        }
    }

    /**
     * Two branches cover all sizes. For example, 3 ticked members give an enabled black button
     * labelled with the confirm text followed by "(3)", and 0 gives a disabled grey button with
     * the plain label.
     */
    public void updateBtnNum(){
        if (addGroupMemberAdapter.selectedMembers.size() > 0) {
            btn_save.setEnabled(true);
            btn_save.setClickable(true);
            btn_save.setText(getString(R.string.sure) + "(" + addGroupMemberAdapter.selectedMembers.size() + ")");
            btn_save.setTextColor(ActivityCompat.getColor(this, R.color.font_black));
        }

        if (addGroupMemberAdapter.selectedMembers.size() == 0) {
            btn_save.setEnabled(false);
            btn_save.setClickable(false);
            btn_save.setText(getString(R.string.sure));
            btn_save.setTextColor(ActivityCompat.getColor(this, R.color.font_light_gray));
        }

    }
    @Override
    protected void setupClick() {
        addGroupMemberAdapter.setUpdateBtnListener(this);
        btn_save.setOnClickListener(this);
        mSearchFriendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the search box restores the full member list through setupData.
                if (RUtils.isEmpty(editable.toString())) {
                    setupData();
                } else {
                    searchMember(editable.toString());
                }
            }
        });

        addGroupMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped member in or out of the selection. The whole list is then
                // redrawn so the tick marks match, and the button count is refreshed.
                if (addGroupMemberAdapter.isSelected((MemberInfo) addGroupMemberAdapter.getItem(position))) {
                    addGroupMemberAdapter.selectedMembers.remove(addGroupMemberAdapter.getItem(position));
                } else {
                    addGroupMemberAdapter.selectedMembers.add((MemberInfo) addGroupMemberAdapter.getItem(position));
                }

                addGroupMemberAdapter.notifyDataSetChanged();
                updateBtnNum();
            }
        });
    }

    @Override
    protected void setupData() {
        getAllFriends();
        addGroupMemberAdapter.notifyDataSetChanged();
        // The index bar is given the refilled list again and redrawn so its letters match the
        // current members.
        companyStructureIndexBar.setmSourceDatas(memberInfos);
        companyStructureIndexBar.invalidate();
    }

    /**
     * Same filtering as getAllFriends, plus a case-sensitive substring match on nickname or remark
     * name. The list is handed to the index bar again so it is re-sorted and its letters rebuilt.
     */
    private void searchMember(String keyword) {
        if (memberInfos == null) {
            memberInfos = new ArrayList<MemberInfo>();
        }
        memberInfos.clear();

        if (groupInfo != null) {
            for (MemberInfo memberInfo : groupInfo.members) {
                if(!memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())) {
                    if (memberInfo.getNickName().contains(keyword) || memberInfo.getRemarkName().contains(keyword))
                        memberInfos.add(memberInfo);
                }

            }
        }

        // The filtered list goes to the index bar before the adapter is notified, just as it does
        // in setupData.
        companyStructureIndexBar.setmSourceDatas(memberInfos);
        addGroupMemberAdapter.notifyDataSetChanged();
        companyStructureIndexBar.invalidate();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // With nothing selected the screen closes without setting a result, so the caller
                // gets Android's default cancelled result.
                if (addGroupMemberAdapter.selectedMembers.size() == 0) {
                    finish();
                } else {
                    Intent intent=new Intent();
                    // The cast selects the Serializable overload of putExtra. The caller reads the
                    // list back under "deleteMembers".
                    intent.putExtra("deleteMembers",(Serializable)addGroupMemberAdapter.selectedMembers);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    public void onCreateGroup(ArrayList<String> txids, ArrayList<String> nicknames, ArrayList<MemberInfo> memberInfos) {
        String names = GlobalData.getInstace().user.getNickName() + "," + RUtils.listToString(nicknames);
    }

    /**
     * Called by the adapter when the selection changes outside onItemClick.
     */
    @Override
    public void updateBtn() {
        updateBtnNum();
    }
}
