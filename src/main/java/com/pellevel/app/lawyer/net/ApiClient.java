package com.pellevel.app.lawyer.net;

import okhttp3.OkHttpClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.pellevel.app.lawyer.entity.CommentBean;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.entity.Entity_Banner;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ChatUserInfo;
import com.pellevel.app.lawyer.entity.Entity_CommonSetting;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_DayPoints;
import com.pellevel.app.lawyer.entity.Entity_GetPoint;
import com.pellevel.app.lawyer.entity.Entity_IsCollected;
import com.pellevel.app.lawyer.entity.Entity_Lawyer;
import com.pellevel.app.lawyer.entity.Entity_LawyerConversation;
import com.pellevel.app.lawyer.entity.Entity_LawyerDetails;
import com.pellevel.app.lawyer.entity.Entity_LawyerPersonArea;
import com.pellevel.app.lawyer.entity.Entity_Login;
import com.pellevel.app.lawyer.entity.Entity_LoginWX;
import com.pellevel.app.lawyer.entity.Entity_MoneyLog;
import com.pellevel.app.lawyer.entity.Entity_Msg;
import com.pellevel.app.lawyer.entity.Entity_MsgNum;
import com.pellevel.app.lawyer.entity.Entity_MsgSystem;
import com.pellevel.app.lawyer.entity.Entity_MyConsule;
import com.pellevel.app.lawyer.entity.Entity_MyCoupon;
import com.pellevel.app.lawyer.entity.Entity_MyInformation;
import com.pellevel.app.lawyer.entity.Entity_MyOrder;
import com.pellevel.app.lawyer.entity.Entity_OrderConfirm;
import com.pellevel.app.lawyer.entity.Entity_OrderDetails;
import com.pellevel.app.lawyer.entity.Entity_OrderDetailsReply;
import com.pellevel.app.lawyer.entity.Entity_OrderNum;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.Entity_Praise;
import com.pellevel.app.lawyer.entity.Entity_PromotionHis;
import com.pellevel.app.lawyer.entity.Entity_PromotionInfo;
import com.pellevel.app.lawyer.entity.Entity_PromotionUserDetails;
import com.pellevel.app.lawyer.entity.Entity_Qiandao;
import com.pellevel.app.lawyer.entity.Entity_Recharge;
import com.pellevel.app.lawyer.entity.Entity_RechargeRecord;
import com.pellevel.app.lawyer.entity.Entity_RedPacket;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.OrderReplyBean02;
import com.pellevel.app.lawyer.helper.AppManager;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.api.ApiResponse;
import com.pellevel.app.lawyer.api.LawyerService;
import com.pellevel.app.lawyer.exception.ApiException;
import com.pellevel.app.lawyer.interceptor.SignInterceptor;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MD5utils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * API客户端接口：用于访问网络数据
 */
public class ApiClient {
	/**
	 * Log tag; carries no state.
	 */
	public static final String tag = ApiClient.class.getSimpleName();
	private  LawyerService apiService;
	private Retrofit retrofit;
	private static Context appContext;
	/**
	 * Chooses between the two base URLs. It is read only when the singleton is built, so changing
	 * it afterwards does not move an existing instance to the other host.
	 */
	public static boolean release = true;
	private final String apiKey = "key=YOUR_API_KEY";


