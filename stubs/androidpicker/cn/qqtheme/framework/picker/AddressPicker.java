// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Linked province / city / county columns. Submit reports the three selected entries; the county
 * is null when the county column is hidden or the city has none.
 */
public class AddressPicker extends WheelPicker {

    /** Receives the address picked with submit. */
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private int provinceIndex = 0, cityIndex = 0, countyIndex = 0;
    private OnAddressPickListener onAddressPickListener;
    private WheelView provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    /** Hides the province column (the first province stays selected unless set otherwise). */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** Hides the county column; the listener then gets a null county. */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects entries by name when the picker opens; unknown names keep the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        provinceWheel = createWheel(names(provinces), provinceIndex);
        cityWheel = createWheel(names(cities()), cityIndex);
        countyWheel = createWheel(names(counties()), countyIndex);
        if (!hideProvince) {
            addColumn(row, provinceWheel, null);
        }
        addColumn(row, cityWheel, null);
        if (!hideCounty) {
            addColumn(row, countyWheel, null);
        }
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = provinceWheel.getSelectedIndex();
                cityIndex = 0;
                countyIndex = 0;
                cityWheel.setItems(names(cities()), 0);
                countyWheel.setItems(names(counties()), 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = cityWheel.getSelectedIndex();
                countyIndex = 0;
                countyWheel.setItems(names(counties()), 0);
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = countyWheel.getSelectedIndex();
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (provinceWheel != null) {
            provinceIndex = provinceWheel.getSelectedIndex();
            cityIndex = cityWheel.getSelectedIndex();
            countyIndex = countyWheel.getSelectedIndex();
        }
        Province province = at(provinces, provinceIndex);
        City city = at(cities(), cityIndex);
        County county = hideCounty ? null : at(counties(), countyIndex);
        if (province == null || city == null) {
            return;
        }
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(province, city, county);
        }
    }

    private List<City> cities() {
        Province p = at(provinces, provinceIndex);
        return p == null || p.getCities() == null ? new ArrayList<City>() : p.getCities();
    }

    private List<County> counties() {
        City c = at(cities(), cityIndex);
        return c == null || c.getCounties() == null ? new ArrayList<County>() : c.getCounties();
    }

    private static <T> T at(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int indexOf(List<? extends Area> list, String name) {
        if (name != null) {
            for (int i = 0; i < list.size(); i++) {
                String n = list.get(i).getAreaName();
                if (n != null && (n.equals(name) || n.startsWith(name))) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> list) {
        List<String> names = new ArrayList<String>();
        for (Area a : list) {
            names.add(a.getAreaName());
        }
        return names;
    }
}
