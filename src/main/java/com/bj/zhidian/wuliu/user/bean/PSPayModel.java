package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Payment record of a partner's shipper. No screen in this version reads its fields.
 */
public class PSPayModel implements Serializable {
}
