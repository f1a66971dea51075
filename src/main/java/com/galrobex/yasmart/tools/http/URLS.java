/*
 * Holds the app's server addresses as string constants, grouped by service. The translation
 * endpoints hang off one API host; the account, document translation, billing, order and points
 * endpoints hang off a REST base; a few standalone addresses cover avatars, the APK, a cloud
 * translator and an online Office preview. Each derived endpoint appends a path to one of the two
 * bases, so changing a base moves every endpoint built from it, while the standalone addresses
 * must be edited one by one.
 */
package com.galrobex.yasmart.tools.http;

/**
 * All fields are static final Strings built only from literals and other such fields, which makes
 * them constant expressions; Java copies their values into every class that reads them, so after
 * an edit each such class must be rebuilt along with this one.
 */
public class URLS {



	/**API 服务地址   全局定义 */
	public static final String INTERFACE_URL = "https://api.alpha.example";
	/**Rest服务地址  - - - - - - 全局定义*/
	public static final String FT_INTERFACE_URL = "https://www.beta.example/cipol/doc_api/";
	/**用户头像地址前缀*/
	public static final String HEAD_URL_PREFIX = "http://www.beta.example/user_avatar/";
	// 检测更新的地址 - - - - - 全局定义
	public static final String CHECK_UPDATE = INTERFACE_URL + "/MMP/json/version_get.action";

	//***********************************  翻译接口  ****************************************
	public static final String TEXT_TRANSLATE = INTERFACE_URL + "/AppServer/m/trans_text";
	/**
	 * INTERFACE_URL has no trailing slash, so, as with TEXT_TRANSLATE above, these suffixes begin
	 * with a slash; this one yields the base followed by /AppServer/m/trans_img.
	 */
	public static final String PHOTOGRAAPH_TRANSLATE = INTERFACE_URL + "/AppServer/m/trans_img";
	/**
	 * The four trans_ endpoints repeat the /AppServer/m/ prefix in each literal instead of sharing
	 * a constant, so moving that service means editing every one of them.
	 */
	public static final String LANG_DIS_TRANSLATE = INTERFACE_URL+"/AppServer/m/trans_asr";
	/**
	 * The spacing around + differs from the nearby lines, but the value follows the same
	 * base-plus-path rule.
	 */
	public static final String VOICE_SYNTHESIS = INTERFACE_URL+"/AppServer/m/trans_tts";

	/**云助手的翻译地址 */
	public static final String CLOUD_TEXT_TRANSLATE = "https://api.gamma.example/TransServer/translation";


	/**
	 * Unlike the other endpoints, this one carries its query string, an apikey parameter, inside
	 * the constant, so any further parameter must be joined with & rather than ?. By contrast,
	 * FT_INTERFACE_URL ends with a slash, so most REST paths below are appended without a leading
	 * one, and MI_ON_LINE_URL ends at an empty src= parameter that takes the address of the file
	 * to preview.
	 */
	public static final String LANGUAGE_LIST = INTERFACE_URL+"/AppServer/m/langs?apikey=YOUR_API_KEY";


	/**APK 下载地址 */
	public static final String APK_DOWNLOAD_URL = "http://www.beta.example/android/app.apk";
	//***********************************  文档翻译接口  ****************************************


	/**获取Nuance配置信息*/
	public static final String QT_NUANCE_INFO = FT_INTERFACE_URL+"/nuance_key";

	/**检测新版*/
	public static final String QT_CHECK_UPDATE = FT_INTERFACE_URL+"/version";

	/****************************帐号管理**********************************/
	//************************************帐号登录***********************************************
	/**帐号登录*/
	public static final String ACCOUNT_LOGIN =  FT_INTERFACE_URL+"login_api";
	/**获取注册验证码*/
	public static final String REGISTER_GET_CODE =  FT_INTERFACE_URL+"register/registrSms";
	/**获取邮箱注册验证码*/
	public static final String REGISTER_GET_CODE_EMAIL =  FT_INTERFACE_URL+"register/registrEmailSms";
	/**注册*/
	public static final String REGISTER =  FT_INTERFACE_URL+"register/register";
	/**获取找回密码短信验证码*/
	public static final String FIND_PASSWORE_GET_CODE =  FT_INTERFACE_URL+"retrieve/retrieveSms";
	/**找回密码*/
	public static final String FIND_PASSWORD =  FT_INTERFACE_URL+"retrieve/changePassword";
	/**帐号是否已经存在*/
	public static final String ACCOUNT_IS_EXIST =  FT_INTERFACE_URL+"retrieve/checkPhone";
	/**校验验证码*/
	public static final String COMPARE_CODE =  FT_INTERFACE_URL+"retrieve/checkVerifyCode";
	//************************************账户管理***********************************************

