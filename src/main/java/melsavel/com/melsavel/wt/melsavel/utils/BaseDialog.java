/*
 * Concrete dialogs supply the layout and fill in the hooks. Views are wired with this class as
 * their click listener, so every click passes one debounce check before it reaches the subclass.
 */
package melsavel.com.melsavel.wt.melsavel.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: the views are built when the dialog is first shown, from initLayoutId,
 * then initWindow, initView and initData run. Taps on views registered with setOnClickListener(int)
 * reach onViewClick, except a second tap within 500 ms.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context);
        // Must run before any content view is set, which happens in onCreate, because Android
        // refuses window features requested after the content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks run, so initWindow, initView and initData can already
        // find the views by id.
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    protected abstract void initWindow();

    protected abstract int initLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void onViewClick(View v);

    /**
     * Overwrites the window's width, height and gravity in one step; setAttributes is what makes
     * the changed values take effect.
     */
    protected void windowDeploy(int width, int height, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * Generic, so callers get the view type they assign to without a cast; a mismatched type fails
     * with ClassCastException at the caller.
     */
    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * The id must exist in the layout set in onCreate, so this belongs in initView or later.
     */
    protected void setOnClickListener(int id) {
        getView(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that this check rejects is dropped with no feedback; onViewClick only sees taps
        // that pass it.
        if (!MyUtil.isFastClick()) {
            onViewClick(v);
        }
    }
}
