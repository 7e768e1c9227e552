package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * One same-city trace entry: what happened and when.
 */
public class TCInfoModel implements Serializable {
    public String operationType;
    /**
     * operationTime is kept as the text sent; it is not parsed here.
     */
    public String operationTime;

    public String getOperationType() {
        return operationType;
    }

    public String getOperationTime() {
        return operationTime;
    }
}