	/**
	 * Runs once per process, from getInstance. The client, the interceptor, the base URL and the
	 * LawyerService proxy are fixed from then on, and every request passes through
	 * SignInterceptor.
	 */
	private ApiClient() {
		// 创建OkHttpClient并设置超时等
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.readTimeout(100, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(20, TimeUnit.SECONDS)
				.addInterceptor(new SignInterceptor())
				.build();
		// 创建Retrofit并设置base url等
		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl(getBaseUrl())
				.client(okHttpClient)
				.build();

		// 创建Service
		apiService = retrofit.create(LawyerService.class);
	}
	/**
	 * volatile is what makes the double-checked locking in getInstance hold. Without it, a second
	 * thread could see a non-null reference to a partly constructed ApiClient.
	 */
	private static volatile ApiClient instance = null;
	/**
	 * Keeps several 299 responses from stacking up logout dialogs. showLogoutDialog sets it to
	 * true, and only the dialog's two buttons set it back to false.
	 */
	private static boolean logoutShowing = false;
	/**
	 * Returns the one shared instance, creating it under the class lock the first time.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (instance == null) {
					instance = new ApiClient();
				}
			}
		}
		// This is overwritten on every call, even when the instance already exists, so subscribe
		// and showLogoutDialog always use the context of the most recent caller. The 299 branch
		// casts it to Activity, so any caller whose requests can get 299 must pass an Activity.
		appContext=context;
		return instance;
	}

	public static Boolean getRelease(){
		return release;
	}

	public static Boolean getLogoutShowing() {
		return logoutShowing;
	}

	public static void setLogoutShowing(boolean logoutShowing) {
		ApiClient.logoutShowing = logoutShowing;
	}

	/**
	 * Evaluated once, inside the constructor. Requests already built keep the URL that was chosen
	 * then.
	 */
	public static String getBaseUrl(){
		return System.getProperty("lawyer.api.base") != null ? System.getProperty("lawyer.api.base") : release ? "https://www.service.example/" : "https://test.service.example/";
	}
	/**
	 * Every public method funnels through here. It unwraps ApiResponse so the subscriber receives
	 * only the data on success, or an ApiException otherwise.
	 */
	private <T> void subscribe(Observable<ApiResponse<T>> observable, Observer<T> subscriber) {
		observable.subscribeOn(Schedulers.io())
				.map(new Function<ApiResponse<T>, T>() {
					@Override
					public T apply(ApiResponse<T> response) throws Exception {
						int requescode=response.getCode();
						LogUtils.e("requescode=============",requescode+",exist="+getLogoutShowing());

						// 200 is the only code treated as plain success; its data goes straight to
						// the subscriber.
						if (requescode==200){
							return response.getData();
						}else if(requescode==299){
							// 299：账号在其他设备登录
							((Activity)appContext).runOnUiThread(new Runnable() {
								@Override
								public void run() {

									if (!getLogoutShowing()){
										// The dialog is attached to AppManager's current activity
										// rather than to appContext, so it appears over whatever
										// screen is in front.
										showLogoutDialog(AppManager.getAppManager().currentActivity(),"提示","账号在其他设备登录","重新登录","退出登录");
									}
								}
							});

							// A 299 still hands its data to the subscriber instead of an error, so
							// the calling screen carries on while the dialog forces the user to
							// log in again or exit.
							return response.getData();
						}else {
							// Any code other than 200 or 299 ends in the subscriber's error path,
							// with the server's code and message kept in the ApiException.
							throw new ApiException(requescode, response.getMessage());
						}
					}
				})
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
	/**
	 * Clears the stored tokens and resets the unread counts to "0" before the dialog appears. The
	 * session is therefore gone whichever button is pressed, and also if the dialog never gets
	 * shown.
	 */
	public void showLogoutDialog(final Context context,String title,String content, String confirmText,String cancelText) {

		UserKeeper.setContent(appContext,"api_token","");
		UserKeeper.setContent(appContext,"token","");
		UserKeeper.setContent(appContext,"personalnum","0");
		UserKeeper.setContent(appContext,"ordernum","0");
		UserKeeper.setContent(appContext,"rongnum","0");

		// Disconnects the chat connection together with the stored tokens, so no chat session
		// outlives the login.
		RongIM.getInstance().logout();
		// Set before the dialog is shown, so further 299 responses that reach the UI thread in the
		// meantime skip opening another dialog.
		logoutShowing=true;
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						// Each button clears the flag itself. These two handlers are the only
						// places that reset it.
						dialog.dismiss();
						logoutShowing=false;
						// The negative button exits the app, using the stored appContext rather
						// than the dialog's context.
						AppManager.getAppManager().AppExit(appContext);
						break;
					case DialogInterface.BUTTON_POSITIVE:
						dialog.dismiss();
						logoutShowing=false;
						Intent intent=new Intent(appContext, LoginActivity.class);
						// The positive button starts LoginActivity from appContext, which is the
						// context the last getInstance caller passed in.
						appContext.startActivity(intent);
						break;
				}
			}
		};
		// Built on the context passed in, which is the window the dialog sits on. Storage and
		// navigation use appContext instead.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setPositiveButton(confirmText, listener);
		builder.setNegativeButton(cancelText,listener);
		// 点击对话框以外的区域是否让对话框消失
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * 忘记密码或修改密码:phone,verify_code
	 */
	public void changePassword(String phone, String verify_code,Observer<Object> subscriber ) {
		subscribe(apiService.getPhoneCode(phone,verify_code), subscriber);
	}
	/**
	 * 登录:phone,password
	 */
	public void loginByPassword(String phone, String password,Observer<Entity_Login> subscriber ) {
		subscribe(apiService.login(phone,password), subscriber);
	}
	/**
	 * 登录:phone,code
	 */
	public void loginByCode(String phone, String verify_code,Observer<Entity_Login> subscriber ) {
		subscribe(apiService.loginByPhone(phone,verify_code), subscriber);
	}
	/**
	 * 微信登录:code
	 */
	public void loginByWeChat(String code,Observer<Entity_LoginWX> subscriber ) {
		// The second argument is always "app"; callers supply only the code.
		subscribe(apiService.loginWithWx(code,"app"), subscriber);
	}
	/**
	 * 后台回复:token,is_api,order_id,reply,sign,
	 */
	public void submitReply(String token, int order_id, String reply,String is_api,String sign, Observer<Object> subscriber) {
		// token and sign are taken as given and forwarded; nothing is computed here.
		subscribe(apiService.bindPhone(token,order_id,reply,is_api,sign), subscriber);
	}
	/**
	 * 提交评价:token,order_id,quality,speed,judge
	 */
	public void submitEvaluation(String token, String order_id, String quality, String speed, String judge, Observer<Object> subscriber) {
		subscribe(apiService.forgetPassword(token,order_id,quality,speed,judge), subscriber);
	}
	/**
	 * 意见回馈:token,name,contact,feedback
	 */
	public void submitFeedback(String token, String name, String contact, String feedback, Observer<Object> subscriber) {
		subscribe(apiService.resetPassword(token,name, contact, feedback), subscriber);
	}

