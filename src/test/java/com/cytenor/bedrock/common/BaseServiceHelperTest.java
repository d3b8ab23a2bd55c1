package com.cytenor.bedrock.common;

import com.cytenor.bedrock.common.service.BaseService;
import com.cytenor.bedrock.common.service.RDictionaryService;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RCorporationService;
import com.cytenor.bedrock.common.service.user.RGroupService;
import com.cytenor.bedrock.common.service.user.RUserService;
import com.cytenor.medical.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How BaseServiceHelper hands the server's answers to a service's listener, through real R*Service
 * calls against the server's replacement, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseServiceHelperTest {

    /** What one call handed its listener. */
    static class Answer implements ServiceCallback {
        boolean started;
        boolean finished;
        Integer code;
        String text;

        @Override
        public void onServiceStart() {
            started = true;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onMainSuccess(int method, String response) {
            code = method;
            text = response;
        }

        @Override
        public void onServiceError(String method, int statusCode, String response) {
            code = statusCode;
            text = response;
        }

        Answer await() {
            assertTrue("no answer", AppDriver.idleUntil(() -> code != null && finished, 10000));
            assertTrue(started);
            return this;
        }
    }

    /** The seed user signs in from the app's start, by when the app knows each service's address. */
    @Before
    public void start() {
        AppDriver.login("13800000000", "123456");
    }

    @Test
    public void code0HandsOnTheDataWithRowsUnwrappedAndEntitiesWhole() throws Exception {
        // Data {"Rows":[...],"Total":n}: the listener gets the rows
        Answer rows = new Answer();
        RDictionaryService.getInstance().getDictionaryByCondition(new JSONObject().put("GroupTitles", new JSONArray().put("用户角色")), rows);
        rows.await();
        assertEquals(0, (int) rows.code);
        JSONArray roles = new JSONArray(rows.text);
        assertTrue(roles.length() > 0);
        assertEquals("用户角色", roles.getJSONObject(0).getString("GroupTitle"));

        // an entity (it has an Id) is handed on whole
        Answer entity = new Answer();
        RCorporationService.getInstance().getCorporationInfo("c1", entity);
        entity.await();
        assertEquals(0, (int) entity.code);
        assertEquals("示例市第一人民医院", new JSONObject(entity.text).getString("Name"));
    }

    @Test
    public void aServiceBuiltWithANetworkCallsThatNetworksPath() throws Exception {
        Answer urls = new Answer();
        new BaseService("ConfigureService").execute("getServiceUrl", new JSONObject(), urls);
        urls.await();
        assertEquals(0, (int) urls.code);
        assertTrue(urls.text, new JSONObject(urls.text).has("UserServices"));
    }

    @Test
    public void codeNReachesTheListenerWithItsMessage() throws Exception {
        Answer wrong = new Answer();
        RUserService.getInstance().loginByAccount("13800000000", "654321", new JSONObject(), wrong);
        wrong.await();
        assertEquals(1001, (int) wrong.code);
        assertEquals("账号或密码错误", wrong.text);

        // 1106 (a record gone) always reads the same
        Answer gone = new Answer();
        RCorporationService.getInstance().getCorporationInfo("no-such-corporation", gone);
        gone.await();
        assertEquals(1106, (int) gone.code);
        assertEquals("信息出现异常或已经被删除！", gone.text);
    }

    @Test
    public void anHttpErrorStatusReachesTheListenerWithTheServersError() throws Exception {
        // a group with no group info: the server fails on it and answers HTTP 500 {"Code":-1,"Error":...}
        Answer failed = new Answer();
        RGroupService.getInstance().createGroupWithMember(null, null, failed);
        failed.await();
        assertEquals(-1, (int) failed.code);
        assertTrue(failed.text, failed.text.startsWith("服务器内部错误"));
    }
}
