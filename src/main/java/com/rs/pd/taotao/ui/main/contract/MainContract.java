/*
 * Defines the contract between the main screen's presenter and its view. The presenter builds the
 * bottom tab entries and starts requests for search conditions, user profile, VIP trial status,
 * notices and updates. The view receives each loaded result through a matching callback.
 */
package com.rs.pd.taotao.ui.main.contract;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.ycbjie.library.base.mvp.BasePresenter;
import com.ycbjie.library.base.mvp.BaseView;
import com.ycbjie.library.bean.NoticeListBean;
import com.ycbjie.library.bean.PersonalInformationBean;
import com.ycbjie.library.network.bean.DataBaseBean;
import com.ycbjie.library.network.bean.VipExperienceBean;

import java.util.ArrayList;
import java.util.List;

public interface MainContract {

    interface Presenter extends BasePresenter {

        /**
         * 底部tab
         */
        ArrayList<CustomTabEntity> getTabEntity();

        /**
         * 拉取搜索条件
         */
        void postSeachDict();

        /**
         * 获取用户资料
         */
        void getUserData(String id);
        /**
         * 获取试用情况
         */
        void getVipExperience();

        void getNoticeBean();

        void getUpdate();

    }

    interface View extends BaseView {

        /**
         * Receives the search-condition entries loaded by postSeachDict.
         */
        void postSeachDictSuccess(List<DataBaseBean> result);

        /**
         * 获取用户资料
         * @param result
         */
        void getUserDataSuccess(PersonalInformationBean result);
        /**
         * 获取vip试用期
         * @param result
         */
        void getVipExperience( VipExperienceBean result);

        /**
         * Receives the notice list loaded by getNoticeBean.
         */
        void getNoticeSuccess(List<NoticeListBean> data);

        void setError(String error);

    }
}
