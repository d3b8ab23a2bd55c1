/*
 * Drives the cloud file upload flow. prepareUploadServerFileList asks RServerFileService for an
 * upload plan, keeps it in prepareEntity, counts its rows into the static mOpenCounter and starts
 * one RTUploadManagerService upload per row. uploadFile reports results through the application's
 * globalHandler and notifies its listener once the shared counter falls to zero. addServerFile,
 * removeServerFile and updateServerFiles each forward one RServerFileService call's start,
 * success, error and finish to a ServerFileUploadListener.
 */
package com.cytenor.bedrock.common.model;

import com.google.gson.Gson;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.PreparFileInfo;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.listener.ServerFileUploadListener;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.file.RServerFileService;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传的接口的实现类
 */
public class ServerFileUploadModelImpl implements ServerFileUploadModel {

    /**
     * Last plan parsed by prepareUploadServerFileList. Upload callbacks read it when they run, so
     * a newer prepare call on this instance replaces what they report.
     */
    private PrepareEntity prepareEntity;
    /**
     * Static, so it counts outstanding uploads across all instances; it reaches zero only after as
     * many decrements as increments from all of them.
     */
    private static AtomicInteger mOpenCounter = new AtomicInteger();//文件上传计数变量

    @Override
    public void prepareUploadServerFileList(int sourceType,String sourceIdNumber, JSONObject parentObject,
                                            final ServerFileUploadListener baseListener) {
        try {
            RServerFileService.getInstance().prepareUploadServerFileList(sourceType, sourceIdNumber, parentObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    baseListener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    Gson gson = new Gson();
                    prepareEntity = gson.fromJson(content, PrepareEntity.class);
                    // All rows are counted before any upload starts, so an upload that finishes
                    // quickly cannot bring the counter to zero while others are still uncounted.
                    // Example: three rows raise it by 3 first.
                    for (PreparFileInfo fileInfo : prepareEntity.getRows()) {
                        //文件计数变量累加
                        mOpenCounter.incrementAndGet();
                    }
                    for (PreparFileInfo fileInfo : prepareEntity.getRows()) {

                        // Uploads started here pass a null listener, so uploadFile's callbacks
                        // neither decrement the counter nor notify anyone for them.
                        uploadFile(fileInfo.getSign(), prepareEntity.getBucket(),
                                    fileInfo.getFilePath(), fileInfo.getFileURL(), null);
                    }
                    // Called right after the uploads are started, not when they finish; on this
                    // success path baseListener.onFinish is not called.
                    baseListener.onGetPrepareEntityListener(prepareEntity);
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) {
                    baseListener.onError(errorInfo);
                    baseListener.onFinish();
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition for a non-null listener: the upload must already be counted in mOpenCounter.
     * With the counter at 0, a success takes it to -1 and never notifies.
     */
    @Override
    public void uploadFile(String sign, String bucket, String srcFilePath, String destFilePath,
                           final ServerFileUploadListener listener) {
        RTUploadManagerService.getInstance().uploadFile(sign, bucket, srcFilePath, destFilePath, null, new ServiceCallback() {
            @Override
            public void onServiceStart() {

            }

            @Override
            public void onMainSuccess(int statusCode, String result) {
                if (listener != null) {
                    // The decrement runs inside the posted Runnable, so decrements happen in the
                    // order globalHandler runs them rather than directly in the upload callback.
                    MyApplication.getInstance().globalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //全部文件上传结束后回调
                            if (mOpenCounter.decrementAndGet() == 0) {
                                // Example: with the counter at 3, the first two successes leave 2
                                // and 1; only the third, reaching 0, reports prepareEntity and
                                // onFinish.
                                listener.onGetPrepareEntityListener(prepareEntity);
                                listener.onFinish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onServiceError(String result, int errorName, String errorInfo) {
                if (listener != null) {
                    MyApplication.getInstance().globalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike success, a failure always calls onFinish, and reports the
                            // entity only if it was the last outstanding upload. Example: with 3
                            // pending, one failure leaves 2 and calls onFinish; two later
                            // successes reach 0 and call onFinish again.
                            if (mOpenCounter.decrementAndGet() == 0) {
                                listener.onGetPrepareEntityListener(prepareEntity);
                            }
                            listener.onFinish();
                        }
                    });
                }


            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Saves uploaded file records, mapping each service callback one to one onto the listener,
     * with success reported as addServerFileListener.
     */
    @Override
    public void addServerFile(JSONObject entities, final ServerFileUploadListener listener) {
        try {
            RServerFileService.getInstance().addServerFile(entities, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    listener.addServerFileListener();
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) throws JSONException {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // Request exceptions are only printed; the listener then gets no onError or onFinish.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same forwarding as addServerFile for deleting the record with the given id; success arrives
     * as removeServerFileListener.
     */
    @Override
    public void removeServerFile(String id, final ServerFileUploadListener listener) {
        try {
            RServerFileService.getInstance().removeServerFile(id, new ServiceCallback() {

                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    listener.removeServerFileListener();
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) throws JSONException {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same forwarding for updating records; success arrives as updateServerFilesListener.
     */
    @Override
    public void updateServerFiles(JSONObject updateFileObj, final ServerFileUploadListener listener) {
        try {
            RServerFileService.getInstance().updateServerFiles(updateFileObj, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int statusCode, String content) throws JSONException {
                    listener.updateServerFilesListener();
                }

                @Override
                public void onServiceError(String result, int errorName, String errorInfo) throws JSONException {
                    listener.onError(errorInfo);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
