/*
 * Renders a rich-text string as a vertical stack of TextViews and ImageViews inside the inflated
 * ll_main container. setText splits the input at the first <img tag: text before it becomes an
 * HTML TextView, the tag's png or jpg source becomes a Glide-loaded, clickable ImageView, and the
 * remainder is handled by a recursive call until no complete tag is left. Views are only appended,
 * never cleared, so a second setText call adds after earlier content.
 */
package com.app.buyi.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DialogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CommunityContentView extends LinearLayout{

    Context mContext;

    LinearLayout llMain;

    LayoutInflater layoutInflater;

    View rootView;

    public CommunityContentView(Context context) {
        super(context);

        this.mContext=context;
        layoutInflater=LayoutInflater.from(context) ;
        initView();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.mContext=context;
        layoutInflater=LayoutInflater.from(context) ;
        initView();
    }

    public void initView(){
        // With a non-null root the layout is attached to this view and the returned root is this
        // view itself, so ll_main is found among this widget's children.
        rootView=layoutInflater.inflate(R.layout.layout_content,this );
        llMain=rootView.findViewById(R.id.ll_main);
    }


    public void setText(String text){
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams imgLLParams=new LinearLayout.
                LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT );

        int index=text.indexOf("<img");
        // If no '>' follows the tag, tEndIndex is -1 and the whole text goes to the else branch as
        // HTML.
        int tEndIndex=text.indexOf(">",index);
        if(index!=-1&&tEndIndex>=index) {//匹配

            String content = text.substring(0, index );
            System.out.println("content---- "+content);
            // Newlines become <br> so Html.fromHtml keeps line breaks; <div> tags are stripped
            // rather than rendered.
            content=content.replace("\n","<br>");
            content=content.replaceAll("<div>","");
            content=content.replaceAll("</div>","");

            System.out.println("content----    "+content);
            // Skips empty text and a lone break so no blank TextView is added.
            if(!TextUtils.isEmpty(content)&&!"<br>".equals(content)){

                TextView tv=new TextView(mContext);

                int margin= (int) DeviceUtil.dipToPx(5.0F);

                int emNextLineIndex=content.indexOf("<br>");

                if(emNextLineIndex==0){

                    // Drops one leading <br>, four characters, so the block does not open with an
                    // empty line.
                    content=content.substring(4,content.length());
                }

                tv.setPadding(margin*2,margin,margin*2,margin);
                tv.setText(Html.fromHtml(content));
                llMain.addView(tv,layoutParams);
            }


            String img = text.substring(index, tEndIndex);

            int indexF=img.indexOf("file://");
            // The source follows "file://" in a local link, and follows src=" in a remote one.
            int srcStart = indexF == -1 ? img.indexOf("src=\"") + 5 : indexF + 7;
            // The first png is preferred and jpg is tried only when png is absent; with neither,
            // imgSrc stays null and no image is added.
            int indexP=img.indexOf("png");

            if (indexP==-1){

                indexP=img.indexOf("jpg");
            }


            String imgSrc = null;
            // An extension found before the source start would give a bad range, so it yields no
            // image.
            if (indexP>=srcStart){

                imgSrc=img.substring(srcStart,indexP+3);
            }

            System.out.println("IMG "+imgSrc);

            if(!TextUtils.isEmpty(imgSrc)) {

                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(imgLLParams);

                loadImage(imageView, imgSrc, imgLLParams);
                llMain.addView(imageView);

                // A final copy is needed for capture by the click listener, which passes the
                // source to DialogUtils.createShowIMGDialog and shows the dialog.
                final String finalImgSrc = imgSrc;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.createShowIMGDialog(mContext,finalImgSrc).show();
                    }
                });
            }

            // Removes the text through the tag's '>' and recurses on what remains, so each call
            // consumes one image tag.
            String upToTag = text.substring(0,  tEndIndex + 1);

            String targetStr = text.replace(upToTag, "");

            setText(targetStr);
        } else {
            System.out.println("content---2 "+text);

            // Same cleanup as for text before a tag: newlines to <br>, <div> tags removed, one
            // leading <br> trimmed, lone break skipped.
            String targetStr=text.replace("\n","<br>");
            targetStr=targetStr.replaceAll("<div>","");
            targetStr=targetStr.replaceAll("</div>","");

            if(!TextUtils.isEmpty(targetStr)&&!"<br>".equals(targetStr)){
                int targetIndex=targetStr.indexOf("<br>");

                if(targetIndex==0) {

                    targetStr=targetStr.substring(4,targetStr.length());
                }

                TextView tv=new TextView(mContext);

                int margin= (int) DeviceUtil.dipToPx(5.0F);
                tv.setPadding(margin*2,margin,margin*2,margin);
                tv.setText(Html.fromHtml(targetStr));
                llMain.addView(tv,layoutParams);
            }



        }

    }


    /**
     * Loads through Glide with test_header as both placeholder and error image, caching only the
     * decoded resource on disk.
     */
    public void loadImage(final ImageView imageView, String url, final
                             LinearLayout.LayoutParams layoutParams){
        GlideApp.with(mContext).load(url).
                placeholder(R.mipmap.test_header).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                error(R.mipmap.test_header).into(imageView);
    }





    private int dp2px(int dpValue) {
        float f = getContext().getResources().getDisplayMetrics().density;
        return (int)f * dpValue;
    }
}