	/**
	 * 重置密码:token,Password
	 */
	public void resetPassword(String token, String password, Observer<Object> subscriber) {
		subscribe(apiService.checkChangePhone(token,password), subscriber);
	}
	/**
	 * 绑定手机号:phone,code,token
	 */
	public void bindPhone(String phone, String code,String token, Observer<Entity_Login> subscriber) {
		subscribe(apiService.register(phone,code, token), subscriber);
	}
	/**
	 * 获取个人中心数据:token
	 */
	public void getMyInfo(String token, Observer<Entity_MyInformation> subscriber) {
		subscribe(apiService.getMyInfo(token), subscriber);
	}
	/**
	 * 标记一条设为已发消息:token,id
	 */
	public void markMessageRead(String token, int id, Observer<Object> subscriber) {
		subscribe(apiService.markMessageAsRead(String.valueOf(id)), subscriber);
	}
	/**
	 * 取消订单:token,order_id
	 */
	public void cancelOrder(String token, String order_id, Observer<Object> subscriber) {
		subscribe(apiService.changeHead(token, order_id), subscriber);
	}
	/**
	 * 确认订单:token,order_id
	 */
	public void confirmOrder(String token, String order_id, Observer<Object> subscriber) {
		subscribe(apiService.changeNickname(token, order_id), subscriber);
	}
	/**
	 * 获取优惠券列表:statusm,token,page,page_size,可使用?
	 */
	public void getMyCoupons(String token, String status, int page, int pageSize, Observer<List<Entity_MyCoupon>> subscriber) {
		subscribe(apiService.getMyCoupons(token, status,page,pageSize), subscriber);
	}
	/**
	 * 获取充值记录列表:token,page,page_size
	 */
	public void getRechargeRecords(String token, int page, int pageSize, Observer<List<Entity_RechargeRecord>> subscriber) {
		subscribe(apiService.getChargeLog(token, page, pageSize), subscriber);
	}
	/**
	 * 获取消息列表:token,page, page_size
	 */
	public void getMessages(String token, int page, int pageSize, Observer<List<Entity_Msg>> subscriber) {
		subscribe(apiService.getMyMsg(token, page, pageSize), subscriber);
	}
	/**
	 * 获取系统消息列表:user,page, page_size
	 */
	public void getSystemMessages( int page, int pageSize, Observer<List<Entity_MsgSystem>> subscriber) {
		// Always sends "user" in the first slot. Callers cannot request any other value through
		// this method.
		subscribe(apiService.getSystemMsg("user", page, pageSize), subscriber);
	}

