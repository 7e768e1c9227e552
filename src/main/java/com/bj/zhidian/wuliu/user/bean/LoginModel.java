package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Login reply. An empty token after a WeChat login means the WeChat account is not yet bound to
 * a phone; access_token and openid are then handed to the binding screen.
 */
public class LoginModel implements Serializable {
    public String token;
    /** Current role: "1" agent, "2" shipper, "4" partner, anything else none yet. */
    public String userType;
    /** The login phone. */
    public String loginName;
    public String name;
    public String userCode;
    /** Roles the account holds, as role codes ("1", "2", "4"). */
    public List<String> userAuthType;
    /**
     * Snake-case names match the JSON keys, since Gson maps by field name.
     */
    public String access_token;
    public String openid;
}
