/*
 * Draws a numeric PIN field as six outlined boxes, with a dot in a box for each entered digit
 * instead of the digits themselves. The constructor caps input at six characters and takes the box
 * and dot colours once, from the hint and text colours. onDraw lays out the boxes from the view's
 * current width. onTextChanged hands the text to the listener whenever the field holds six
 * characters.
 */
package com.taldevan.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit PIN input drawn as six boxes; a dot shows each digit entered.
 * The listener is told when the sixth digit is entered.
 */
public class SplitEditText extends AppCompatEditText {
    private static final int COUNT = 6;

    public interface OnTextInputListener {
        void onTextInputCompleted(String text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener onTextInputListener;

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter caps the text at six, so the length check in onTextChanged can only
        // match when the field is full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(getCurrentHintTextColor());
        dotPaint.setColor(getCurrentTextColor());
    }

    public void setOnTextInputListener(OnTextInputListener onTextInputListener) {
        this.onTextInputListener = onTextInputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextInputListener != null && text.length() == COUNT) {
            onTextInputListener.onTextInputCompleted(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw never calls super, so the text itself is never painted. Six equal boxes and five
        // gaps of width/30 fill the width exactly: at 300 px the gap is 10 and each box is (300 -
        // 50) / 6 ≈ 41.7.
        float gap = getWidth() / (COUNT * 5f);
        float box = (getWidth() - gap * (COUNT - 1)) / COUNT;
        // Insetting by half the stroke keeps each outline inside the view instead of clipped at
        // its edges.
        float half = boxPaint.getStrokeWidth() / 2;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < COUNT; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left + half, half, left + box - half, getHeight() - half, boxPaint);
            if (i < length) {
                canvas.drawCircle(left + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8f, dotPaint);
            }
        }
    }
}
