/*
 * Declares the Retrofit contract for the app's server calls: every method is a POST that takes a
 * ready-made okhttp RequestBody and returns an unexecuted Call whose response is parsed into
 * PinBaseBean wrapping a typed payload. RequestBuilder.buildRequestBody produces bodies of exactly
 * this type, so callers build the body there and pass it in unchanged. Retrofit turns the
 * interface into an implementation, and nothing is sent until the Call is executed or enqueued.
 * Each Call can run only once, so a retry needs clone().
 */
package app.api;

import id.mania.pinja.bean.new_bean.pin_base.PinBaseBean;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;
import id.mania.pinja.bean.new_bean.pin_coupon.list.PinCouponListBean;
import id.mania.pinja.bean.new_bean.pin_exit.PinUserExitBean;
import id.mania.pinja.bean.new_bean.pin_index.PinIndexBean;
import id.mania.pinja.bean.new_bean.pin_list.PinListBean;
import id.mania.pinja.bean.new_bean.pin_login.PinUserLoginBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCheckSuccessBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCreditFinishBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpSuccessBean;
import id.mania.pinja.bean.new_bean.pin_partner.PinPartnerBean;
import id.mania.pinja.bean.new_bean.pin_red.PinRedBean;
import id.mania.pinja.bean.new_bean.pin_reset.PinResetPasswordBean;
import id.mania.pinja.bean.new_bean.pin_safe.PinSafeBean;
import id.mania.pinja.bean.new_bean.pin_sign.PinSignTipsBean;
import id.mania.pinja.bean.new_bean.pin_signup.PinUserSignupBean;
import id.mania.pinja.bean.new_bean.pin_sms.PinLoginBySmsBean;
import id.mania.pinja.bean.new_bean.pin_star.PinStarBean;
import id.mania.pinja.bean.new_bean.pin_style.PinStyleBean;
import id.mania.pinja.bean.new_bean.pin_tourist.PinTouristBean;
import id.mania.pinja.bean.new_bean.pin_version.PinVersionBean;
import id.mania.pinja.bean.new_bean.pin_web.PinWebPathBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PinApiService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path, which
     * therefore has to end with a slash; the same applies to every fixed path below.
     */
    @POST("knogte/fuplquz")
    Call<PinBaseBean<PinListBean>> fetchPinList(@Body RequestBody requestBody);

    /**
     * The payload type is Object, so whatever the response's data holds is left to the converter's
     * generic mapping, such as maps, lists or primitives; every other Object-typed call here works
     * the same way.
     */
    @POST("dgrdb/fwbwxyrnu")
    Call<PinBaseBean<Object>> sendForgotPasswordCode(@Body RequestBody requestBody);

    @POST("dzwfhfw/uvgo")
    Call<PinBaseBean<PinCouponDialogBean>> fetchCouponDialog(@Body RequestBody requestBody);

    @POST("ehmqlkxt/tvoqij")
    Call<PinBaseBean<PinStarBean>> fetchStars(@Body RequestBody requestBody);

    @POST("uhiqexe/kaewzlg")
    Call<PinBaseBean<PinStyleBean>> fetchStyle(@Body RequestBody requestBody);

    @POST("sekcpw/tiufz")
    Call<PinBaseBean<Object>> sendLoginCode(@Body RequestBody requestBody);

    @POST("qxzdo/ljyolbs")
    Call<PinBaseBean<PinCouponListBean>> fetchCouponList(@Body RequestBody requestBody);

    @POST("baov/sxolyb")
    Call<PinBaseBean<PinRedBean>> fetchRed(@Body RequestBody requestBody);

    @POST("qaualxqne/nhmtdj")
    Call<PinBaseBean<Object>> reportPush(@Body RequestBody requestBody);

    @POST("mlqonwdic/sozop")
    Call<PinBaseBean<Object>> sendRegisterCode(@Body RequestBody requestBody);

    @POST("hkod/ibvqdce")
    Call<PinBaseBean<PinVersionBean>> fetchVersion(@Body RequestBody requestBody);

    @POST("udhift/xcitbdfzef")
    Call<PinBaseBean<PinPartnerBean>> fetchPartner(@Body RequestBody requestBody);

    /**
     * Only the parameter name differs from the other methods; the body is still an opaque
     * RequestBody, and Retrofit sends it as given.
     */
    @POST("wphmcxg/pklwjk")
    Call<PinBaseBean<PinUserLoginBean>> loginUser(@Body RequestBody userLoginRequestBody);

    @POST("wytfaezvp/eyffkik")
    Call<PinBaseBean<Object>> checkAccount(@Body RequestBody requestBody);

    @POST("waaywab/utbysvt")
    Call<PinBaseBean<PinResetPasswordBean>> resetPassword(@Body RequestBody resetPasswordRequestBody);

    /**
     * The result is parsed into PinOtpCreditFinishBean, unlike the Object-typed calls, so a change
     * to its fields changes what the response can carry.
     */
    @POST("gcgnmuq/puiguwel")
    Call<PinBaseBean<PinOtpCreditFinishBean>> finishCreditOtp(@Body RequestBody requestBody);

    @POST("polbjjhzj/eichu")
    Call<PinBaseBean<PinUserSignupBean>> signup(@Body RequestBody requestBody);

    @POST("vyjnxu/adrnla")
    Call<PinBaseBean<PinTouristBean>> fetchTourists(@Body RequestBody requestBody);

    @POST("qgs/nshmipia")
    Call<PinBaseBean<Object>> submitAction(@Body RequestBody requestBody);

    /**
     * Returns a typed PinUserExitBean, whereas checkAccount above gets only an untyped payload.
     */
    @POST("ixgrh/ggusmi")
    Call<PinBaseBean<PinUserExitBean>> checkUserExists(@Body RequestBody requestBody);

    @POST("ohkle/hkngzlkw")
    Call<PinBaseBean<PinSignTipsBean>> fetchSignTips(@Body RequestBody requestBody);

    @POST("ejm/zithzjtz")
    Call<PinBaseBean<Object>> postRemark(@Body RequestBody requestBody);

    @POST("ctrgwbc/rfscxv")
    Call<PinBaseBean<PinSafeBean>> fetchSafe(@Body RequestBody requestBody);

    @POST("idzosr/toks")
    Call<PinBaseBean<PinIndexBean>> fetchIndex(@Body RequestBody requestBody);

    @POST("sxgagfwiw/tgocopi")
    Call<PinBaseBean<PinWebPathBean>> fetchWebPath(@Body RequestBody requestBody);

    @POST("mlfocka/xvzxshxmj")
    Call<PinBaseBean<Object>> postRemarkPopup(@Body RequestBody requestBody);

    /**
     * The two calls here and below have separate paths and separate result beans, so neither
     * response can be read as the other.
     */
    @POST("gblghp/tfllvfpjl")
    Call<PinBaseBean<PinOtpCheckSuccessBean>> checkOtpSuccess(@Body RequestBody requestBody);

    @POST("vfuq/yhnxjvn")
    Call<PinBaseBean<PinOtpSuccessBean>> verifyOtpSuccess(@Body RequestBody requestBody);

    @POST("euq/juzkkqz")
    Call<PinBaseBean<Object>> uploadToken(@Body RequestBody requestBody);

    @POST("xzxvnr/zuhdo")
    Call<PinBaseBean<Object>> postVoidH3(@Body RequestBody requestBody);

    @POST("dlxirr/cpvdkdkz")
    Call<PinBaseBean<Object>> uploadDeviceInfo(@Body RequestBody requestBody);

    @POST("fmwrwf/uhsvn")
    Call<PinBaseBean<PinLoginBySmsBean>> loginBySms(@Body RequestBody requestBody);

    @POST
    Call<PinBaseBean<Object>> postToUrl(@Url String url, @Body RequestBody requestBody);

}
