/*
 * Wraps a list of TCInfoModel in the traceList field. The list is held by reference and returned
 * as-is, and stays null until it is set.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class TCList implements Serializable{
    public List<TCInfoModel> traceList;

    public TCList() {
    }

    public TCList(List<TCInfoModel> traceList) {
        this.traceList = traceList;
    }

    public List<TCInfoModel> getTraceList() {
        return traceList;
    }

    public void setTraceList(List<TCInfoModel> traceList) {
        this.traceList = traceList;
    }

}
