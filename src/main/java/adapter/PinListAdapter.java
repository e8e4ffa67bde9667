/*
 * Binds a list of pin items into cards for a RecyclerView, with one layout for ordinary items and
 * another for the footer, and adds load-more support. convert fills each card from the item's
 * title, content, image, detail and badge fields. It styles the badge label from the badge's mode,
 * quantity and weight values and the item's status string, and sets a click listener only when a
 * badge exists. A click goes through handleItemClick, which requires login and then opens an
 * in-app web page, another installed app, a Play Store link or a jump page. The last bound top and
 * footer image views are kept in fields so releaseImages can free them.
 */
package adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_list.PinListBean;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;

import app.util.AppUtils;
import app.util.ToastUtils;

import image.ImageLoader;

import account.LiveDetectConfig;

import app.prefs.AppConfig;

import navigation.ActivityNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Each PinItem's item type selects its layout from the types registered in the constructor;
 * implementing LoadMoreModule lets the base adapter get its load-more module from
 * addLoadMoreModule.
 */
public class PinListAdapter extends BaseMultiItemQuickAdapter<PinListBean.PinItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used to start the login, web, app and jump screens when a card is clicked.
     */
    private Activity activity;
    /**
     * Hold the image views from the most recently bound item of each type and are overwritten on
     * every bind; releaseImages frees only these two.
     */
    private NewImage2View topImage,bottomImage;
    /**
     * Optional; told the item link before a mode-2 click is handled.
     */
    private LinkClickListener clickListener;

    public PinListAdapter(Activity activity) {
        super();
        this.activity = activity;
        // Type 0 is an ordinary card and type 1 the footer; convert's switch uses the same numbers
        // and sends any type other than 0 to the footer branch.
        addItemType(0, R.layout.item_pin_list);
        addItemType(1, R.layout.item_pin_list_footer);
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero: 14 dp at density
     * 2.625 is 36.75, giving 36 px.
     */
    public static int dpToPx(Context context, Float value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, context.getResources().getDisplayMetrics());
    }

    /**
     * Recycled views arrive with the previous item's state, so each visibility, margin and
     * listener that can differ is set again here. Any exception is printed and ends the binding of
     * that card at the point where it was thrown.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, PinListBean.PinItem item) {

        try {

            switch (helper.getItemViewType()) {
                case 0:
                    topImage = helper.getView(R.id.new_image);
                    LinearLayout cardView = helper.getView(R.id.PanelLayout);
                    ImageView imageView = helper.getView(R.id.iv_pin_icon);
                    TextView textViewKeteranganText = helper.getView(R.id.text_keterangan);
                    TextView textViewContentText = helper.getView(R.id.content);
                    LinearLayout panelKeterangan = helper.getView(R.id.panelKeterangan);
                    TextView textViewTitleNama = helper.getView(R.id.tv_title_nama);
                    TextView textViewSubTitleTitle = helper.getView(R.id.Title);
                    NewText2View textViewPoinText = helper.getView(R.id.tv_poin_title);
                    TextView textViewPoinValue = helper.getView(R.id.tv_poin_value);
                    NewText2View textViewExpText = helper.getView(R.id.tv_exp_title);
                    TextView textViewExpValue = helper.getView(R.id.tv_exp_value);
                    NewText2View textViewDaysText = helper.getView(R.id.tv_days_title);
                    TextView textViewDaysValue = helper.getView(R.id.tv_days_value);
                    TextView textViewValue = helper.getView(R.id.tv_);
                    NewText2View textViewNewText = helper.getView(R.id.textNewForm);
                    NewImage2View topLeftImg = helper.getView(R.id.diamond_icon);
                    // The panel's parent must supply RelativeLayout params, or the cast throws and
                    // the catch below skips the rest of this card.
                    ViewGroup.MarginLayoutParams mlp = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                    // Only the first card shows the top image, so it is pushed down by a 154 dp
                    // top margin, e.g. 308 px at density 2; all other cards get 14 dp.
                    if (helper.getLayoutPosition() == 0) {
                        topImage.setVisibility(View.VISIBLE);
                        mlp.setMargins(dpToPx(getContext(),14f), dpToPx(getContext(),154f), dpToPx(getContext(),14f), 0);
                    } else {
                        topImage.setVisibility(View.GONE);
                        mlp.setMargins(dpToPx(getContext(),14f), dpToPx(getContext(),14f), dpToPx(getContext(),14f), 0);
                    }
                    // Kept in a local so the click lambda sees the value from this bind; full
                    // items also show the note panel.
                    boolean isFull = item.isFull();
                    panelKeterangan.setVisibility(isFull ? View.VISIBLE : View.GONE);
                    // Setting the changed params again makes the new margins take effect.
                    cardView.setLayoutParams(mlp);
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        textViewTitleNama.setVisibility(View.VISIBLE);
                        textViewTitleNama.setText(item.getTitle());
                    } else {
                        textViewTitleNama.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        textViewContentText.setVisibility(View.VISIBLE);
                        textViewContentText.setText(item.getContent());
                    } else {
                        textViewContentText.setVisibility(View.GONE);
                    }
                    ImageLoader.load(getContext(), item.getImage(), imageView);
                    String textKeterangan = item.getNote();
                    textViewKeteranganText.setText(textKeterangan);
                    textViewSubTitleTitle.setText(item.getSubject());
                    // Without a detail, the six detail texts and the HTML value are left as they
                    // were.
                    PinListBean.PinItem.PinDetail pinDetail = item.getDetail();
                    if (pinDetail != null) {
                        textViewPoinText.setText(pinDetail.getCode());
                        textViewPoinValue.setText(pinDetail.getType());
                        textViewExpText.setText(pinDetail.getStatus());
                        textViewExpValue.setText(pinDetail.getLevel());
                        textViewDaysText.setText(pinDetail.getNote());
                        textViewDaysValue.setText(pinDetail.getExtra());
                        // The label is wrapped in a coloured font tag: remark Total and label 5
                        // give Total<font color="#eea631"> 5</font>, shown as Total 5 with 5 in
                        // colour.
                        String text_result = pinDetail.getRemark() + "<font color=\"#eea631\"> " + pinDetail.getLabel() + "</font>";
                        setHtmlText(text_result, textViewValue);
                    }
                    PinListBean.PinItem.PinBadge pinBadge = item.getShipping();
                    String effectName = item.getStatus();


                    // The card is only given a click listener when a badge is present; a recycled
                    // card drops the one of its earlier item.
                    cardView.setOnClickListener(null);
                    if (pinBadge != null) {
                        textViewNewText.setText(pinBadge.getStreet());
                        // The default colour and icon are reset first, so the branches below only
                        // change what differs from them.
                        textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        topLeftImg.setImageResource(R.drawable.free_label);
                        // Distance acts as the jump mode and weight as the content status; both
                        // are also passed to the click handler.
                        int pinJumpMode = pinBadge.getDistance();
                        int content_status = pinBadge.getWeight();
                        // Mode 1 styles the label by quantity; any other mode gets the blue header
                        // background.
                        if (pinJumpMode == 1) {
                            int pinType = pinBadge.getQuantity();
                            if (pinType == 1) {
                                textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                // Weight 1 takes priority over the item's status string; otherwise
                                // the status is compared with 99, 170 and 180, and any other value
                                // gets the plain header.
                                if (content_status == 1) {
                                    textViewNewText.setBackgroundResource(R.drawable.button_header_pin);
                                } else if ("99".equals(effectName)) {
                                    textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.pin_keterangan_canceled));
                                    textViewNewText.setBackgroundResource(R.drawable.white_corner);
                                    topLeftImg.setImageResource(R.drawable.ic_diamond);
                                } else if ("170".equals(effectName)) {

                                    textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.pin_keterangan_rejected));
                                    textViewNewText.setBackgroundResource(R.drawable.red_corner);
                                    topLeftImg.setImageResource(R.drawable.ic_diamond);
                                } else if ("180".equals(effectName)) {
                                    textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.pin_keterangan_reviewing));
                                    textViewNewText.setBackgroundResource(R.drawable.yellow_reject_panel);
                                } else {
                                    textViewNewText.setBackgroundResource(R.drawable.button_header);
                                }
                            } else if (pinType == 2) {
                                textViewNewText.setBackgroundResource(R.drawable.button_header);
                            }
                        } else {
                            textViewNewText.setTextColor(ContextCompat.getColor(getContext(), R.color.pin_keterangan_rejected));
                            textViewNewText.setBackgroundResource(R.drawable.button_header_blue);
                        }
                        // The lambda captures the values of this bind, so a later rebind with
                        // another item replaces it rather than sharing state.
                        cardView.setOnClickListener(v->{
                            handleItemClick(isFull, content_status, pinBadge, pinJumpMode, item, textKeterangan, v);
                        });
                    }
                    break;
                default:
                    // The footer only records its image view for releaseImages.
                    bottomImage = helper.getView(R.id.new_image_bottom);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Full items ignore clicks; otherwise the user must be logged in before the item opens.
    private void handleItemClick(boolean isFull, int contentStatus, PinListBean.PinItem.PinBadge badge, int jumpMode, PinListBean.PinItem item, String note, View view) {
        // The badge is never null here because the listener is only set when a badge exists; an
        // exception from any launch is printed and the click is dropped.
        try {
            if (isFull) {
                return;
            }
            // Login is checked at click time, not at bind time, so a user who logs in later can
            // open items without a rebind.
            boolean isLogin = LiveDetectConfig.getInstance().isLoggedIn();
            if (!isLogin) {
                    UserLoginActivity.startLogin(activity);
            } else {
                // Weight 1 only shows the badge's street text as a short toast and opens nothing.
                if (contentStatus == 1) {
                    ToastUtils.showToast(getContext(), badge.getStreet(), Toast.LENGTH_SHORT);
                } else {
                    // The badge's city value serves as the app link on every path below.
                    String pin_applink = badge.getCity();
                    // Mode 1 opens the in-app web page: an empty link falls back to the configured
                    // default URL, otherwise the link is appended to the base URL with no
                    // separator added.
                    if (jumpMode == 1) {
                        String pin_name = item.getName();
                        String share_url = item.getShareUrl();
                        if (TextUtils.isEmpty(pin_applink)) {
                            PinNewWebActivity.startWithDefaultTitle(activity, new PinWebBean(AppConfig.getInstance().getDefaultUrl(), pin_name, share_url));
                        } else {
                            PinNewWebActivity.startWithDefaultTitle(activity, new PinWebBean(AppConfig.getInstance().getBaseUrl() + pin_applink, pin_name, share_url));
                        }
                    } else if (jumpMode == 2) {
                       String pin_link = item.getLink();
                        // The listener hears the link before any launch attempt, whatever the
                        // outcome.
                        if (null != clickListener) {
                            clickListener.onLinkClick(pin_link);
                        }
                        boolean isPackageInstalled = AppUtils.isAppInstalled(activity, pin_link);
                        // An installed package is launched directly; otherwise a Play Store link
                        // is turned into a market URL from its query part, and any other link goes
                        // to the jump page.
                        if (isPackageInstalled) {
                            AppUtils.launchApp(activity, pin_link);
                        } else if (pin_applink != null && pin_applink.contains("https://play.google.com/store/apps/details")) {
                            String appName = AppUtils.getQueryPart(pin_applink);
                            String url_link = AppUtils.buildMarketUrl(activity, appName);
                            AppUtils.openLink(activity, url_link);
                        } else {
                            // note carries the item's keterangan text, passed under the
                            // first key; the app link goes under the second.
                            Bundle options = new Bundle();
                            options.putString("qoiebrp", note);
                            options.putString("pobpnze", pin_applink);
                            ActivityNavigator.start(activity, JumpPageActivity.class,options);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the string as HTML into the view, using the overload with flags from API 24 on and
     * the deprecated one-argument form before it.
     */
    public static void setHtmlText(String text, TextView textView){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            textView.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY |
                    Html.FROM_HTML_MODE_COMPACT |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
        }else{
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Supplies the load-more module for this adapter, as LoadMoreModule requires.
     */
    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(adapter);
    }

    /**
     * Pass null to stop link notifications.
     */
    public void setClickListener(LinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Releases the two last-bound image views; the footer image is released only when a top image
     * has been recorded.
     */
    public void releaseImages() {
        if (topImage!=null) {
            topImage.release();
            if (bottomImage != null) {
                bottomImage.release();
            }
        }
    }
    /**
     * Receives the item link of a mode-2 click before the app or page is opened.
     */
    public interface LinkClickListener {
        void onLinkClick(String link);
    }
}
