package com.app.buyi.ui.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

/**
 * 图文混排输入框。An image is held in the text as an img tag on its own line and shown as the
 * picture; the post content is getText().toString().
 */
public class PictureAndTextEditorView extends AppCompatEditText {

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入图片
     *
     * @param imagePath 本地图片路径，用于显示
     * @param imageUrl  上传后的图片地址，写入内容
     */
    public void insertImage(String imagePath, String imageUrl) {
        String tag = "<img src=\"file://" + imageUrl + "\">";
        SpannableString span = new SpannableString(tag);
        Bitmap bitmap = scaleToWidth(BitmapFactory.decodeFile(imagePath));
        if (bitmap != null) {
            span.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (start > 0 && editable.charAt(start - 1) != '\n') {
            builder.append("\n");
        }
        builder.append(span).append("\n");
        editable.replace(start, end, builder);
        setSelection(start + builder.length());
    }

    /**
     * Scales the picture down to the editor's inner width; a smaller picture is kept as it is.
     */
    private Bitmap scaleToWidth(Bitmap bitmap) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (bitmap == null || bitmap.getWidth() <= width) {
            return bitmap;
        }
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
    }
}
