/*
 * Same composite as CustomEditText but inflated from layout_custom_text_view: a label (hint), a
 * text field (text), an icon (delete) and an underline (flagLine). The constructor adds the bound
 * layout and setup reads the attributes, applies colors, sizes, length and icon, and installs
 * click, focus and text listeners. The TextWatcher keeps the text field equal to the shown text,
 * which getText returns and which decides whether the label stays after focus is lost. Unlike
 * CustomEditText, setText hides the label for empty text, and the inner label and text views are
 * exposed to callers.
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
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.databinding.LayoutCustomTextViewBinding;
import com.app.buyi.utils.StringUtils;

public class CustomTextView extends LinearLayout implements CustomView {

    private Context mContext;
    private LayoutCustomTextViewBinding bindingView;
    private String hintText;
    private int hintTextSize;
    private int hintTextColor;
    private int textSize;
    private int textColor;
    private boolean enableDelete;
    private int maxLength;
    private Drawable rightSrc;
    /**
     * Starts as the XML value and is then overwritten by the TextWatcher on every change,
     * including those made through setText.
     */
    private String text;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Not attached during inflation, so the root is added by hand before setup looks up the
        // bound views.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_custom_text_view, this, false);
        addView(bindingView.getRoot());
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        // Reuses the CustomEditText styleable, so it takes the same XML attributes.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        hintText = typedArray.getString(R.styleable.CustomEditText_cet_hint);
        hintTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_cet_hintSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        hintTextColor = typedArray.getColor(R.styleable.CustomEditText_cet_hintColor, ContextCompat.getColor(mContext, R.color.color_666666));
        // Sizes are in pixels, and the defaults are 12sp and 14sp.
        textSize = typedArray.getDimensionPixelSize(R.styleable.CustomEditText_cet_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(R.styleable.CustomEditText_cet_textColor, ContextCompat.getColor(mContext, R.color.color_333333));
        enableDelete = typedArray.getBoolean(R.styleable.CustomEditText_cet_enableDelete, false);
        // -1 means no limit; only another value installs a length filter.
        maxLength = typedArray.getInteger(R.styleable.CustomEditText_cet_maxLength, -1);
        rightSrc = typedArray.getDrawable(R.styleable.CustomEditText_cet_rightSrc);
        text = typedArray.getString(R.styleable.CustomEditText_cet_text);
        // Every attribute is read before recycling, after which the TypedArray must not be used.
        typedArray.recycle();

        bindingView.hint.setText(hintText);
        bindingView.hint.setTextColor(hintTextColor);
        bindingView.hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);

        // The hint string is both the label text and the inline hint until focus clears the
        // latter.
        bindingView.text.setHint(hintText);
        bindingView.text.setHintTextColor(hintTextColor);
        bindingView.text.setTextColor(textColor);
        bindingView.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The watcher is not yet registered here, but the text field already holds this value, so
        // both stay in step.
        if (!StringUtils.isNullOrEmpty(text)) {
            bindingView.text.setText(text);
            bindingView.hint.setVisibility(View.VISIBLE);
        }
        if (maxLength != -1) {
            setMaxLength(maxLength);
        }
        if (enableDelete) {
            bindingView.delete.setVisibility(View.VISIBLE);
        }
        // A custom drawable shows the icon even when enableDelete is false, and makes the click
        // below a no-op instead of clearing.
        if (rightSrc != null) {
            bindingView.delete.setVisibility(View.VISIBLE);
            bindingView.delete.setImageDrawable(rightSrc);
        }
        bindingView.delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightSrc == null) {
                    // Emptying the view fires the watcher, which sets text to "".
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
                    // On blur the label stays only when the tracked text is non-empty, so an empty
                    // field falls back to the inline hint.
                    bindingView.hint.setVisibility(StringUtils.isNullOrEmpty(CustomTextView.this.text) ? View.GONE : View.VISIBLE);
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
                // Every change, typed or set in code, is copied here so getText and the blur check
                // see the current content.
                text = s.toString();
            }
        });
    }

    public String getText() {
        // Returns "" rather than null when no text has been set.
        return text == null ? "" : text;
    }

    public void setText(CharSequence text) {
        // Null is turned into "" so the toString call below cannot fail; example: setText(null)
        // hides the label and empties the view.
        text = text == null ? "" : text;
        // Label is GONE for empty text and VISIBLE otherwise; it is set before the text itself
        // changes.
        bindingView.hint.setVisibility(StringUtils.isNullOrEmpty(text.toString()) ? GONE : View.VISIBLE);
        bindingView.text.setText(text);
    }

    public void setInputType(int inputType) {
        bindingView.text.setInputType(inputType);
    }

    public void setMaxLength(int length) {
        // Installs a single length filter, dropping any filters set before.
        bindingView.text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    public void setFoucus(boolean hasFoucus) {
        // Changes the underline color only; focus, label and hint are left as they are.
        bindingView.flagLine.setBackgroundColor(ContextCompat.getColor(mContext, hasFoucus ? R.color.color_purple : R.color.color_gray));
    }

    /**
     * Exposes the label view so callers can style it beyond the XML attributes.
     */
    public TextView getTopTextView() {
        return bindingView.hint;
    }

    /**
     * Exposes the inner text view; changes made through it still reach the text field via the
     * watcher.
     */
    public TextView getTextView() {
        return bindingView.text;
    }
}
