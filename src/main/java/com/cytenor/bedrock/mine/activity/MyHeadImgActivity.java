/*
 * Shows the user's avatar full screen and replaces it with a picture from the camera or the
 * gallery. The menu asks for permissions through AndPermission, and the granted callback starts
 * the camera or the picker. onActivityResult turns the picture upright, sends it to a crop screen
 * and, once it is cropped, stores its path in headTemp. uploadFile then asks the server file
 * presenter to prepare the upload, and its reply (or an uploadFileOnSuccess call) becomes a
 * user-info update. modifyOnSuccess shows the new image, saves headTemp as the local face image
 * and posts an UpdateUserInfoEvent, while the uri and headTemp fields carry state between these
 * callbacks.
 */
package com.cytenor.bedrock.mine.activity;

import android.Manifest;
import android.app.Activity;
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
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.AvatarInfo;
import com.cytenor.bedrock.common.data.PreparFileInfo;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.common.presenter.ServerFileUploadPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.ServerFileUploadView;
import com.cytenor.bedrock.mine.model.UploadFaceImagePresenter;
import com.cytenor.bedrock.mine.presenter.ModifyMyDetailPresenter;
import com.cytenor.bedrock.mine.view.ModifyMyDetailView;
import com.cytenor.bedrock.mine.view.UploadFaceImageView;
import com.vondear.rxtools.RxFileTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHeadImgActivity extends BaseActivity implements UploadFaceImageView, ModifyMyDetailView, ServerFileUploadView {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; gotoClipActivity also
     * passes CROP_PHOTO.
     */
    public static final int OPEN_CAMERA = 0; // 打开相机
    public static final int SELECT_PHOTO = 1; // 打开相册
    public static final int CROP_PHOTO = 2; // 裁剪照片

    @BindView(R.id.m_my_head_img_tt)
    TemplateTitle mMyHeadImgTt;
    @BindView(R.id.m_my_head_image)
    PhotoView mMyHeadImage;

    /**
     * Defaults to true when the caller sends no "canEdit" extra; setupView shows the more icon
     * only when it is true.
     */
    private boolean canEdit;
    private ModifyMyDetailPresenter modifyUserInfoPresenter;
    private UploadFaceImagePresenter uploadFilePresenter;
    private ServerFileUploadPresenter serverFileUploadPresenter;
    /**
     * MediaStore row that startCamera creates for the camera to write into; onActivityResult reads
     * the camera result from this field, and may repoint it at a rotated copy.
     */
    private Uri uri;
    /**
     * Path of the avatar file to upload and show; it is replaced by the cropped file's path before
     * uploadFile reads it, and saved as the user's face image once the update succeeds.
     */
    private String headTemp = PHOTO_ROOT + "/headtemp.jpg";

    /**
     * Shared callback for both permission requests: code 20 comes from requestMultiPermission
     * (camera and storage) and code 50 from requestExternalStoragePermission (storage only).
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                case 20: {
                    // The grant is checked again because the callback can arrive while some
                    // requested permission is still missing; the camera starts only when all are
                    // held, and otherwise the user is sent toward settings.
                    if (AndPermission.hasPermission(MyHeadImgActivity.this, grantPermissions)) {
                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(MyHeadImgActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        RxToast.error(MyHeadImgActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 50: {
                    if (AndPermission.hasPermission(MyHeadImgActivity.this, grantPermissions)) {
                        // With storage granted, this opens the gallery picker, whose pick comes
                        // back as SELECT_PHOTO.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, SELECT_PHOTO);
                    } else {
                        // 用AndPermission默认的提示语。
                        AndPermission.defaultSettingDialog(MyHeadImgActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        RxToast.error(MyHeadImgActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                case 20: {
                    // The dialog and toast appear only when the denied permissions are indeed
                    // still not held.
                    if (!AndPermission.hasPermission(MyHeadImgActivity.this, deniedPermissions)) {
                        // 用AndPermission默认的提示语。
                        AndPermission.defaultSettingDialog(MyHeadImgActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        RxToast.error(MyHeadImgActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 50: {

                    if (!AndPermission.hasPermission(MyHeadImgActivity.this, deniedPermissions)) {
                        // 用AndPermission默认的提示语。
                        AndPermission.defaultSettingDialog(MyHeadImgActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        RxToast.error(MyHeadImgActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_head_img);
        ButterKnife.bind(MyHeadImgActivity.this);
    }

    @Override
    protected void setupPresenter() {
        // Each presenter takes this activity as its view, which is how results reach the callbacks
        // below.
        uploadFilePresenter = new UploadFaceImagePresenter(this);
        modifyUserInfoPresenter = new ModifyMyDetailPresenter(this);
        serverFileUploadPresenter = new ServerFileUploadPresenter(this);
    }

    @Override
    protected void setupIntent() {
        canEdit = getIntent().getBooleanExtra("canEdit", true);
    }

    @Override
    protected void setupView() {
        if (canEdit){
            mMyHeadImgTt.setMoreImg(R.mipmap.more_point_icon);
        }

        // A "faceImage" extra takes priority. Otherwise the stored face image is loaded as a URL
        // when it starts with http, or else decoded as a local file path, which is what
        // modifyOnSuccess saves.
        String faceImage = getIntent().getStringExtra("faceImage");
        if (faceImage != null){
            Glide.with(MyHeadImgActivity.this)
                    .load(faceImage)
                    .into(mMyHeadImage);
        } else if (GlobalData.getInstace().user.getFaceImage().startsWith("http")){
            Glide.with(MyHeadImgActivity.this)
                    .load(GlobalData.getInstace().user.getFaceImage())
                    .into(mMyHeadImage);
        } else {
            mMyHeadImage.setImageBitmap(RUtils.getBitmapForFile(GlobalData.getInstace().user.getFaceImage()));
        }
    }

    @Override
    protected void setupClick() {
        mMyHeadImgTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu();
            }
        });

        // The title-bar back and the system back both return RESULT_OK, whether or not the avatar
        // changed.
        mMyHeadImgTt.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onBackPressedSupport() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void moreMenu(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.take_photo), getString(R.string.photo_albums)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is take photo (camera plus storage permission) and item 1 is
                        // albums (storage only); both continue in permissionListener.
                        switch(which){
                            case 0:
                                requestMultiPermission();
                                break;
                            case 1:
                                requestExternalStoragePermission();
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)             .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * 申请权限 写入扩展卡
     */
    private void requestExternalStoragePermission() {
        // Code 50 sends the outcome to the gallery branch of permissionListener.
        AndPermission.with(this)
                .requestCode(50)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(MyHeadImgActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 同时申请多个权限。
     */
    private void requestMultiPermission() {
        // Code 20 sends the outcome to the camera branch, where both permissions must be held
        // before the camera starts.
        AndPermission.with(this)
                .requestCode(20)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(MyHeadImgActivity.this, rationale).show();
                    }
                })
                .start();
    }

    private void startCamera() {
        // The photo goes to external storage, so without mounted media only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                ContentValues values = new ContentValues();
                // An empty image entry named after the current time in milliseconds is inserted,
                // and EXTRA_OUTPUT asks the camera to write the full-size photo into it.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()) + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                getImageByCamera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(getImageByCamera, OPEN_CAMERA);
            } catch (Exception e) {
                RxToast.error(MyHeadImgActivity.this, getString(R.string.fail_to_start) + "：" + getString(R.string.permission_take_photo), Toast.LENGTH_LONG).show();
            }
        } else {
            RxToast.error(getString(R.string.not_find_sd_card));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the avatar stays as it was.
        if (resultCode == RESULT_OK) { //判断是否成功
            int degree = 0;
            Bitmap bitmap = null;

            switch (requestCode) {
                case OPEN_CAMERA: //相机
                    if (uri != null) {
                        // The orientation angle is read from the file behind the content URI; an
                        // angle of zero means the photo is already upright and goes to cropping as
                        // it is.
                        String imagePath = RUtils.getPathFromUri(this, uri);
                        degree = RUtils.readPictureDegree(imagePath);
                        // A rotated photo is decoded, turned upright and stored as a new
                        // MediaStore image. When that succeeds, uri then points at that copy, so
                        // the crop screen receives an upright picture.
                        if (Math.abs(degree) > 0) {

                            Bitmap bit = RUtils.getBitmapFromUri(this, uri);
                            bitmap = RUtils.rotaingImageView(degree, bit);

                            String rotatedImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                            if (rotatedImage != null) {
                                uri = Uri.parse(rotatedImage);
                            }
                        }

                        gotoClipActivity(uri);
                    }
                    break;
                case SELECT_PHOTO: //打开相册
                    if (data != null) {
                        // This local uri shadows the field, because the gallery result arrives in
                        // data rather than in the camera field.
                        Uri uri = data.getData();

                        if (uri != null) {
                            String path = RUtils.getPathFromUri(this, uri);
                            degree = RUtils.readPictureDegree(path);

                            // Same rotation step as for the camera: a picture tagged 90 degrees is
                            // turned and saved as a new MediaStore image before cropping.
                            if (Math.abs(degree) > 0) {
                                Bitmap bit = RUtils.getBitmapFromUri(this, uri);
                                bitmap = RUtils.rotaingImageView(degree, bit);

                                String rotatedImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                                if (rotatedImage != null) {
                                    uri = Uri.parse(rotatedImage);
                                }
                            }

                            gotoClipActivity(uri);
                        }
                    }
                    break;
                case CROP_PHOTO:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The cropped file's path replaces headTemp, and both uploadFile and
                            // later modifyOnSuccess read it.
                            headTemp = uri.getPath();
                            String cropImagePath = RUtils.getRealFilePathFromUri(getApplicationContext(), uri);
                            BitmapFactory.decodeFile(cropImagePath);

                            uploadFile();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Describes the single file as {"Rows":[{"FilePath", "FileExt", "FileSize"}]}; for
     * ".../headtemp.jpg" FileExt is ".jpg". A JSON error is only logged and the request is still
     * sent, and the reply arrives in onGetPrepareEntitySuccess.
     */
    public void uploadFile() {
        JSONObject entities = new JSONObject();
        JSONObject row = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            row.put("FilePath", headTemp);
            row.put("FileExt", "."+ RUtils.getFileExt(headTemp));
            row.put("FileSize", RxFileTool.getFileAllSize(headTemp));
            jsonArray.put(row);
            entities.put("Rows", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serverFileUploadPresenter.prepareUploadServerFileList(101, GlobalData.getInstace().user.getAccount(), entities);
    }

    /**
     * Does nothing for a null uri. Otherwise it opens the crop screen with the picture as data and
     * 640 under "side_length", and the result comes back as CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent();
            intent.putExtra("type", android.R.attr.type);
            intent.putExtra("side_length", 640);
            intent.setData(uri);
            switchToActivityForResult("19", intent, CROP_PHOTO);
        }
    }

    /**
     * A null reply is ignored; otherwise the returned URL and id, plus the current user's Id, form
     * the row for the same user-info update that onGetPrepareEntitySuccess sends.
     */
    @Override
    public void uploadFileOnSuccess(AvatarInfo avatarInfo) {
        if (avatarInfo != null) {
            JSONObject row = new JSONObject();
            try {
                row.put("FaceImage", avatarInfo.getFileURL());
                row.put("FaceImageId", avatarInfo.getId());
                row.put("Id", GlobalData.getInstace().user.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            modifyUserInfoPresenter.modifyUserInfo(row);
        }
    }


    /**
     * Runs after the server accepts the new avatar. The local cropped file is shown and stored,
     * not the server URL, so later setupView calls decode it as a file path, and the event lets
     * other screens refresh.
     */
    @Override
    public void modifyOnSuccess() {
        mMyHeadImage.setImageBitmap(RUtils.getBitmapForFile(headTemp));
        UserProfileManager.getInstance().saveData("FaceImage",headTemp);
        GlobalData.getInstace().user.setFaceImage(headTemp);
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        RxToast.success("上传头像成功");

    }

    /**
     * Takes only the first prepared row, so the reply must hold at least one PreparFileInfo; its
     * URL and id become FaceImage and FaceImageId for the current user.
     */
    @Override
    public void onGetPrepareEntitySuccess(PrepareEntity prepareEntity) {
        JSONObject row = new JSONObject();
        try {
            row.put("FaceImage", ((PreparFileInfo) prepareEntity.getRows().get(0)).getFileURL());
            row.put("FaceImageId", ((PreparFileInfo) prepareEntity.getRows().get(0)).getId());
            row.put("Id", GlobalData.getInstace().user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyUserInfoPresenter.modifyUserInfo(row);
    }

    /**
     * Required by ServerFileUploadView; this screen takes no action on this event or on the two
     * below.
     */
    @Override
    public void removeServerFileSuccess() {

    }

    @Override
    public void addServerFileSuccess() {

    }

    @Override
    public void updateServerFilesSuccess() {

    }
}
