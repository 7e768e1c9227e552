/*
 * Serializable bank details: an id, an image URL, a holder name and identity, and the list of
 * linked accounts.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title:BankInfo</p>
 */
public class BankInfo implements Serializable {

    public String ID;
    public String imgUrl;
    public String name;
    public String partnerIdCard;
    public List<BankModel> UserAccountInfo;
}
