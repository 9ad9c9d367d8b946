package com.app.buyi.model.response;

import java.io.Serializable;

/**
 * Serializable holder of public fields: ids, text, image and author strings, and integer comment
 * and like counts with a like flag. Unlike most sibling response types, it does not extend Domain.
 */
public class ResponseCommunity implements Serializable {

    public int MoodID;
    public int UserID;
    public String Title;
    public String Content;
    public String CreateTime;
    public String State;
    public String ImgList;
    public String NickName;
    public String HeadPortrait;
    public String PublishFlag;
    public String CoverImg;

    public int CommentCount;
    public int LikeCount;
    public int LikeFlag;


}
