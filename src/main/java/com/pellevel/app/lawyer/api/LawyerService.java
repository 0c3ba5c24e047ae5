package com.pellevel.app.lawyer.api;

import c.b.c_2;
import c.b.e;
import c.b.o;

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

import io.a.e_2;

import java.util.List;

/**
 * api访问接口规则
 */
public interface LawyerService {

	/**
	 * {post:|/api/getCaseCate} 案件分类
	 */
	@e
	@o(a = "/api/getCaseCate")
	e_2<ApiResponse<List<Entity_CaseClassify>>> getCaseCategories(@c_2(a = "sign") String sign);


	/**
	 * {post:|/api/getCommonSetting} 通用设置
	 */
	@e
	@o(a = "/api/getCommonSetting")
	e_2<ApiResponse<Entity_CommonSetting>> getCommonSettings(@c_2(a = "api_token") String apiToken);


	/**
	 * {post:|/api/getContractCate} 合同分类
	 */
	@e
	@o(a = "/api/getContractCate")
	e_2<ApiResponse<List<Entity_CaseClassify>>> getContractCategories(@c_2(a = "sign") String sign);


	/**
	 * {post:|/api/getInstrumentCate} 法律文书分类
	 */
	@e
	@o(a = "/api/getInstrumentCate")
	e_2<ApiResponse<List<Entity_CaseClassify>>> getInstrumentCategories(@c_2(a = "sign") String sign);


	/**
	 * {post:|/api/getLitigationCate} 诉讼事件分类
	 */
	@e
	@o(a = "/api/getLitigationCate")
	e_2<ApiResponse<List<Entity_CaseClassify>>> getLitigationCategories(@c_2(a = "sign") String sign);


	/**
	 * {post:|/api/im/getUserInfo} 及时通讯，获取用户信息
	 */
	@e
	@o(a = "/api/im/getUserInfo")
	e_2<ApiResponse<Entity_ChatUserInfo>> getImUserInfo(@c_2(a = "userId") String userId);


	/**
	 * {post:|/api/client/accompanyingLawyer/add} 不指定律师，创建陪同律师订单
	 */
	@e
	@o(a = "/api/client/accompanyingLawyer/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addAccompanyingLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "amount") float amount,
			@c_2(a = "baile") int baile, @c_2(a = "demand") String demand,
			@c_2(a = "caseCate") int caseCate,
			@c_2(a = "accompanyTime") String accompanyTime,
			@c_2(a = "accompanyEtime") String accompanyEtime,
			@c_2(a = "accompanyPlace") String accompanyPlace);


	/**
	 * {post:|/api/client/accompanyingLawyer/add} 指定律师，创建陪同律师订单
	 */
	@e
	@o(a = "/api/client/accompanyingLawyer/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addAccompanyingLawyerForLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "amount") float amount, @c_2(a = "baile") int baile,
			@c_2(a = "demand") String demand, @c_2(a = "caseCate") int caseCate,
			@c_2(a = "accompanyTime") String accompanyTime,
			@c_2(a = "accompanyEtime") String accompanyEtime,
			@c_2(a = "accompanyPlace") String accompanyPlace);


	/**
	 * {post:|/api/client/adviser/add} 不指定律师，创建法律顾问订单
	 */
	@e
	@o(a = "/api/client/adviser/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addAdviser(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "amount") float amount,
			@c_2(a = "term") int term, @c_2(a = "demand") String demand,
			@c_2(a = "phone") String phone);


	/**
	 * {post:|/api/client/adviser/add} 指定律师，创建法律顾问订单
	 */
	@e
	@o(a = "/api/client/adviser/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addAdviserForLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "amount") float amount, @c_2(a = "term") int term,
			@c_2(a = "demand") String demand, @c_2(a = "phone") String phone);


