/*
 * Lets the user edit a short text of at most 30 characters and returns it to the caller. The field
 * is prefilled from the intent extra "data". Save sends the current text back under the same
 * "data" key with RESULT_OK and closes the screen. The back bar closes the screen without setting
 * a result. On newer platforms the top bar is shifted down below the status bar.
 */
package com.lorderex.ydl.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.view.MyDialog;

/**
 * 填写Text
 */
public class EditVerTextActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private Button bt_save;
    private EditText et_edit;
    private RelativeLayout rl_top;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ver_text);
        rl_top= (RelativeLayout) findViewById(R.id.rl_top);
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        et_edit= (EditText) findViewById(R.id.et_edit);
        bt_save= (Button) findViewById(R.id.bt_save);

        // On API 19 and above the top bar gets a top margin equal to the system
        // "status_bar_height" dimension, so it sits below the status bar.
        if(Build.VERSION.SDK_INT >= 19){
            Rect frame = new Rect();
            // 获取状态栏高度
            RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            pa.setMargins(0,getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height","dimen", "android")),0,0);
            rl_top.setLayoutParams(pa);
        }

        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 30 characters shows a notice and is cut to its first 30. For
                // example, pasting 35 characters keeps characters 0 to 29. The setText call fires
                // this listener again, but at length 30 the check fails, so it does not loop.
                if(s.length()>30){
                    // The dialog size is scaled by rate, which is not declared in this class.
                    MyDialog.createLoadingDialog(EditVerTextActivity.this, (int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate), "最多输入30个字");
                    MyDialog.show(Constant.MSGWAIT);
                    et_edit.setText(s.subSequence(0, 30));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the text exactly as shown, which may be empty, under the key "data".
                setResult(RESULT_OK, new Intent().putExtra("data",et_edit.getText().toString()));
                finish();
            }
        });
        // Prefilling after the listener is attached means an incoming value over 30 characters is
        // also truncated, and the notice is shown.
        et_edit.setText(getIntent().getStringExtra("data"));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
