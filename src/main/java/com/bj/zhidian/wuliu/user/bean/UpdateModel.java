package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * App update check reply: whether a newer build exists, where to download it, its notes, the MD5
 * of the APK and whether the update is forced.
 */
public class UpdateModel implements Serializable {
    public boolean needUpdate;
    public String url;
    public String updateMsg;
    public String md5;
    /**
     * force and needUpdate read false when the reply omits them.
     */
    public boolean force;
}
