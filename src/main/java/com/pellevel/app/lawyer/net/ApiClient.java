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
						int code=response.getCode();
						LogUtils.e("requescode=============",code+",exist="+getLogoutShowing());

						// 200 is the only code treated as plain success; its data goes straight to
						// the subscriber.
						if (code==200){
							return response.getData();
						}else if(code==299){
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
							throw new ApiException(code, response.getMessage());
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
	 * 获取短信验证码:phone,codeType
	 */
	public void getPhoneCode(String phone, String codeType,Observer<Object> subscriber ) {
		subscribe(apiService.getPhoneCode(phone,codeType), subscriber);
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
	 * 绑定手机:token,type,phone,code,password
	 */
	public void bindPhone(String token, int type, String phone,String code,String password, Observer<Object> subscriber) {
		// Every value is taken as given and forwarded; nothing is computed here.
		subscribe(apiService.bindPhone(token,type,phone,code,password), subscriber);
	}
	/**
	 * 忘记密码:type,phone,code,password,password_confirmation
	 */
	public void forgetPassword(String type, String phone, String code, String password, String password_confirmation, Observer<Object> subscriber) {
		subscribe(apiService.forgetPassword(type,phone,code,password,password_confirmation), subscriber);
	}
	/**
	 * 重置密码:token,old_password,password,password_confirmation
	 */
	public void resetPassword(String token, String old_password, String password, String password_confirmation, Observer<Object> subscriber) {
		subscribe(apiService.resetPassword(token,old_password, password, password_confirmation), subscriber);
	}

	/**
	 * 验证旧手机:token,code
	 */
	public void checkChangePhone(String token, String code, Observer<Object> subscriber) {
		subscribe(apiService.checkChangePhone(token,code), subscriber);
	}
	/**
	 * 注册:phone,code,password
	 */
	public void register(String phone, String code,String password, Observer<Entity_Login> subscriber) {
		subscribe(apiService.register(phone,code, password), subscriber);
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
	 * 修改头像:token,head
	 */
	public void changeHead(String token, String head, Observer<Object> subscriber) {
		subscribe(apiService.changeHead(token, head), subscriber);
	}
	/**
	 * 修改昵称:token,nickName
	 */
	public void changeNickname(String token, String nickName, Observer<Object> subscriber) {
		subscribe(apiService.changeNickname(token, nickName), subscriber);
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
	 * 标记消息为已读:id
	 * @param id
	 * @param subscriber
	 */
	public void markMessageAsRead(String id, Observer<Object> subscriber) {

		subscribe(apiService.markMessageAsRead(id), subscriber);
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
	 * 添加红包:token,amount,lawyer_id
	 * @param token
	 * @param amount
	 * @param lawyerId
	 * @param subscriber
	 */
	public void addRedPacket(String token, String amount, int lawyerId,Observer<Entity_RedPacket> subscriber) {

		subscribe(apiService.addRedPacket(token, amount,lawyerId), subscriber);
	}
	/**
	 * 申请提现:token,bankCardId,amount
	 * @param token
	 * @param bankCardId
	 * @param amount
	 * @param subscriber
	 */
	public void withdrawFunds(String token, int bankCardId, float amount,Observer<Object> subscriber) {
		subscribe(apiService.withdrawFunds(token, bankCardId, amount), subscriber);
	}
	/**
	 * 提现记录:token,page,page_size
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param subscriber
	 */
	public void getWithdrawLog(String token, int page, int pageSize,Observer<List<Entity_PromotionHis>> subscriber) {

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
	public void deleteBankCard(String token, String bankCard, Observer<Object> subscriber) {
		subscribe(apiService.deleteBankCard(token, bankCard), subscriber);
	}
	public void setDefaultBankCard(String token, String bankCard, Observer<Object> subscriber) {
		subscribe(apiService.setDefaultBankCard(token, bankCard), subscriber);
	}
	/**
	 * 订单支付:token,order_id,point,coupon_id,pay_type,pay_method
	 * @param token
	 * @param order_id
	 * @param point
	 * @param coupon_id
	 * @param pay_type
	 * @param subscriber
	 */
	public void payOrder(String token, int order_id, int point, int coupon_id, String pay_type, Observer<Entity_PayOrder> subscriber) {
		// The pay method is always "app". pay_type goes out as a String.
		subscribe(apiService.payOrder(token, order_id, point, coupon_id, pay_type, "app"), subscriber);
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
	public void getMyOrders(String token, int status, int page, int page_size, Observer<List<Entity_MyOrder>> subscriber) {
		subscribe(apiService.getOrderList(token, status, page, page_size), subscriber);
	}
	/**
	 * 会话中与某律师的订单列表
	 */
	public void getOrderListInIM(String token, int lawyer_id, int page, int page_size, Observer<List<Entity_OrderConfirm>> subscriber) {
		subscribe(apiService.getOrderListInIM(token, lawyer_id, page, page_size), subscriber);
	}
	/**
	 * 查看订单详情
	 */
	public void getOrderDetails(String token, int order_id, Observer<Entity_OrderDetails> subscriber) {
		subscribe(apiService.getOrderDetail(token, order_id), subscriber);
	}
	/**
	 * 删除订单
	 */
	public void deleteOrder(String token, int order_id, Observer<Object> subscriber) {
		subscribe(apiService.deleteOrder(token, order_id), subscriber);
	}
	/**
	 * 我的订单统计
	 */
	public void getOrderCount(String token, Observer<Entity_OrderNum> subscriber) {
		subscribe(apiService.getNewReplyCount(token), subscriber);
	}
	/**
	 * 重新支付:token,order_id,pay_type
	 * @param token
	 * @param order_id
	 * @param pay_type
	 * @param subscriber
	 */
	public void repayOrder(String token, int order_id, String pay_type, Observer<Entity_PayOrder> subscriber) {
		// Always sends "app" as the last argument, just like payOrder.
		subscribe(apiService.repayOrder(token, order_id, pay_type, "app"), subscriber);
	}
	/**
	 * 点评律师（带订单）:token,comment,level,lawyer_id,order_id
	 * @param token
	 * @param comment
	 * @param level
	 * @param lawyer_id
	 * @param order_id
	 * @param subscriber
	 */
	public void commentOrder(String token, String comment, int level,int lawyer_id, int order_id,Observer<Object> subscriber) {
		subscribe(apiService.commentOrder(token, comment, level, lawyer_id, order_id), subscriber);
	}
	/**
	 * 点评律师:token,comment,level,lawyer_id
	 * @param token
	 * @param comment
	 * @param level
	 * @param lawyer_id
	 * @param subscriber
	 */
	public void commentLawyer(String token, String comment, int level, int lawyer_id, Observer<Object> subscriber) {
		subscribe(apiService.commentLawyer(token, comment, level, lawyer_id), subscriber);
	}

	/**
	 * 获取追问内容:order_id
	 * @param order_id
	 * @param subscriber
	 */
	public void getOrderDemand(int order_id, Observer<Entity_OrderDetailsReply>  subscriber) {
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
	 * 追问:token,consult_id,demand
	 * @param token
	 * @param consult_id
	 * @param demand
	 * @param subscriber
	 */
	public void supplyConsult(String token, int consult_id, String demand, Observer<Object> subscriber) {
		subscribe(apiService.supplyConsult(token, consult_id, demand), subscriber);
	}
	/**
	 * 确定订单，修改订单状态:token,order_id,lawyer_id
	 * @param token
	 * @param order_id
	 * @param lawyer_id
	 * @param subscriber
	 */
	public void confirmOrder(String token, int order_id, int lawyer_id, Observer<Object> subscriber) {
		subscribe(apiService.confirmOrder(token, order_id, lawyer_id), subscriber);
	}
	/**
	 * 申请代理商，提交个人信息:token,real_name,id_num,phone_num
	 * @param token
	 * @param realName
	 * @param idNum
	 * @param phoneNum
	 */
	public void applyAgent( String token, String realName,String idNum, String phoneNum,  Observer<Object> subscriber) {

		subscribe(apiService.applyAgent(token, realName,idNum, phoneNum), subscriber);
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
	public void withdrawMoney(String token, int bankCardId, float money,Observer<Object> subscriber) {
		subscribe(apiService.withdrawAgent(token, bankCardId, money), subscriber);
	}
	/**
	 * 推广记录列表
	 */
	public void getPromotionRecords(String token, int page, int pageSize, Observer<List<Entity_PromotionHis>> subscriber) {
		subscribe(apiService.getAgentWithdrawLog(token, page, pageSize), subscriber);
	}
	/**
	 * 获取律师列表:page, page_size, case_cate, city_id, sort_type, search
	 * @param page
	 * @param pageSize
	 * @param case_cate
	 * @param city_id
	 * @param sort_type
	 * @param search
	 * @param subscriber
	 */
	public void getLawyerList(int page, int pageSize, int case_cate, String city_id, int sort_type,String search, Observer<List<Entity_Lawyer>> subscriber) {

		subscribe(apiService.getLawyerList(page, pageSize, case_cate, city_id, sort_type, search), subscriber);
	}
	/**
	 * 获取律师详情:lawyer_id, token, page, page_size
	 * @param token
	 * @param lawyer_id
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getLawyerDetails(String token, int lawyer_id, int page, int page_size, Observer<Entity_LawyerDetails> subscriber) {
		subscribe(apiService.getLawyerWithToken(token, lawyer_id, page, page_size), subscriber);
	}

	/**
	 * 获取律师详情:lawyer_id, page, page_size
	 * @param lawyer_id
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getLawyerDetailsById(int lawyer_id,  int page, int page_size, Observer<Entity_LawyerDetails> subscriber) {
		subscribe(apiService.getLawyerDetail(lawyer_id, page, page_size), subscriber);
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
	 * 法律文书分类
	 */
	public void getInstrumentCategories(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getInstrumentCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 合同分类
	 */
	public void getContractCategories(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getContractCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 诉讼事件分类
	 */
	public void getLitigationCategories(Observer<List<Entity_CaseClassify>> subscriber) {
		subscribe(apiService.getLitigationCategories(MD5utils.getMD5("&"+apiKey)), subscriber);
	}
	/**
	 * 咨询页面轮播图
	 */
	public void getBanners(int banner_type, Observer<List<Entity_Banner>> subscriber) {
		subscribe(apiService.getCarousel(banner_type), subscriber);
	}

	/**
	 * 点赞或取消赞:token,comment_id
	 */
	public void praise(String token, int comment_id,  Observer<Entity_Praise> subscriber) {
		subscribe(apiService.praiseLawyer(token, comment_id), subscriber);
	}
	/**
	 * 获取评论列表:token, lawyer_id, page, page_size
	 * @param token
	 * @param lawyer_id
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getComments(String token, int lawyer_id, int page, int page_size, Observer<List<CommentBean>> subscriber) {
		subscribe(apiService.getAllComments(token, lawyer_id, page, page_size), subscriber);
	}
	/**
	 * 是否收藏:token, lawyer_id
	 * @param token
	 * @param lawyer_id
	 * @param subscriber
	 */
	public void checkCollected(String token, int lawyer_id,Observer<Entity_IsCollected> subscriber) {
		subscribe(apiService.getCollectStatus(token, lawyer_id), subscriber);
	}
	/**
	 * 切换收藏状态:token, lawyer_id
	 * @param token
	 * @param lawyer_id
	 * @param subscriber
	 */
	public void collectLawyer(String token, int lawyer_id, Observer<Entity_IsCollected> subscriber) {
		subscribe(apiService.collectLawyer(token, lawyer_id), subscriber);
	}
	/**
	 * 获取收藏列表:token,page, page_size,
	 * @param token
	 * @param page
	 * @param page_size
	 * @param subscriber
	 */
	public void getCollectList(String token, int page,int page_size, Observer<List<Entity_Lawyer>> subscriber) {
		subscribe(apiService.getCollectList(token, page, page_size), subscriber);
	}

	/**
	 * 带图片不指定律师，创建咨询订单:token, case_cate, demand, amount, images
	 */
	public void addConsultImagesNoLawyer(String token, int case_cate, String demand,float amount,  String images,Observer<Entity_ConsuleAndOthers> subscriber) {
		// Sends 1 and 0 in the two fixed slots. addConsultWithImages sends 1 and 1 there and adds
		// lawyer_id.
		subscribe(apiService.addConsultImagesNoLawyer(token, 1, 0, case_cate, demand,amount,images), subscriber);
	}
	/**
	 * 带图片指定律师，创建咨询订单:token, lawyer_id, case_cate, demand, amount, images
	 */
	public void addConsultWithImages(String token, int lawyer_id, int case_cate,  String demand,float amount,  String images,Observer<Entity_ConsuleAndOthers> subscriber) {
		// Same fixed first value as addConsultImagesNoLawyer, but 1 in the second slot, followed by
		// lawyer_id and case_cate.
		subscribe(apiService.addConsultWithImages(token, 1, 1, lawyer_id,case_cate, demand,amount,images), subscriber);
	}
	/**
	 * 不指定律师，创建咨询订单:token, case_cate, amount, time, phone,
	 */
	public void addConsultNoLawyer(String token, int case_cate, float amount, int time, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {

		// demand is always the fixed text "电话咨询". The first fixed value is 2 here, whereas
		// addConsultImagesNoLawyer uses 1.
		subscribe(apiService.addConsultNoLawyer(token, 2, 0, case_cate, "电话咨询",amount, time, phone), subscriber);
	}
	/**
	 * 指定律师，创建咨询订单:token, lawyer_id, case_cate, amount, time, phone,
	 */
	public void addConsult(String token, int lawyer_id, int case_cate,  float amount, int time, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Same as addConsultNoLawyer, except the second fixed value is 1 and case_cate follows
		// lawyer_id.
		subscribe(apiService.addConsult(token, 2, 1, lawyer_id,case_cate, "电话咨询",amount, time, phone), subscriber);
	}
	/**
	 * 不指定律师，创建法律顾问订单:token,   amount,term, demand, phone
	 */
	public void addAdviser(String token,  float amount,  int term, String demand, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {
		// The fixed 0 comes first here. addAdviserForLawyer passes 1 in the same place.
		subscribe(apiService.addAdviser(token, 0,amount, term, demand, phone), subscriber);
	}
	/**
	 * 指定律师，创建法律顾问订单:token,   lawyer_id, amount, term, demand ,phone
	 */
	public void addAdviserForLawyer(String token,  int lawyer_id, float amount,  int term, String demand, String phone,Observer<Entity_ConsuleAndOthers> subscriber) {
		// The fixed 1 comes first, and lawyer_id goes before amount, matching this method's own
		// parameter order.
		subscribe(apiService.addAdviserForLawyer(token, 1,lawyer_id, amount, term, demand, phone), subscriber);
	}
	/**
	 * 不指定律师，创建合同审查订单:token, amount, end_time, baile, demand, case_cate
	 */
	public void addContract(String token,  float amount,  int end_time, int baile, String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// This method takes baile before demand, and the values are forwarded in that order.
		subscribe(apiService.addContract(token, 0, amount, end_time,baile, demand, case_cate), subscriber);
	}
	/**
	 * 指定律师，创建合同审查订单:token, lawyer_id, amount, end_time, baile, demand, case_cate
	 */
	public void addContractForLawyer(String token, int lawyer_id,float amount,  int end_time, int baile, String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Mirrors addContract but sends 1 instead of 0, with lawyer_id before amount.
		subscribe(apiService.addContractForLawyer(token, 1, lawyer_id,amount,end_time,baile, demand, case_cate), subscriber);
	}
	/**
	 * 不指定律师，创建文书代理订单:token    amount, end_time, baile,  demand, case_cate
	 */
	public void addLegalInstrument(String token,  float amount,  int end_time, int baile, String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// The same values as addContract, in the same order, and the fixed first value is
		// 0.
		subscribe(apiService.addLegalInstrument(token, 0, amount, end_time,baile,demand,  case_cate), subscriber);
	}
	/**
	 * 指定律师，创建文书代理订单:token     lawyer_id, amount, end_time, baile, demand, case_cate
	 */
	public void addLegalInstrumentForLawyer(String token,  int lawyer_id, float amount,  int end_time, int baile, String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 instead of 0, with lawyer_id ahead of amount.
		subscribe(apiService.addLegalInstrumentForLawyer(token, 1, lawyer_id, amount, end_time,baile,demand,  case_cate), subscriber);
	}
	/**
	 * 不指定律师，创建我要诉讼订单:token, baile, amount, demand,  case_cate
	 */
	public void addLitigationNoLawyer(String token,  int baile, String amount,String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// amount is a String here, while the other order-creation methods take a float.
		subscribe(apiService.addLitigationNoLawyer(token, 0, baile, amount, demand, case_cate), subscriber);
	}
	/**
	 * 指定律师，创建我要诉讼订单:token, lawyer_id, baile, amount, demand,  case_cate
	 */
	public void addLitigation(String token, int lawyer_id, int baile, String amount,String demand,  int case_cate,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 in the fixed slot, followed by lawyer_id and the same values as
		// addLitigationNoLawyer.
		subscribe(apiService.addLitigation(token, 1,lawyer_id,baile, amount, demand, case_cate), subscriber);
	}
	/**
	 * 不指定律师，创建陪同律师订单:token, amount, baile, demand, case_cate, accompany_time, accompany_etime, accompany_place
	 */
	public void addAccompanyingLawyer(String token,  float amount, int baile, String demand,   int case_cate, String accompany_time ,String accompany_etime,String accompany_place,Observer<Entity_ConsuleAndOthers> subscriber) {

		// The two times and the place are forwarded after case_cate in that order, with 0 in
		// the fixed slot.
		subscribe(apiService.addAccompanyingLawyer(token, 0, amount, baile, demand, case_cate,  accompany_time,accompany_etime,accompany_place), subscriber);
	}
	/**
	 * 指定律师，创建陪同律师订单:token, lawyer_id, amount, baile, demand, case_cate, accompany_time, accompany_etime, accompany_place
	 */
	public void addAccompanyingLawyerForLawyer(String token,  int lawyer_id, float amount, int baile, String demand,   int case_cate, String accompany_time,String accompany_etime,String accompany_place,Observer<Entity_ConsuleAndOthers> subscriber) {

		// Sends 1 instead of 0 and puts lawyer_id ahead of amount, matching the other ForLawyer
		// methods.
		subscribe(apiService.addAccompanyingLawyerForLawyer(token, 1,  lawyer_id, amount, baile, demand, case_cate, accompany_time,accompany_etime,accompany_place), subscriber);
	}
	/**
	 * 获取服务及价格:lawyer_id, type
	 */
	public void getServicePrices(int lawyer_id, int type, Observer<List<Entity_ServicePrice>> subscriber) {
		subscribe(apiService.getServicePrices(lawyer_id,  type), subscriber);
	}
	/**
	 * 获取聊天用户信息
	 */
	public void getChatUserInfo( String user_id, Observer<Entity_ChatUserInfo> subscriber) {
		subscribe(apiService.getImUserInfo(user_id), subscriber);
	}
	/**
	 * 提交需求建议 MyNeedThings
	 * @param token
	 * @param content
	 * @param phone
	 * @param subscriber
	 */
	public void submitSuggestion(String token, String content, String phone,Observer<Object> subscriber) {
		subscribe(apiService.submitSuggestion(token, content, phone), subscriber);
	}


	/**
	 * 咨询获取电话:订单ID,from
	 * @param orderId
	 * @param subscriber
	 */
	public void getConsultPhone(int orderId,int from,Observer<Object> subscriber) {
		// The only write call in this file that sends no token.
		subscribe(apiService.getConsultPhone(orderId, from), subscriber);
	}
	/**
	 * 修改设备信息:token,device, device_cid, device_uuid, push_type
	 * @param token
	 * @param device
	 * @param device_cid
	 * @param device_uuid
	 * @param push_type
	 */
	public void updateDeviceInfo(String token, String device, String device_cid, String device_uuid, String push_type,Observer<Object> subscriber) {

		subscribe(apiService.updateDeviceInfo(token, device, device_cid, device_uuid, push_type), subscriber);
	}
	/**
	 * 退出登录:token
	 * @param token
	 * @param subscriber
	 */
	public void logout(String token, Observer<Object> subscriber) {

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
