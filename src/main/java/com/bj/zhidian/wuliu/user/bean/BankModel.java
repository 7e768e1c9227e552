/*
 * Serializable bank account record that holds type codes, a status, the card number, the bank code
 * and name, and the card type.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class BankModel implements Serializable {
    public int type;//0个人 1企业
    public int bankType;
    public int status;
    public String bankCardNumber;
    public String bankCode;
    public String bankName;
    public String cardType;
}
