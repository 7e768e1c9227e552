/*
 * Wraps one path string in a Serializable object; the field has no accessors and starts as null.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class ImgPathModel implements Serializable {
    public String path;
}
