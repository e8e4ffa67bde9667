/*
 * Binds each coupon of the coupon dialog to a row of the item_dialog_coupon layout, filling its
 * name and validity texts; BaseQuickAdapter calls convert once for each shown row.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;

/**
 * The coupons of the coupon dialog.
 */
public class CouponAdapter extends BaseQuickAdapter<PinCouponDialogBean.Coupon, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_dialog_coupon);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinCouponDialogBean.Coupon coupon) {
        holder.setText(R.id.tv_dialog_coupon_name, coupon.getName());
        holder.setText(R.id.tv_dialog_coupon_validity, coupon.getValidity());
    }
}
