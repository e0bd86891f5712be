/*
 * Holds the server endpoint addresses the client calls, as string constants. Nearly every one is
 * built by appending a relative path to a single base address taken from the system property
 * chatreader.host, with a built-in default when that property is unset. The two CONN_RDO_
 * addresses are absolute and ignore that property. Request classes such as AddMoneyInfoRequest and
 * AuthorInfoRequest pass these strings straight to get or post, so the class keeps no state beyond
 * the values themselves. REWARD_LIST_URL and NOVEL_REWARD_RANK_URL resolve to the same path.
 */
package com.telsario.chatreader.http;

public class HttpComm {

	/**
	 * Read once, when HttpComm is first initialized, so the property must be set before any code
	 * touches this class; setting it later changes none of the URLs below. Paths are appended with
	 * no separator, so a custom value must end with a slash, or a base ending in "api" plus
	 * "User/Detail.aspx" becomes "apiUser/Detail.aspx". Because this comes from a method call, the
	 * derived URLs are not compile-time constants, so callers read them from this class at run
	 * time instead of holding inlined copies.
	 */
	private static final String HOST = System.getProperty("chatreader.host", "http://api.example/");
	//激活
	public static final String CONN_RDO_GETVERCODE = "http://pay.example/VerificationCode.aspx";
	//激活码
	public static final String CONN_RDO_SUBCODE = "http://pay.example/ConfirmPayment.aspx";
	//充值接口
	public static final String GET_PAY_ODER_URL = HOST
			+ "User/Order/Generate.aspx";
	// 消费列表
	public static final String COSTLIST_URL = HOST
			+ "User/Order/ConsumeList.aspx";
	/**
	 * AuthorInfoRequest sends a GET here with a UserId parameter to load another user's profile.
	 * GET_USERINFO_URL further down is the separate User/I/Detail path.
	 */
	public static final String USER_INFO_URL = HOST + "User/Detail.aspx";
	//数据同步
	public static final String GETUISYNC_URL = HOST + "User/GeTuiSync.aspx";
	// 充值记录
	public static final String ADDMONEY_URL = HOST + "User/Order/List.aspx";
	// 支付宝回调地址
	public static final String ALIPAY_CALLBACK = HOST
			+ "User/Order/Alipay/Notify_2_0.aspx";
	// 微信回调地址
	public static final String WEICHAT_CALLBACK_URL = HOST
			+ "User/Order/WeChat/Notify.aspx";
	// 第三方登录返回的用户信息验证
	public static final String SECONDREGUSER_URL = HOST
			+ "User/Auth/SecondRegUser.aspx";
	// 搜索关键词
	public static final String GETKEYWORDS_URL = HOST
			+ "Product/HotSearch/List.aspx";
	// 人气排行榜
	public static final String REWARD_LIST_URL = HOST
			+ "Rank/Novel/List.aspx";
	// 打赏的礼物
	public static final String REWARD_PROPS_LIST_URL = HOST
			+ "Product/Props/List.aspx";
	// 礼物信息列表
	public static final String REWARD_TYPE_LIST_URL = HOST + "product/props/shortcutlist.aspx";
	// 获取提现用户信息
	public static final String GETFEE_USER_URL = HOST
			+ "User/I/GetFee.aspx";
	// 增加关注
	public static final String ADDFOLLOWER_URL = HOST
			+ "User/Follower/Add.aspx";
	// 取消关注
	public static final String CANCELFOLLOWER_URL = HOST
			+ "User/Follower/Cancel.aspx";
	// 获取关注列表
	public static final String GETFOLLOWER_URL = HOST
			+ "User/Follower/List.aspx";
	// 获取粉丝列表
	public static final String GETFANS_URL = HOST + "User/Fans/List.aspx";
	// 章节列表
	public static final String CHAPTER_LIST_URL = HOST
			+ "Product/Chapter/List.aspx";
	// 章节范围
	public static final String CHAPTER_RANGE_URL = HOST
			+ "Product/Chapter/Range.aspx";
	// 图书详情
	public static final String BOOK_DETAIL_URL = HOST
			+ "Product/Detail.aspx";
	// 读取阅读记录
	public static final String READRECORD_LIST_URL = HOST
			+ "Product/Chapter/ReadRecordList.aspx";
	// 第三方授权绑定接口
	public static final String THIRD_BIND_URL = HOST + "User/Auth/List.aspx";
	// 服务器当前时间
	public static final String SERVICE_SYSTEM_TIME = HOST
			+ "Product/GetTime.aspx";
	// 获取图书列表
	public static final String GET_NOVEL_LIST_URL = HOST
			+ "Product/List.aspx";
	// 获取推荐图书
	public static final String RECOMMENT_LIST_URL = HOST
			+ "Product/Recommend/List.aspx";
	//推荐分类接口
	public static final String RECOMMENT_CLASS_URL = HOST
			+ "Product/Recommend/Class/List.aspx";
	//用户排行接口
	public static final String USER_REWARD_RANK_URL = HOST
			+ "Rank/User/List.aspx";
	//作家排行榜
	public static final String AUTHOR_REWARD_RANK_URL = HOST
			+ "Rank/Author/List.aspx";
	// 作品排行榜
	public static final String NOVEL_REWARD_RANK_URL = HOST
			+ "Rank/Novel/List.aspx";
	/**
	 * Comment endpoints: List and Detail read comments, and Send posts a new one. The two Reply
	 * paths below send and list replies.
	 */
	public static final String COMMENT_LIST_URL = HOST
			+ "Product/Comment/List.aspx";
	public static final String COMMENT_DETAIL_URL = HOST
			+ "Product/Comment/Detail.aspx";
	public static final String COMMENT_URL = HOST
			+ "Product/Comment/Send.aspx";
	public static final String REPLY_COMMENT_URL = HOST
			+ "Product/Comment/Reply/Send.aspx";
	public static final String REPLY_COMMENT_LIST_URL = HOST
			+ "Product/Comment/Reply/List.aspx";
	// 章节详情
	public static final String CHAPTER_DETAIL_URL = HOST
			+ "Product/Chapter/Read.aspx";
	// 新版章节详情
	public static final String NEW_CHAPTER_DETAIL_URL = HOST
			+ "Product/Chapter/Content.aspx";
	//登陆
	public static final String LOGIN_URL = HOST + "user/login.aspx";
	/**
	 * Registration uses the phone-binding path under User/I rather than a path of its own. Second
	 * registration after third-party login goes to THIRD_AUTH_REGISTER_URL at the end of this
	 * class.
	 */
	public static final String REGISTER_URL = HOST + "User/I/BindPhone.aspx";
	// 验证码
	public static final String GET_VCODE_URL = HOST
			+ "User/ValidateCode.aspx";
	// 修改昵称接口
	public static final String CHANGE_NICKNAME_URL = HOST
			+ "User/I/UpdateNickName.aspx";

