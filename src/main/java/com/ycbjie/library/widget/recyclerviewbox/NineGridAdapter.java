/*
 * Feeds a RecyclerViewBox with one ImageView per URL, loaded by Glide with a centre crop. A null
 * list becomes an empty one. Any other list is kept as given, so the caller changes it in place
 * and then calls notifyDataSetChanged.
 */
package com.ycbjie.library.widget.recyclerviewbox;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 九宫格图片适配器，每个条目是一张按 centerCrop 显示的图片
 * </pre>
 */
public class NineGridAdapter extends RecyclerViewBox.Adapter<RecyclerViewBox.ViewHolder> {

    private final List<String> images;

    public NineGridAdapter(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerViewBox.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // No LayoutParams are set here. obtainViewHolder gives the view box LayoutParams,
        // wrap-content by default.
        return new RecyclerViewBox.ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewBox.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.rootView;
        Glide.with(imageView).load(images.get(position)).centerCrop().into(imageView);
    }
}
