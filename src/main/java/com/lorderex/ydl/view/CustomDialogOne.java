/*
 * Shows a single-button message dialog built through its nested Builder, with the fixed
 * dialog_confirm layout. Callers configure the Builder, call create() to build the dialog holding
 * that Builder, then call show(). onCreate sets the layout, sizes the window, binds views, fills
 * text and gravity, and then attaches the confirm listener. A null confirm listener hides the only
 * button.
 */
package com.lorderex.ydl.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorderex.ydl.R;

public class CustomDialogOne extends Dialog {
    /**
     * Source of every displayed value, read once during onCreate.
     */
    private Builder options;
    private Context context;
    private TextView tv_content;
    private TextView button_true;

    private OnConfirmLisenter onConfirmLisenter;

    private CustomDialogOne(Context context, Builder options) {
        super(context, R.style.customDailog);
        this.options = options;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before intView looks up content and confirm by id.
        setContentView(R.layout.dialog_confirm);
        // initParam copies the listener from the Builder, so it must run before setLisener tests
        // it for null.
        initParam();
        intView();
        initData();
        setLisener();
    }

    /****
     * 初始化参数
     **/
    private void initParam() {
        setCancelable(options.isCancelable());
        onConfirmLisenter = options.getOnConfirmLisenter();
        Window dialogWindow = getWindow();
        // Color 0 is fully transparent, leaving only the layout's own background visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width, height;
        // A width of 0 selects both default dimensions and ignores height. A set width with a
        // height of 0 takes the default height.
        if (options.getWidth() == 0) {
            // getDimension returns a pixel size as a float, which the int cast truncates.
            width = (int) context.getResources().getDimension(R.dimen.space_522);
            height = (int) context.getResources().getDimension(R.dimen.space_364);
        } else if (options.getHeight() == 0) {
            width = options.getWidth();
            height = (int) context.getResources().getDimension(R.dimen.space_364);
        } else {
            width = options.getWidth();
            height = options.getHeight();
        }
        lp.width = width; // 固定宽高
        lp.height = height;
        // Changes to lp take effect only once they are written back with setAttributes.
        dialogWindow.setAttributes(lp);
    }

    private void setLisener() {
        // Without a listener the button is hidden and the dialog has no button. Closing it then
        // relies on the cancelable setting or on a call to Builder.cancel().
        if (onConfirmLisenter != null) {
            button_true.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener gets the dialog instance and must dismiss it if needed; the
                    // click does not close it.
                    onConfirmLisenter.onClick(CustomDialogOne.this, v);
                }
            });
        } else {
            button_true.setVisibility(View.GONE);
        }
    }

    private void initData() {
        String content = options.getContent();
        // isCenter defaults to true, so text is centered unless setContentCenter(false) was
        // called.
        if (options.isConentCenter()) {
            tv_content.setGravity(Gravity.CENTER);
        } else {
            tv_content.setGravity(Gravity.LEFT);
        }
        tv_content.setText(content);
        button_true.setText(options.getConfirmTitle());
    }

    // 赋值
    private void intView() {
        tv_content = (TextView) findViewById(R.id.content);
        button_true = (TextView) findViewById(R.id.confirm);
    }

    /**
     * Holds the options and the one dialog made by create(). show() and cancel() do nothing until
     * create() runs, and a second create() replaces the earlier dialog reference.
     */
    public static class Builder {

        private Context context;
        private int height;
        private String confirmTitle;
        private boolean cancelable = true;
        /**
         * 0 selects the default width and height from resources; a nonzero width with a height of
         * 0 takes the default height.
         */
        private int width = 0;
        private String content;
        private boolean isCenter = true;
        private OnConfirmLisenter onConfirmLisenter;
        private CustomDialogOne dialog;

        public Builder(Context context) {
            super();
            this.context = context;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentCenter(boolean center) {
            this.isCenter = center;
            return this;
        }

        /***
         * 设置点击确认的监听
         * 
         * @param title 确认显示的文本
         * @param onConfirmLisenter 监听器对象
         * @return
         */
        public Builder setOnConfirmLisenter(String title,
                                            OnConfirmLisenter onConfirmLisenter) {
            this.confirmTitle = title;
            this.onConfirmLisenter = onConfirmLisenter;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public int getWidth() {
            return width;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isConentCenter() {
            return isCenter;
        }

        public String getContent() {
            return content;
        }

        public CustomDialogOne getDialog() {
            return dialog;
        }

        public OnConfirmLisenter getOnConfirmLisenter() {
            return onConfirmLisenter;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        public Builder create() {
            // Passes this Builder itself, so option changes made before the dialog's first show
            // still apply.
            dialog = new CustomDialogOne(context, this);
            return this;
        }

        public void cancel() {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    public interface OnConfirmLisenter {
        public void onClick(CustomDialogOne dialog, View v);
    }

}
