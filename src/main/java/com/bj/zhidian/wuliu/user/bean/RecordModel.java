package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * One entry of the points ledger. opeType 1 is a gain, 2 a deduction; createTime is epoch
 * milliseconds as text.
 */
public class RecordModel implements Serializable {
    public String name;
    public String createTime;
    public int opeType;
    /**
     * opeNum stays text as sent; it is not parsed or summed here.
     */
    public String opeNum;

    public String getOpeNum() {
        return opeNum;
    }
}
