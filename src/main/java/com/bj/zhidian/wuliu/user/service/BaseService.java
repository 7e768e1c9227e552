/*
 * Static string fields hold every server address, each built once by concatenation when the class
 * initialises and never changed afterwards. Each page, endpoint and image URL is SERVER plus a
 * fixed path. The first path segment groups them: /pages, /user, /agent, /shipper, /address,
 * /order, /tuoyun, /partner, /money, /pay and /client. SERVER is not a compile-time constant, so
 * the URLs are read at run time from this class. DEBUG, ICON_PNG and SkillID are compile-time
 * constants, so their values are copied into the classes that use them and take effect there only
 * after those classes are recompiled.
 */
package com.bj.zhidian.wuliu.user.service;

/**
 * Addresses of the server: every request URL, the H5 pages and the image prefix. All are built on
 * one server address, read once from the system property {@code wuliu.server} (default: this
 * machine, port 8686), so it must be set before this class is first used.
 */
public class BaseService {

    /** Shows the "测试环境" banner on the start screen when true. */
    public static final boolean DEBUG = false;

    private static final String SERVER = System.getProperty("wuliu.server", "http://127.0.0.1:8686");

    /** Prefix of uploaded images, vehicle pictures and bank icons; relative paths are appended. */
    public static final String IMG_URL = SERVER + "/img/";
    /** Suffix of a bank icon: IMG_URL + imgUrl + "/" + bankCode + ICON_PNG. */
    public static final String ICON_PNG = ".png";
    /** Customer-service skill group; empty means the default group. */
    public static final String SkillID = "";

    // H5 pages
    public static final String LAW_URL = SERVER + "/pages/law.html";
    public static final String PRIVACY_POLICY_URL = SERVER + "/pages/privacy.html";
    public static final String GUIDE_AGENT_URL = SERVER + "/pages/guide_agent.html";
    public static final String GUIDE_PARTNER_URL = SERVER + "/pages/guide_partner.html";
    public static final String JOIN_AGENT = SERVER + "/pages/join_agent.html";
    public static final String MY_WAYBILL = SERVER + "/pages/my_waybill.html";
    public static final String JOIN_PARTNER = SERVER + "/pages/join_partner.html";
    public static final String SHIPPER_ENTER = SERVER + "/pages/shipper_enter.html";
    public static final String SHIPPER_FADAN = SERVER + "/pages/shipper_fadan.html";
    public static final String USE_ADDRESS = SERVER + "/pages/use_address.html";
    public static final String PARTNER_TIXIAN = SERVER + "/pages/partner_tixian.html";
    public static final String SHIPPER_TIXIAN = SERVER + "/pages/shipper_tixian.html";
    public static final String PLAY_PARTNER = SERVER + "/pages/play_partner.html";
    public static final String PLAY_AGENT = SERVER + "/pages/play_agent.html";
    public static final String FALV_TIAOKUAN = SERVER + "/pages/falv_tiaokuan.html";
    public static final String FALV_DAILISHANG = SERVER + "/pages/falv_dailishang.html";
    public static final String FALV_HEHUOREN = SERVER + "/pages/falv_hehuoren.html";
    public static final String FALV_PINGTAI = SERVER + "/pages/falv_pingtai.html";
    /**
     * The two agreement pages follow the same /pages/ pattern; only the file names differ from the
     * entries above.
     */
    public static final String SHIPPER_ENTER_URL = SERVER + "/pages/shipper_enter_agreement.html";
    public static final String PARTNER_ENTER_URL = SERVER + "/pages/partner_enter_agreement.html";
    public static final String SCHOOL_FADAN_ONE_URL = SERVER + "/pages/school_fadan_one.html";
    public static final String SCHOOL_FADAN_TWO_URL = SERVER + "/pages/school_fadan_two.html";
    public static final String SCHOOL_INTRODUCE_URL = SERVER + "/pages/school_introduce.html";
    public static final String SCHOOL_QUESTION_URL = SERVER + "/pages/school_question.html";
    public static final String SCHOOL_ZHISHI_ONE_URL = SERVER + "/pages/school_zhishi_one.html";
    public static final String SCHOOL_ZHISHI_TWO_URL = SERVER + "/pages/school_zhishi_two.html";
    public static final String AGENT_ENTER_URL = SERVER + "/pages/agent_enter.html";
    public static final String PARTNER_OPEN_URL = SERVER + "/pages/partner_open.html";
    public static final String PARTNER_AWARD_URL = SERVER + "/pages/partner_award.html";

