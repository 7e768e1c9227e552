package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * <p>Title:BindBankInfo</p>
 */
public class BindBankInfo implements Serializable {
    //银行卡图标地址
    public String imgUrl;
    //银行名称
    public String bankName;
    //银行卡类型
    public String cardtype;
    //银行卡卡号
    public String cardNum;
    //银行编码
    public String bankCode;
}
