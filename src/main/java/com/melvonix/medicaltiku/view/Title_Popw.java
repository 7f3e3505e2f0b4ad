/*
 * Wraps a drop-down PopupWindow inflated from R.layout.title and anchored below the first view
 * passed to the constructor. getPopupWindow must run before showpop or dismiss, because it creates
 * popupWindow and fills book_lv and title_foot. Showing the window dims the activity window to
 * alpha 0.4. Every dismissal, whether by dismiss() or by an outside touch, goes through the
 * listener: it restores alpha 1, clears isShow, calls the activity's close_openDrawer(1) and sets
 * the rotation of the fourth constructor argument to 360.
 */
package com.melvonix.medicaltiku.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;

/**
 * 目录 toolbar
 */
public class Title_Popw {
    private Context context ;
    private View v;
    private MainActivity activity;
    public PopupWindow popupWindow;
    public ListView book_lv;
    public View title_foot;
    /**
     * The view rotated back to 360 degrees each time the popup closes.
     */
    private View view;//drawable
    /**
     * True from a successful showpop until the dismiss listener runs.
     */
    public boolean isShow=false;
    public Title_Popw(Context context, View view, MainActivity activity, View mdrawable){
        this.context = context;
        this.v = view;
        this.activity = activity;
        this.view=mdrawable;
    }

    protected void initPopuptWindow() {
        // 获取自定义布局文件title.xml的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.title, null,
                false);
        book_lv = (ListView) popupWindow_view.findViewById(R.id.book_lv);
        title_foot = popupWindow_view.findViewById(R.id.title_foot);

        // 创建PopupWindow实例,宽度填充屏幕的宽度,
        // 高度包裹内容
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so that outside touches can dismiss the window; older
        // platform versions require one for setOutsideTouchable to take effect.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // 设置PopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        //设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 监听popupwindow消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isShow=false;
                activity.close_openDrawer(1);
                view.setRotation(360);
            }
        });
    }

    public void showpop() {
        // isShow is set only after showAsDropDown returns. Any exception is caught and ignored,
        // which leaves isShow unchanged.
        try {
            backgroundAlpha(0.4f);
            popupWindow.showAsDropDown(v);
            isShow=true;
        } catch (Exception e) {
        }
    }
    public void dismiss(){
        popupWindow.dismiss();
    }

    public void getPopupWindow() {
        initPopuptWindow();
    }

    public void backgroundAlpha(float bgAlpha) {
        // The cast needs the constructor's context to be an Activity, and it throws otherwise. The
        // alpha applies to the whole activity window.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
