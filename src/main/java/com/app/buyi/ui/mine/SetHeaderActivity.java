/*
 * Handles three avatar sources: the bundled default grid, the camera and the album. A default pick
 * decodes the chosen mipmap and, once storage permission is granted, writes it as cache.jpg. A
 * camera pick writes to header.jpg through EXTRA_OUTPUT. An album pick is turned into a file path
 * through the MediaStore DATA column. Camera and album results come back in onActivityResult and
 * are compressed with Luban before setResult. cameraFile is the state shared between
 * startOpenCamera and onActivityResult, and it is saved in the instance state so it survives
 * recreation.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.ActivitySetHeaderBinding;
import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Picks an avatar from ten bundled defaults, the camera or the album. Every pick that yields a
 * file ends in setResult, which posts the file and closes the screen.
 */
public class SetHeaderActivity extends BaseActivity<ActivitySetHeaderBinding> implements OnItemClickListener<Integer>, View.OnClickListener {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SetHeaderActivity.class);
        context.startActivity(intent);
    }

    private DefaultHeaderAdapter mAdapter;
    private List<Integer> headers;
    /**
     * These request codes tell camera results apart from album results in onActivityResult.
     */
    private final int REQUEST_CAMERA = 1000;
    private final int REQUEST_ALBUM = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, because the camera result can arrive after the activity was recreated;
        // onActivityResult then reads this field.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable(KEY_CAMERA_FILE);
        }
        setContentView(R.layout.activity_set_header);
        setCenterTitle("个人头像");
        setEnabledNavigation();
        setupViews();
    }

    private void setupViews() {
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.operationLayout, ContextCompat.getColor(mActivity, R.color.color_white), DeviceUtil.dipToPx(5));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.defaultHeader, ContextCompat.getColor(mActivity, R.color.color_white), DeviceUtil.dipToPx(5));
        bindingView.takePhoto.setOnClickListener(this);
        bindingView.selectFromAlbum.setOnClickListener(this);
        headers = new ArrayList<>();
        // Resolves head_default_0 through head_default_9 by name. getIdentifier returns 0 for a
        // name that does not exist, and that 0 is added like any other id.
        for (int i = 0; i < 10; i++) {
            int resource = getResources().getIdentifier("head_default_" + i, "mipmap", getPackageName());
            headers.add(resource);
        }

        bindingView.recyclerView.setAdapter(mAdapter = new DefaultHeaderAdapter());
        bindingView.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mAdapter.addAll(headers);
        mAdapter.notifyDataSetChanged();
        // The adapter reports the tapped item as its resource id, which onClick(Integer, int)
        // decodes.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(Integer integer, int position) {
        // Decoded before permission is asked, so the granted callback only has to write the bitmap
        // out.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), integer);
        // Every default pick overwrites the same cache.jpg in the app cache dir.
        final File file = new File(AppConfigManage.getAppCacheDir(), "cache.jpg");
        AndPermission.with(mActivity).permission(Permission.Group.STORAGE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Written at JPEG quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (FileNotFoundException e) {
                    // Nothing was written: the screen stays open for another pick.
                    e.printStackTrace();
                    return;
                }
                // A failure while flushing or closing is only logged; setResult still runs with
                // the file.
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                setResult(file);
            }
        }).start();
    }

    /**
     * Posts before finishing. Subscribers pick the message by the "select_header" tag and read the
     * File from data.
     */
    private void setResult(File file) {
        EventBusMessage messgae = new EventBusMessage();
        messgae.tag = "select_header";
        messgae.data = file;
        EventBus.getDefault().post(messgae);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.takePhoto) {
            // The capture only starts after both storage and camera permissions are granted; if
            // either is denied, nothing happens.
            AndPermission.with(mActivity).permission(Permission.Group.STORAGE, Permission.Group.CAMERA).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    startOpenCamera();
                }
            }).start();
        } else if (v == bindingView.selectFromAlbum) {
            AndPermission.with(mActivity).permission(Permission.Group.STORAGE, Permission.Group.CAMERA).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    startAlbum();
                }
            }).start();
        }
    }

    private File cameraFile;
    private static final String KEY_CAMERA_FILE = "camera_file";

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
        // If no app can handle the intent, nothing is launched and cameraFile keeps its previous
        // value.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The path is kept in the field because, with EXTRA_OUTPUT set, the camera writes to
            // this path instead of returning it. The fixed name means each capture overwrites the
            // last one.
            cameraFile = new File(AppConfigManage.getAppCacheDir(), "header" + ".jpg");
            Uri uri = parUri(cameraFile);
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

    private Uri parUri(File photoFile) {
        String authority = getPackageName() + ".provider";
        Uri photoUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            photoUri = FileProvider.getUriForFile(mActivity, authority, photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        return photoUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the screen stays open.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CAMERA == requestCode) {
                // Luban writes the compressed copy into the cache dir; on success the copy goes to
                // setResult. onError does nothing, so the screen stays open.
                Luban.with(mActivity).load(cameraFile).ignoreBy(100).setTargetDir(AppConfigManage.getAppCacheDir())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                setResult(file);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            } else if (REQUEST_ALBUM == requestCode) {
                // The picked content URI is mapped to a filesystem path by reading the DATA column
                // of the first row.
                Uri uri = data.getData();
                String[] file_path = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, file_path, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(file_path[0]);
                String path = cursor.getString(columnIndex);
                cursor.close();
                // Same compression and result path as the camera branch, fed with the album file's
                // path.
                Luban.with(mActivity).load(path).ignoreBy(100).setTargetDir(AppConfigManage.getAppCacheDir())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                setResult(file);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            }
        }
    }
}
