/*
 * Shows its text struck through by replacing the paint's flags with STRIKE_THRU_TEXT_FLAG in the
 * constructor used for XML inflation.
 */
package com.lorderex.ydl.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 添加中划线的文本
 */
public class MiddleLineTextView extends TextView {

    public MiddleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加划线效果
    }

}
