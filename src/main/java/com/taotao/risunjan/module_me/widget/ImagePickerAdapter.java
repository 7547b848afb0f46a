/*
 * Shows the selected images in a RecyclerView, with an extra "add" cell at the end while fewer
 * than maxImgCount images are held. setImages copies the given list, appends an empty ImageItem as
 * that add cell when there is room, and records this in isAdded. getImages strips the add cell
 * back off. Each holder's bind either shows the upload background for the add cell or loads the
 * image through ImagePicker's image loader, and it stores the position that a click should report.
 * Clicks go to the registered listener as ITEM or DELETE with that position.
 */
package com.taotao.risunjan.module_me.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.taotao.risunjan.module_me.R;

import java.util.ArrayList;
import java.util.List;

public  class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Position reported to the listener when the add cell is clicked, so callers can tell it apart
     * from a real image index.
     */
    private int IMAGE_ITEM_ADD = -1;
    private List<ImageItem> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private int maxImgCount;               //允许选择图片最大数
    private boolean isAdded;               //末尾有无添加按钮
    //点击监听
    private OnRecyclerViewItemClickListener listener;

    //注册回调接口的方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    //刷新数据
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount reads mData.size(), so this compares the image count before the add cell is
        // appended. With maxImgCount 9 and 3 images there are 4 cells; with 9 images there is no
        // add cell.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());//后面在图片后面添加一个加号用来触发添加图片
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    //获取当前的图片list，去掉末尾的添加按钮
    public List<ImageItem> getImages() {
        if (isAdded) {
            // The add cell is always the last element, so the sublist drops it and is copied into
            // a new list. The else branch returns the internal list itself.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //每个条目的绑定
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private TextView delete_img;
        /**
         * Either the adapter position or IMAGE_ITEM_ADD, rewritten on every bind, so a recycled
         * holder reports its current cell.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            delete_img = view.findViewById(R.id.delete_img);
        }

        //将图片等信息显示
        public void bind(int position) {
            itemView.setOnClickListener(this);
            delete_img.setOnClickListener(this);
            // For the add cell this is the empty placeholder ImageItem, which is not used below.
            final ImageItem item = mData.get(position);

            //最后一个添加按钮，固定显示图片
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.iv_upload_bg);
                delete_img.setVisibility(View.GONE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                // The cast means the adapter must be built with an Activity context, or this
                // throws ClassCastException.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
                delete_img.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Without a registered listener, clicks are ignored.
            if (listener != null) {
                if (view.getId() == R.id.delete_img) {
                    listener.onItemClick(view, ViewName.DELETE, clickPosition);
                } else {
                    listener.onItemClick(view, ViewName.ITEM, clickPosition);
                }
            }
        }
    }

    public enum ViewName {
        ITEM,
        DELETE
    }

    //item项接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }
}
