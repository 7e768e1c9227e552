package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * One wallet ledger entry. opeType 1 is income, 2 expense; residual is the balance after it;
 * createTime is epoch milliseconds as text. Partner entries with levelType 0 open a detail list
 * identified by id and type.
 */
public class BalanceModel implements Serializable {
    public int id;
    public int type;
    public int levelType;
    public String name;
    public String subName;
    /**
     * residual and opeNum stay text as sent, so amounts are never rounded through a float here.
     */
    public String residual;
    public String createTime;
    public int opeType;
    public String opeNum;
    public String orderNum;
}
