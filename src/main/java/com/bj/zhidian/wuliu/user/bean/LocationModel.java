/*
 * Holds a latitude and longitude pair as unparsed strings in public fields, with no accessors.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class LocationModel implements Serializable {

    public String latitude;
    public String longitude;
}
