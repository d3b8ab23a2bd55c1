/*
 * Shows a head image and, when editing is allowed, replaces it with a photo taken by the camera or
 * picked from the gallery, then cropped and uploaded. The more button opens moreMenu, which
 * requests permissions; permissionListener then starts the camera or the gallery picker.
 * onActivityResult straightens rotated images, sends them to the crop screen, stores the cropped
 * path in headTemp and calls uploadFile. The upload presenter answers in
 * onGetPrepareEntitySuccess, which updates either the employee or the trainee record depending on
 * userType. The success callbacks then show headTemp and write mUploadFileUrl into the shared
 * M_globalData.
 */
package com.cytenor.medical.company.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.bumptech.glide.Glide;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.AvatarInfo;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.ServerFileUploadPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.ServerFileUploadView;
import com.cytenor.bedrock.mine.model.UploadFaceImagePresenter;
import com.cytenor.bedrock.mine.view.UploadFaceImageView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.M_ModefiyEmployeePresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.cytenor.medical.company.view.ModifyEmployeeReviewInfoView;
import com.vondear.rxtools.RxFileTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four presenter view interfaces; each presenter is built in setupPresenter with this
 * activity as its callback target.
 */
public class M_EmployeeHeadActivity extends BaseActivity implements UploadFaceImageView, ModifyEmployeeReviewInfoView, ServerFileUploadView, GetTraineeMemberView {
    @BindView(R.id.m_my_head_img_tt)
    TemplateTitle mMyHeadImgTt;
    @BindView(R.id.m_my_head_image)
    PhotoView mMyHeadImage;

    private UploadFaceImagePresenter uploadFilePresenter;
    public M_ModefiyEmployeePresenter m_modefiyEmployeePresenter;
    /**
     * Full URL of the uploaded file, set when the upload succeeds and copied into M_globalData
     * only after the follow-up modify call succeeds.
     */
    private String mUploadFileUrl;
    /**
     * Defaults to -1 when the extra is missing; compared only with Constant.UserType_Cadet to
     * choose between the trainee and employee update.
     */
    private int userType;
    /**
     * Defaults to true; it only decides whether the more icon is set, while setupClick attaches
     * the more action either way.
     */
    private boolean canEdit;
    /**
     * Read from the intent and used only as UserId in the trainee update row.
     */
    private String mUserId;
    private ServerFileUploadPresenter serverFileUploadPresenter;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    public static final int OPEN_CAMERA = 0; //拍照
    public static final int SELECT_PHOTO = 1;//相册
    public static final int CROP_PHOTO = 2;//裁剪
    /**
     * MediaStore entry created by startCamera as the camera output; onActivityResult reads it for
     * OPEN_CAMERA and may replace it with a rotated copy.
     */
    private Uri uri;
    /**
     * Starts as a fixed file under PHOTO_ROOT; the crop result overwrites it, and uploadFile and
     * both success callbacks read it.
     */
    private String headTemp = PHOTO_ROOT + "/headtemp.jpg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_head_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        uploadFilePresenter = new UploadFaceImagePresenter(this);
        m_modefiyEmployeePresenter = new M_ModefiyEmployeePresenter(this);
        serverFileUploadPresenter = new ServerFileUploadPresenter(this);
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupIntent() {
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        mUserId = getIntent().getStringExtra("UserId");
        userType = getIntent().getIntExtra("userType",-1);
    }

    @Override
    protected void setupView() {
        if (canEdit) {
            mMyHeadImgTt.setMoreImg(R.mipmap.more_point_icon);
        }

        // An explicit faceImage extra wins; otherwise the logged-in user's face image is shown,
        // loaded by Glide if it starts with "http" (https matches too), or else read as a local
        // file path.
        String faceImage = getIntent().getStringExtra("faceImage");
        if(faceImage != null) {
            Glide.with(this).load(faceImage).into(mMyHeadImage);
        } else {
            if(GlobalData.getInstace().user.getFaceImage().startsWith("http")){
                Glide.with(this).load(GlobalData.getInstace().user.getFaceImage()).into(mMyHeadImage);
            }else{
                mMyHeadImage.setImageBitmap(RUtils.getBitmapForFile(GlobalData.getInstace().user.getFaceImage()));
            }
        }
    }

