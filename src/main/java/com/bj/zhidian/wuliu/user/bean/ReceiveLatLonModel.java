/*
 * Carries a receiving point's longitude and latitude as doubles, both 0.0 until assigned.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class ReceiveLatLonModel implements Serializable {

    public double receiveLongitude;

    public double receiveLatitude;

}
