/*
 * Serializable agent record that has only public fields: type, status and payment codes, identity,
 * contact, region and level. Int codes default to 0 when unset.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class AgentModel implements Serializable{
        public int agentType;
        public int status;
        public int feeStatus;//支付状态
        public String empUserId;
        public String name;
        public String userPhone;
        public String userCode;
        public String idCard;
        /**
         * The amount is held as a string, not as a number.
         */
        public String amount;
        public int partnerType;
        public int grantStatus;
        public String province;
        public String city;
        public String area;
        public int level;
        public String address;
        public String levelName;
}