    @Override
    protected void setupClick() {
        mMyHeadImgTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });
        // Leaving always reports RESULT_OK, whether or not the image changed, as
        // onBackPressedSupport also does.
        mMyHeadImgTt.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Item 0 (take photo) needs camera and storage permission, item 1 (album) only storage; the
     * dialog is dismissed after either choice.
     */
    public void moreMenu() {
        AlertDialog detailDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.take_photo), getString(R.string.photo_albums)}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        case 0:
                            requestMultiPermission();
                            break;

                        case 1:
                            requestExternalStoragePermission();
                            break;

                        default:
                            break;
                        }
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.show();
    }
    /**
     * Shared by both permission requests; request code 50 leads to the gallery picker and 20 to
     * the camera, so these codes must match the requestCode values used in the request methods.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 50: {
                    // Checks the granted list again with hasPermission before acting; if that
                    // check fails it shows the settings dialog and a toast instead of opening the
                    // picker.
                    if (AndPermission.hasPermission(M_EmployeeHeadActivity.this, grantPermissions)) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, SELECT_PHOTO);
                    } else {
                        AndPermission.defaultSettingDialog(M_EmployeeHeadActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        RxToast.error(M_EmployeeHeadActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 20: {
                    if (AndPermission.hasPermission(M_EmployeeHeadActivity.this, grantPermissions)) {
                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(M_EmployeeHeadActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        RxToast.error(M_EmployeeHeadActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case 50: {
                    if (!AndPermission.hasPermission(M_EmployeeHeadActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(M_EmployeeHeadActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        RxToast.error(M_EmployeeHeadActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 20: {
                    if (!AndPermission.hasPermission(M_EmployeeHeadActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(M_EmployeeHeadActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        RxToast.error(M_EmployeeHeadActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        }
    };

    private void requestExternalStoragePermission() {
        // Code 50 routes the result to the gallery branch of permissionListener.
        AndPermission.with(this)
                .requestCode(50)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，然后才调用AndPermission的申请。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale的resume()就可以继续申请。
                        AndPermission.rationaleDialog(M_EmployeeHeadActivity.this, rationale).show();
                    }
                }).start();
    }
    private void requestMultiPermission() {
        // Code 20 routes the result to the camera branch; both permissions are asked in one
        // request.
        AndPermission.with(this)
                .requestCode(20)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，然后才调用AndPermission的申请。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale的resume()就可以继续申请。
                        AndPermission.rationaleDialog(M_EmployeeHeadActivity.this, rationale).show();
                    }
                }).start();
    }
    /**
     * 调用相机
     */
    private void startCamera() {
        // Runs only when external storage is mounted, since the photo is written through the
        // external MediaStore.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                // Creates an empty image entry named from the current millis, e.g.
                // 1234567890123.jpg, and passes its uri as EXTRA_OUTPUT so the camera writes into
                // it.
                ContentValues values = new ContentValues();
                String timeStamp = String.valueOf(System.currentTimeMillis());
                values.put(MediaStore.Images.Media.DISPLAY_NAME,timeStamp + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                getImageByCamera.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(getImageByCamera, OPEN_CAMERA);

            } catch (Exception e) {
                RxToast.error(this, getString(R.string.fail_to_start) + "："
                        + getString(R.string.permission_take_photo), Toast.LENGTH_LONG).show();
            }
        } else {
            RxToast.error(getString(R.string.not_find_sd_card));
        }
    }

    /**
     * Builds {"Rows":[{FilePath, FileExt, FileSize}]} for the single file in headTemp; FileExt is
     * the extension from RUtils with a dot put in front.
     */
    public void uploadFile(){
        JSONObject params = new JSONObject();
        JSONObject row = new JSONObject();
        JSONArray rows = new JSONArray();
        try {
            row.put("FilePath",headTemp);
            row.put("FileExt","."+RUtils.getFileExt(headTemp));
            row.put("FileSize",RxFileTool.getFileAllSize(headTemp));
            rows.put(row);
            params.put("Rows",rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answer arrives in onGetPrepareEntitySuccess.
        serverFileUploadPresenter.prepareUploadServerFileList(101,GlobalData.getInstace().user.getAccount(),params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling, but super.onActivityResult still runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case OPEN_CAMERA: // 如果是直接从相机获取
                    if (uri != null) {
                        String str2 = RUtils.getPathFromUri(this,uri);
                        int degree = RUtils.readPictureDegree(str2);
                        // Any nonzero degree, negative too, makes the image get decoded, rotated
                        // and saved as a new MediaStore image, e.g. 90 gives an upright copy, and
                        // that copy's uri goes to cropping instead.
                        if (Math.abs(degree) > 0) {
                            Bitmap bit = RUtils.getBitmapFromUri(this, uri);
                            Bitmap bitMap = RUtils.rotaingImageView(degree, bit);
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitMap, null, null));
                        }
                        gotoClipActivity(uri);
                    } break;
                case SELECT_PHOTO:

                    // Gallery results follow the same straightening steps as the camera, with the
                    // picked uri.
                    if (data != null) {
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            String str2 = RUtils.getPathFromUri(this, imageUri);
                            int degree = RUtils.readPictureDegree(str2);
                            if (Math.abs(degree) > 0) {
                                Bitmap bit = RUtils.getBitmapFromUri(this, imageUri);
                                Bitmap bitMap = RUtils.rotaingImageView(degree, bit);
                                imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitMap, null, null));
                            }
                            gotoClipActivity(imageUri);
                        }
                    }
                    break;
                case CROP_PHOTO:
                    if (data != null) {
                        // This local uri hides the camera uri field.
                        Uri uri = data.getData();

                        if(uri != null) {
                            // headTemp now points at the cropped file, so uploadFile sends it and
                            // the success callbacks display it.
                            headTemp = uri.getPath();
                            String urlpath = null;
                            urlpath = RUtils.getRealFilePathFromUri(getApplicationContext(), uri);

                            Bitmap smallBitmap = BitmapFactory.decodeFile(urlpath);
                            uploadFile();
                        } else {
                            // Returns early, so super.onActivityResult is skipped in this case.
                            return;
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * A null uri is ignored; otherwise the image is sent with side_length 640 to the screen
     * registered as "19", whose result comes back under CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", android.R.attr.type);
        intent.putExtra("side_length",640);
        intent.setData(uri);
        switchToActivityForResult("19",intent,CROP_PHOTO);

    }

    @Override
    public void uploadFileOnSuccess(AvatarInfo avatarInfo) {
        if (avatarInfo != null) {
            mUploadFileUrl = avatarInfo.getRootURL() + avatarInfo.getFileURL();
            JSONObject baseInfo = new JSONObject();
            try {
                baseInfo.put("FaceImage", avatarInfo.getFileURL());
                baseInfo.put("FaceImageId", avatarInfo.getId());
                baseInfo.put("Id", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_modefiyEmployeePresenter.modifyEmployeeApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), baseInfo);
        }
    }

    @Override
    public void onGetPrepareEntitySuccess(PrepareEntity prepareEntity) {
        if (prepareEntity != null) {
            mUploadFileUrl = prepareEntity.getRows().get(0).getFullFileURL();
            if(userType != Constant.UserType_Cadet){
            JSONObject baseInfo = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                baseInfo.put("FaceImage", prepareEntity.getRows().get(0).getFileURL());
                baseInfo.put("FaceImageId",prepareEntity.getRows().get(0).getId());
                baseInfo.put("Id", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());
                params.put("BaseInfo",baseInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_modefiyEmployeePresenter.modifyEmployeeApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), params);
            }else{
                JSONObject row = new JSONObject();
                JSONArray rows = new JSONArray();
                JSONObject params = new JSONObject();
                try {
                    row.put("UserId",mUserId);
                    row.put("FaceImage",prepareEntity.getRows().get(0).getFileURL());
                    row.put("FaceImageId",prepareEntity.getRows().get(0).getId());
                    rows.put(row);
                    params.put("Rows",rows);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getTraineeMemberPresenter.modifyTraineeMember(M_globalData.getInstace().getM_traineeMemberInfo().getProjectId(),params);
            }
        }
    }

    /**
     * No-op callbacks that ServerFileUploadView requires.
     */
    @Override
    public void addServerFileSuccess() {

    }

    @Override
    public void removeServerFileSuccess() {

    }

    @Override
    public void updateServerFilesSuccess() {

    }

    /**
     * Shows the cropped file from headTemp and stores the new URL in the brief info and the base
     * info, each only when it is not null.
     */
    @Override
    public void onModifyEmployeeReviewInfoSuccess(M_BaseBuildInfo m_baseBuildInfo) {
        mMyHeadImage.setImageBitmap(RUtils.getBitmapForFile(headTemp));
        if (M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().setFaceImage(mUploadFileUrl);
        }
        if (M_globalData.getInstace().getmEmployeeReviewInfo().getBaseInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().getBaseInfo().setFaceImage(mUploadFileUrl);
        }
        RxToast.success("上传头像成功");
    }

    /**
     * No-op callbacks that GetTraineeMemberView requires.
     */
    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> list) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberReviewInfo) {

    }

    /**
     * Trainee counterpart of the employee success path, updating only the shared trainee member
     * info.
     */
    @Override
    public void onModifyTraineeMemberInfoSuccess() {
        mMyHeadImage.setImageBitmap(RUtils.getBitmapForFile(headTemp));
        if (M_globalData.getInstace().getM_traineeMemberInfo() != null) {
            M_globalData.getInstace().getM_traineeMemberInfo().setFaceImage(mUploadFileUrl);
        }
        RxToast.success("上传头像成功");
    }
}
