package com.pellevel.app.lawyer.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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

import io.reactivex.Observable;

import java.util.List;

/**
 * api访问接口规则
 */
public interface LawyerService {

	/**
	 * {post:|/api/getCaseCate} 案件分类
	 */
	@FormUrlEncoded
	@POST("/api/getCaseCate")
	Observable<ApiResponse<List<Entity_CaseClassify>>> getCaseCategories(@Field("sign") String sign);


	/**
	 * {post:|/api/getCommonSetting} 通用设置
	 */
	@FormUrlEncoded
	@POST("/api/getCommonSetting")
	Observable<ApiResponse<Entity_CommonSetting>> getCommonSettings(@Field("api_token") String apiToken);


	/**
	 * {post:|/api/getContractCate} 合同分类
	 */
	@FormUrlEncoded
	@POST("/api/getContractCate")
	Observable<ApiResponse<List<Entity_CaseClassify>>> getContractCategories(@Field("sign") String sign);


	/**
	 * {post:|/api/getInstrumentCate} 法律文书分类
	 */
	@FormUrlEncoded
	@POST("/api/getInstrumentCate")
	Observable<ApiResponse<List<Entity_CaseClassify>>> getInstrumentCategories(@Field("sign") String sign);


	/**
	 * {post:|/api/getLitigationCate} 诉讼事件分类
	 */
	@FormUrlEncoded
	@POST("/api/getLitigationCate")
	Observable<ApiResponse<List<Entity_CaseClassify>>> getLitigationCategories(@Field("sign") String sign);


	/**
	 * {post:|/api/im/getUserInfo} 及时通讯，获取用户信息
	 */
	@FormUrlEncoded
	@POST("/api/im/getUserInfo")
	Observable<ApiResponse<Entity_ChatUserInfo>> getImUserInfo(@Field("userId") String userId);


	/**
	 * {post:|/api/client/accompanyingLawyer/add} 不指定律师，创建陪同律师订单
	 */
	@FormUrlEncoded
	@POST("/api/client/accompanyingLawyer/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addAccompanyingLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("amount") float amount,
			@Field("baile") int baile, @Field("demand") String demand,
			@Field("caseCate") int caseCate,
			@Field("accompanyTime") String accompanyTime,
			@Field("accompanyEtime") String accompanyEtime,
			@Field("accompanyPlace") String accompanyPlace);


	/**
	 * {post:|/api/client/accompanyingLawyer/add} 指定律师，创建陪同律师订单
	 */
	@FormUrlEncoded
	@POST("/api/client/accompanyingLawyer/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addAccompanyingLawyerForLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("amount") float amount, @Field("baile") int baile,
			@Field("demand") String demand, @Field("caseCate") int caseCate,
			@Field("accompanyTime") String accompanyTime,
			@Field("accompanyEtime") String accompanyEtime,
			@Field("accompanyPlace") String accompanyPlace);


	/**
	 * {post:|/api/client/adviser/add} 不指定律师，创建法律顾问订单
	 */
	@FormUrlEncoded
	@POST("/api/client/adviser/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addAdviser(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("amount") float amount,
			@Field("term") int term, @Field("demand") String demand,
			@Field("phone") String phone);


	/**
	 * {post:|/api/client/adviser/add} 指定律师，创建法律顾问订单
	 */
	@FormUrlEncoded
	@POST("/api/client/adviser/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addAdviserForLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("amount") float amount, @Field("term") int term,
			@Field("demand") String demand, @Field("phone") String phone);


	/**
	 * {post:|api/client/agent/apply} 申请代理商，提交个人信息
	 */
	@FormUrlEncoded
	@POST("api/client/agent/apply")
	Observable<ApiResponse<Object>> applyAgent(
			@Field("api_token") String apiToken,
			@Field("realName") String realName, @Field("idNum") String idNum,
			@Field("phoneNum") String phoneNum);


