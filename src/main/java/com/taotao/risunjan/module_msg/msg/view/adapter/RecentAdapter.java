package com.taotao.risunjan.module_msg.msg.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taotao.risunjan.module_msg.R;
import com.ycbjie.library.bean.NoticeListBean;
import com.ycbjie.library.utils.GlideUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds one NoticeListBean per row: type title, round image, time and text of the latest notice,
 * and an unread badge.
 */
public class RecentAdapter extends BaseQuickAdapter<NoticeListBean,BaseViewHolder> {



        public RecentAdapter(int layoutResId, @Nullable List<NoticeListBean> data){
            super(layoutResId,data);
        }



    @Override
    protected void convert(@NotNull BaseViewHolder helper, NoticeListBean item) {
        helper.setText(R.id.tv_title,item.getNoticeType());
        GlideUtilsKt.loadImageWithRoundJava((ImageView) helper.getView(R.id.iv_img),item.getNoticeImageUrl(),R.mipmap.default_avatar,1);

        // Without a latest notice the row shows "暂无" instead of a message.
        if(item.getLastNotice()!=null){
            // noticeTime is in seconds and is scaled to milliseconds, e.g. 1545739529 becomes
            // 1545739529000. It is formatted in the device's default time zone.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(item.getLastNotice().getNoticeTime())*1000));
            helper.getView(R.id.tv_date_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date_time,date);
            // friendlyMessage is a template such as "{0}关注了你"; the placeholder part is replaced by UserName from context
            if(item.getLastNotice().getFriendlyMessage().contains("}")&&item.getLastNotice().getFriendlyMessage().contains("{")){
                // Only the text before the first '{' and after the last '}' is kept, so several
                // placeholders collapse into one slot.
                String str2  = item.getLastNotice().getFriendlyMessage().substring(item.getLastNotice().getFriendlyMessage().lastIndexOf("}")+1);
                String str1  = item.getLastNotice().getFriendlyMessage().substring(0,item.getLastNotice().getFriendlyMessage().indexOf("{"));
                String content = item.getLastNotice().getContext();
                if(null!=content&&!content.isEmpty()){
                    // context must be JSON object text; fastjson throws on malformed input.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
                    if(jsonObject.containsKey("UserName")){
                        helper.setText(R.id.tv_friendlyMessage,str1+jsonObject.getString("UserName")+str2);
                    }else{
                        helper.setText(R.id.tv_friendlyMessage,str1+str2);
                    }
                }else{
                    helper.setText(R.id.tv_friendlyMessage,str1+str2);
                }
            }else{
                helper.setText(R.id.tv_friendlyMessage,item.getLastNotice().getFriendlyMessage());
            }
        }else{
            helper.setGone(R.id.tv_date_time,false);
            helper.setText(R.id.tv_friendlyMessage,"暂无");
        }
        // A zero count hides the badge; any other count is shown as its number.
        if(item.getUnReadNoticeCount()==0){
            helper.setGone(R.id.msg_count,true);
        }else {
            helper.setGone(R.id.msg_count,false);
            helper.setText(R.id.msg_count,String.valueOf(item.getUnReadNoticeCount()));
        }
    }


}
