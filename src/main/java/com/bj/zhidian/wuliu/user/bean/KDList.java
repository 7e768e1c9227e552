/*
 * Groups two strings with a list of KDInfoModel entries behind public fields and getter/setter
 * pairs. The constructor and setTraceList store the caller's list reference rather than a copy, so
 * later changes to that list show through getTraceList. Java serialization of an instance succeeds
 * only if the list and each of its elements are serializable.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class KDList implements Serializable {

    public String expressCompany;
    public String expressMailNo;
    public List<KDInfoModel> traceList;


    public KDList() {
    }

    public KDList(String expressCompany, String expressMailNo, List<KDInfoModel> traceList) {
        this.expressCompany = expressCompany;
        this.expressMailNo = expressMailNo;
        this.traceList = traceList;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressMailNo() {
        return expressMailNo;
    }

    public void setExpressMailNo(String expressMailNo) {
        this.expressMailNo = expressMailNo;
    }

    public List<KDInfoModel> getTraceList() {
        return traceList;
    }

    public void setTraceList(List<KDInfoModel> traceList) {
        this.traceList = traceList;
    }
}
