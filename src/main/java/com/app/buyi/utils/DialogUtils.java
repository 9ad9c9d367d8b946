/*
 * Static factories that build the app's pop-up dialogs from data-binding layouts and return them
 * without calling show, so each caller decides when to show them. Most of them shrink the window
 * to 80% of the screen width, clear its default background and round chosen views with
 * DrawViewUilt; the image viewer fills the screen instead. User choices come back through
 * DialogItemClick or OnClickListenerForItem, the latter with a short action string naming the
 * control that was tapped. The two friend dialogs fill themselves from ChatPressenter callbacks,
 * and the delete-reason dialog keeps its picked label in the shared static field reson.
 */
package com.app.buyi.utils;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.AddFriendDialogBinding;
import com.app.buyi.databinding.CustomDialogBinding;
import com.app.buyi.databinding.DeleteMiDialogBinding;
import com.app.buyi.databinding.DeleteOrtherDialogBinding;
import com.app.buyi.databinding.ImgDialogBinding;
import com.app.buyi.databinding.ShowBigImgBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.view.abChatView;
import com.app.buyi.widget.RecyclerItemDecoration;

import java.util.Arrays;
import java.util.List;

public class DialogUtils {
    //自定义dialog
    public interface DialogItemClick {
        /**
         * Receives the index of the tapped row and that row's string.
         */
        void onClick(int position, String content);
    }

    /**
     * Builds a titled list dialog with one row per entry of contents, in order. Tapping a row
     * dismisses the dialog and then reports the row; click may be null, in which case a tap only
     * dismisses.
     */
    public static Dialog createDialog(Context context, String title, final List<String> contents, final DialogItemClick click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        CustomDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        // Clears the window's default background; the rounded backgrounds below are drawn on the
        // title and list views themselves.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 80% of the screen width, truncated to int: a screen width of 1080 gives 864.
        // The change only applies once the edited attributes are passed back through
        // setAttributes.
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);

