/*
 * Gathers an order's location data: send, receive and current longitude/latitude strings, a list
 * of ReceiveLatLonModel entries, a list of LocationModel points and two nested holders, KDList and
 * TCList. It only stores and returns values through public fields and getter/setter pairs; nothing
 * is parsed, validated or computed. The constructor and setters keep the caller's references, so
 * the model shares those lists and nested objects with whoever built it. Java serialization
 * succeeds only when every list element and nested holder is serializable too.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPathModel implements Serializable {

    public String globalOrderNum;
    public String moduleType;
    public String status;
    /**
     * All coordinates are strings, so an absent value is null rather than zero, and any caller
     * converting them to numbers must parse each one and skip nulls or malformed text.
     */
    public String sendLongitude;
    public String sendLatitude;
    public String receiveLongitude;
    public String receiveLatitude;
    public String locationLongitude;
    public String locationLatitude;
    /**
     * Either list is null when the model comes from the no-argument constructor and is never set,
     * so callers must check before iterating.
     */
    public List<ReceiveLatLonModel> halfwayNodeInfo;
    public List<LocationModel> locationList;
    public KDList kdInfo;
    public TCList tcInfo;

    public OrderPathModel() {
    }

    /**
     * Arguments are assigned in declaration order with no checks; list and nested-object arguments
     * are stored by reference, not copied.
     */
    public OrderPathModel(String globalOrderNum, String moduleType, String status, String sendLongitude, String sendLatitude, String receiveLongitude, String receiveLatitude, String locationLongitude, String locationLatitude, List<ReceiveLatLonModel> halfwayNodeInfo, List<LocationModel> locationList, KDList kdInfo, TCList tcInfo) {
        this.globalOrderNum = globalOrderNum;
        this.moduleType = moduleType;
        this.status = status;
        this.sendLongitude = sendLongitude;
        this.sendLatitude = sendLatitude;
        this.receiveLongitude = receiveLongitude;
        this.receiveLatitude = receiveLatitude;
        this.locationLongitude = locationLongitude;
        this.locationLatitude = locationLatitude;
        this.halfwayNodeInfo = halfwayNodeInfo;
        this.locationList = locationList;
        this.kdInfo = kdInfo;
        this.tcInfo = tcInfo;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSendLongitude() {
        return sendLongitude;
    }

    public void setSendLongitude(String sendLongitude) {
        this.sendLongitude = sendLongitude;
    }

    public String getSendLatitude() {
        return sendLatitude;
    }

    public void setSendLatitude(String sendLatitude) {
        this.sendLatitude = sendLatitude;
    }

    public String getReceiveLongitude() {
        return receiveLongitude;
    }

    public void setReceiveLongitude(String receiveLongitude) {
        this.receiveLongitude = receiveLongitude;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public void setReceiveLatitude(String receiveLatitude) {
        this.receiveLatitude = receiveLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(String locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(String locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public List<ReceiveLatLonModel> getHalfwayNodeInfo() {
        return halfwayNodeInfo;
    }

    public void setHalfwayNodeInfo(List<ReceiveLatLonModel> halfwayNodeInfo) {
        this.halfwayNodeInfo = halfwayNodeInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * model's state.
     */
    public List<LocationModel> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationModel> locationList) {
        this.locationList = locationList;
    }

    public KDList getKdInfo() {
        return kdInfo;
    }

    public void setKdInfo(KDList kdInfo) {
        this.kdInfo = kdInfo;
    }

    public TCList getTcInfo() {
        return tcInfo;
    }

    public void setTcInfo(TCList tcInfo) {
        this.tcInfo = tcInfo;
    }
}
