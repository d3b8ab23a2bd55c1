/*
 * Extends the shared selection screen with four extra ways to choose: by duty, grade, entry year,
 * or a custom user list. Each of the four rows opens a picker for result, using its own constant
 * as the request code. onActivityResult uses that code to turn the returned value into
 * CommonSelectInfo entries in the inherited commonSelectInfos list. The duty, grade and entry-year
 * results replace the whole selection and confirm it at once. Custom results add users not yet
 * present and then refresh the buttons.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.ArrayList;

public class M_CommonSelectActivity extends CommonSelectActivity {

  @BindView(R.id.m_select_from_duty_rlt)
  RelativeLayout mSelectFromDutyRlt;
  @BindView(R.id.m_select_from_grade_rlt)
  RelativeLayout mSelectFromGradeRlt;
  @BindView(R.id.m_select_from_entry_time_rlt)
  RelativeLayout mSelectFromEntryTimeRlt;
  @BindView(R.id.m_select_from_custom_rlt)
  RelativeLayout mSelectFromCustomTimeRlt;

  /**
   * These values double as request codes and as CommonSelectInfo types, so a returned request code
   * maps directly to the type stored on the new entry.
   */
  private final static int SELECT_FROM_DUTY = 5;
  private final static int SELECT_FROM_GRADLE = 6;
  private final static int SELECT_FROM_ENTRY_TIME = 7;
  private final static int SELEC_FROM_CUSTOM = 8;

  /**
   * Ranges already chosen; a picker is pre-filled with the id of the first entry whose type
   * matches its row.
   */
  private ArrayList<CommonSelectInfo> spacialRangeCommSelectInfos = new ArrayList<CommonSelectInfo>();
  private boolean isSelected = true;

  /**
   * Only the custom-list row depends on this flag; the other three rows depend on the inherited
   * isAddProjectMember.
   */
  private boolean isCanFromCustom;

  private int oldValue;

  @Override
  protected void setContentView() {
    super.setContentView();
  }

  @Override
  public void setupIntent() {
    super.setupIntent();

    // Replaces the empty default list; it becomes null when the extra is absent, which the click
    // handlers check for.
    spacialRangeCommSelectInfos = (ArrayList<CommonSelectInfo>) getIntent().getSerializableExtra("spacialRangeCommSelectInfos");
    isSelected = getIntent().getBooleanExtra("isSelect", false);
    isCanFromCustom = getIntent().getBooleanExtra("SelectCustom", false);

  }

  @Override
  protected void setupPresenter() {
    super.setupPresenter();
  }

  @Override
  protected void setupView() {
    super.setupView();
    // The duty, grade and entry-year rows are made visible only here, so when the flag is false
    // they keep whatever visibility the layout gives them.
    if (isAddProjectMember) {
      mSelectFromDutyRlt.setVisibility(View.VISIBLE);
      mSelectFromGradeRlt.setVisibility(View.VISIBLE);
      mSelectFromEntryTimeRlt.setVisibility(View.VISIBLE);
    }

    if (isCanFromCustom) {
      mSelectFromCustomTimeRlt.setVisibility(View.VISIBLE);
    }

  }

  @Override
  protected void setupClick() {
    super.setupClick();
    // selectType 1, 2 and 3 tell the shared picker which kind of value to offer for duty, grade
    // and entry year.
    mSelectFromDutyRlt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("selectType", 1);
        // Without a previous range, no "value" extra is added and the picker opens with nothing
        // chosen.
        if (spacialRangeCommSelectInfos != null) {
          for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
            if (commonSelectInfo.getType() == SELECT_FROM_DUTY) {
              // Ids must be numeric strings: for example "3" is sent as int 3, but a non-numeric
              // id throws NumberFormatException on click.
              intent.putExtra("value", Integer.parseInt(commonSelectInfo.getId()));
              break;
            }
          }
        }
        // The request code, not the selectType extra, is what onActivityResult later uses to tell
        // the three pickers apart.
        switchToActivityForResult("382", intent, SELECT_FROM_DUTY);
      }
    });
    mSelectFromGradeRlt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("selectType", 2);
        if (spacialRangeCommSelectInfos != null) {
          for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
            if (commonSelectInfo.getType() == SELECT_FROM_GRADLE) {
              intent.putExtra("value", Integer.parseInt(commonSelectInfo.getId()));
              break;
            }
          }
        }
        switchToActivityForResult("382", intent, SELECT_FROM_GRADLE);
      }
    });
    mSelectFromEntryTimeRlt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("selectType", 3);
        if (spacialRangeCommSelectInfos != null) {
          for (CommonSelectInfo commonSelectInfo : spacialRangeCommSelectInfos) {
            if (commonSelectInfo.getType() == SELECT_FROM_ENTRY_TIME) {
              intent.putExtra("value", Integer.parseInt(commonSelectInfo.getId()));
              break;
            }
          }
        }
        switchToActivityForResult("382", intent, SELECT_FROM_ENTRY_TIME);
      }
    });
    // Sends the current selection under "UserInfoList" so the user picker can start from it.
    mSelectFromCustomTimeRlt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("UserInfoList", commonSelectInfos);
        switchToActivityForResult("420", intent, SELEC_FROM_CUSTOM);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers return a result other than RESULT_OK and leave the selection unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case SELECT_FROM_DUTY:
          // The picker returns its value as a string, though it was sent as an int; it is parsed
          // again for the dictionary lookups below.
          String str = data.getStringExtra("value");
          CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
          commonSelectInfo.setType(SELECT_FROM_DUTY);
          commonSelectInfo.setId(str);
          // The list is cleared after the new entry is built but before it is added, so a range
          // choice always leaves exactly one entry.
          commonSelectInfos.clear();
          // The display name comes from looking up the numeric value in the duty dictionary; for
          // example "3" is stored with id "3" and the name found for 3.
          commonSelectInfo.setName(M_globalData.getInstace().getDictoryByValue(Integer.parseInt(str), M_globalData.getInstace().DutyDiciorys));
          commonSelectInfos.add(commonSelectInfo);
          // Clicking confirm from code finishes the screen's selection right away, without asking
          // the user to press it.
          btnConfirm.performClick();
          break;
        case SELECT_FROM_GRADLE:
          String str1 = data.getStringExtra("value");
          CommonSelectInfo commonSelectInfo1 = new CommonSelectInfo();
          commonSelectInfo1.setType(SELECT_FROM_GRADLE);
          commonSelectInfo1.setId(str1);
          commonSelectInfos.clear();
          commonSelectInfo1.setName(M_globalData.getInstace().getDictoryByValue(Integer.parseInt(str1), M_globalData.getInstace().GradeDiciorys));
          commonSelectInfos.add(commonSelectInfo1);
          btnConfirm.performClick();
          break;
        case SELECT_FROM_ENTRY_TIME:
          String str2 = data.getStringExtra("value");
          CommonSelectInfo commonSelectInfo2 = new CommonSelectInfo();
          commonSelectInfo2.setType(SELECT_FROM_ENTRY_TIME);
          commonSelectInfo2.setId(str2);
          // The entry year needs no dictionary: "2015" becomes the name "2015年入职", meaning joined
          // in 2015.
          commonSelectInfo2.setName(str2 + "年入职");
          commonSelectInfos.clear();
          commonSelectInfos.add(commonSelectInfo2);
          btnConfirm.performClick();
          break;
        case SELEC_FROM_CUSTOM:
          // Unlike the range cases, the custom case adds to the existing selection instead of
          // replacing it, and it does not confirm automatically.
          if (data.hasExtra("UserInfoList")) {
            ArrayList<NurseHeadInfo> selectUserList = (ArrayList<NurseHeadInfo>) data.getSerializableExtra("UserInfoList");
            CommonSelectInfo commonSelectInfo3 = null;
            for (NurseHeadInfo info : selectUserList) {
              // A user already in the list is skipped, so returning the same person twice adds
              // only one entry; new entries are created with type 1.
              if (isContain(info.getUserId(), commonSelectInfos) == null) {
                commonSelectInfo3 = new CommonSelectInfo(info.getUserId(), info.getTXUserId(),
                        info.getFaceImage(), info.getRemarkName(), 1, info.getMobilePhone());
                showCheckImage(commonSelectInfo3);
                commonSelectInfos.add(commonSelectInfo3);
              }
            }
          }
          // Runs even when the result lacked the user list, so the buttons always reflect the
          // current selection.
          updateBtnView();
          break;
      }
    }
  }

}
