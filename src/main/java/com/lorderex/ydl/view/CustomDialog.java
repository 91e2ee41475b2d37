/*
 * Shows a message dialog with optional confirm and cancel buttons, configured through the nested
 * Builder. Callers set options on the Builder, call create() to build the dialog with a reference
 * back to that Builder, then call show(). The dialog reads the Builder's values in onCreate, so
 * changes made after the first show are not applied. onCreate sets the layout, sizes the window,
 * binds views, fills text and gravity, and attaches listeners, in that order; a button whose
 * listener is null is hidden.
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

public class CustomDialog extends Dialog {

    /**
     * The Builder that created this dialog; every displayed value is read from it during onCreate.
     */
    private Builder                  options;
    private Context                  context;
    private TextView                 tv_content;
    private TextView                 button_true;
    private TextView                 button_cancel;
    private OnConfirmLisenter onConfirmLisenter;
    private OnCancelLisenter  onCancelLisenter;
    /**
     * Layout to inflate: dialog_no_image unless the Builder supplied a positive resId.
     */
    private int                      resId;

    private CustomDialog(Context context, Builder options) {
        super(context, R.style.customDailog);
        this.options = options;
        this.context = context;
        resId = R.layout.dialog_no_image;
    }

    private CustomDialog(Context context, Builder options, int resId) {
        super(context, R.style.customDailog);
        this.options = options;
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intView, because findViewById searches the inflated
        // content. A custom layout must provide TextViews with the ids content, confirm and
        // cancel.
        setContentView(resId);
        // initParam runs first so the listeners are copied from the Builder before setLisener
        // tests them for null.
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
        this.onConfirmLisenter = options.getOnConfirmLisenter();
        this.onCancelLisenter = options.getOnCancelLisenter();
        Window dialogWindow = getWindow();
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width, height;
        // A width of 0 selects both default dimensions and ignores any height. A width with a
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
            // Explicit sizes pass straight into the LayoutParams as pixels, so the MATCH_PARENT
            // and WRAP_CONTENT constants also work here.
            height = options.getHeight();
        }
        lp.width = width; // 固定宽高
        lp.height = height;
        // Changes to lp take effect only once they are written back with setAttributes.
        dialogWindow.setAttributes(lp);
    }

    private void setLisener() {
        if (onConfirmLisenter != null) {
            button_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog itself and must dismiss it if needed; the
                    // click does not close the dialog.
                    onConfirmLisenter.onClick(CustomDialog.this, v);
                }
            });
        } else {
            // The title set in initData stays on the hidden view but is never shown.
            button_true.setVisibility(View.GONE);
        }
        if (onCancelLisenter != null) {
            // Forces the cancel button visible whenever a listener exists, whatever visibility the
            // layout gives it.
            button_cancel.setVisibility(View.VISIBLE);
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelLisenter.onClick(CustomDialog.this, v);
                }
            });
        } else {
            button_cancel.setVisibility(View.GONE);
        }
    }

    private void initData() {
        String content = options.getContent();
        // isCenter defaults to true, so content is centered unless setContentCenter(false) was
        // called.
        if (options.isConentCenter()) {
            tv_content.setGravity(Gravity.CENTER);
        } else {
            tv_content.setGravity(Gravity.LEFT);
        }
        tv_content.setText(content);
        // Titles left unset are null, which TextView.setText displays as empty text.
        button_true.setText(options.getConfirmTitle());
        button_cancel.setText(options.getCancelTitle());
    }

    // 赋值
    private void intView() {
        tv_content = (TextView) findViewById(R.id.content);
        button_true = (TextView) findViewById(R.id.confirm);
        button_cancel = (TextView) findViewById(R.id.cancel);
    }

    /**
     * Collects dialog options and owns the single dialog built by create(); show() and cancel() do
     * nothing until create() has run.
     */
    public static class Builder {

        private Context                  context;
        /**
         * 0 by default; when a width is set, a height of 0 falls back to the default height
         * resource.
         */
        private int                      height;
        private String                   confirmTitle;
        private String                   cancelTitle;
        private boolean                  cancelable = true;
        /**
         * 0 means both width and height come from dimension resources; see initParam.
         */
        private int                      width      = 0;
        private String                   content;
        private boolean                  isCenter   = true;
        private OnConfirmLisenter onConfirmLisenter;
        private OnCancelLisenter  onCancelLisenter;
        /**
         * Replaced on each create() call, so show() and cancel() act on the most recent dialog.
         */
        private CustomDialog             dialog;

        /**
         * -1, or any non-positive value, makes create() use the default dialog_no_image layout.
         */
        int                              resId      = -1;

        public Builder(Context context) {
            super();
            this.context = context;
        }

        public Builder setContentCenter(boolean center) {
            this.isCenter = center;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /****
         * 设置是否能点击空白处消失
         * 
         * @param cancelable (是否能取消)
         * @return
         */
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

        public boolean isConentCenter() {
            return isCenter;
        }

        /***
         * 设置点击确认的监听
         * 
         * @param title 确认显示的文本
         * @param onConfirmLisenter 监听器对象
         * @return
         */
        public Builder setOnConfirmLisenter(String title, OnConfirmLisenter onConfirmLisenter) {
            this.confirmTitle = title;
            this.onConfirmLisenter = onConfirmLisenter;
            return this;
        }

        /***
         * 设置点击取消的监听
         * 
         * @param title 取消显示的文本
         * @param onCancelLisenter 监听器对象 传null 隐藏取消按钮
         * @return
         */
        public Builder setOnCancelLisenter(String title, OnCancelLisenter onCancelLisenter) {
            this.cancelTitle = title;
            this.onCancelLisenter = onCancelLisenter;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public String getCancelTitle() {
            return cancelTitle;
        }

        public int getWidth() {
            return width;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public String getContent() {
            return content;
        }

        public CustomDialog getDialog() {
            return dialog;
        }

        public OnConfirmLisenter getOnConfirmLisenter() {
            return onConfirmLisenter;
        }

        public OnCancelLisenter getOnCancelLisenter() {
            return onCancelLisenter;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        public Builder create() {
            // A positive resId selects the constructor that takes a custom layout.
            if (resId > 0) {
                dialog = new CustomDialog(context, this, resId);
            } else {
                dialog = new CustomDialog(context, this);
            }
            return this;
        }

        public void cancel() {
            if (dialog != null) {
                dialog.cancel();
            }
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

    }

    public interface OnConfirmLisenter {
        public void onClick(CustomDialog dialog, View v);
    }

    public interface OnCancelLisenter {
        public void onClick(CustomDialog dialog, View v);
    }

}