	/**
	 * {post:|api/client/redPacket/add} 添加红包
	 */
	@FormUrlEncoded
	@POST("api/client/redPacket/add")
	Observable<ApiResponse<Entity_RedPacket>> addRedPacket(
			@Field("api_token") String apiToken,
			@Field("amount") String amount, @Field("lawyerId") int lawyerId);


	/**
	 * {post:|/api/client/contract/add} 不指定律师，创建合同审查订单
	 */
	@FormUrlEncoded
	@POST("/api/client/contract/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addContract(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("amount") float amount,
			@Field("endTime") int endTime, @Field("baile") int baile,
			@Field("demand") String demand, @Field("caseCate") int caseCate);


	/**
	 * {post:|/api/client/contract/add} 指定律师，创建合同审查订单
	 */
	@FormUrlEncoded
	@POST("/api/client/contract/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addContractForLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("amount") float amount, @Field("endTime") int endTime,
			@Field("baile") int baile, @Field("demand") String demand,
			@Field("caseCate") int caseCate);


	/**
	 * {post:|/api/client/consult/add} 指定律师，创建咨询订单
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addConsult(
			@Field("api_token") String apiToken,
			@Field("consultType") int consultType, @Field("isAlone") int isAlone,
			@Field("lawyerId") int lawyerId, @Field("caseCate") int caseCate,
			@Field("demand") String demand, @Field("amount") float amount,
			@Field("time") int time, @Field("phone") String phone);


	/**
	 * {post:|/api/client/consult/add} 不指定律师，创建咨询订单
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addConsultNoLawyer(
			@Field("api_token") String apiToken,
			@Field("consultType") int consultType,
			@Field("isAlone") int isAlone, @Field("caseCate") int caseCate,
			@Field("demand") String demand, @Field("amount") float amount,
			@Field("time") int time, @Field("phone") String phone);


	/**
	 * {post:|/api/client/consult/addNew} 带图片不指定律师，创建咨询订单
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/addNew")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addConsultImagesNoLawyer(
			@Field("api_token") String apiToken,
			@Field("consultType") int consultType,
			@Field("isAlone") int isAlone, @Field("caseCate") int caseCate,
			@Field("demand") String demand, @Field("amount") float amount,
			@Field("images") String images);


	/**
	 * {post:|/api/client/consult/addNew} 带图片指定律师，创建咨询订单
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/addNew")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addConsultWithImages(
			@Field("api_token") String apiToken,
			@Field("consultType") int consultType,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("caseCate") int caseCate, @Field("demand") String demand,
			@Field("amount") float amount, @Field("images") String images);


	/**
	 * {post:|/api/client/consult/supply} 追问
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/supply")
	Observable<ApiResponse<Object>> supplyConsult(
			@Field("api_token") String apiToken,
			@Field("consultId") int consultId, @Field("demand") String demand);


	/**
	 * {post:|api/client/user/bindPhone} 绑定手机
	 */
	@FormUrlEncoded
	@POST("api/client/user/bindPhone")
	Observable<ApiResponse<Object>> bindPhone(@Field("api_token") String apiToken,
									   @Field("type") int type,
									   @Field("phone") String phone,
									   @Field("code") String code,
									   @Field("password") String password);


	/**
	 * {post:|api/client/user/changeHead} 修改头像
	 */
	@FormUrlEncoded
	@POST("api/client/user/changeHead")
	Observable<ApiResponse<Object>> changeHead(
			@Field("api_token") String apiToken,
			@Field("head") String head);


	/**
	 * {post:|api/client/user/changeNick} 修改昵称
	 */
	@FormUrlEncoded
	@POST("api/client/user/changeNick")
	Observable<ApiResponse<Object>> changeNickname(
			@Field("api_token") String apiToken,
			@Field("nickName") String nickName);


	/**
	 * {post:|api/client/user/changePhoneCheck} 验证旧手机
	 */
	@FormUrlEncoded
	@POST("api/client/user/changePhoneCheck")
	Observable<ApiResponse<Object>> checkChangePhone(
			@Field("api_token") String apiToken,
			@Field("code") String code);


