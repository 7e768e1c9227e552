package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Account data: real name, id-card number, login phone and the roles held.
 */
public class UserInfoModel implements Serializable {
    public String name;
    /**
     * idCard is the full id-card number as sent; nothing here masks it.
     */
    public String idCard;
    public String loginName;
    /** Role codes the account holds: "1" agent, "2" shipper, "4" partner. */
    public List<String> userAuthType;
}
