/*
 * Binds coupon list items into the item_coupon row layout, and supplies load-more support through
 * the library's module hook. convert fills each row's image, texts and state, switching colors and
 * the action view on the item's logo value. Tapping the text action opens the coupon's detail page
 * in the in-app web screen.
 */
package app.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import app.prefs.AppConfig;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_coupon.list.PinCouponListBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;

/**
 * 【拼】优惠券适配器
 **/
public class CouponAdapter extends BaseQuickAdapter<PinCouponListBean.Item, BaseViewHolder> implements LoadMoreModule
{
    public CouponAdapter(){
        super(R.layout.item_coupon);
    }

    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> wrapper){
        // Returns the library's default load-more module bound to the given adapter.
        return new BaseLoadMoreModule(wrapper);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder helper, PinCouponListBean.Item item)
    {
        ImageView status = helper.getView(R.id.iv_logo);
        TextView image_num = helper.getView(R.id.tv_name);
        TextView subtitle = helper.getView(R.id.tv_probability);
        TextView title = helper.getView(R.id.tv_probability_explain);
        TextView coupon_id = helper.getView(R.id.tv_coupon_name);
        TextView price = helper.getView(R.id.tv_validate_time);
        TextView shop_name = helper.getView(R.id.tv_validate_rule);
        NewText2View to_receive_update = helper.getView(R.id.tv_coupon_do);
        NewImage2View to_receive = helper.getView(R.id.iv_coupon_do);

        // An empty value leaves the view as it was last bound, so a recycled row can keep the
        // previous item's image or text.
        if(!TextUtils.isEmpty(item.getStatus())){
            ImageLoader.loadIfNotEmpty(getContext(), item.getStatus(), status);
        }
        if(!TextUtils.isEmpty(item.getImage())){
            image_num.setText(item.getImage());
        }
        // Subtitle and url are joined with one space between them.
        subtitle.setText(item.getSubtitle() + " " + item.getUrl());
        title.setText(item.getTitle());
        coupon_id.setText(item.getCouponId());
        price.setText(item.getPrice());
        shop_name.setText(item.getShopName());

        // The logo value holds the receive state: "10" is drawn as usable and any other value is
        // greyed out.
        String receiveState = item.getLogo();


        // In the "10" state the six texts get their normal colors, and the text action is shown in
        // place of the image badge.
        if(receiveState.equals("10"))
        {
            image_num.setTextColor(getContext().getResources().getColor(R.color.coupon_usable_number));
            subtitle.setTextColor(getContext().getResources().getColor(R.color.link_tip_text));
            title.setTextColor(getContext().getResources().getColor(R.color.text_normal));
            coupon_id.setTextColor(getContext().getResources().getColor(R.color.text_normal));
            price.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            shop_name.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));

            to_receive_update.setVisibility(View.VISIBLE);
            to_receive.setVisibility(View.GONE);
        }
        else
        {
            // Every text turns grey, and the image badge replaces the text action.
            image_num.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            subtitle.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            title.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            coupon_id.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            price.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));
            shop_name.setTextColor(getContext().getResources().getColor(R.color.gray_placeholder));

            to_receive_update.setVisibility(View.GONE);
            to_receive.setVisibility(View.VISIBLE);

            // "20" picks the used badge; any other value other than "10", for example "30", gets
            // the expired badge.
            to_receive.setImageResource(receiveState.equals("20") ? R.mipmap.ic_coupon_used : R.mipmap.ic_coupon_expired);
        }

        // The listener is reset on every bind, so a recycled row never opens the previous item.
        // The action view is visible only in the "10" state, so only usable coupons can be tapped.
        to_receive_update.setOnClickListener(v -> openCouponLink(item, v));
    }

    /**
     * 前往优惠券链接
     * @param item 优惠券项目
     * @param v    点击View
     */
    private void openCouponLink(PinCouponListBean.Item item, View v){
        // The detail content is appended to the configured base URL with no separator added, so
        // one of them must carry the joining slash.
        String url = AppConfig.getInstance().getBaseUrl() + item.getDetail().getContent();
        // The adapter's context is cast to Activity, so the adapter has to be used where its
        // context is an Activity.
        PinNewWebActivity.startWithDefaultTitle((Activity)getContext(), new PinWebBean(url));
    }
}