    // Account
    public static final String getRegistVcodeUrl = SERVER + "/user/registCode";
    public static final String getResetPwdVcodeUrl = SERVER + "/user/resetPwdCode";
    public static final String getChangePhoneVcodeUrl = SERVER + "/user/changePhoneCode";
    public static final String registUrl = SERVER + "/user/regist";
    public static final String loginUrl = SERVER + "/user/login";
    public static final String loginOutUrl = SERVER + "/user/logout";
    public static final String resetPwdUrl = SERVER + "/user/resetPwd";
    public static final String updatePwdUrl = SERVER + "/user/updatePwd";
    public static final String userInfoUrl = SERVER + "/user/info";
    public static final String wxLoginUrl = SERVER + "/user/wxLogin";
    public static final String wxLoginVcodeUrl = SERVER + "/user/wxLoginCode";
    public static final String wxLoginBindPhoneUrl = SERVER + "/user/wxBindPhone";
    public static final String getIdentityVisibleUrl = SERVER + "/user/identityVisible";
    public static final String getCheckOldPhoneUrl = SERVER + "/user/checkOldPhone";
    public static final String getCheckIdentityUrl = SERVER + "/user/checkIdentity";
    public static final String updatePhoneNumUrl = SERVER + "/user/updatePhone";
    public static final String getADInfoUrl = SERVER + "/user/ad";
    public static final String getShareUrl = SERVER + "/user/share";
    public static final String getMiniProgramShareUrl = SERVER + "/user/shareMiniProgram";
    /**
     * None of these URLs carries a query string or a trailing slash; anything a caller appends
     * comes directly after the action name.
     */
    public static final String getMiniProgramShareShipperEnterUrl = SERVER + "/user/shareMiniProgramShipperEnter";

    // Agent
    public static final String getAgentAuthCodeUrl = SERVER + "/agent/authCode";
    /**
     * The agent endpoints, including authCode above, share the /agent/ prefix.
     */
    public static final String getAgentInfoUrl = SERVER + "/agent/info";
    public static final String getPayNoticeUrl = SERVER + "/agent/payNotice";
    public static final String updateAgentTypeUrl = SERVER + "/agent/updateType";
    public static final String getMyShipper = SERVER + "/agent/shippers";
    public static final String getMyDriver = SERVER + "/agent/drivers";

    // Shipper
    public static final String getShipperInfoUrl = SERVER + "/shipper/info";
    public static final String getShipperAuditInfoUrl = SERVER + "/shipper/auditInfo";
    public static final String submitShipperAuthenticationUrl = SERVER + "/shipper/auth";
    public static final String updateShipperAuthenticationUrl = SERVER + "/shipper/authUpdate";
    public static final String recommendAuthUrl = SERVER + "/shipper/recommendAuth";
    public static final String getRecommendCodeUrl = SERVER + "/shipper/level";
    public static final String updateServiceItemUrl = SERVER + "/shipper/serviceItem";
    public static final String uploadIdentityImgUrl = SERVER + "/shipper/uploadIdentityImg";

    // Addresses
    public static final String addUserAddressUrl = SERVER + "/address/add";
    public static final String getUserAddressListUrl = SERVER + "/address/list";
    public static final String updateAddrUrl = SERVER + "/address/update";
    public static final String deleteAddrUrl = SERVER + "/address/delete";

    // Orders
    public static final String getTruckTypeListUrl = SERVER + "/order/truckTypes";
    /**
     * The order endpoints, starting with truckTypes above, all sit under /order/.
     */
    public static final String addWaybillUrl = SERVER + "/order/add";
    public static final String getUserOrderListUrl = SERVER + "/order/list";
    public static final String deleteWaybillListUrl = SERVER + "/order/delete";
    public static final String uploadProofUrl = SERVER + "/order/uploadProof";
    public static final String getOrderDetailUrl = SERVER + "/order/detail";
    public static final String getOrderPriceDetailUrl = SERVER + "/order/priceDetail";
    public static final String getOrderPathUrl = SERVER + "/order/path";
    public static final String cancelNopayOrderUrl = SERVER + "/order/cancel";
    public static final String updateOrderPriceUrl = SERVER + "/order/updatePrice";
    public static final String releaseSendOrderUrl = SERVER + "/order/release";
    public static final String payOnDeliveryOrderUrl = SERVER + "/order/payOnDelivery";
    public static final String getNoPayOrderDetailUrl = SERVER + "/order/noPayDetail";
    public static final String getCancelPayAgainUrl = SERVER + "/order/reorder";
    public static final String getOrderAddressUrl = SERVER + "/order/addresses";
    public static final String updateOrderAddressUrl = SERVER + "/order/updateAddresses";
    public static final String queryAssignCarriageUrl = SERVER + "/order/queryAssign";
    public static final String commitAssignCarriageUrl = SERVER + "/order/assign";
    public static final String deleteAssignCarriageUrl = SERVER + "/order/unassign";
    public static final String commitOrderParagraphUrl = SERVER + "/order/paragraph";
    public static final String getSectionPayDetailUrl = SERVER + "/order/sectionDetail";
    public static final String commitTisongPriceUrl = SERVER + "/order/tisongPrice";
    public static final String barcodeDetailUrl = SERVER + "/order/barcode";

