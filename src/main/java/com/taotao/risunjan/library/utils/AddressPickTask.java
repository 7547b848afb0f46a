/*
 * The JSON is read on a new thread and the result is posted to the main looper, where show builds
 * the picker. The hide flags and the callback are read only at that point, so setting them after
 * execute but before the load ends still counts. A failed read and an empty list both end in
 * onAddressInitFailed and no picker.
 */
package com.taotao.risunjan.library.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the provinces and cities (assets/city.json) off the main thread, then shows the address
 * picker with the names given to execute selected; the pick, or a failed load, goes to the
 * callback.
 */
public class AddressPickTask {

    /**
     * One object receives both the pick and the load failure.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    private final Activity activity;
    /**
     * May stay null, and a failed load is then reported to no one.
     */
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** selected: province, city and county names to select first. */
    public void execute(String... selected) {
        // Bound to the main looper, so show runs on the UI thread whichever thread calls execute.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Province> provinces = load();
            main.post(() -> show(provinces, selected));
        }).start();
    }

    private List<Province> load() {
        try (InputStreamReader reader = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any error while opening, reading or parsing the asset becomes null, which show
            // treats as a failed load.
            return null;
        }
    }

    private void show(List<Province> provinces, String[] selected) {
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // Missing names become empty strings: execute("A", "B") selects "A", "B" and "".
        picker.setSelectedItem(selected.length > 0 ? selected[0] : "", selected.length > 1 ? selected[1] : "",
                selected.length > 2 ? selected[2] : "");
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
