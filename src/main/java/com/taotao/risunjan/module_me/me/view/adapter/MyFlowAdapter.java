/*
 * Supplies a FlowLayout with one TextView per string in the list. Each view is inflated from the
 * item_tag layout and shows its string. When the tag library reports that a tag was picked or
 * released, the adapter sets that view's selected state, so any selected-state styling in the
 * layout follows the choice.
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

public class MyFlowAdapter
		extends TagAdapter<String> {
	private Context context;
	public MyFlowAdapter(Context context, List<String> datas) {
		super(datas);
		this.context = context;
	}
	@Override
	public View getView(FlowLayout parent, int position, String s) {
		// Passing the parent with attachToRoot false sizes the view for the FlowLayout's layout
		// params without adding it, so the library can add the view itself.
		TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,parent,false);
		tv.setText(s);
		boolean selected = tv.isSelected();	//selector
		return tv;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void onSelected(int position, View view) {
		// The library calls this with the view it got from getView for that position;
		// setSelected(true) switches the view's drawables to their selected state.
		view.setSelected(true);
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void unSelected(int position, View view) {
		// Undoes onSelected so a deselected tag goes back to its normal look.
		view.setSelected(false);
	}
}
