/*
 * Builds the mood detail screen from three requests keyed by moodId: the mood itself when it was
 * not passed in, its like list and its comment list. The presenter answers through this activity's
 * CommunityView methods, plus a one-off CommunityInfoView for the mood, and each answer redraws
 * only its own part. Liking and commenting also go through the presenter. On success they change
 * local state and reload the affected list, and replyTo decides whether a sent comment is a reply.
 */
package com.app.buyi.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.ActivityCommunityDetailBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.model.response.ResponseLikeInfo;
import com.app.buyi.presenter.CommunityPressenter;
import com.app.buyi.ui.community.adpater.CmCommentInfoAdapter;
import com.app.buyi.ui.community.adpater.CmLikeInfoAdapter;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.TimeUtil;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.CommunityInfoView;
import com.app.buyi.view.CommunityView;

import java.util.List;

/**
 * One mood with its likes and comments. Opened from the feed with the mood itself, or from a
 * notice with only its MoodID, in which case the mood is loaded first. Tapping a comment makes the
 * next comment a reply to its author.
 */
public class CommunityDetailActivity extends BaseMvpActivity<ActivityCommunityDetailBinding, CommunityView, CommunityPressenter>
        implements CommunityView, View.OnClickListener {
    private static final String KEY_DATA = "key_data";
    private static final String KEY_ID = "key_id";
    private ResponseCommunity mCommunity;
    /**
     * The mood id as a string, used by every presenter call; onCreate sets it from either extra
     * before any request goes out.
     */
    private String moodId;
    private CmLikeInfoAdapter likeAdapter;
    private CmCommentInfoAdapter commentAdapter;
    /**
     * The comment being replied to; null for a plain comment.
     */
    private ResponseCommuntInfo replyTo;
    /**
     * The layout's original hint, put back once a comment has been sent.
     */
    private CharSequence commentHint;

    public static void startActivity(Context context, ResponseCommunity community) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra(KEY_DATA, community);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String moodId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra(KEY_ID, moodId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public CommunityPressenter createPresenter() {
        return new CommunityPressenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        setCenterTitle("动态详情");
        setEnabledNavigation();
        setupViews();
        mCommunity = (ResponseCommunity) getIntent().getSerializableExtra(KEY_DATA);
        if (mCommunity != null) {
            // The numeric MoodID becomes a string, e.g. 42 gives "42", so both entry paths feed
            // the same moodId.
            moodId = "" + mCommunity.MoodID;
            showCommunity();
        } else {
            moodId = getIntent().getStringExtra(KEY_ID);
            // mCommunity stays null until this callback runs, which is why the like button checks
            // it first.
            presenter.getCommunityInfo(moodId, new CommunityInfoView() {
                @Override
                public void getCommunityInfoSucees(ResponseCommunity responseCommunity) {
                    mCommunity = responseCommunity;
                    showCommunity();
                }
            });
        }
        // The lists need only moodId, so both paths request them at once, alongside the mood
        // itself.
        presenter.getLikeList(moodId);
        presenter.getCommuntList(moodId);
    }

    private void setupViews() {
        bindingView.recLike.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        bindingView.recLike.setAdapter(likeAdapter = new CmLikeInfoAdapter());
        bindingView.recComment.setLayoutManager(new LinearLayoutManager(mActivity));
        // The page scrolls as a whole, so the comment list does not scroll on its own.
        bindingView.recComment.setNestedScrollingEnabled(false);
        bindingView.recComment.setAdapter(commentAdapter = new CmCommentInfoAdapter());
        commentHint = bindingView.editComment.getHint();
        commentAdapter.setOnItemClickListener(new OnItemClickListener<ResponseCommuntInfo>() {
            @Override
            public void onClick(ResponseCommuntInfo communtInfo, int position) {
                // A later tap replaces the earlier target, and the hint shows whom the reply goes
                // to.
                replyTo = communtInfo;
                bindingView.editComment.setHint("回复 " + communtInfo.NickName);
            }
        });
        bindingView.tvLike.setOnClickListener(this);
        bindingView.tvSend.setOnClickListener(this);
    }

    /**
     * CommunityContentView appends on every setText, so this runs once per mood.
     */
    private void showCommunity() {
        // HeadPortrait is a relative path joined to the API base URL; the test header is shown
        // while loading and when loading fails.
        GlideApp.with(mActivity).load(ApiManage.getUrl() + mCommunity.HeadPortrait).centerCrop()
                .placeholder(R.mipmap.test_header).error(R.mipmap.test_header).into(bindingView.header);
        bindingView.tvName.setText(mCommunity.NickName);
        bindingView.tvCreate.setText(TimeUtil.formatMsgTime(mCommunity.CreateTime));
        bindingView.tvTitle.setText(mCommunity.Title);
        // An empty or null Content leaves tvContent untouched.
        if (!TextUtils.isEmpty(mCommunity.Content)) {
            bindingView.tvContent.setText(mCommunity.Content);
        }
        showLike();
        bindingView.tvCommunt.setText(mCommunity.CommentCount + "");
    }

    private void showLike() {
        // LikeFlag 1 shows the selected icon; any other value shows the normal one.
        DrawViewUilt.setCompoundDrawables(mActivity, mCommunity.LikeFlag == 1 ? R.mipmap.btn_fabulous_sel : R.mipmap.btn_fabulous_nor,
                bindingView.tvLike, Gravity.LEFT);
        bindingView.tvLike.setText(mCommunity.LikeCount + "");
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.tvLike) {
            // Nothing to like until the mood has loaded.
            if (mCommunity != null) {
                // The position argument is 0 here, and getLikeSuccess on this screen does not read
                // it.
                presenter.getCommunityLike(moodId, 0);
            }
        } else if (v == bindingView.tvSend) {
            String content = bindingView.editComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请输入评论内容");
            } else if (replyTo != null) {
                // The trailing " @name" is what CmCommentInfoAdapter highlights as a reply.
                presenter.getAddComment(moodId, content + " @" + replyTo.NickName, "" + replyTo.UserID);
            } else {
                // A plain comment sends no user id.
                presenter.getAddComment(moodId, content);
            }
        }
    }

    @Override
    public void getLikeSuccess(int position, boolean flag) {
        // A false flag leaves the screen unchanged. On success the state flips locally, e.g.
        // LikeFlag 0 with LikeCount 5 becomes 1 with 6. The liker list is then reloaded so the
        // avatars match.
        if (flag) {
            if (mCommunity.LikeFlag == 1) {
                mCommunity.LikeFlag = 0;
                mCommunity.LikeCount = mCommunity.LikeCount - 1;
            } else {
                mCommunity.LikeFlag = 1;
                mCommunity.LikeCount = mCommunity.LikeCount + 1;
            }
            showLike();
            presenter.getLikeList(moodId);
        }
    }

    @Override
    public void getLikeListSuccess(List<ResponseLikeInfo> likeInfoList) {
        likeAdapter.clear();
        likeAdapter.addAll(likeInfoList);
    }

    @Override
    public void getCommuntListSuccess(List<ResponseCommuntInfo> communtInfoList) {
        commentAdapter.clear();
        commentAdapter.addAll(communtInfoList);
        // The shown count is the list size. showCommunity also writes CommentCount, so whichever
        // of the two runs last decides the number.
        bindingView.tvCommunt.setText(communtInfoList.size() + "");
    }

    @Override
    public void getCommentSuccess(boolean success) {
        if (success) {
            // Only a successful send clears the reply target, the text and the hint; on failure
            // they stay, so the same comment can be sent again.
            replyTo = null;
            bindingView.editComment.setText("");
            bindingView.editComment.setHint(commentHint);
            presenter.getCommuntList(moodId);
        }
    }

    @Override
    public void getCommunityListSucees(List<ResponseCommunity> response) {

    }

    @Override
    public void getHideMoodSuccess(boolean success) {

    }
}