	/**
	 * token,类型（lawyer系统|user私信）
	 * @param token
	 * @param user_type
	 * @param subscriber
	 */
	public void getMessageCount(String token,String user_type, Observer<Entity_MsgNum> subscriber) {
		// user_type is passed through unchanged; the doc comment above lists lawyer and user as
		// its values.
		subscribe(apiService.getNoticeNum(token,user_type), subscriber);
	}
	/**
	 * token,
	 * @param token
	 * @param subscriber
	 */
	public void getLawyerStatus(String token, Observer<Object> subscriber) {

		subscribe(apiService.markMessageAsRead(token), subscriber);
	}
	/**
	 * token,page,page_size,
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param subscriber
	 */
	public void getLawyerConversations(String token,int page, int pageSize, Observer<List<Entity_LawyerConversation>> subscriber) {
		subscribe(apiService.getConversations(token, page, pageSize), subscriber);
	}
	/**
	 * 签到:token 0 补签
	 * @param token
	 * @param is_buqian 0 补签
	 * @param subscriber
	 */
	public void checkIn(String token,int is_buqian, Observer<Entity_Qiandao> subscriber) {
		// is_buqian is forwarded as is; according to the doc comment, 0 means a make-up check-in.
		subscribe(apiService.signIn(token, is_buqian), subscriber);
	}
	/**
	 * 获取积分记录:token, page,page_size
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param subscriber
	 */
	public void getPointRecords(String token, int page, int pageSize, Observer<List<Entity_GetPoint>> subscriber) {
		subscribe(apiService.pointList(token, page, pageSize), subscriber);
	}
	/**
	 * 获取今日获取积分列表:token
	 * @param token
	 * @param subscriber
	 */
	public void getDayPoints(String token,  Observer<List<Entity_DayPoints>> subscriber) {
		subscribe(apiService.getDayPoints(token), subscriber);
	}
	/**
	 * 我的咨询:token
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param subscriber
	 */
	public void getMyConsultations(String token, int page, int pageSize, Observer<List<Entity_MyConsule>> subscriber) {
		subscribe(apiService.getConsultList(token, page, pageSize), subscriber);
	}
	/**
	 * 生成PingPPP调起订单:token,amount
	 * @param token
	 * @param amount
	 * @param subscriber
	 */
	public void createRecharge(String token, float amount,Observer<Entity_Recharge> subscriber) {

		// The amount goes out as a float. Other money calls here use float, int or String, so each
		// caller has to match the type of the method it uses.
		subscribe(apiService.addCharge(token, amount), subscriber);
	}
	/**
	 * 领取红包:token,type,lawyer_id
	 * @param token
	 * @param type
	 * @param lawyerId
	 * @param subscriber
	 */
	public void getRedPacket(String token, String type, int lawyerId,Observer<Entity_RedPacket> subscriber) {

		subscribe(apiService.addRedPacket(token, type,lawyerId), subscriber);
	}
	/**
	 * 发送红包:token,consult_orderid,money
	 * @param token
	 * @param orderId
	 * @param amount
	 * @param subscriber
	 */
	public void sendRedPacket(String token, int orderId, float amount,Observer<Object> subscriber) {
		subscribe(apiService.withdrawFunds(token, orderId, amount), subscriber);
	}
	/**
	 * 获取推广历史:token,page,page_size
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param subscriber
	 */
	public void getPromotionHistory(String token, int page, int pageSize,Observer<List<Entity_PromotionHis>> subscriber) {

		subscribe(apiService.getWithdrawLog(token, page, pageSize), subscriber);
	}
	/**
	 * 获取绑定的银行卡列表:token
	 * @param token
	 * @param subscriber
	 */
	public void getBankCards(String token, Observer<List<Entity_BankCard>> subscriber) {
		subscribe(apiService.getBankCards(token), subscriber);
	}
	/**
	 * 添加银行卡:bank_account, bank_name, bank_user,token
	 * @param bank_account
	 * @param bank_name
	 * @param bank_user
	 * @param token
	 * @param subscriber
	 */
	public void addBankCard(String bank_account, String bank_name, String bank_user,String token, Observer<Entity_BankCard> subscriber) {

		subscribe(apiService.addBankCard(token, bank_account, bank_user, null), subscriber);
	}
	public void updateNickname(String token, String nickname, Observer<Object> subscriber) {
		subscribe(apiService.deleteBankCard(token, nickname), subscriber);
	}
	public void updateAvatar(String token, String avatar, Observer<Object> subscriber) {
		subscribe(apiService.setDefaultBankCard(token, avatar), subscriber);
	}
	/**
	 * 生成PingPPP调起订单:token,order_id,user_coupon_id,payment,total,device
	 * @param token
	 * @param order_id
	 * @param user_coupon_id
	 * @param payment
	 * @param total
	 * @param subscriber
	 */
	public void createPayOrder(String token, int order_id, int user_coupon_id, int payment, String total, Observer<Entity_PayOrder> subscriber) {
		// The device argument is always "app". total goes out as a String, unlike the float totals
		// used by the consult methods.
		subscribe(apiService.payOrder(token, order_id, user_coupon_id, payment, total, "app"), subscriber);
	}
	/**
	 * 获取支持支付方式列表:token
	 * @param token
	 * @param subscriber
	 */
	public void getPayTypes(String token, Observer<List<Entity_PayType>> subscriber) {
		subscribe(apiService.getPayTypes(token), subscriber);
	}
	/**
	 * 我的订单
	 */
	public void getMyOrders(String token, int page, int page_size, int type, Observer<List<Entity_MyOrder>> subscriber) {
		subscribe(apiService.getOrderList(token, page, page_size, type), subscriber);
	}
	/**
	 * 订单确认
	 */
	public void getOrderConfirms(String token, int page, int page_size, int order_id, Observer<List<Entity_OrderConfirm>> subscriber) {
		subscribe(apiService.getOrderListInIM(token, page, page_size, order_id), subscriber);
	}
	/**
	 * 查看订单详情
	 */
	public void getOrderDetails(String token, int order_id, Observer<Entity_OrderDetails> subscriber) {
		subscribe(apiService.getOrderDetail(token, order_id), subscriber);
	}
	/**
	 * 支付订单
	 */
	public void payOrder(String token, int order_id, Observer<Object> subscriber) {
		subscribe(apiService.deleteOrder(token, order_id), subscriber);
	}
	/**
	 * 我的订单统计
	 */
	public void getOrderCount(String token, Observer<Entity_OrderNum> subscriber) {
		subscribe(apiService.getNewReplyCount(token), subscriber);
	}
	/**
	 * 生成订单PingPPP调起:token,order_id,payment
	 * @param token
	 * @param order_id
	 * @param payment
	 * @param subscriber
	 */
	public void createOrderPay(String token, int order_id, String payment, Observer<Entity_PayOrder> subscriber) {
		// Always sends "app" as the last argument, just like createPayOrder.
		subscribe(apiService.repayOrder(token, order_id, payment, "app"), subscriber);
	}
	/**
	 * 添加订单:token,title,lawyer_service_id,platform_coupon_id,user_coupon_id
	 * @param token
	 * @param title
	 * @param lawyer_service_id
	 * @param platform_coupon_id
	 * @param user_coupon_id
	 * @param subscriber
	 */
	public void createOrder(String token, String title, int lawyer_service_id,int platform_coupon_id, int user_coupon_id,Observer<Object> subscriber) {
		subscribe(apiService.commentOrder(token, title, lawyer_service_id, platform_coupon_id, user_coupon_id), subscriber);
	}
	/**
	 * 订单评分:token,order_id,amount,clean
	 * @param token
	 * @param order_id
	 * @param amount
	 * @param clean
	 * @param subscriber
	 */
	public void rateOrder(String token, String order_id, int amount, int clean, Observer<Object> subscriber) {
		subscribe(apiService.commentLawyer(token, order_id, amount, clean), subscriber);
	}

