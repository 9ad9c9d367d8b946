/*
 * Builds a new mood in three stages. The add-image button opens a dialog, and the chosen source,
 * camera or gallery, opens once its permissions are granted. The result is then compressed with
 * Luban, uploaded through CommunityPressenter and placed in the editor. The camera path depends on
 * cameraFile, which is set before the camera starts and saved across recreation so
 * onActivityResult can still find the photo. Publishing sends the title and the editor text
 * through addMood and closes the screen when that call reports back.
 */
package com.app.buyi.ui.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityAddCommunityBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.presenter.CommunityPressenter;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.view.abUploadImgView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Writes a new mood: a title and a text with inline images. Each image is compressed, uploaded
 * and then inserted at the cursor as an <img> tag carrying its server URL.
 */
public class AddCommunityActivity extends BaseActivity<ActivityAddCommunityBinding> implements View.OnClickListener {
    /**
     * Request codes that tell the camera and gallery results apart in onActivityResult; a result
     * with any other code is ignored there.
     */
    private final int REQUEST_CAMERA = 1000;
    private final int REQUEST_ALBUM = 1001;
    /**
     * Created directly and used with callback objects: both image uploads and publishing go
     * through it.
     */
    private CommunityPressenter communityPressenter = new CommunityPressenter();
    private Dialog addImgDialog;
    private File cameraFile;
    private static final String KEY_CAMERA_FILE = "camera_file";

    public static void startActivirty(Context context) {
        Intent intent = new Intent(context, AddCommunityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTitle() {
        return false;
    }

    /**
     * The layout's own title bar takes the hidden toolbar's place below the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(bindingView.relTitle, false).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so a photo taken while the activity was recreated can still be located
        // by onActivityResult.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable(KEY_CAMERA_FILE);
        }
        setContentView(R.layout.activity_add_community);
        bindingView.imgAdd.setOnClickListener(this);
        bindingView.imgTitleAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.imgAdd) {
            // The dialog is kept in a field so that its own item callback can dismiss it before
            // acting.
            addImgDialog = DialogUtils.createAddImgDialog(mActivity, "添加图片", 0, new DialogUtils.OnClickListenerForItem<Object>() {
                @Override
                public void onClick(Object object, int position, String action) {
                    addImgDialog.dismiss();
                    // Only takePhoto and takeAlbum lead anywhere; any other action just closes the
                    // dialog. The camera needs storage and camera permission, the gallery only
                    // storage, and a refusal runs no callback.
                    if ("takePhoto".equals(action)) {
                        AndPermission.with(mActivity).permission(Permission.Group.STORAGE, Permission.Group.CAMERA).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                startOpenCamera();
                            }
                        }).start();
                    } else if ("takeAlbum".equals(action)) {
                        AndPermission.with(mActivity).permission(Permission.Group.STORAGE).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                startAlbum();
                            }
                        }).start();
                    }
                }
            });
            addImgDialog.show();
        } else if (v == bindingView.imgTitleAdd) {
            // The title is trimmed, but the body is sent exactly as the editor's text, including
            // leading and trailing spaces.
            Map<String, String> map = new HashMap<>();
            map.put("Title", bindingView.etTitle.getText().toString().trim());
            map.put("Content", bindingView.editText.getText().toString());
            communityPressenter.addMood(map, new abUploadImgView() {
                @Override
                public void getSuccess(boolean success) {
                    finish();
                }
            });
        }
    }

    /**
     * cameraFile outlives the screen while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CAMERA_FILE, cameraFile);
    }

    private void startOpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a picture, nothing happens and cameraFile keeps its earlier value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // A new file name per shot, built from the current time in milliseconds, so an earlier
            // photo is not overwritten.
            cameraFile = new File(AppConfigManage.getAppCacheDir(), "mood_" + System.currentTimeMillis() + ".jpg");
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(mActivity, getPackageName() + ".provider", cameraFile);
            } else {
                uri = Uri.fromFile(cameraFile);
            }
            // With EXTRA_OUTPUT the camera writes the full image to cameraFile, which is why the
            // camera result is read from that file and not from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    private void startAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (albumIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(albumIntent, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or pick returns another result code, and nothing is uploaded.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CAMERA == requestCode) {
                compressAndUpload(cameraFile.getPath());
            } else if (REQUEST_ALBUM == requestCode) {
                // The picked content Uri is resolved to a file path through the DATA column.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(data.getData(), filePath, null, null, null);
                cursor.moveToFirst();
                // The first row's DATA value is the local path handed to Luban.
                String path = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();
                compressAndUpload(path);
            }
        }
    }

    /**
     * The compressed copy is uploaded; the editor shows the local copy and keeps the server URL.
     */
    private void compressAndUpload(String path) {
        // ignoreBy(100) makes Luban leave files under 100 KB uncompressed, and compressed copies
        // are written to the app cache dir. Compression starts with launch, and the upload begins
        // only from onSuccess.
        Luban.with(mActivity).load(path).ignoreBy(100).setTargetDir(AppConfigManage.getAppCacheDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        communityPressenter.uploadImg(file, new abUploadImgView() {
                            @Override
                            public void getUploadImgSuccess(String filePath, String comPressImgPath) {
                                // The server's relative path is joined to the image base with a
                                // slash. For example, upload/a.jpg becomes the base plus
                                // /upload/a.jpg.
                                bindingView.editText.insertImage(comPressImgPath, ApiManage.getImgeUrl() + "/" + filePath);
                            }
                        });
                    }

                    // If compression fails, the image is dropped: nothing is uploaded or inserted.
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }
}
