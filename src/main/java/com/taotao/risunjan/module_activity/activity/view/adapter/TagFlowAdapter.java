/*
 * Builds tag views for a flow layout from a list of strings, inflating item_travel_flow_tag and
 * choosing each tag's background from the stored user sex. The selection callbacks only toggle the
 * view's selected state.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.module_activity.R;
import com.ycbjie.library.utils.SharePrefHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<String> {

    private Context context;

    public TagFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_travel_flow_tag,parent,false);
        // Tag background depends on the stored user gender
        String sex = SharePrefHelper.getString("user_sex", "男");
        if (sex.equals("男")){
            tv.setBackgroundResource(R.drawable.travel_tag_boy_bg);
        }else {
            // Any stored value other than 男 ends up here.
            tv.setBackgroundResource(R.drawable.travel_tag_state_bg);
        }
        tv.setText(s);
        tv.isSelected();
        return tv;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        // Setting the selected flag lets the state-aware background chosen in getView show the tag
        // as chosen.
        view.setSelected(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
