/*
 * Supplies a FlowLayout with tag views taken from a list of strings. Each tag's background is
 * picked once, at construction, from the sex string. getView inflates tag_testview and sets a boy
 * or girl background plus the text. onSelected and unSelected only switch the view's selected
 * flag.
 */
package com.taotao.risunjan.module_me.me.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.module_me.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class PersonalFlowAdapter
        extends TagAdapter<String> {
    private Context context;
    private String sex;
    /**
     * sex is kept for the adapter's lifetime, so every tag this adapter creates uses the same
     * background choice.
     */
    public PersonalFlowAdapter(Context context, List<String> datas, String sex) {
        super(datas);
        this.context = context;
        this.sex = sex;
    }
    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_testview,parent,false);
        // When sex is null, the view is returned without a background change or text, so the tag
        // shows only what tag_testview itself defines.
        if (sex != null) {
            // Only an exact match with "男" selects tag_boy. Any other non-null value selects
            // tag_girl.
            if (sex.equals("男")) {
                tv.setBackgroundResource(R.drawable.tag_boy);
            } else {
                tv.setBackgroundResource(R.drawable.tag_girl);
            }
            tv.setText(s);
        }


        return tv;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        // The library calls this when the tag at this position becomes selected.
        view.setSelected(true);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
