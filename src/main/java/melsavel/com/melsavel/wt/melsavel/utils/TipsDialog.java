/*
 * Centered, full-width confirmation dialog with a title, a message, and cancel and confirm buttons
 * whose labels default to the Chinese words for Cancel and OK. Both buttons report to one optional
 * OnClick and then close the dialog.
 */
package melsavel.com.melsavel.wt.melsavel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import melsavel.com.melsavel.wt.melsavel.R;

public class TipsDialog extends BaseDialog {

    private OnClick onClick;

    private TextView textTipTitle;
    private TextView tvTips;
    private TextView tvCancel;
    private TextView tvConfirm;

    public TipsDialog(Context context){
        super(context);
    }

    public TipsDialog(Context context, OnClick onClick){
        super(context);
        this.onClick = onClick;
    }

    /**
     * Unlike BaseDialog's setOnClickListener, which takes a view id, this overload replaces the
     * listener that receives button taps.
     */
    public void setOnClickListener(OnClick onClick){
        this.onClick = onClick;
    }

    @Override
    protected void initWindow() {
        windowDeploy(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean flag) {
        super.setCanceledOnTouchOutside(flag);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Each TextView is looked up before its setter is called, because setCancelText and
        // setConfirmText use the field directly.
        textTipTitle = getView(R.id.text_tip_title);
        tvTips = getView(R.id.tv_tips);
        tvCancel = getView(R.id.tv_cancel);
        setCancelText("取消");
        tvConfirm = getView(R.id.tv_confirm);
        setConfirmText("确定");

        setOnClickListener(R.id.tv_cancel);
        setOnClickListener(R.id.tv_confirm);
    }

    /**
     * These setters need initView to have run first; before that the fields are null.
     */
    public void setTipsTitle(String title){
        textTipTitle.setText(title);
    }

    public void setTips(String content){
        tvTips.setText(content);
    }

    public void setCancelText(String cancel){
        tvCancel.setText(cancel);
    }

    public void setConfirmText(String confirm){
        tvConfirm.setText(confirm);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, and both buttons share it, so it must check
        // view.getId() to know which one was pressed. With no listener the dialog still closes.
        if(id == R.id.tv_cancel || id == R.id.tv_confirm){
            if(onClick != null){
                onClick.click(v);
            }
            dismiss();
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    public interface OnClick{
        void click(View view);
    }

}