	/**
	 * 修改简介接口
	 */
	public static final String CHANGE_INTRODUCE_URL = HOST
			+ "User/I/UpdateIntroduce.aspx";

	/**
	 * 修改性别接口
	 */
	public static final String CHANGE_SEX_URL = HOST
			+ "User/I/UpdateSex.aspx";
	/**
	 * 修改城市接口
	 */
	public static final String CHANGE_CITY_URL = HOST
			+"User/I/UpdateCity.aspx";
	/**
	 * 修改头像接口
	 */
	public static final String CHANGE_ICON_URL = HOST
			+"User/I/UpdateIcon.aspx";

	// 忘记密码接口
	public static final String FORGETPWD_URL = HOST
			+ "User/I/ForgetPwd.aspx";
	// 书籍更新状况
	public static final String IS_BOOK_UPDATE_URL = HOST
			+ "Product/CheckList.aspx";
	// 点赞列表
	public static final String PRAISE_LIST_URL = HOST
			+ "Product/Comment/Good/List.aspx";
	// 赞
	public static final String PRAISE_URL = HOST
			+ "Product/Comment/Good/ModifyStatus.aspx";
	// 章节订购
	public static final String ORDER_CHAPTER_URL = HOST
			+ "User/Order/Chapter.aspx";
	// 支付订单
	public static final String PAYNOW_NOTIFY_URL = HOST
			+ "User/Order/PayNow/Notify.aspx";
	// 获取支付详情
	public static final String ORDER_DERAIL_URL = HOST
			+ "User/Order/Detail.aspx";
	// 上线通知
	public static final String ONLINE_URL = HOST
			+ "User/Push/Present/Online.aspx";
	// 下线通知
	public static final String OFFLINE_URL = HOST
			+ "User/Push/Present/Offline.aspx";
	// 打赏接口
	public static final String REWARD_URL = HOST
			+ "User/Order/Present.aspx";
	// 作品订购
	public static final String ORDER_NOVEL_URL = HOST
			+ "User/Order/Novel.aspx";
	// 版本检测接口
	public static final String VERSON_CHECK_URL = HOST
			+ "User/VersionCheck.aspx";
	/**
	 * A separate version-check path beside VERSON_CHECK_URL. Nothing here adds parameters, so the
	 * caller chooses which of the two to request.
	 */
	public static final String VERSON_CHECKNOUSER_URL = HOST
			+ "User/VersionCheckNoUser.aspx";
	// 扫描二维码
	public static final String QRCODE_SCANNER_URL = HOST
			+ "User/Auth/Qr/Scanning.aspx";
	// 等待确认登录
	public static final String QRCODE_STATE_URL = HOST
			+ "User/Auth/Qr/ConfirmWait.aspx";
	// 确认登录
	public static final String QRCODE_LOGIN_URL = HOST
			+ "User/Auth/Qr/ConfirmLogin.aspx";

	// 用户信息获取接口
	public static final String GET_USERINFO_URL = HOST
			+ "User/I/Detail.aspx";

	// 获取充值信息
	public static final String GET_FEE_LIST_URL = HOST
			+ "user/order/feelist.aspx";

	// 消息提醒列表
	public static final String REMIND_LIST_URL = HOST
			+ "User/Remind/List.aspx";

	// 未读消息提醒数
	public static final String UNREAD_REMIND_COUNTS_URL = HOST
			+ "User/Remind/GetUnReadCount.aspx";
	// 红包列表
	public static final String REDPACKET_LIST = HOST
			+ "RedPacket/List.aspx";
	// 红包详情
	public static final String REDPACKET_DETAIL = HOST
			+ "RedPacket/Detail.aspx";
	// 红包打开动作
	public static final String REDPACKET_OPEN = HOST
			+ "RedPacket/Open/Update.aspx";
	// 红包打开后的列表
	public static final String REDPACKET_OPEN_LIST = HOST
			+ "RedPacket/Open/List.aspx";
	// 用戶拆到的领取红包列表
	public static final String REDPACKET_USER_LIST = HOST
			+ "RedPacket/User/List.aspx";

	//第三方授权登录接口
	public static final String THIRD_AUTH_LOGIN_URL=HOST+"User/Auth/Login.aspx";
	//第二次注册接口
	public static final String THIRD_AUTH_REGISTER_URL=HOST+"User/Auth/SecondReg.aspx";
}
