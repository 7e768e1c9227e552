package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Partner audit state with public fields and no accessors, so every field is read and written
 * directly and any may be null.
 */
public class PartnerAuditModel implements Serializable {

    public String userCode;//合作伙伴编号
    /**
     * status runs from 0 to 5; its int default of 0 means created but not verified.
     */
    public int status;//合作伙伴状态 0创建未认证 1待审核 2审核中 3未通过 4已通过 5已取消
    public String recommendCode;//推荐人编号（个人）
    public int recommendType;//0没有推荐, 1企业个人都推荐，2个人推荐了企业
    public String loginName;//登录名
    public int smsCode;//短信验证码使能：0关闭 1开启

    public int type;//合作伙伴类型：1个人 2公司
    public String organization;//机构名称
    public String realName;//真实姓名
    public String realIdCard;//真实身份证

    public String name;//登录名或机构名称
    public String idCard;//身份证号或联系电话
    public String address;//机构地址
    public String idCardImg1;//身份证正面
    public String idCardImg2;//身份证反面

    /**
     * The per-field error messages pair with the inputs above them.
     */
    public String organizationErrorMsg;//公司名审核失败信息
    public String nameErrorMsg;//姓名审核失败信息
    public String phoneErrorMsg;//电话号码审核失败信息
    public String addressErrorMsg;//地址审核失败信息
    public String idCardErrorMsg;//身份证审核失败信息
    public String idCardImg1ErrorMsg;//身份证正面图片错误信息
    public String idCardImg2ErrorMsg;//身份证反面图片错误信息

    public String realNotice;//无色标识 0白色 1紫色

    public String province;//基本信息
    public String city;
    public String area;

}
