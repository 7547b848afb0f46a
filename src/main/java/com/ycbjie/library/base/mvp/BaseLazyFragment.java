package com.ycbjie.library.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of a tab or pager: its layout from getContentView, then initView, initListener and
 * initData once the view exists, and onLazyLoad the first time the page is shown.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean loaded;

    public abstract int getContentView();

    public void initView(View view) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void onLazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        initView(view);
        initListener();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loaded = true;
            onLazyLoad();
        }
    }

    /** The page of a list that this fragment shows. */
    public static class PageInfo extends com.ycbjie.library.network.bean.PageInfo {
    }
}