	/**
	 * 获取订单回复:order_id
	 * @param order_id
	 * @param subscriber
	 */
	public void getOrderReply(int order_id, Observer<Entity_OrderDetailsReply>  subscriber) {
		subscribe(apiService.getOrderDemand(order_id), subscriber);
	}
	/**
	 * 获取订单回复:token, order_id, page, page_size
	 * @param order_id
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getOrderReplies(String token,int order_id, int page, int page_size, Observer<List<OrderReplyBean02>> subscriber) {
		subscribe(apiService.getOrderReplys(token,order_id, page, page_size), subscriber);
	}
	/**
	 * 回复订单:token,order_id,reply
	 * @param token
	 * @param order_id
	 * @param reply
	 * @param subscriber
	 */
	public void replyOrder(String token, int order_id, String reply, Observer<Object> subscriber) {
		subscribe(apiService.supplyConsult(token, order_id, reply), subscriber);
	}
	/**
	 * 主动联系:token,order_id,type
	 * @param token
	 * @param order_id
	 * @param type
	 * @param subscriber
	 */
	public void getOrderStatus(String token, int order_id, int type, Observer<Object> subscriber) {
		subscribe(apiService.confirmOrder(token, order_id, type), subscriber);
	}
	/**
	 * 提交案情数据:cf_tel,casetype_id,intro
	 * @param tel
	 * @param casetypeId
	 * @param intro
	 */
	public void submitCaseInfo( String tel, String casetypeId,String userid, String intro,  Observer<Object> subscriber) {

		subscribe(apiService.applyAgent(tel, casetypeId,userid, intro), subscriber);
	}
	/**
	 * 获取推广信息
	 */
	public void getPromotionInfo(String token, Observer<Entity_PromotionInfo> subscriber) {
		subscribe(apiService.getAgentInfo(token), subscriber);
	}
	/**
	 * 获取推广用户列表
	 */
	public void getPromotionUsers(String token, int page, int page_size, Observer<List<Entity_PromotionUserDetails>> subscriber) {
		subscribe(apiService.getAgentDetails(token, page, page_size), subscriber);
	}
	/**
	 * 推广记录
	 */
	public void getMoneyLogs(String token, int page, int pageSize, int moneyType, Observer<List<Entity_MoneyLog>> subscriber) {
		subscribe(apiService.getAgentMoneyLog(token, moneyType, page, pageSize), subscriber);
	}
	/**
	 * 申请提现:
	 */
	public void withdrawMoney(String token, int type, float money,Observer<Object> subscriber) {
		subscribe(apiService.withdrawAgent(token, type, money), subscriber);
	}
	/**
	 * 推广记录列表
	 */
	public void getPromotionRecords(String token, int page, int pageSize, Observer<List<Entity_PromotionHis>> subscriber) {
		subscribe(apiService.getAgentWithdrawLog(token, page, pageSize), subscriber);
	}
	/**
	 * 获取律师列表:page, page_size, classify_id, order_type, order_id, search
	 * @param page
	 * @param pageSize
	 * @param classify_id
	 * @param order_type
	 * @param order_id
	 * @param search
	 * @param subscriber
	 */
	public void getLawyerList(int page, int pageSize, int classify_id, String order_type, int order_id,String search, Observer<List<Entity_Lawyer>> subscriber) {

		subscribe(apiService.getLawyerList(page, pageSize, classify_id, order_type, order_id, search), subscriber);
	}
	/**
	 * 获取律师详情:lawyer_id, token, longitude, latitude
	 * @param token
	 * @param lawyer_id
	 * @param longitude
	 * @param latitude
	 * @param subscriber
	 */
	public void getLawyerDetails(String token, int lawyer_id, int longitude, int latitude, Observer<Entity_LawyerDetails> subscriber) {
		subscribe(apiService.getLawyerWithToken(token, lawyer_id, longitude, latitude), subscriber);
	}

