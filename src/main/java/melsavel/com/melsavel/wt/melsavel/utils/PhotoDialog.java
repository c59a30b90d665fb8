/*
 * Bottom-anchored, full-width dialog offering camera, photo library and cancel choices, built on
 * BaseDialog's hooks for window setup, layout id and view binding.
 */
package melsavel.com.melsavel.wt.melsavel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import melsavel.com.melsavel.wt.melsavel.R;

public class PhotoDialog extends BaseDialog {

    private OnClick onClick;

    public PhotoDialog(Context context, OnClick onClick){
        super(context);
        this.onClick = onClick;
    }

    @Override
    protected void initWindow() {
        windowDeploy(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_choose_photo;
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
        // Registers the three ids so that BaseDialog routes their taps to onViewClick.
        setOnClickListener(R.id.text_choose_cancel);
        setOnClickListener(R.id.text_camera);
        setOnClickListener(R.id.text_photo);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if(id == R.id.text_choose_cancel){
            dismiss();
        }else if(id == R.id.text_camera){
            // Camera and photo taps go to the same OnClick, which must tell them apart by
            // view.getId(). Neither tap dismisses the dialog, so the listener must close it if
            // needed, and with a null listener both taps do nothing.
            if(onClick != null){
                onClick.click(v);
            }
        }else if(id == R.id.text_photo){
            if(onClick != null){
                onClick.click(v);
            }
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
