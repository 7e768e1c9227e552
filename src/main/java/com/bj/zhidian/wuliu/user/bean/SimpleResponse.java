/*
 * Holds a status code and a message, and can copy both into a new UserResponse.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public int status;
    public String message;

    /**
     * Builds a fresh UserResponse and copies only status and message into it. Any other
     * UserResponse fields keep the defaults its no-arg constructor gives them.
     */
    public UserResponse toUserResponse() {
        UserResponse result = new UserResponse();
        result.status = status;
        result.message = message;
        return result;
    }
}
