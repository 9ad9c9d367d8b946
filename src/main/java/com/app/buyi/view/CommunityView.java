/*
 * Mosby MvpView contract with six callbacks: three deliver lists of like, comment and community
 * responses, while the like, comment and hide operations report back only a flag, the like
 * callback also carrying an int position.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.model.response.ResponseLikeInfo;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface CommunityView extends MvpView {
    /**
     *  获取点赞列表成功
     * @param likeInfoList
     */
    void getLikeListSuccess(List<ResponseLikeInfo> likeInfoList);

    /**
     *
     * 点赞操作成功
     */
    void getLikeSuccess(int position,boolean flag);

    /**
     *
     *  获取评论列表成功
     * @param communtInfoList
     */
    void getCommuntListSuccess(List<ResponseCommuntInfo> communtInfoList );

    /**
     *   评论操作成功
     */
    void getCommentSuccess(boolean success);

    /**
     *  获取社群动态列表
     * @param response
     */
    void getCommunityListSucees(List<ResponseCommunity> response);

    /**
     *   标记不再查看成功
     * @param success
     */
    void getHideMoodSuccess(boolean success);
}