	/**
	 * {post:|api/client/agent/apply} 申请代理商，提交个人信息
	 */
	@e
	@o(a = "api/client/agent/apply")
	e_2<ApiResponse<Object>> applyAgent(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "realName") String realName, @c_2(a = "idNum") String idNum,
			@c_2(a = "phoneNum") String phoneNum);


	/**
	 * {post:|api/client/redPacket/add} 添加红包
	 */
	@e
	@o(a = "api/client/redPacket/add")
	e_2<ApiResponse<Entity_RedPacket>> addRedPacket(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "amount") String amount, @c_2(a = "lawyerId") int lawyerId);


	/**
	 * {post:|/api/client/contract/add} 不指定律师，创建合同审查订单
	 */
	@e
	@o(a = "/api/client/contract/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addContract(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "amount") float amount,
			@c_2(a = "endTime") int endTime, @c_2(a = "baile") int baile,
			@c_2(a = "demand") String demand, @c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|/api/client/contract/add} 指定律师，创建合同审查订单
	 */
	@e
	@o(a = "/api/client/contract/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addContractForLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "amount") float amount, @c_2(a = "endTime") int endTime,
			@c_2(a = "baile") int baile, @c_2(a = "demand") String demand,
			@c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|/api/client/consult/add} 指定律师，创建咨询订单
	 */
	@e
	@o(a = "/api/client/consult/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addConsult(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "consultType") int consultType, @c_2(a = "isAlone") int isAlone,
			@c_2(a = "lawyerId") int lawyerId, @c_2(a = "caseCate") int caseCate,
			@c_2(a = "demand") String demand, @c_2(a = "amount") float amount,
			@c_2(a = "time") int time, @c_2(a = "phone") String phone);


	/**
	 * {post:|/api/client/consult/add} 不指定律师，创建咨询订单
	 */
	@e
	@o(a = "/api/client/consult/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addConsultNoLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "consultType") int consultType,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "caseCate") int caseCate,
			@c_2(a = "demand") String demand, @c_2(a = "amount") float amount,
			@c_2(a = "time") int time, @c_2(a = "phone") String phone);


	/**
	 * {post:|/api/client/consult/addNew} 带图片不指定律师，创建咨询订单
	 */
	@e
	@o(a = "/api/client/consult/addNew")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addConsultImagesNoLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "consultType") int consultType,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "caseCate") int caseCate,
			@c_2(a = "demand") String demand, @c_2(a = "amount") float amount,
			@c_2(a = "images") String images);


	/**
	 * {post:|/api/client/consult/addNew} 带图片指定律师，创建咨询订单
	 */
	@e
	@o(a = "/api/client/consult/addNew")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addConsultWithImages(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "consultType") int consultType,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "caseCate") int caseCate, @c_2(a = "demand") String demand,
			@c_2(a = "amount") float amount, @c_2(a = "images") String images);


	/**
	 * {post:|/api/client/consult/supply} 追问
	 */
	@e
	@o(a = "/api/client/consult/supply")
	e_2<ApiResponse<Object>> supplyConsult(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "consultId") int consultId, @c_2(a = "demand") String demand);


	/**
	 * {post:|api/client/user/bindPhone} 绑定手机
	 */
	@e
	@o(a = "api/client/user/bindPhone")
	e_2<ApiResponse<Object>> bindPhone(@c_2(a = "api_token") String apiToken,
									   @c_2(a = "type") int type,
									   @c_2(a = "phone") String phone,
									   @c_2(a = "code") String code,
									   @c_2(a = "password") String password);


	/**
	 * {post:|api/client/user/changeHead} 修改头像
	 */
	@e
	@o(a = "api/client/user/changeHead")
	e_2<ApiResponse<Object>> changeHead(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "head") String head);


	/**
	 * {post:|api/client/user/changeNick} 修改昵称
	 */
	@e
	@o(a = "api/client/user/changeNick")
	e_2<ApiResponse<Object>> changeNickname(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "nickName") String nickName);


	/**
	 * {post:|api/client/user/changePhoneCheck} 验证旧手机
	 */
	@e
	@o(a = "api/client/user/changePhoneCheck")
	e_2<ApiResponse<Object>> checkChangePhone(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "code") String code);


	/**
	 * {post:|api/client/user/changeSex} 修改性别
	 */
	@e
	@o(a = "api/client/user/changeSex")
	e_2<ApiResponse<Object>> changeSex(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "sex") int sex);

	/**
	 * {post:|api/client/user/collect} 切换收藏状态
	 */
	@e
	@o(a = "api/client/user/collect")
	e_2<ApiResponse<Entity_IsCollected>> collectLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/comment} 点评律师
	 */
	@e
	@o(a = "api/client/order/comment")
	e_2<ApiResponse<Object>> commentLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "comment") String comment, @c_2(a = "level") int level,
			@c_2(a = "lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/comment} 点评律师（带订单）
	 */
	@e
	@o(a = "api/client/order/comment")
	e_2<ApiResponse<Object>> commentOrder(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "comment") String comment, @c_2(a = "level") int level,
			@c_2(a = "lawyerId") int lawyerId, @c_2(a = "orderId") int orderId);


	/**
	 * {post:|api/client/charge/add} 充值
	 */
	@e
	@o(a = "api/client/charge/add")
	e_2<ApiResponse<Entity_Recharge>> addCharge(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "amount") float amount);


	/**
	 * {post:|api/client/user/collectStatus} 获取收藏状态
	 */
	@e
	@o(a = "api/client/user/collectStatus")
	e_2<ApiResponse<Entity_IsCollected>> getCollectStatus(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "lawyerId") int lawyerId);


	/**
	 * {post:|api/client/user/collectList} 获取收藏列表
	 */
	@e
	@o(a = "api/client/user/collectList")
	e_2<ApiResponse<List<Entity_Lawyer>>> getCollectList(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|/api/client/user/myConversation} 会话列表（消息列表）
	 */
	@e
	@o(a = "/api/client/user/myConversation")
	e_2<ApiResponse<List<Entity_LawyerConversation>>> getConversations(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/charge/log} 充值记录
	 */
	@e
	@o(a = "api/client/charge/log")
	e_2<ApiResponse<List<Entity_RechargeRecord>>> getChargeLog(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/charge/withdrawLog} 提现记录
	 */
	@e
	@o(a = "api/client/charge/withdrawLog")
	e_2<ApiResponse<List<Entity_PromotionHis>>> getWithdrawLog(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/order/delete} 删除订单
	 */
	@e
	@o(a = "api/client/order/delete")
	e_2<ApiResponse<Object>> deleteOrder(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "orderId") int orderId);


	/**
	 * {post:|api/client/user/deviceInfo} 修改设备信息
	 */
	@e
	@o(a = "api/client/user/deviceInfo")
	e_2<ApiResponse<Object>> updateDeviceInfo(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "device") String device,
			@c_2(a = "deviceCid") String deviceCid,
			@c_2(a = "deviceUuid") String deviceUuid,
			@c_2(a = "pushType") String pushType);


	/**
	 * {post:|api/client/login} 登录
	 */
	@e
	@o(a = "api/client/login")
	e_2<ApiResponse<Entity_Login>> login(@c_2(a = "phone") String phone,
										 @c_2(a = "password") String password);


	/**
	 * {post:|api/client/loginPhone} 手机验证码登录
	 */
	@e
	@o(a = "api/client/loginPhone")
	e_2<ApiResponse<Entity_Login>> loginByPhone(
			@c_2(a = "phone") String phone, @c_2(a = "code") String code);


	/**
	 * {post:|api/client/loginWx} 微信登录
	 */
	@e
	@o(a = "api/client/loginWx")
	e_2<ApiResponse<Entity_LoginWX>> loginWithWx(
			@c_2(a = "code") String code, @c_2(a = "type") String type);


	/**
	 * {post:|api/client/logout} 退出登录
	 */
	@e
	@o(a = "api/client/logout")
	e_2<ApiResponse<Object>> logout(@c_2(a = "api_token") String apiToken);


	/**
	 * {post:|api/client/agent/info} 推广信息
	 */
	@e
	@o(a = "api/client/agent/info")
	e_2<ApiResponse<Entity_PromotionInfo>> getAgentInfo(
			@c_2(a = "api_token") String apiToken);


	/**
	 * {post:|api/client/agent/detail} 推广用户佣金记录
	 */
	@e
	@o(a = "api/client/agent/detail")
	e_2<ApiResponse<List<Entity_PromotionUserDetails>>> getAgentDetails(
			@c_2(a = "api_token") String apiToken, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/agent/moneyLog} 我的佣金和提现记录
	 */
	@e
	@o(a = "api/client/agent/moneyLog")
	e_2<ApiResponse<List<Entity_MoneyLog>>> getAgentMoneyLog(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "type") int type, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/agent/withdrawLog} 推广佣金提现记录
	 */
	@e
	@o(a = "api/client/agent/withdrawLog")
	e_2<ApiResponse<List<Entity_PromotionHis>>> getAgentWithdrawLog(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|/api/client/lawyer/allComment} 律师所有评论
	 */
	@e
	@o(a = "/api/client/lawyer/allComment")
	e_2<ApiResponse<List<CommentBean>>> getAllComments(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "lawyerId") int lawyerId, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/user/myCoupon} 我的优惠页
	 */
	@e
	@o(a = "api/client/user/myCoupon")
	e_2<ApiResponse<List<Entity_MyCoupon>>> getMyCoupons(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "status") String status, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/user/my} 我的信息
	 */
	@e
	@o(a = "api/client/user/my")
	e_2<ApiResponse<Entity_MyInformation>> getMyInfo(
			@c_2(a = "api_token") String apiToken);


	/**
	 * {post:|/api/client/legalInstrument/add} 不指定律师，创建文书代理订单
	 */
	@e
	@o(a = "/api/client/legalInstrument/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addLegalInstrument(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "amount") float amount,
			@c_2(a = "endTime") int endTime, @c_2(a = "baile") int baile,
			@c_2(a = "demand") String demand, @c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|/api/client/legalInstrument/add} 指定律师，创建文书代理订单
	 */
	@e
	@o(a = "/api/client/legalInstrument/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addLegalInstrumentForLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "amount") float amount, @c_2(a = "endTime") int endTime,
			@c_2(a = "baile") int baile, @c_2(a = "demand") String demand,
			@c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|/api/client/litigation/add} 不指定律师，创建我要诉讼订单
	 */
	@e
	@o(a = "/api/client/litigation/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addLitigationNoLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "baile") int baile,
			@c_2(a = "amount") String amount, @c_2(a = "demand") String demand,
			@c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|/api/client/litigation/add} 指定律师，创建我要诉讼订单
	 */
	@e
	@o(a = "/api/client/litigation/add")
	e_2<ApiResponse<Entity_ConsuleAndOthers>> addLitigation(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "isAlone") int isAlone, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "baile") int baile, @c_2(a = "amount") String amount,
			@c_2(a = "demand") String demand, @c_2(a = "caseCate") int caseCate);


	/**
	 * {post:|api/client/order/confirm} 确定订单，修改订单状态
	 */
	@e
	@o(a = "api/client/order/confirm")
	e_2<ApiResponse<Object>> confirmOrder(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "orderId") int orderId, @c_2(a = "lawyerId") int lawyerId);


	/**
	 * {post:|api/client/order/detail} 订单详情
	 */
	@e
	@o(a = "api/client/order/detail")
	e_2<ApiResponse<Entity_OrderDetails>> getOrderDetail(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "orderId") int orderId);


	/**
	 * {post:|api/client/order/list} 订单列表
	 */
	@e
	@o(a = "api/client/order/list")
	e_2<ApiResponse<List<Entity_MyOrder>>> getOrderList(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "status") int status, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/order/listInIM} 会话中与某律师的订单列表
	 */
	@e
	@o(a = "api/client/order/listInIM")
	e_2<ApiResponse<List<Entity_OrderConfirm>>> getOrderListInIM(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "lawyerId") int lawyerId, @c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/register} 注册
	 */
	@e
	@o(a = "api/client/register")
	e_2<ApiResponse<Entity_Login>> register(@c_2(a = "phone") String phone,
											@c_2(a = "code") String code,
											@c_2(a = "password") String password);

	/**
	 * {post:|api/personalMsgMarkAsRead} 标记消息为已读
	 */
	@e
	@o(a = "api/personalMsgMarkAsRead")
	e_2<ApiResponse<Object>> markMessageAsRead(@c_2(a = "id") String id);


	/**
	 * {post:|api/client/user/noticeNum} 获取通知数量
	 */
	@e
	@o(a = "api/client/user/noticeNum")
	e_2<ApiResponse<Entity_MsgNum>> getNoticeNum(@c_2(a = "api_token") String apiToken,
											 @c_2(a = "type") String type);


	/**
	 * {post:|api/client/user/suggest} 提交意见
	 */
	@e
	@o(a = "api/client/user/suggest")
	e_2<ApiResponse<Object>> submitSuggestion(@c_2(a = "api_token") String apiToken,
											  @c_2(a = "content") String content,
											  @c_2(a = "phone") String phone);

	/**
	 * {post:|api/client/charge/withdraw} 申请提现
	 */
	@e
	@o(a = "api/client/charge/withdraw")
	e_2<ApiResponse<Object>> withdrawFunds(@c_2(a = "api_token") String apiToken,
										   @c_2(a = "bankCardId") int bankCardId,
										   @c_2(a = "amount") float amount);

	/**
	 * {post:|/api/client/bankCard/list} 银行卡列表
	 */
	@e
	@o(a = "/api/client/bankCard/list")
	e_2<ApiResponse<List<Entity_BankCard>>> getBankCards(
			@c_2(a = "api_token") String apiToken);

	/**
	 * {post:|/api/client/bankCard/del} 删除银行卡
	 */
	@e
	@o(a = "/api/client/bankCard/del")
	e_2<ApiResponse<Object>> deleteBankCard(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "bankCard") String bankCardId);

	/**
	 * {post:|/api/client/bankCard/default} 设置默认银行卡
	 */
	@e
	@o(a = "/api/client/bankCard/default")
	e_2<ApiResponse<Object>>
	setDefaultBankCard(@c_2(a = "api_token") String apiToken,
					   @c_2(a = "bankCard") String bankCardId);

	/**
	 * {post:|/api/client/bankCard/add} 新增银行卡
	 */
	@e
	@o(a = "/api/client/bankCard/add")
	e_2<ApiResponse<Entity_BankCard>> addBankCard(
			@c_2(a = "api_token") String apiToken, @c_2(a = "bankCard") String bankCard, @c_2(a = "realName") String name,
			@c_2(a = "phone") String phone);

	/**
	 * {post:|/api/client/lawyer/list} 获取律师列表
	 */
	@e
	@o(a = "/api/client/lawyer/list")
	e_2<ApiResponse<List<Entity_Lawyer>>> getLawyerList(
			@c_2(a = "page") int page,
			@c_2(a = "pageSize") int pageSize,
			@c_2(a = "caseCate") int caseCate,
			@c_2(a = "cityId") String cityId,
			@c_2(a = "sortType") int sortType,
			@c_2(a = "search") String search);

	/**
	 * {post:|/api/client/lawyer/fieldList} 获取律师擅长领域
	 */
	@e
	@o(a = "/api/client/lawyer/fieldList")
	e_2<ApiResponse<List<Entity_LawyerPersonArea>>>
	getLawyerFields(@c_2(a = "lawyerId") int lawyerId, @c_2(a = "page") int page,
					@c_2(a = "pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/detail} 获取律师详情
	 */
	@e
	@o(a = "/api/client/lawyer/detail")
	e_2<ApiResponse<Entity_LawyerDetails>> getLawyerDetail(
			@c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/praise} 顶律师的点评
	 */
	@e
	@o(a = "/api/client/lawyer/praise")
	e_2<ApiResponse<Entity_Praise>> praiseLawyer(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "commentId") int commentId);

	/**
	 * {post:|api/client/consult/consultPhone} 咨询获取电话
	 */
	@e
	@o(a = "api/client/consult/consultPhone")
	e_2<ApiResponse<Object>>
	getConsultPhone(@c_2(a = "orderId") int orderId, @c_2(a = "from") int from);

	/**
	 * {post:|api/getPhoneCode} 获取短信验证码
	 */
	@e
	@o(a = "api/getPhoneCode")
	e_2<ApiResponse<Object>> getPhoneCode(@c_2(a = "phone") String phone,
										  @c_2(a = "codeType") String type);

	/**
	 * {post:|api/getServicePrise} 获取价格
	 */
	@e
	@o(a = "api/getServicePrise")
	e_2<ApiResponse<List<Entity_ServicePrice>>> getServicePrices(
			@c_2(a = "lawyerId") int lawyerId, @c_2(a = "type") int type);

	/**
	 * {post:|api/getPayType} 获取支付方式
	 */
	@e
	@o(a = "api/getPayType")
	e_2<ApiResponse<List<Entity_PayType>>>
	getPayTypes(@c_2(a = "api_token") String apiToke);

	/**
	 * {post:|/api/client/order/pay} 订单支付
	 */
	@e
	@o(a = "/api/client/order/pay")
	e_2<ApiResponse<Entity_PayOrder>>
	payOrder(@c_2(a = "api_token") String apiToken, @c_2(a = "orderId") int orderId,
			 @c_2(a = "point") int point, @c_2(a = "couponId") int couponId,
			 @c_2(a = "payType") String payType, @c_2(a = "payMethod") String payMethod);

	/**
	 * {post:|/api/client/order/repay} 重新支付
	 */
	@e
	@o(a = "/api/client/order/repay")
	e_2<ApiResponse<Entity_PayOrder>>
	repayOrder(@c_2(a = "api_token") String apiToken, @c_2(a = "orderId") int orderId,
			   @c_2(a = "payType") String payType, @c_2(a = "payMethod") String payMethod);

	/**
	 * {post:|api/client/point/signIn} 签到
	 */
	@e
	@o(a = "api/client/point/signIn")
	e_2<ApiResponse<Entity_Qiandao>> signIn(@c_2(a = "api_token") String apiToken,
											@c_2(a = "type") int type);

	/**
	 * {post:|api/client/order/newReplyCount} 获取无回复订单数和有回复订单数
	 */
	@e
	@o(a = "api/client/order/newReplyCount")
	e_2<ApiResponse<Entity_OrderNum>>
	getNewReplyCount(@c_2(a = "api_token") String apiToken);

	/**
	 * {post:|api/client/point/pointList} 积分记录
	 */
	@e
	@o(a = "api/client/point/pointList")
	e_2<ApiResponse<List<Entity_GetPoint>>> pointList(@c_2(a = "api_token") String apiToken,
													  @c_2(a = "page") int page,
													  @c_2(a = "pageSize") int page_size);

	/**
	 * {post:|api/orderDemand} 获取追问内容
	 */
	@e
	@o(a = "api/orderDemand")
	e_2<ApiResponse<Entity_OrderDetailsReply>> getOrderDemand(@c_2(a = "orderId") int orderId);

	/**
	 * {post:|api/orderReplyList} 获取订单回复内容
	 */
	@e
	@o(a = "api/orderReplyList")
	e_2<ApiResponse<List<OrderReplyBean02>>>
	getOrderReplys(@c_2(a = "api_token") String apiToken, @c_2(a = "orderId") int orderId,
				   @c_2(a = "page") int p, @c_2(a = "pageSize") int pageSize);

	/**
	 * {post:|api/client/point/dayPoints} 今日积分记录
	 */
	@e
	@o(a = "api/client/point/dayPoints")
	e_2<ApiResponse<List<Entity_DayPoints>>>
	getDayPoints(@c_2(a = "api_token") String apiToken);

	/**
	 * {post:|api/getSystemMsg} 系统消息
	 */
	@e
	@o(a = "api/getSystemMsg")
	e_2<ApiResponse<List<Entity_MsgSystem>>> getSystemMsg(@c_2(a = "type") String type, @c_2(a = "page") int page,
														  @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/client/user/resetPwd} 重置密码
	 */
	@e
	@o(a = "api/client/user/resetPwd")
	e_2<ApiResponse<Object>> resetPassword(
			@c_2(a = "api_token") String apiToken,
			@c_2(a = "oldPwd") String old_password,
			@c_2(a = "newPwd") String password,
			@c_2(a = "newPwd_confirmation") String password_confirmation);

	/**
	 * {post:|/api/client/consult/list} 获取我的 咨询 信息
	 */
	@e
	@o(a = "/api/client/consult/list")
	e_2<ApiResponse<List<Entity_MyConsule>>> getConsultList(
			@c_2(a = "api_token") String apiToken, @c_2(a = "page") int pageIndex,
			@c_2(a = "pageSize") int pageSize);

	/**
	 * {post:|/api/client/lawyer/detail} 获取用户和律师聊天时的律师信息和是否收藏
	 */
	@e
	@o(a = "/api/client/lawyer/detail")
	e_2<ApiResponse<Entity_LawyerDetails>> getLawyerWithToken(
			@c_2(a = "api_token") String apiToken, @c_2(a = "lawyerId") int lawyerId,
			@c_2(a = "page") int page, @c_2(a = "pageSize") int pageSize);


	/**
	 * {post:|api/forgetPwd} 忘记密码
	 */
	@e
	@o(a = "api/forgetPwd")
	e_2<ApiResponse<Object>> forgetPassword(@c_2(a = "type") String type, @c_2(a = "phone") String phone,
											@c_2(a = "code") String code, @c_2(a = "newPwd") String password,
											@c_2(a = "newPwd_confirmation") String password_confirmation);


	/**
	 * {post:|api/client/user/msgList} 获取我的 消息列表
	 */
	@e
	@o(a = "api/client/user/msgList")
	e_2<ApiResponse<List<Entity_Msg>>> getMyMsg(@c_2(a = "api_token") String apiToken,
												@c_2(a = "page") int pageIndex,
												@c_2(a = "pageSize") int pageSize);

	/**
	 * {post:|api/client/carousel} 获取maintab的轮播图
	 */
	@e
	@o(a = "api/client/carousel")
	e_2<ApiResponse<List<Entity_Banner>>> getCarousel(@c_2(a = "type") int ptid);

	/**
	 * {post:|api/client/agent/withdraw} 申请提现
	 */
	@e
	@o(a = "api/client/agent/withdraw")
	e_2<ApiResponse<Object>> withdrawAgent(@c_2(a = "api_token") String apiToken,
										   @c_2(a = "bankCardId") int bankAccount,
										   @c_2(a = "amount") float amount);

}
