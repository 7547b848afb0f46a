/*
 * Drives the main screen by building the bottom-tab list and running network requests for it. Tab
 * titles come from resource arrays, or from a JSON array saved in shared preferences when one is
 * present. Requests go through EKt helpers, and their success callbacks pass each parsed payload
 * to the view. Each request passes MainPresenter.class, the same tag that unSubscribe cancels
 * through OkGo. Failure callbacks return without touching the view.
 */
package com.rs.pd.taotao.ui.main.presenter;

import android.content.res.TypedArray;

import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.rs.pd.taotao.R;
import com.rs.pd.taotao.ui.main.contract.MainContract;
import com.taotao.risunjan.library.network.BaseSchedulerProvider;
import com.taotao.risunjan.library.network.SchedulerProvider;
import com.ycbjie.library.bean.NoticeListBean;
import com.ycbjie.library.model.entry.TabEntity;
import com.ycbjie.library.network.EKt;
import com.ycbjie.library.network.bean.DataBaseBean;
import com.ycbjie.library.utils.SharePrefHelper;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View mView;
    private CompositeSubscription mSubscriptions;
    private BaseSchedulerProvider schedulerProvider;

    /**
     * Stores the view that receives every callback and takes the shared scheduler provider
     * instance.
     */
    public MainPresenter(MainContract.View view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        schedulerProvider = SchedulerProvider.Companion.getInstance();
    }


    /**
     * Cancels OkGo requests tagged with this class. Under RxJava 1, once the composite is
     * unsubscribed, any subscription added to it later is unsubscribed at once.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.unsubscribe();
        OkGo.getInstance().cancelTag(MainPresenter.class);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public ArrayList<CustomTabEntity> getTabEntity() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Icon arrays are indexed in step with the titles.
        TypedArray unSelect = Utils.getApp().getResources().obtainTypedArray(R.array.main_tab_un_select);
        TypedArray select = Utils.getApp().getResources().obtainTypedArray(R.array.main_tab_select);
        String[] titles = Utils.getApp().getResources().getStringArray(R.array.main_title);
        // A non-empty JSON string array saved in preferences replaces the resource titles. For
        // example, a stored ["A","B"] gives two tabs even if the resource array has four.
        if (!SharePrefHelper.getString("main_tab_name", "").isEmpty()) {
            titles = new Gson().fromJson(SharePrefHelper.getString("main_tab_name", ""), new TypeToken<String[]>() {
            }.getType());
        }
        if (!SharePrefHelper.getString("main_tab_select", "").isEmpty() && !SharePrefHelper.getString("main_tab_un_select", "").isEmpty()) {
            String[] tabSelect = new Gson().fromJson(SharePrefHelper.getString("main_tab_select", ""), new TypeToken<String[]>() {
            }.getType());
            String[] tabUnSelect = new Gson().fromJson(SharePrefHelper.getString("main_tab_un_select", ""), new TypeToken<String[]>() {
            }.getType());
        }

        // Titles alone set the tab count. getResourceId falls back to the default dynamic icons
        // when an index is past the end of an icon array or holds no resource.
        for (int i = 0; i < titles.length; i++) {
            int normal = unSelect.getResourceId(i, R.mipmap.ic_tab_dynamic);
            int light = select.getResourceId(i, R.mipmap.ic_tab_dynamic_select);
            mTabEntities.add(new TabEntity(titles[i], light, normal));

        }

        // The TypedArrays are recycled only after the loop has read every id.
        unSelect.recycle();
        select.recycle();
        return mTabEntities;
    }

    @Override
    public void postSeachDict(){
        // Runs inside EKt's global coroutine scope. On success, the result goes through
        // setBaseDataList with DataBaseBean.class before its data list is passed to the view.
        EKt.globalScopeAsync(continuation -> {
            EKt.postAppBarCodePublic(MainPresenter.class,result -> {
                EKt.setBaseDataList(result,DataBaseBean.class);
                mView.postSeachDictSuccess(result.getData());
                return null;
            },result -> {
                return null;
            });
            return null;
        });
    }

    @Override
    public void getNoticeBean() {
        // Same flow as postSeachDict, except that the result is parsed with NoticeListBean.class
        // and delivered to getNoticeSuccess.
        EKt.globalScopeAsync(continuation -> {
            EKt.getNotice(MainPresenter.class, result -> {
                EKt.setBaseDataList(result,NoticeListBean.class);
                mView.getNoticeSuccess(result.getData());
                return null;
            }, result -> {
                return null;
            });
            return null;
        });
    }

    @Override
    public void getVipExperience() {
        // Called directly rather than through globalScopeAsync. The view receives the data inside
        // the response body.
        EKt.getVipExperienceE(MainPresenter.class,result -> {
            mView.getVipExperience(result.body().getData());
            return null;
        },result ->{
            return null;
        });
    }

    @Override
    public void getUserData(String id) {
        // The data in the response body goes to getUserDataSuccess.
        EKt.getUserInfo(MainPresenter.class,result -> {
            mView.getUserDataSuccess(result.body().getData());
            return null;
        },result -> {
            return null;
        });
    }

    @Override
    public void getUpdate(){

    }

}
