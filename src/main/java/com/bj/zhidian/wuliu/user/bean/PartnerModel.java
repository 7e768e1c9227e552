/*
 * Holds a partner's profile as public fields: identity and contact data, region, ID-card images,
 * audit and payment times, a commission amount and int status codes. Times, the audit count and
 * the amount are Strings. With no accessors or logic, each field is read and written directly, and
 * the only constructor leaves everything null or 0.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class PartnerModel implements Serializable {
    public String name;
    public String organization;
    public String address;
    public String userPhone;
    public String evaluate;//评价
    public String errorMsg;//错误信息
    public String amount;//合同返佣总金额
    public String userCode;//合作伙伴编号
    public String partnerLabel;//合作伙伴标签
    public String id;
    public String userId;
    public String updateTime;
    public String createTime;
    public String finishTime;
    public String auditCount;//累计审核货主数
    public String auditTime;//最近审核时间
    public String submitTime;//最新打款时间
    public String idCard;
    public String idCardDate;
    public String idCardImg1;
    public String idCardImg2;
    public String province;
    public String city;
    public String area;
    public String protocolSignImg;//合作协议签字照
    public String empUserId;
    public int status;
    public int feeStatus;//提成打款
    public int level;//服务等级 0 试营业 1 入门级 2要求级
    public int partnerType;//合作关系 1直属，0非直属
    public int isTempIdCard;//是否是临时身份证

    public PartnerModel() {
    }

}
