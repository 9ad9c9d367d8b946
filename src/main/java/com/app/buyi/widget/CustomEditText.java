/*
 * Compound input widget built from a data-binding layout: an edit field (text), a label above it
 * (hint), a delete or custom icon (delete) and an underline (flagLine). The constructor inflates
 * and adds the layout, then setup reads the CustomEditText XML attributes, applies them and
 * installs click, focus and text listeners. The text field mirrors what the user types through the
 * TextWatcher; getText returns it and the focus listener checks it. While focused the underline
 * turns purple, the label shows and the inline hint is cleared; on blur the hint returns and the
 * label stays only if text is non-empty.
 */
package com.app.buyi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.buyi.R;
import com.app.buyi.databinding.LayoutCustomEditTextBinding;
import com.app.buyi.utils.StringUtils;

public class CustomEditText extends LinearLayout implements CustomView {

    private Context mContext;
    private LayoutCustomEditTextBinding bindingView;
    private String hintText;
    private int hintTextSize;
    private int hintTextColor;
    private int textSize;
    private int textColor;
    private boolean enableDelete;
    private int maxLength;
    private Drawable rightSrc;
    /**
     * Shared with the listeners; starts as the XML value and then follows every edit.
     */
    private String text;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // attachToRoot is false, so the root is added explicitly with addView before setup reaches
        // the bound views.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_custom_edit_text, this, false);
        addView(bindingView.getRoot());
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        hintText = typedArray.getString(R.styleable.CustomEditText_cet_hint);
        // Sizes are in pixels, and the defaults are 12sp and 14sp.
        hintTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_cet_hintSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        hintTextColor = typedArray.getColor(R.styleable.CustomEditText_cet_hintColor, ContextCompat.getColor(mContext, R.color.color_666666));
        textSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_cet_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(R.styleable.CustomEditText_cet_textColor, ContextCompat.getColor(mContext, R.color.color_333333));
        enableDelete = typedArray.getBoolean(R.styleable.CustomEditText_cet_enableDelete, false);
        // -1 marks an unset length, in which case no length filter is installed below.
        maxLength = typedArray.getInteger(R.styleable.CustomEditText_cet_maxLength, -1);
        rightSrc = typedArray.getDrawable(R.styleable.CustomEditText_cet_rightSrc);
        text = typedArray.getString(R.styleable.CustomEditText_cet_text);
        // Recycled only after every attribute is read; the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();

        bindingView.hint.setText(hintText);
        bindingView.hint.setTextColor(hintTextColor);
        bindingView.hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);

        // The same hint string serves as both the floating label and the field's inline hint, in
        // one color.
        bindingView.text.setHint(hintText);
        bindingView.text.setHintTextColor(hintTextColor);
        bindingView.text.setTextColor(textColor);
        bindingView.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // An XML text shows the label at once, since no focus change has happened yet; the text
        // field already equals this value, so the watcher added later need not fire.
        if (!StringUtils.isNullOrEmpty(text)) {
            bindingView.text.setText(text);
            bindingView.hint.setVisibility(View.VISIBLE);
        }
        if (maxLength != -1) {
            setMaxLength(maxLength);
        }
        // enableDelete only shows the icon; a rightSrc also shows it, swaps its drawable and,
        // through the click check below, stops it from clearing the field.
        if (enableDelete) {
            bindingView.delete.setVisibility(View.VISIBLE);
        }
        if (rightSrc != null) {
            bindingView.delete.setVisibility(View.VISIBLE);
            bindingView.delete.setImageDrawable(rightSrc);
        }
        bindingView.delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a custom icon the click does nothing; only the default icon empties the
                // field, and the watcher then sets text to "".
                if (rightSrc == null) {
                    bindingView.text.setText("");
                }
            }
        });
        bindingView.text.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bindingView.flagLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_purple));
                    bindingView.hint.setVisibility(View.VISIBLE);
                    bindingView.text.setHint("");
                } else {
                    bindingView.flagLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray));
                    bindingView.hint.setVisibility(StringUtils.isNullOrEmpty(CustomEditText.this.text) ? View.GONE : View.VISIBLE);
                    bindingView.text.setHint(hintText);
                }
            }
        });
        bindingView.text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the text field current for getText and for the label check on blur.
                text = s.toString();
            }
        });
    }

    public String getText() {
        // Never returns null: an unset text gives an empty string.
        return text == null ? "" : text;
    }

    public void setText(CharSequence text) {
        // The label is shown even when the new text is empty; the text field is updated through
        // the TextWatcher.
        bindingView.text.setText(text);
        bindingView.hint.setVisibility(View.VISIBLE);
    }

    public void setInputType(int inputType) {
        bindingView.text.setInputType(inputType);
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with a single length filter.
        bindingView.text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    public void setFoucus(boolean hasFoucus) {
        // Only recolors the underline; it neither moves focus nor changes the label or hint.
        bindingView.flagLine.setBackgroundColor(ContextCompat.getColor(mContext, hasFoucus ? R.color.color_purple : R.color.color_gray));
    }
}
