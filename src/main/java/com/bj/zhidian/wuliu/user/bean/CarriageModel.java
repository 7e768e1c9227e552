package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A carrier an order can be assigned to; type 1 driver, 2 vehicle, 3 company.
 */
public class CarriageModel implements Serializable {
    public String id;
    public String name;
    /**
     * type defaults to 0 when the reply omits it, which matches no carrier kind.
     */
    public int type;
    public String label;
    public String userPhone;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
