/*
 * Key names for stored crash information and its upload flag.
 */
package com.bj.zhidian.wuliu.user;

public class Constant {
    //存储异常信息的文件
    public static final String BUG_INFO = "BUG_INFO";
    //是否需要上传异常信息
    public static final String IS_UPLOAD_INFO = "IS_UPLOAD_INFO";
}