	/**用户意见反馈*/
	public static final String FEED_BACK =  FT_INTERFACE_URL+"opinion/opinion_save";
	/**修改用户昵称*/
	public static final String UPDATE_NICK_NAME =  FT_INTERFACE_URL+"user/manage_user_name";
	/**修改用户密码*/
	public static final String UPDATE_PASSWORD =  FT_INTERFACE_URL+"user/manage_user_password";
	/**修改用户邮箱*/
	public static final String UPDATE_EMAIL =  FT_INTERFACE_URL+"user/manage_user_email";
	/**获取修改用户邮箱验证码*/
	public static final String UPDATE_EMAIL_GET_CODE =  FT_INTERFACE_URL+"user/send_email_code";
	/**修改用户手机号码*/
	public static final String UPDATE_PHONE_NUMBER =  FT_INTERFACE_URL+"user/manage_user_phone";
	/**获取修改用户手机号码验证码*/
	public static final String UPDATE_PHONE_NUMBER_GET_CODE =  FT_INTERFACE_URL+"user/send_phone_code";
	/**上传用户头像*/
	public static final String POST_HEAD =  FT_INTERFACE_URL+"user/manage_user_avatar";
	/**用户签到 */
	public static final String SIGN_IN =  FT_INTERFACE_URL+"user/do_sign";
	/**获取文档翻译语言列表地址*/
	public static final String LANGUAGE_LIST_NEW = FT_INTERFACE_URL + "tool/get_lang_list";
	/**上传文档*/
	public static final String DOC_TR_POST_FILE = FT_INTERFACE_URL + "doc_trans";
	/**下载文档*/
	public static final String DOC_TR_DL_FILE = FT_INTERFACE_URL + "doc_trans/download";
	/**查询文档保留时间*/
	public static final String DOC_TR_CHECK_MARGIN = FT_INTERFACE_URL + "doc_trans/check_margin";
	/**获取文档翻译历史*/
	public static final String GET_WT_HISTORY =  FT_INTERFACE_URL+"doc_trans/find_record";
	/*************************************账单信息*************************************************/
	/**获取用户的信息*/
	public static final String GET_USER_INFORMATION = FT_INTERFACE_URL + "user/get_user_info";
	/**获取用户的流量包的消费详情信息*/
	public static final String GET_MEAL_DETAILS = FT_INTERFACE_URL + "integral/get_user_meal";
	/**获取消费列表详情*/
	public static final String GET_INTEGRAL_LIST = FT_INTERFACE_URL + "integral/queryIntegralList";
	/*************************************订单相关*************************************************（PRO_ORDER）*/
	/**获取流量包列表 */
	public static final String GET_MEAL_LIST = FT_INTERFACE_URL + "pro_order/get_product_list";
	/**获取流量包详情 */
	public static final String GET_PRODUCT_SINGlE = FT_INTERFACE_URL + "pro_order/get_product_single";
	/**提交订单*/
	public static final String COMMIT_ORDER =  FT_INTERFACE_URL+"pro_order/build_order";
	/**取消订单*/
	public static final String CANCLE_ORDER =  FT_INTERFACE_URL+"pro_order/cancel_order";
	/**删除订单*/
	public static final String DELETE_ONE_ALREADY_ORDER =  FT_INTERFACE_URL+"pro_order/del_order";
	/**获取未支付订单信息*/
	public static final String GET_UNPAY_ORDER =  FT_INTERFACE_URL+"pro_order/getUnPayOrderInfo";
	/**获取已支付订单信息*/
	public static final String GET_ALREADY_ORDER_LIST =  FT_INTERFACE_URL+"pro_order/queryPaiedOrderList";
	/**获取一条订单详情*/
	public static final String GET_ONE_ORDER_DETAILS =  FT_INTERFACE_URL+"pro_order/get_order_single";
	/**支付宝支付下单*/
	public static final String ALI_PAY =  FT_INTERFACE_URL+"zfbPay/createZfbOrderPay";


	/*************************************积分兑换相关*************************************************（INTEGRAL）*/
	/**积分兑换*/
	public static final String EXCHANGE_INTEGRAL = FT_INTERFACE_URL + "integral/exchange_integral";
	/**微软在线预览地址 */
	public static final String MI_ON_LINE_URL = "https://view.officeapps.live.com/op/embed.aspx?src=";
	//************************************其他接口*************************************************
	/**发送短信登录验证码*/
	public static final String SEND_CODE = FT_INTERFACE_URL + "sendSignMobileCode";
	/**短信登录*/
	public static final String PHONE_CODE_LOGIN = FT_INTERFACE_URL + "loginMobileCode";
}
