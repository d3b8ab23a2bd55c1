/*
 * Checks the trainee base info page, M_CadetFragmentActivity. One test signs in as the manager,
 * drops the cached trainee record and opens the page directly by intent for user u4, which must
 * then load and show 赵敏. The other signs in as the trainee and waits for the mine tab to cache her
 * record. It edits the city row on M_EditDetailActivity and reads the record back through
 * M_TraineeModelImpl. Finally it counts her name in the 实习生档案 list.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_CadeterListActivity;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.company.listener.TraineeMemberListener;
import com.cytenor.medical.company.model.M_TraineeModelImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A trainee's own base info (the mine tab's 基本信息 as 赵敏): a field she edits is saved to her
 * trainee record and shown, and the batch's archive (实习生档案) still lists her once.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeBaseInfoTest {

    /** Opened while no trainee record is cached, the page requests hers and shows it. */
    @Test
    public void baseInfoLoadsWithNothingCached() {
        HcmFlow.signIn(StaffFlow.PHONE);
        // Clearing the shared cache makes the page request the record instead of showing one left
        // by an earlier sign-in.
        M_globalData.getInstace().setM_traineeMemberInfo(null);
        // Opened straight from an intent carrying user u4 and INTENT_FRAGMENT_CADET_TYPE 1, with
        // no screen before it.
        Activity info = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), M_CadetFragmentActivity.class)
                .putExtra("UserId", "u4").putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 1));
        assertTrue(HcmFlow.waitText(info, "赵敏", 10000));
    }

    @Test
    public void traineeEditsHerBaseInfo() throws Exception {
        MainActivity main = HcmFlow.signIn(TraineeApplyTest.TRAINEE);
        main.findViewById(R.id.main_tab_mine).performClick();
        // The base info row is tapped only after the mine tab has cached her trainee record.
        assertTrue(AppDriver.idleUntil(() -> M_globalData.getInstace().getM_traineeMemberInfo() != null, 10000));
        main.findViewById(R.id.m_base_employee_info_rlt).performClick();
        Activity info = AppDriver.next(10000);
        assertTrue(String.valueOf(info), info instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(info, "赵敏", 10000));

        info.findViewById(R.id.m_detail_city_rlt).performClick();
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof M_EditDetailActivity);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("江苏南京");
        edit.findViewById(R.id.btn_save).performClick();
        // The page that started the edit is passed first and the finished edit screen second, so
        // the page receives the new value.
        HcmFlow.returnResult(info, edit);
        assertTrue(AppDriver.texts(info).toString(), HcmFlow.waitText(info, "江苏南京", 10000));

        final String[] saved = new String[1];
        // Reads u4's record back through the model; the city edited above is compared against its
        // native place field.
        new M_TraineeModelImpl().getTraineeMemberInfo(null, "u4", new JSONObject(), new TraineeMemberListener() {
            public void onGetTraineeMembersListener(List<M_TraineeMemberInfo> list) {}
            public void onGetTraineeMemberInfoListener(M_TraineeMemberInfo member) { saved[0] = member.getNativePlace(); }
            public void onModifyTraineeMemberInfoListener() {}
            public void onStart() {}
            public void onFinish() {}
            public void onError(String info) {}
            public void onFail() {}
            public void onSuccess() {}
        });
        // The wait needs a non-null native place, so a record without one times out rather than
        // passing.
        assertTrue(AppDriver.idleUntil(() -> saved[0] != null, 10000));
        assertEquals("江苏南京", saved[0]);

        // her record stays one row of the batch, so its archive still lists her with her school
        main.findViewById(R.id.main_tab_home).performClick();
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "实习生档案", 10000));
        Activity archive = HcmFlow.click(manager, "实习生档案");
        assertTrue(archive instanceof M_CadeterListActivity);
        assertTrue(HcmFlow.waitText(archive, "示例医学院", 10000));
        // Exactly one row named 赵敏 shows that saving her edit did not add a second row for her.
        assertEquals(1, Collections.frequency(AppDriver.texts(archive), "赵敏"));
    }
}