        // Title gets yellow rounded top corners and the list white rounded bottom corners, both
        // with an 8dp radius.
        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.title, ContextCompat.getColor(context, R.color.color_yellow)
                , ContextCompat.getColor(context, R.color.color_yellow), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.recyclerView, ContextCompat.getColor(context, R.color.color_white)
                , ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));

        binding.title.setText(title);
        CustomDialogAdapter adapter = new CustomDialogAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Vertical rows separated by a light grey divider.
        binding.recyclerView.addItemDecoration(new RecyclerItemDecoration(context,
                LinearLayoutManager.VERTICAL, Color.parseColor("#f2f2f2")));
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                // Dismisses before reporting, so every tap closes the dialog even when click is
                // null.
                dialog.dismiss();
                if (click != null) {
                    click.onClick(position, data);
                }
            }
        });
        //初始化RecyclerView数据
        adapter.addAll(contents);
        // Rows are loaded only after the listener is attached, and the full refresh redraws the
        // list with every entry of contents.
        adapter.notifyDataSetChanged();
        return dialog;
    }


    //添加好友dialog
    public interface OnClickListenerForItem<T> {
        /**
         * Generic callback carrying the object involved, the caller's position and an action tag
         * naming the tapped control. The factories below take it as a raw type, so T is not
         * checked.
         */
        void onClick(T object, int position, String action);
    }

    /**
     * Friend-request dialog for userID: it shows the placeholder header until ChatPressenter
     * delivers the user's info, then fills in the name, details and source text. The two buttons
     * report the loaded UserInfo with the given position and the tags "hulue" and "tongyi";
     * neither of them dismisses the dialog here.
     */
    public static Dialog createAddFriend(Context context, String userID, String from, int position, OnClickListenerForItem click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AddFriendDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.add_friend_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.headerLayout,
                ContextCompat.getColor(context, R.color.color_white),
                ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvYellow,
                ContextCompat.getColor(context, R.color.color_yellow),
                ContextCompat.getColor(context, R.color.color_yellow), DeviceUtil.dipToPx(8));

        ChatPressenter pressenter = new ChatPressenter();
        // All content and both button listeners are set inside getUserInfO. Until it runs, the
        // buttons have no listener from this method, so taps made before the info arrives report
        // nothing.
        pressenter.getPersonalInfo(userID, new abChatView() {
            @Override
            public void getUserInfO(final UserInfo userInfo) {
                // The avatar URL is the API base from ApiManage joined to HeadPortrait;
                // test_header shows while loading and again if loading fails.
                GlideApp.with(context).load(ApiManage.getUrl() + userInfo.HeadPortrait)
                        .placeholder(R.mipmap.test_header)
                        .centerCrop()//裁剪
                        .error(R.mipmap.test_header)//加载失败
                        .into(binding.header);
                binding.nickName.setText(userInfo.NickName);
                binding.info.setText(StringUtils.info(userInfo.Province + " " + userInfo.City, userInfo.Age, userInfo.Gender));
                binding.tvFrom.setText("来源 " + from);
                // tvFrom is revealed only together with the loaded info, and shows from after the
                // fixed label.
                binding.tvFrom.setVisibility(View.VISIBLE);
                binding.tvWhite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onClick(userInfo, position, "hulue");
                    }
                });
                binding.tvYellow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onClick(userInfo, position, "tongyi");
                    }
                });
            }
        });
        // Same 80% width rule as createDialog.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Profile dialog for userID: it hides the white button, shows an activity-count chip and uses
     * the yellow button for adding a friend. That button's label and enabled state come from the
     * friendship lookup, or from the self check when userID is the logged-in user.
     */
    public static Dialog createShowFriendInfo(Context context, String userID, int position, OnClickListenerForItem click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AddFriendDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.add_friend_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.headerLayout,
                ContextCompat.getColor(context, R.color.color_white),
                ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(binding.activity,
                ContextCompat.getColor(context, R.color.color_white),
                Color.parseColor("#d4dce1"), DeviceUtil.dipToPx(30));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvYellow,
                ContextCompat.getColor(context, R.color.color_yellow),
                ContextCompat.getColor(context, R.color.color_yellow), DeviceUtil.dipToPx(8));

        ChatPressenter pressenter = new ChatPressenter();

        // Start state: only the yellow button shows, and it stays disabled until the lookup below
        // enables it.
        binding.tvWhite.setVisibility(View.GONE);
        binding.tvYellow.setEnabled(false);
        binding.activity.setVisibility(View.VISIBLE);
        pressenter.getPersonalInfo(userID, new abChatView() {
            @Override
            public void getUserInfO(final UserInfo userInfo) {
                GlideApp.with(context).load(ApiManage.getUrl() + userInfo.HeadPortrait)
                        .placeholder(R.mipmap.test_header)
                        .centerCrop()//裁剪
                        .error(R.mipmap.test_header)//加载失败
                        .into(binding.header);
                binding.nickName.setText(userInfo.NickName);
                binding.info.setText(StringUtils.info(userInfo.Province + " " + userInfo.City, userInfo.Age, userInfo.Gender));

                // The label is PlayCount followed by fixed text; tapping it reports the UserInfo
                // with the tag "action".
                binding.activity.setText(userInfo.PlayCount + "次活动");
                DrawViewUilt.setBackgroundRoundCornerColor(binding.activity,
                        ContextCompat.getColor(context, R.color.color_white),
                        Color.parseColor("#d4dce1"), DeviceUtil.dipToPx(30));
                binding.activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onClick(userInfo, position, "action");
                    }
                });
                // The tag "addfriend" can only be reported while the button is enabled, and that
                // happens only for lookup state "1".
                binding.tvYellow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onClick(userInfo, position, "addfriend");
                    }
                });
            }
        });
        //查看状态
        boolean isMe = userID.equals("" + LoginInfoManage.getInstance().getUserInfo().UserID);
        // isMe compares userID with the logged-in UserID turned into a string, so userID must be
        // non-null (equals is called on it) and the logged-in user info must exist. For the user's
        // own profile no lookup runs, and the button keeps its disabled start state with a fixed
        // label.
        if (!isMe) {
            pressenter.getSearchUserInfo(userID, new abChatView() {
                // Every state disables the button first, and only "1" enables it again. A state
                // other than "0", "1" or "2" keeps the layout's original text.
                @Override
                public void getSearchUserSuccess(String state) {
                    binding.tvYellow.setEnabled(false);
                    if ("0".equals(state)) {
                        binding.tvYellow.setText("已是好友");
                    } else if ("1".equals(state)) {
                        binding.tvYellow.setText("添加好友");
                        binding.tvYellow.setEnabled(true);
                    } else if ("2".equals(state)) {
                        binding.tvYellow.setText("已发送好友请求，等待验证");
                    }
                }
            });
        } else {
            binding.tvYellow.setText("自己");
        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Image viewer: loads url with Glide into a dialog sized to the full screen width and height,
     * over a dark window background. No tap handlers are set here.
     */
    public static Dialog createShowIMGDialog(Context context, String url) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        ShowBigImgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_big_img, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.background_dark);
        GlideApp.with(context).load(url).into(binding.imgShow);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DeviceUtil.getScreenWidth();
        params.height = DeviceUtil.getScreenHeight();
        dialogWindow.setAttributes(params);
        return dialog;
    }

    /**
     * Photo source picker: the two rows report the tags "takePhoto" and "takeAlbum" with a null
     * object and the caller's position, and neither closes the dialog here.
     */
    public static Dialog createAddImgDialog(Context context, String title, int position, OnClickListenerForItem click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        ImgDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.img_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);

        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.title, ContextCompat.getColor(context, R.color.color_yellow)
                , ContextCompat.getColor(context, R.color.color_yellow), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.operationLayout, ContextCompat.getColor(context, R.color.color_white)
                , ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));

        binding.title.setText(title);
        binding.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(null, position, "takePhoto");
            }
        });
        binding.selectFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(null, position, "takeAlbum");
            }
        });
        return dialog;
    }

    /**
     * Single-button confirm dialog: the delete button reports an empty string as the object, mood
     * in the position slot and the tag "delete".
     */
    public static Dialog createDeleteMiDialog(Context context, int mood, OnClickListenerForItem click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        DeleteMiDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delete_mi_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);

        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.root, ContextCompat.getColor(context, R.color.color_white)
                , ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete, ContextCompat.getColor(context, R.color.color_yellow)
                , ContextCompat.getColor(context, R.color.color_yellow), DeviceUtil.dipToPx(8));

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick("", mood, "delete");
            }
        });

        return dialog;
    }

    /**
     * Delete-reason dialog: three option views act as a single-choice group tracked by check, and
     * the delete button stays disabled, with a grey f2f2f2 bottom, until an option is picked.
     * Delete then reports an empty object, positon and the picked option's text as the action tag.
     */
    public static Dialog createDeleteOrtherDialog(final Context context, int positon, OnClickListenerForItem click) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        DeleteOrtherDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.delete_orther_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DeviceUtil.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(params);

        DrawViewUilt.setBackgroundTopRoundCornerColor(binding.operationLayout, ContextCompat.getColor(context, R.color.color_white)
                , ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete, ContextCompat.getColor(context, R.color.color_f2f2f2)
                , ContextCompat.getColor(context, R.color.color_f2f2f2), DeviceUtil.dipToPx(8));

        binding.tvDelete.setEnabled(false);
        // textViews and check share indexes: check[i] is true while textViews[i] is the picked
        // option, and at most one entry is true.
        final TextView[] textViews = {binding.delete1, binding.delete2, binding.delete3};
        final boolean[] check = {false, false, false};

        // Every option starts in the unpicked style.
        unselectViews(textViews, context);
        binding.delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option listener first clears all highlights and disables the delete button,
                // then toggles its own entry. Example: with delete2 picked, check is {false, true,
                // false}; tapping delete1 finds check[0] false, highlights delete1 in red, enables
                // delete and leaves check as {true, false, false}. Tapping delete1 again finds
                // check[0] true, greys the button and leaves nothing picked.
                unselectViews(textViews, context);
                binding.tvDelete.setEnabled(false);
                if (check[0] == false) {
                    binding.tvDelete.setEnabled(true);
                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_yellow)
                            , ContextCompat.getColor(context, R.color.color_yellow)
                            , DeviceUtil.dipToPx(8));
                    DrawViewUilt.setBackgroundRoundCornerColor(binding.delete1, ContextCompat.getColor(context, R.color.color_white)
                            , ContextCompat.getColor(context, R.color.color_red), DeviceUtil.dipToPx(18));
                    binding.delete1.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    // The clearing must come before check[0] is set; in the reverse order the fill
                    // would wipe out the new pick.
                    Arrays.fill(check, false);
                    check[0] = true;
                    // Records the shown label as the reason the delete button sends later.
                    reson = binding.delete1.getText().toString();
                } else {
                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , DeviceUtil.dipToPx(8));
                    check[0] = false;
                }
            }
        });

        // Same toggle as for delete1, for index 1.
        binding.delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectViews(textViews, context);
                binding.tvDelete.setEnabled(false);
                if (check[1] == false) {
                    binding.tvDelete.setEnabled(true);
                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_yellow)
                            , ContextCompat.getColor(context, R.color.color_yellow)
                            , DeviceUtil.dipToPx(8));
                    DrawViewUilt.setBackgroundRoundCornerColor(binding.delete2,
                            ContextCompat.getColor(context, R.color.color_white),
                            ContextCompat.getColor(context, R.color.color_red),
                            DeviceUtil.dipToPx(18));
                    binding.delete2.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    reson = binding.delete2.getText().toString();
                    Arrays.fill(check, false);
                    check[1] = true;
                } else {

                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , DeviceUtil.dipToPx(8));
                    check[1] = false;
                }
            }
        });

        // Same toggle, for index 2.
        binding.delete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectViews(textViews, context);
                binding.tvDelete.setEnabled(false);
                if (check[2] == false) {
                    binding.tvDelete.setEnabled(true);
                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_yellow)
                            , ContextCompat.getColor(context, R.color.color_yellow)
                            , DeviceUtil.dipToPx(8));
                    DrawViewUilt.setBackgroundRoundCornerColor(binding.delete3,
                            ContextCompat.getColor(context, R.color.color_white)
                            , ContextCompat.getColor(context, R.color.color_red)
                            , DeviceUtil.dipToPx(18));
                    binding.delete3.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    reson = binding.delete3.getText().toString();
                    Arrays.fill(check, false);
                    check[2] = true;
                } else {
                    DrawViewUilt.setBackgroundBottomRoundCornerColor(binding.tvDelete,
                            ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , ContextCompat.getColor(context, R.color.color_f2f2f2)
                            , DeviceUtil.dipToPx(8));
                    check[2] = false;
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends reson as it reads at tap time. The button is only enabled while an option
                // is picked, and each pick rewrites reson first.
                click.onClick("", positon, reson);
            }
        });
        return dialog;
    }

    /**
     * Static, so one value is shared by every delete-reason dialog and outlives the dialog that
     * set it; the option listeners in createDeleteOrtherDialog are its only writers.
     */
    static String reson;

    /**
     * Resets every given view to the unpicked look: a white and color_333333 rounded background
     * with an 18dp radius, and color_333333 text. The option listeners call it before drawing the
     * red highlight, so at most one option looks picked.
     */
    public static void unselectViews(TextView[] views, Context context) {
        for (TextView view : views) {
            DrawViewUilt.setBackgroundRoundCornerColor(view,
                    ContextCompat.getColor(context, R.color.color_white),
                    ContextCompat.getColor(context, R.color.color_333333),
                    DeviceUtil.dipToPx(18));
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
    }
}
