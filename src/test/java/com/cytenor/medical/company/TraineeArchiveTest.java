/*
 * Logs in, then saves a trainee member of batch tr1 through M_TraineeModelImpl.modifyTraineeMember
 * and waits for its callback. It then walks with TrainingDriver from 实习生管理 to the 实习生档案 list. The
 * list must show the saved name with its college name, and tapping the name must open the trainee
 * card showing it.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.company.activity.M_CadeterListActivity;
import com.cytenor.medical.company.activity.M_EmployeeCadeterSimpleInfoActivity;
import com.cytenor.medical.company.listener.TraineeMemberListener;
import com.cytenor.medical.company.model.M_TraineeModelImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The trainee archive, from 实习生管理's 实习生档案 tile, on a trainee saved through the app's own
 * trainee request.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeArchiveTest {

    @Test
    public void archiveListsTheTraineeAndOpensHisCard() throws Exception {
        Activity main = TrainingDriver.loginToMain();
        // The member carries what the archive shows: user u2 under the name 李华, and college col1
        // named 示例医学院.
        JSONObject member = new JSONObject();
        member.put("Id", "tm1");
        member.put("UserId", "u2");
        member.put("Name", "李华");
        member.put("CollegeId", "col1");
        member.put("CollegeName", "示例医学院");
        final boolean[] saved = new boolean[1];
        // Every other callback is empty; only the modify callback sets the flag that the wait
        // below checks.
        new M_TraineeModelImpl().modifyTraineeMember("tr1", member, new TraineeMemberListener() {
            public void onGetTraineeMembersListener(List<M_TraineeMemberInfo> list) {}
            public void onGetTraineeMemberInfoListener(M_TraineeMemberInfo info) {}
            public void onModifyTraineeMemberInfoListener() { saved[0] = true; }
            public void onStart() {}
            public void onFinish() {}
            public void onError(String info) {}
            public void onFail() {}
            public void onSuccess() {}
        });
        assertTrue(AppDriver.idleUntil(() -> saved[0], 10000));

        TrainingDriver.tap(main, "实习生管理");
        Activity manager = AppDriver.next(10000);
        assertTrue(TrainingDriver.waitFor(manager, "实习生档案"));
        TrainingDriver.tap(manager, "实习生档案");
        Activity archive = AppDriver.next(10000);
        assertTrue(archive instanceof M_CadeterListActivity);
        assertTrue(TrainingDriver.waitFor(archive, "李华"));
        // The college name must appear on the list itself, not only on the card.
        assertTrue(AppDriver.texts(archive).contains("示例医学院"));
        TrainingDriver.tap(archive, "李华");
        Activity card = AppDriver.next(10000);
        assertTrue(card instanceof M_EmployeeCadeterSimpleInfoActivity);
        assertTrue(TrainingDriver.waitFor(card, "李华"));
    }
}