	/**
	 * {post:|api/client/user/changeSex} 修改性别
	 */
	@FormUrlEncoded
	@POST("api/client/user/changeSex")
	Observable<ApiResponse<Object>> changeSex(
			@Field("api_token") String apiToken,
			@Field("sex") int sex);

	/**
	 * {post:|api/client/user/collect} 切换收藏状态
	 */
	@FormUrlEncoded
	@POST("api/client/user/collect")
	Observable<ApiResponse<Entity_IsCollected>> collectLawyer(
			@Field("api_token") String apiToken,
			@Field("lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/comment} 点评律师
	 */
	@FormUrlEncoded
	@POST("api/client/order/comment")
	Observable<ApiResponse<Object>> commentLawyer(
			@Field("api_token") String apiToken,
			@Field("comment") String comment, @Field("level") int level,
			@Field("lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/comment} 点评律师（带订单）
	 */
	@FormUrlEncoded
	@POST("api/client/order/comment")
	Observable<ApiResponse<Object>> commentOrder(
			@Field("api_token") String apiToken,
			@Field("comment") String comment, @Field("level") int level,
			@Field("lawyerId") int lawyerId, @Field("orderId") int orderId);


	/**
	 * {post:|api/client/charge/add} 充值
	 */
	@FormUrlEncoded
	@POST("api/client/charge/add")
	Observable<ApiResponse<Entity_Recharge>> addCharge(
			@Field("api_token") String apiToken,
			@Field("amount") float amount);


	/**
	 * {post:|api/client/user/collectStatus} 获取收藏状态
	 */
	@FormUrlEncoded
	@POST("api/client/user/collectStatus")
	Observable<ApiResponse<Entity_IsCollected>> getCollectStatus(
			@Field("api_token") String apiToken,
			@Field("lawyerId") int lawyerId);


	/**
	 * {post:|api/client/user/collectList} 获取收藏列表
	 */
	@FormUrlEncoded
	@POST("api/client/user/collectList")
	Observable<ApiResponse<List<Entity_Lawyer>>> getCollectList(
			@Field("api_token") String apiToken,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|/api/client/user/myConversation} 会话列表（消息列表）
	 */
	@FormUrlEncoded
	@POST("/api/client/user/myConversation")
	Observable<ApiResponse<List<Entity_LawyerConversation>>> getConversations(
			@Field("api_token") String apiToken,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/charge/log} 充值记录
	 */
	@FormUrlEncoded
	@POST("api/client/charge/log")
	Observable<ApiResponse<List<Entity_RechargeRecord>>> getChargeLog(
			@Field("api_token") String apiToken,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/charge/withdrawLog} 提现记录
	 */
	@FormUrlEncoded
	@POST("api/client/charge/withdrawLog")
	Observable<ApiResponse<List<Entity_PromotionHis>>> getWithdrawLog(
			@Field("api_token") String apiToken,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/order/delete} 删除订单
	 */
	@FormUrlEncoded
	@POST("api/client/order/delete")
	Observable<ApiResponse<Object>> deleteOrder(
			@Field("api_token") String apiToken,
			@Field("orderId") int orderId);


	/**
	 * {post:|api/client/user/deviceInfo} 修改设备信息
	 */
	@FormUrlEncoded
	@POST("api/client/user/deviceInfo")
	Observable<ApiResponse<Object>> updateDeviceInfo(
			@Field("api_token") String apiToken,
			@Field("device") String device,
			@Field("deviceCid") String deviceCid,
			@Field("deviceUuid") String deviceUuid,
			@Field("pushType") String pushType);


	/**
	 * {post:|api/client/login} 登录
	 */
	@FormUrlEncoded
	@POST("api/client/login")
	Observable<ApiResponse<Entity_Login>> login(@Field("phone") String phone,
										 @Field("password") String password);


	/**
	 * {post:|api/client/loginPhone} 手机验证码登录
	 */
	@FormUrlEncoded
	@POST("api/client/loginPhone")
	Observable<ApiResponse<Entity_Login>> loginByPhone(
			@Field("phone") String phone, @Field("code") String code);


	/**
	 * {post:|api/client/loginWx} 微信登录
	 */
	@FormUrlEncoded
	@POST("api/client/loginWx")
	Observable<ApiResponse<Entity_LoginWX>> loginWithWx(
			@Field("code") String code, @Field("type") String type);


	/**
	 * {post:|api/client/logout} 退出登录
	 */
	@FormUrlEncoded
	@POST("api/client/logout")
	Observable<ApiResponse<Object>> logout(@Field("api_token") String apiToken);


	/**
	 * {post:|api/client/agent/info} 推广信息
	 */
	@FormUrlEncoded
	@POST("api/client/agent/info")
	Observable<ApiResponse<Entity_PromotionInfo>> getAgentInfo(
			@Field("api_token") String apiToken);


	/**
	 * {post:|api/client/agent/detail} 推广用户佣金记录
	 */
	@FormUrlEncoded
	@POST("api/client/agent/detail")
	Observable<ApiResponse<List<Entity_PromotionUserDetails>>> getAgentDetails(
			@Field("api_token") String apiToken, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/agent/moneyLog} 我的佣金和提现记录
	 */
	@FormUrlEncoded
	@POST("api/client/agent/moneyLog")
	Observable<ApiResponse<List<Entity_MoneyLog>>> getAgentMoneyLog(
			@Field("api_token") String apiToken,
			@Field("type") int type, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/agent/withdrawLog} 推广佣金提现记录
	 */
	@FormUrlEncoded
	@POST("api/client/agent/withdrawLog")
	Observable<ApiResponse<List<Entity_PromotionHis>>> getAgentWithdrawLog(
			@Field("api_token") String apiToken,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|/api/client/lawyer/allComment} 律师所有评论
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/allComment")
	Observable<ApiResponse<List<CommentBean>>> getAllComments(
			@Field("api_token") String apiToken,
			@Field("lawyerId") int lawyerId, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/user/myCoupon} 我的优惠页
	 */
	@FormUrlEncoded
	@POST("api/client/user/myCoupon")
	Observable<ApiResponse<List<Entity_MyCoupon>>> getMyCoupons(
			@Field("api_token") String apiToken,
			@Field("status") String status, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/user/my} 我的信息
	 */
	@FormUrlEncoded
	@POST("api/client/user/my")
	Observable<ApiResponse<Entity_MyInformation>> getMyInfo(
			@Field("api_token") String apiToken);


	/**
	 * {post:|/api/client/legalInstrument/add} 不指定律师，创建文书代理订单
	 */
	@FormUrlEncoded
	@POST("/api/client/legalInstrument/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addLegalInstrument(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("amount") float amount,
			@Field("endTime") int endTime, @Field("baile") int baile,
			@Field("demand") String demand, @Field("caseCate") int caseCate);


	/**
	 * {post:|/api/client/legalInstrument/add} 指定律师，创建文书代理订单
	 */
	@FormUrlEncoded
	@POST("/api/client/legalInstrument/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addLegalInstrumentForLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("amount") float amount, @Field("endTime") int endTime,
			@Field("baile") int baile, @Field("demand") String demand,
			@Field("caseCate") int caseCate);


	/**
	 * {post:|/api/client/litigation/add} 不指定律师，创建我要诉讼订单
	 */
	@FormUrlEncoded
	@POST("/api/client/litigation/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addLitigationNoLawyer(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("baile") int baile,
			@Field("amount") String amount, @Field("demand") String demand,
			@Field("caseCate") int caseCate);


	/**
	 * {post:|/api/client/litigation/add} 指定律师，创建我要诉讼订单
	 */
	@FormUrlEncoded
	@POST("/api/client/litigation/add")
	Observable<ApiResponse<Entity_ConsuleAndOthers>> addLitigation(
			@Field("api_token") String apiToken,
			@Field("isAlone") int isAlone, @Field("lawyerId") int lawyerId,
			@Field("baile") int baile, @Field("amount") String amount,
			@Field("demand") String demand, @Field("caseCate") int caseCate);


	/**
	 * {post:|api/client/order/confirm} 确定订单，修改订单状态
	 */
	@FormUrlEncoded
	@POST("api/client/order/confirm")
	Observable<ApiResponse<Object>> confirmOrder(
			@Field("api_token") String apiToken,
			@Field("orderId") int orderId, @Field("lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/detail} 订单详情
	 */
	@FormUrlEncoded
	@POST("api/client/order/detail")
	Observable<ApiResponse<Entity_OrderDetails>> getOrderDetail(
			@Field("api_token") String apiToken,
			@Field("orderId") int orderId);


	/**
	 * {post:|api/client/order/list} 订单列表
	 */
	@FormUrlEncoded
	@POST("api/client/order/list")
	Observable<ApiResponse<List<Entity_MyOrder>>> getOrderList(
			@Field("api_token") String apiToken,
			@Field("status") int status, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/order/listInIM} 会话中与某律师的订单列表
	 */
	@FormUrlEncoded
	@POST("api/client/order/listInIM")
	Observable<ApiResponse<List<Entity_OrderConfirm>>> getOrderListInIM(
			@Field("api_token") String apiToken,
			@Field("lawyerId") int lawyerId, @Field("page") int page,
			@Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/register} 注册
	 */
	@FormUrlEncoded
	@POST("api/client/register")
	Observable<ApiResponse<Entity_Login>> register(@Field("phone") String phone,
											@Field("code") String code,
											@Field("password") String password);

	/**
	 * {post:|api/personalMsgMarkAsRead} 标记消息为已读
	 */
	@FormUrlEncoded
	@POST("api/personalMsgMarkAsRead")
	Observable<ApiResponse<Object>> markMessageAsRead(@Field("id") String id);


	/**
	 * {post:|api/client/user/noticeNum} 获取通知数量
	 */
	@FormUrlEncoded
	@POST("api/client/user/noticeNum")
	Observable<ApiResponse<Entity_MsgNum>> getNoticeNum(@Field("api_token") String apiToken,
											 @Field("type") String type);


	/**
	 * {post:|api/client/user/suggest} 提交意见
	 */
	@FormUrlEncoded
	@POST("api/client/user/suggest")
	Observable<ApiResponse<Object>> submitSuggestion(@Field("api_token") String apiToken,
											  @Field("content") String content,
											  @Field("phone") String phone);

	/**
	 * {post:|api/client/charge/withdraw} 申请提现
	 */
	@FormUrlEncoded
	@POST("api/client/charge/withdraw")
	Observable<ApiResponse<Object>> withdrawFunds(@Field("api_token") String apiToken,
										   @Field("bankCardId") int bankCardId,
										   @Field("amount") float amount);

	/**
	 * {post:|/api/client/bankCard/list} 银行卡列表
	 */
	@FormUrlEncoded
	@POST("/api/client/bankCard/list")
	Observable<ApiResponse<List<Entity_BankCard>>> getBankCards(
			@Field("api_token") String apiToken);

	/**
	 * {post:|/api/client/bankCard/del} 删除银行卡
	 */
	@FormUrlEncoded
	@POST("/api/client/bankCard/del")
	Observable<ApiResponse<Object>> deleteBankCard(
			@Field("api_token") String apiToken,
			@Field("bankCard") String bankCard);

	/**
	 * {post:|/api/client/bankCard/default} 设置默认银行卡
	 */
	@FormUrlEncoded
	@POST("/api/client/bankCard/default")
	Observable<ApiResponse<Object>>
	setDefaultBankCard(@Field("api_token") String apiToken,
					   @Field("bankCard") String bankCard);

	/**
	 * {post:|/api/client/bankCard/add} 新增银行卡
	 */
	@FormUrlEncoded
	@POST("/api/client/bankCard/add")
	Observable<ApiResponse<Entity_BankCard>> addBankCard(
			@Field("api_token") String apiToken, @Field("bankCard") String bankCard, @Field("realName") String realName,
			@Field("phone") String phone);

	/**
	 * {post:|/api/client/lawyer/list} 获取律师列表
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/list")
	Observable<ApiResponse<List<Entity_Lawyer>>> getLawyerList(
			@Field("page") int page,
			@Field("pageSize") int pageSize,
			@Field("caseCate") int caseCate,
			@Field("cityId") String cityId,
			@Field("sortType") int sortType,
			@Field("search") String search);

	/**
	 * {post:|/api/client/lawyer/fieldList} 获取律师擅长领域
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/fieldList")
	Observable<ApiResponse<List<Entity_LawyerPersonArea>>>
	getLawyerFields(@Field("lawyerId") int lawyerId, @Field("page") int page,
					@Field("pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/detail} 获取律师详情
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/detail")
	Observable<ApiResponse<Entity_LawyerDetails>> getLawyerDetail(
			@Field("lawyerId") int lawyerId,
			@Field("page") int page, @Field("pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/praise} 顶律师的点评
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/praise")
	Observable<ApiResponse<Entity_Praise>> praiseLawyer(
			@Field("api_token") String apiToken,
			@Field("commentId") int commentId);

	/**
	 * {post:|api/client/consult/consultPhone} 咨询获取电话
	 */
	@FormUrlEncoded
	@POST("api/client/consult/consultPhone")
	Observable<ApiResponse<Object>>
	getConsultPhone(@Field("orderId") int orderId, @Field("from") int from);

	/**
	 * {post:|api/getPhoneCode} 获取短信验证码
	 */
	@FormUrlEncoded
	@POST("api/getPhoneCode")
	Observable<ApiResponse<Object>> getPhoneCode(@Field("phone") String phone,
										  @Field("codeType") String type);

	/**
	 * {post:|api/getServicePrise} 获取价格
	 */
	@FormUrlEncoded
	@POST("api/getServicePrise")
	Observable<ApiResponse<List<Entity_ServicePrice>>> getServicePrices(
			@Field("lawyerId") int lawyerId, @Field("type") int type);

	/**
	 * {post:|api/getPayType} 获取支付方式
	 */
	@FormUrlEncoded
	@POST("api/getPayType")
	Observable<ApiResponse<List<Entity_PayType>>>
	getPayTypes(@Field("api_token") String apiToken);

	/**
	 * {post:|/api/client/order/pay} 订单支付
	 */
	@FormUrlEncoded
	@POST("/api/client/order/pay")
	Observable<ApiResponse<Entity_PayOrder>>
	payOrder(@Field("api_token") String apiToken, @Field("orderId") int orderId,
			 @Field("point") int point, @Field("couponId") int couponId,
			 @Field("payType") String payType, @Field("payMethod") String payMethod);

	/**
	 * {post:|/api/client/order/repay} 重新支付
	 */
	@FormUrlEncoded
	@POST("/api/client/order/repay")
	Observable<ApiResponse<Entity_PayOrder>>
	repayOrder(@Field("api_token") String apiToken, @Field("orderId") int orderId,
			   @Field("payType") String payType, @Field("payMethod") String payMethod);

	/**
	 * {post:|api/client/point/signIn} 签到
	 */
	@FormUrlEncoded
	@POST("api/client/point/signIn")
	Observable<ApiResponse<Entity_Qiandao>> signIn(@Field("api_token") String apiToken,
											@Field("type") int type);

	/**
	 * {post:|api/client/order/newReplyCount} 获取无回复订单数和有回复订单数
	 */
	@FormUrlEncoded
	@POST("api/client/order/newReplyCount")
	Observable<ApiResponse<Entity_OrderNum>>
	getNewReplyCount(@Field("api_token") String apiToken);

	/**
	 * {post:|api/client/point/pointList} 积分记录
	 */
	@FormUrlEncoded
	@POST("api/client/point/pointList")
	Observable<ApiResponse<List<Entity_GetPoint>>> pointList(@Field("api_token") String apiToken,
													  @Field("page") int page,
													  @Field("pageSize") int page_size);

	/**
	 * {post:|api/orderDemand} 获取追问内容
	 */
	@FormUrlEncoded
	@POST("api/orderDemand")
	Observable<ApiResponse<Entity_OrderDetailsReply>> getOrderDemand(@Field("orderId") int orderId);

	/**
	 * {post:|api/orderReplyList} 获取订单回复内容
	 */
	@FormUrlEncoded
	@POST("api/orderReplyList")
	Observable<ApiResponse<List<OrderReplyBean02>>>
	getOrderReplys(@Field("api_token") String apiToken, @Field("orderId") int orderId,
				   @Field("page") int page, @Field("pageSize") int pageSize);

	/**
	 * {post:|api/client/point/dayPoints} 今日积分记录
	 */
	@FormUrlEncoded
	@POST("api/client/point/dayPoints")
	Observable<ApiResponse<List<Entity_DayPoints>>>
	getDayPoints(@Field("api_token") String apiToken);

	/**
	 * {post:|api/getSystemMsg} 系统消息
	 */
	@FormUrlEncoded
	@POST("api/getSystemMsg")
	Observable<ApiResponse<List<Entity_MsgSystem>>> getSystemMsg(@Field("type") String type, @Field("page") int page,
														  @Field("pageSize") int pageSize);


	/**
	 * {post:|api/client/user/resetPwd} 重置密码
	 */
	@FormUrlEncoded
	@POST("api/client/user/resetPwd")
	Observable<ApiResponse<Object>> resetPassword(
			@Field("api_token") String apiToken,
			@Field("oldPwd") String old_password,
			@Field("newPwd") String password,
			@Field("newPwd_confirmation") String password_confirmation);

	/**
	 * {post:|/api/client/consult/list} 获取我的 咨询 信息
	 */
	@FormUrlEncoded
	@POST("/api/client/consult/list")
	Observable<ApiResponse<List<Entity_MyConsule>>> getConsultList(
			@Field("api_token") String apiToken, @Field("page") int pageIndex,
			@Field("pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/detail} 获取用户和律师聊天时的律师信息和是否收藏
	 */
	@FormUrlEncoded
	@POST("/api/client/lawyer/detail")
	Observable<ApiResponse<Entity_LawyerDetails>> getLawyerWithToken(
			@Field("api_token") String apiToken, @Field("lawyerId") int lawyerId,
			@Field("page") int page, @Field("pageSize") int pageSize);


	/**
	 * {post:|api/forgetPwd} 忘记密码
	 */
	@FormUrlEncoded
	@POST("api/forgetPwd")
	Observable<ApiResponse<Object>> forgetPassword(@Field("type") String type, @Field("phone") String phone,
											@Field("code") String code, @Field("newPwd") String password,
											@Field("newPwd_confirmation") String password_confirmation);


	/**
	 * {post:|api/client/user/msgList} 获取我的 消息列表
	 */
	@FormUrlEncoded
	@POST("api/client/user/msgList")
	Observable<ApiResponse<List<Entity_Msg>>> getMyMsg(@Field("api_token") String apiToken,
												@Field("page") int pageIndex,
												@Field("pageSize") int pageSize);

	/**
	 * {post:|api/client/carousel} 获取maintab的轮播图
	 */
	@FormUrlEncoded
	@POST("api/client/carousel")
	Observable<ApiResponse<List<Entity_Banner>>> getCarousel(@Field("type") int type);

	/**
	 * {post:|api/client/agent/withdraw} 申请提现
	 */
	@FormUrlEncoded
	@POST("api/client/agent/withdraw")
	Observable<ApiResponse<Object>> withdrawAgent(@Field("api_token") String apiToken,
										   @Field("bankCardId") int bankCardId,
										   @Field("amount") float amount);

}