    // Consignment companies
    public static final String addTuoyunInfoUrl = SERVER + "/tuoyun/add";
    public static final String updateTuoyunInfoUrl = SERVER + "/tuoyun/update";
    public static final String deleteTuoyunInfoUrl = SERVER + "/tuoyun/delete";
    public static final String getTuoyunInfoUrl = SERVER + "/tuoyun/list";
    public static final String tuoyunInfoDetailUrl = SERVER + "/tuoyun/detail";

    // Partner
    public static final String getPartnerInfoUrl = SERVER + "/partner/info";
    /**
     * The partner endpoints, from info above to assignAndDelivery, all sit under /partner/.
     */
    public static final String getPartnerHomePageUrl = SERVER + "/partner/home";
    public static final String openPartnerUrl = SERVER + "/partner/open";
    public static final String getPartnerShipperListUrl = SERVER + "/partner/shippers";
    public static final String getMyPartnerUrl = SERVER + "/partner/partners";
    public static final String getPShipperPayRecordUrl = SERVER + "/partner/shipperPayRecord";
    public static final String getPSCarrierUrl = SERVER + "/partner/carriers";
    public static final String openPShipperTryStatusUrl = SERVER + "/partner/openTrial";
    public static final String getPCAListUrl = SERVER + "/partner/regions";
    public static final String submitPartnerLuruInfoUrl = SERVER + "/partner/submit";
    public static final String uploadPartnerImgUrl = SERVER + "/partner/uploadImg";
    public static final String getPartnerAuditInfoUrl = SERVER + "/partner/auditInfo";
    public static final String modifyPartnerAuditInfoUrl = SERVER + "/partner/modify";
    public static final String getMyPSCarriageCompanyUrl = SERVER + "/partner/myCompanies";
    public static final String getPSCarriageCompanyListUrl = SERVER + "/partner/companies";
    public static final String getPSCarriageDetailUrl = SERVER + "/partner/companyDetail";
    public static final String getPSCarriageBindUrl = SERVER + "/partner/companyBind";
    public static final String getAssignCarriageUrl = SERVER + "/partner/assignCandidates";
    public static final String assignAndDeliveryUrl = SERVER + "/partner/assignAndDelivery";

    // Money: bank cards, wallets, points
    public static final String getHoldBank = SERVER + "/money/banks";
    public static final String getAgentBankCardInfo = SERVER + "/money/agentCard";
    public static final String agentBindBankCard = SERVER + "/money/agentBindCard";
    public static final String getAgentIntegralInfo = SERVER + "/money/agentIntegral";
    public static final String getAgentIntegralLog = SERVER + "/money/agentIntegralLog";
    public static final String getShipperBankCardInfo = SERVER + "/money/shipperCard";
    public static final String shipperBindBankCard = SERVER + "/money/shipperBindCard";
    public static final String getShipperIntegralInfo = SERVER + "/money/shipperIntegral";
    public static final String getShipperIntegralLog = SERVER + "/money/shipperIntegralLog";
    public static final String getShipperAmount = SERVER + "/money/shipperAmount";
    public static final String getShipperAmountLog = SERVER + "/money/shipperAmountLog";
    public static final String shipperApplyWithdraw = SERVER + "/money/shipperWithdraw";
    public static final String getPartnerBankInfoUrl = SERVER + "/money/partnerCard";
    public static final String partnerBindBankCardUrl = SERVER + "/money/partnerBindCard";
    public static final String partnerIdentityVerifyUrl = SERVER + "/money/partnerIdCard";
    public static final String getPartnerWalletInfoUrl = SERVER + "/money/partnerWallet";
    public static final String getPartnerWalletLogUrl = SERVER + "/money/partnerWalletLog";
    public static final String getPartnerWalletLogDetailUrl = SERVER + "/money/partnerWalletLogDetail";
    public static final String partnerApplyWithdrawUrl = SERVER + "/money/partnerWithdraw";

    // Payment signing, app update, bug reports
    public static final String aliPayUrl = SERVER + "/pay/agentAli";
    /**
     * The four payment endpoints sit under /pay/; the update and bug entries below use /client/.
     */
    public static final String weixinPayUrl = SERVER + "/pay/agentWx";
    public static final String getAliSignUrl = SERVER + "/pay/aliSign";
    public static final String getWXSignUrl = SERVER + "/pay/wxSign";
    public static final String appUpdateUrl = SERVER + "/client/update";
    public static final String commitBugInfoUrl = SERVER + "/client/bug";
}
