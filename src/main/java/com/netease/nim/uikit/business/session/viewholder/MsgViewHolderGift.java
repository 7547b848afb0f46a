/*
 * Draws a gift chat message. getContentResId supplies the layout and inflateContentView caches the
 * image and count views from it. bindContentView then reads the message attachment back through
 * TTAttachment to fill those views, so inflateContentView must run first.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderGift extends MsgViewHolderBase {

    private ImageView ivImg;
    private TextView tvNum;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_gift;
    }

    @Override
    public void inflateContentView() {
        ivImg = findViewById(R.id.iv_nim_gift);
        tvNum = findViewById(R.id.tv_nim_gift_num);
    }

    @Override
    public void bindContentView() {

        // Both branches set a fully transparent bubble and black count text, so sent and received
        // gifts look the same.
        if (isReceivedMessage()) {
            contentContainer.setBackgroundColor(Color.parseColor("#00000000"));
            tvNum.setTextColor(Color.BLACK);
        } else {
            contentContainer.setBackgroundColor(Color.parseColor("#00000000"));
            tvNum.setTextColor(Color.BLACK);
        }
        // These empty defaults stay when the message has no attachment, and the count text then
        // reads just "x".
        String imgUrl = "";
        String giftNum = "";
        if (message.getAttachment() != null) {
            // Round-trips the attachment through its JSON form into a fresh TTAttachment, so any
            // MsgAttachment is read by key. Keys absent from the JSON leave the matching fields
            // null.
            JSONObject jsonObject = JSON.parseObject(message.getAttachment().toJson(false));
            TTAttachment ttAttachment = new TTAttachment();
            ttAttachment.fromJson(jsonObject);
            imgUrl = ttAttachment.getGiftStateImg();
            giftNum = ttAttachment.getGiftCount();
        }

        // Disk caching is off, so only Glide's memory cache can reuse the static gift image. A
        // failed load shows nim_default_img_failed.
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivImg);
        // A giftCount of "3" shows as "x3".
        tvNum.setText("x" + giftNum);
    }
}
