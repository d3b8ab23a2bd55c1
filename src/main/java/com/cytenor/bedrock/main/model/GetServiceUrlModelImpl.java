/*
 * Fetches the server's configuration reply and copies the addresses it lists into static fields of
 * Constant, so later code reading those fields uses the server's addresses. getServiceUrl issues
 * the request and reports through a BaseListener, and getServiceURL does the parsing.
 * getServiceURL is public and static, so it can be called without a listener. The fields are
 * shared global state: code that runs before the update sees the previous values. A field is
 * replaced only when the reply carries a usable value for it.
 */
package com.cytenor.bedrock.main.model;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.service.RConfigureService;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

public class GetServiceUrlModelImpl implements GetSericeUrlModel {
    @Override
    public void getServiceUrl(final BaseListener listener) {
        try {
            RConfigureService.getInstance().getServiceUrl(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int status, String content) {
                    // The Constant fields are updated before any listener call, so a listener
                    // reacting to onSuccess already sees the new addresses. On this path the
                    // listener hears onFinish before onSuccess.
                    getServiceURL(content);
                    listener.onFinish();
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int status, String text) {
                    // On failure the listener gets onError with the service's text, then onFail,
                    // then onFinish, and the Constant fields keep their previous values.
                    listener.onError(text);
                    listener.onFail();
                    listener.onFinish();
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            // Exceptions thrown while issuing the request are only printed, and the listener
            // receives no call at all in that case.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads content as one JSON object whose top-level keys name service groups, each group itself
     * an object of named addresses. Each known group is looked up by key, and a missing group is
     * skipped. An entry inside a group that RUtils.isEmpty rejects leaves its Constant field
     * unchanged. For example, {"UserServices":{"ServiceUrl":"x"}} sets USER_SERVICE_PATH to "x"
     * and leaves CLOUD_FILE_URL and every other field as it was.
     */
    public static void getServiceURL(String content) {
        Gson gson = new Gson();
        String userServer = null;

        // Gson reads a JSON object into a Map whose nested objects are Maps too, and the (Map)
        // casts below rely on that. Each address value is cast to String, so it must be a JSON
        // string.
        Map serviceMap = gson.fromJson(content, Map.class);
        if (serviceMap.containsKey("UserServices")) {
            userServer = (String) ((Map) serviceMap.get("UserServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(userServer)) {
                Constant.USER_SERVICE_PATH = userServer;
            }

            // CloudFileUrl is read from the same UserServices object and checked on its own,
            // whether or not ServiceUrl was usable.
            String cloudFileUrl = (String) ((Map) serviceMap.get("UserServices")).get("CloudFileUrl");
            if (!RUtils.isEmpty(cloudFileUrl)) {
                Constant.CLOUD_FILE_URL = cloudFileUrl;
            }

        }
        if (serviceMap.containsKey("ConfigureServices")) {
            String configureUrl = (String) ((Map) serviceMap.get("ConfigureServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(configureUrl)) {
                Constant.CONFIGURE_SERVICE_PATH = configureUrl;
            }
        }

        if (serviceMap.containsKey("MessageServices")) {
            String messageService = (String) ((Map) serviceMap.get("MessageServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(messageService)) {
                Constant.MESSAGE_SERVICE_PATH = messageService;
            }
        }

        if (serviceMap.containsKey("ProjectServices")) {
            String projectService = (String) ((Map) serviceMap.get("ProjectServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(projectService)) {
                Constant.PROJECT_SERVICE_PATH = projectService;
            }
        }
        if (serviceMap.containsKey("CommonAppServices")) {
            String commonService = (String) ((Map) serviceMap.get("CommonAppServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(commonService)) {
                Constant.COMMON_APP_SERVICE_PATH = commonService;
            }
        }
        if (serviceMap.containsKey("FileServices")) {
            String fileServiceUrl = (String) ((Map) serviceMap.get("FileServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(fileServiceUrl)) {
                Constant.FILE_SERVICE_PATH = fileServiceUrl;
            }
        }

        if (serviceMap.containsKey("OrganizationStructureServices")) {
            String organizationServiceUrl = (String) ((Map) serviceMap.get("OrganizationStructureServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(organizationServiceUrl)) {
                Constant.ORGANIZATION_STRUCTURE_SERVICE_PATH = organizationServiceUrl;
            }
        }

        if (serviceMap.containsKey("HomePageServices")) {
            String homePageUrl = (String) ((Map) serviceMap.get("HomePageServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(homePageUrl)) {
                Constant.HOME_PAGE_SERVICE_PATH = homePageUrl;
            }
        }

        if (serviceMap.containsKey("ScheduleServices")) {
            String schedueUrl = (String) ((Map) serviceMap.get("ScheduleServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(schedueUrl)) {
                Constant.SCHEDULE_SERVICE_PATH = schedueUrl;
            }
        }

        if (serviceMap.containsKey("NoviceGuide")) {
            String noviceUrl = (String) ((Map) serviceMap.get("NoviceGuide")).get("MobileIndexUrl");
            if (!RUtils.isEmpty(noviceUrl)) {
                Constant.NOVICE_GUIDE_PATH = noviceUrl;
            }
            // The guide group carries two pages, MobileIndexUrl and MobileIndexUrl_20, each stored
            // in its own field and checked separately.
            String noviceUrl_20 = (String) ((Map) serviceMap.get("NoviceGuide")).get("MobileIndexUrl_20");
            if (!RUtils.isEmpty(noviceUrl_20)) {
                Constant.NOVICE_GUIDE_PATH_20 = noviceUrl_20;
            }

        }

        if (serviceMap.containsKey("AppManagerServices")) {
            String appServiceUrl = (String) ((Map) serviceMap.get("AppManagerServices")).get("ServiceUrl");
            if (!RUtils.isEmpty(appServiceUrl)) {
                Constant.APP_MANAGER_SERVICE_PATH = appServiceUrl;
            }

        }

        // FileUrl holds page addresses rather than service roots: terms, about-us and app
        // download, each updated on its own.
        if (serviceMap.containsKey("FileUrl")) {
            String termsUrl = (String) ((Map) serviceMap.get("FileUrl")).get("UserAgreementUrl");
            if (!RUtils.isEmpty(termsUrl)) {
                Constant.TERMS_SERVICE_URL = termsUrl;
            }
            String aboutUsUrl = (String) ((Map) serviceMap.get("FileUrl")).get("AboutUsUrl");
            if (!RUtils.isEmpty(aboutUsUrl)) {
                Constant.SETTING_ABOUT_US_URL = aboutUsUrl;
            }
            String downloadUrl = (String) ((Map) serviceMap.get("FileUrl")).get("AppDownloadUrl");
            if (!RUtils.isEmpty(downloadUrl)) {
                Constant.APP_DOWNLOAD_URL = downloadUrl;
            }
        }

        // AppUrl likewise holds two independent page addresses, TestPaper and BannerUrl.
        if (serviceMap.containsKey("AppUrl")) {
            String testPaperUrl = (String) ((Map) serviceMap.get("AppUrl")).get("TestPaper");
            if (!RUtils.isEmpty(testPaperUrl)) {
                Constant.TestPaper = testPaperUrl;
            }

            String bannerUrl = (String) ((Map) serviceMap.get("AppUrl")).get("BannerUrl");
            if (!RUtils.isEmpty(bannerUrl)) {
                Constant.BANNER_URL = bannerUrl;
            }
        }


        if (serviceMap.containsKey("Meeting")) {
            String meetingInfoUrl = (String) ((Map) serviceMap.get("Meeting")).get("MeetingInfoUrl");
            if (!RUtils.isEmpty(meetingInfoUrl)) {
                Constant.MEETING_INFO_URL = meetingInfoUrl;
            }
            // Apart from MeetingInfoUrl, the Meeting entries are looked up with key names held in
            // ConstantDataBase, so changing those constants changes which reply keys are read.
            String meetingGuestUrl = (String) ((Map) serviceMap.get("Meeting")).get(ConstantDataBase.MEETING_MUSET_SEE_URL);
            if (!RUtils.isEmpty(meetingGuestUrl)) {
                Constant.MEETING_MUSET_SEE_URL = meetingGuestUrl;
            }
            String meetingScheduleUrl = (String) ((Map) serviceMap.get("Meeting")).get(ConstantDataBase.MEETING_SCHEDULE_URL);
            if (!RUtils.isEmpty(meetingScheduleUrl)) {
                Constant.MEETING_SCHEDULE_URL = meetingScheduleUrl;
            }
            String meetingWelcomeUrl = (String) ((Map) serviceMap.get("Meeting")).get(ConstantDataBase.MEETING_WELCOME_URL);
            if (!RUtils.isEmpty(meetingWelcomeUrl)) {
                Constant.MEETING_WELCOME_URL = meetingWelcomeUrl;
            }
            String meetingGuestListUrl = (String) ((Map) serviceMap.get("Meeting")).get(ConstantDataBase.MEETING_GUEST_URL);
            if (!RUtils.isEmpty(meetingGuestListUrl)) {
                Constant.MEETING_GUEST_URL = meetingGuestListUrl;
            }
        }
    }
}