	/**
	 * 获取律师详情:lawyer_id, longitude, latitude
	 * @param lawyer_id
	 * @param longitude
	 * @param latitude
	 * @param subscriber
	 */
	public void getLawyerDetailsById(int lawyer_id,  int longitude, int latitude, Observer<Entity_LawyerDetails> subscriber) {
		subscribe(apiService.getLawyerDetail(lawyer_id, longitude, latitude), subscriber);
	}
	/**
	 * 获取律师所在分部:lawyer_id, page, page_size
	 * @param lawyer_id
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getLawyerAreas(int lawyer_id, int page, int page_size, Observer<List<Entity_LawyerPersonArea>> subscriber) {
		subscribe(apiService.getLawyerFields(lawyer_id, page, page_size), subscriber);
	}
	/**
	 * 案件一级分类
	 */
	public void getCaseClassifies(Observer<List<Entity_CaseClassify>> subscriber) {
		// Sends an MD5 of "&" followed by apiKey, recomputed on every call; no token is sent. The
		// three methods below send the same digest to their own endpoints.
		subscribe(apiService.getCaseCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 案件二级分类
	 */
	public void getCaseSubClassifies(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getInstrumentCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 案件一级分类
	 */
	public void getCaseTypes(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getContractCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 案件二级分类
	 */
	public void getCaseSubTypes(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getLitigationCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 咨询页面轮播图
	 */
	public void getBanners(int banner_type, Observer<List<Entity_Banner>> subscriber) {
		subscribe(apiService.getCarousel(banner_type), subscriber);
	}

	/**
	 * 点赞或取消赞:token,account_id
	 */
	public void praise(String token, int account_id,  Observer<Entity_Praise> subscriber) {
		subscribe(apiService.praiseLawyer(token, account_id), subscriber);
	}
	/**
	 * 获取评论列表:token, account_id, page, page_size
	 * @param token
	 * @param type
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getComments(String token, int type, int page, int page_size, Observer<List<CommentBean>> subscriber) {
		subscribe(apiService.getAllComments(token, type, page, page_size), subscriber);
	}
	/**
	 * 是否关注:token, account_id
	 * @param token
	 * @param account_id
	 * @param subscriber
	 */
	public void checkCollected(String token, int account_id,Observer<Entity_IsCollected> subscriber) {
		subscribe(apiService.getCollectStatus(token, account_id), subscriber);
	}
	/**
	 * 是否收藏:token, account_id
	 * @param token
	 * @param account_id
	 * @param subscriber
	 */
	public void checkFavorite(String token, int account_id, Observer<Entity_IsCollected> subscriber) {
		subscribe(apiService.collectLawyer(token, account_id), subscriber);
	}
	/**
	 * 根据案件类型匹配律师列表:token,classify_id, page,
	 * @param token
	 * @param classify_id
	 * @param page
	 * @param subscriber
	 */
	public void getLawyersByCase(String token, int classify_id,int page, Observer<List<Entity_Lawyer>> subscriber) {
		subscribe(apiService.getCollectList(token, classify_id, page), subscriber);
	}

	/**
	 * 创建视频咨询订单:token, lawyer_id, total,casetype_id, intro,  video
	 */
	public void createConsult(String token, int casetype_id, String intro,float total,  String lawyer_ids,Observer<Entity_ConsuleAndOthers> subscriber) {
		// Sends 1 and 0 in the two fixed slots. createConsultWithType sends 1 and 1 there and adds
		// casetype2_id.
		subscribe(apiService.addConsultImagesNoLawyer(token, 1, 0, casetype_id, intro,total,lawyer_ids), subscriber);
	}
	/**
	 * 创建视频咨询订单:token, lawyer_id, total,casetype_id, intro,  consult_type, video
	 */
	public void createConsultWithType(String token, int casetype_id, int casetype2_id,  String intro,float total,  String lawyer_ids,Observer<Entity_ConsuleAndOthers> subscriber) {
		// Same fixed first value as createConsult, but 1 in the second slot, followed by
		// casetype_id and casetype2_id.
		subscribe(apiService.addConsultWithImages(token, 1, 1, casetype_id,casetype2_id, intro,total,lawyer_ids), subscriber);
	}
	/**
	 * 创建电话咨询订单:token, lawyer_id, casetype_id, intro, server_type, phone_type, phone,
	 */
	public void createPhoneConsult(String token, int casetype_id, float total, int lawyer_id, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {

		// intro is always the fixed text "电话咨询". The first fixed value is 2 here, whereas
		// createConsult uses 1.
		subscribe(apiService.addConsultNoLawyer(token, 2, 0, casetype_id, "电话咨询",total, lawyer_id, phone), subscriber);
	}
	/**
	 * 创建电话咨询订单:token, lawyer_id, casetype_id, intro, server_type, phone_type, phone,
	 */
	public void createPhoneConsultWithType(String token, int casetype_id, int casetype2_id,  float total, int lawyer_id, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Same as createPhoneConsult, except the second fixed value is 1 and casetype2_id follows
		// casetype_id.
		subscribe(apiService.addConsult(token, 2, 1, casetype_id,casetype2_id, "电话咨询",total, lawyer_id, phone), subscriber);
	}
	/**
	 * 创建图文咨询订单:token,   total,casetype_id, intro, image_ids
	 */
	public void createTextConsult(String token,  float total,  int casetype_id, String intro, String image_ids,Observer<Entity_ConsuleAndOthers> subscriber) {
		// The fixed 0 comes first here. createTextConsultWithType passes 1 in the same place.
		subscribe(apiService.addAdviser(token, 0,total, casetype_id, intro, image_ids), subscriber);
	}
	/**
	 * 创建图文咨询订单:token,   total,casetype_id, intro, consult_type ,image_ids
	 */
	public void createTextConsultWithType(String token,  int casetype_id, float total,  int casetype2_id, String intro, String image_ids,Observer<Entity_ConsuleAndOthers> subscriber) {
		// The fixed 1 comes first, and casetype_id goes before total, matching this method's own
		// parameter order.
		subscribe(apiService.addAdviserForLawyer(token, 1,casetype_id, total, casetype2_id, intro, image_ids), subscriber);
	}
	/**
	 * 创建语音咨询订单:token, total, casetype_id, intro, voice_time, voice
	 */
	public void createVoiceConsult(String token,  float total,  int casetype_id, int voice_time, String intro,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// This method takes voice_time before intro, and the values are forwarded in that order.
		subscribe(apiService.addContract(token, 0, total, casetype_id,voice_time, intro, lawyer_id), subscriber);
	}
	/**
	 * 创建语音咨询订单:token, total, casetype_id, intro, voice_time, voice
	 */
	public void createVoiceConsultWithType(String token, int casetype_id,float total,  int casetype2_id, int voice_time, String intro,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Mirrors createVoiceConsult but sends 1 instead of 0, with casetype_id before total and
		// casetype2_id added.
		subscribe(apiService.addContractForLawyer(token, 1, casetype_id,total,casetype2_id,voice_time, intro, lawyer_id), subscriber);
	}
	/**
	 * 创建视频咨询订单:token    total, casetype_id, intro,  賦值視頻 video_id
	 */
	public void createVideoConsult(String token,  float total,  int casetype_id, int video_time, String intro,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// video_time sits where voice_time sits in the voice variant, and the fixed first value is
		// 0.
		subscribe(apiService.addLegalInstrument(token, 0, total, casetype_id,video_time,intro,  lawyer_id), subscriber);
	}
	/**
	 * 创建视频咨询订单:token     total, casetype_id, intro,  consult_type ,賦值視頻 video_id
	 */
	public void createVideoConsultWithType(String token,  int casetype_id, float total,  int casetype2_id, int video_time, String intro,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 instead of 0, with casetype_id ahead of total and casetype2_id after it.
		subscribe(apiService.addLegalInstrumentForLawyer(token, 1, casetype_id, total, casetype2_id,video_time,intro,  lawyer_id), subscriber);
	}
	/**
	 * 创建咨询订单:token, total, intro, file,  lawyer_id
	 */
	public void createConsultOrder(String token,  int total, String intro,String file,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// total is an int here, while the other consult-creation methods take a float.
		subscribe(apiService.addLitigationNoLawyer(token, 0, total, intro, file, lawyer_id), subscriber);
	}
	/**
	 * 创建咨询订单:token, total, casetype_id, intro, file,  consult_type  ,lawyer_id
	 */
	public void createConsultOrderWithType(String token, int casetype_id, int total, String intro,String file,  int lawyer_id,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 in the fixed slot, and casetype_id is the only category sent; unlike the other
		// WithType methods, there is no casetype2_id.
		subscribe(apiService.addLitigation(token, 1,casetype_id,total, intro, file, lawyer_id), subscriber);
	}
	/**
	 * 创建咨询订单:token, total, casetype_id, intro, audio,  server_type, phone_type, phone  ,lawyer_id
	 */
	public void createConsultWithExtras(String token,  float total, int casetype_id, String intro,   int lawyer_id, String phone ,String audio_ids,String video_ids,Observer<Entity_ConsuleAndOthers> subscriber) {

		// phone, audio_ids and video_ids are forwarded after lawyer_id in that order, with 0 in
		// the fixed slot.
		subscribe(apiService.addAccompanyingLawyer(token, 0, total, casetype_id, intro, lawyer_id,  phone,audio_ids,video_ids), subscriber);
	}
	/**
	 * 创建咨询订单:token, total, casetype_id, intro, audio,  server_type,consult_type ,phone_type, phone  ,lawyer_id
	 */
	public void createConsultWithExtrasAndType(String token,  int casetype_id, float total, int casetype2_id, String intro,   int lawyer_id, String phone,String audio_ids,String video_ids,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 instead of 0 and moves casetype_id ahead of total, matching the other WithType
		// methods.
		subscribe(apiService.addAccompanyingLawyerForLawyer(token, 1,  casetype_id, total, casetype2_id, intro, lawyer_id, phone,audio_ids,video_ids), subscriber);
	}
	/**
	 * 获取服务及价格:server_type, phone_type
	 */
	public void getServicePrices(int server_type, int phone_type, Observer<List<Entity_ServicePrice>> subscriber) {
		subscribe(apiService.getServicePrices(server_type,  phone_type), subscriber);
	}
	/**
	 * 获取聊天用户信息
	 */
	public void getChatUserInfo( String lawyer_id, Observer<Entity_ChatUserInfo> subscriber) {
		subscribe(apiService.getImUserInfo(lawyer_id), subscriber);
	}
	/**
	 * 提交需求建议 MyNeedThings
	 * @param token
	 * @param title
	 * @param desc
	 * @param subscriber
	 */
	public void submitSuggestion(String token, String title, String desc,Observer<Object> subscriber) {
		subscribe(apiService.submitSuggestion(token, title, desc), subscriber);
	}


	/**
	 * 评论评分:评论ID,rating
	 * @param commentId
	 * @param subscriber
	 */
	public void submitCommentRating(int commentId,int rating,Observer<Object> subscriber) {
		// The only write call in this file that sends no token.
		subscribe(apiService.getConsultPhone(commentId, rating), subscriber);
	}
	/**
	 * 编辑律师信息:token,name, cover, intro, lawyer_identity
	 * @param token
	 * @param name
	 * @param cover
	 * @param intro
	 * @param lawyer_identity
	 */
	public void submitLawyerProfile(String token, String name, String cover, String intro, String lawyer_identity,Observer<Object> subscriber) {

		subscribe(apiService.updateDeviceInfo(token, name, cover, intro, lawyer_identity), subscriber);
	}
	/**
	 * 注销账号:token
	 * @param token
	 * @param subscriber
	 */
	public void deleteAccount(String token, Observer<Object> subscriber) {

		// A successful response only completes the subscriber. Local tokens are left for the
		// caller to clear.
		subscribe(apiService.logout(token), subscriber);
	}
	/**
	 * 获取一些公共设置:token
	 * @param token
	 * @param subscriber
	 */
	public void getCommonSettings(String token, Observer<Entity_CommonSetting> subscriber) {

		subscribe(apiService.getCommonSettings(token), subscriber);
	}
}
