/*
 * Handles the local broadcast that IceUserService sends when it is created, by ending the user's
 * session and then asking the user what to do next. onReceive stops IceUserService, logs out of
 * the IM SDK and its UI kit, resets stored preferences, and shows a modal IceUserPopupView with
 * this receiver as its click listener. The popup calls back into quitApplication or reLogin. Both
 * dismiss the popup that onReceive created, so they rely on onReceive having run first on this
 * instance.
 */
package com.rs.pd.taotao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.rs.pd.taotao.service.IceUserService;
import com.taotao.risunjan.library.widget.IceUserPopupView;
import com.ycbjie.library.arounter.ARouterUtils;
import com.ycbjie.library.base.app.LibApplication;
import com.ycbjie.library.base.mvp.BaseActivity;
import com.ycbjie.library.utils.ActivityController;
import com.ycbjie.library.utils.SharePrefHelper;
import com.ycbjie.library.utils.UIHelper;

import razerdp.basepopup.BasePopupWindow;

public class IceUserReceiver extends BroadcastReceiver implements IceUserPopupView.popClickListener {
    private BaseActivity mBaseActivity;
    private Context mContext;
    /**
     * Assigned in onReceive and read by both listener callbacks; it is null until onReceive has
     * run.
     */
    private IceUserPopupView mIceUserPopupView;
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        // IceUserService registered this receiver and unregisters it in its onDestroy, so stopping
        // it here ends delivery of further IceUserNotification broadcasts to this instance.
        context.stopService(new Intent(context, IceUserService.class));

        NIMClient.getService(AuthService.class).logout();

        NimUIKit.logout();

        // Clear runs before the puts so that the values written below remain: first-run off,
        // logged out, and five refresh markers set to need_fresh.
        SharePrefHelper.clear();
        SharePrefHelper.put("TheFirstTime", false);
        SharePrefHelper.put("is_login",false);
        SharePrefHelper.put("need_fresh1", "need_fresh");
        SharePrefHelper.put("need_fresh2", "need_fresh");
        SharePrefHelper.put("need_fresh3", "need_fresh");
        SharePrefHelper.put("need_fresh4", "need_fresh");
        SharePrefHelper.put("need_fresh5", "need_fresh");

        // The logout steps above have already run; only building or showing the popup is guarded,
        // and a failure there becomes a short toast of the exception message.
        try{
            mIceUserPopupView = new IceUserPopupView(context);
            mIceUserPopupView.setPopClickListener(this);
            mIceUserPopupView.setWidth(UIHelper.dip2px(269));
            mIceUserPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mIceUserPopupView.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    Gravity.CENTER);
            // With back press and outside taps disabled, neither closes the popup; the callbacks
            // below dismiss it.
            mIceUserPopupView.setBackPressEnable(false);
            mIceUserPopupView.setOutSideDismiss(false);
            mIceUserPopupView.showPopupWindow();

        }catch (Exception e){
            ToastUtils.showShort(e.getMessage());
        }

    }

    /**
     * Sets TheFirstTime back to true after onReceive set it false, then asks the application to
     * kill its process and finishes activities through ActivityController.
     */
    @Override
    public void quitApplication() {
        mIceUserPopupView.dismiss();
        SharePrefHelper.put("TheFirstTime", true);
        LibApplication application = LibApplication.getInstance();
        application.killAppProcess();
        ActivityController.getInstance().finishActivity();
    }

    /**
     * Opens the login route with a bundle carrying the main activity route under from_witch_one
     * and a need_fresh marker.
     */
    @Override
    public void reLogin() {
        mIceUserPopupView.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("from_witch_one", "/main/MainActivity");
        bundle.putString("need_fresh", "need_fresh");
        ARouterUtils.navigation("/login/NewLoginActivity", bundle);
    }
}
