/*
 * Groups ads by placement: lists for the personal center and the opening screen, and one ad for
 * the home page. All of them are serializable together with ADInfo.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 广告页</p>
 */

public class ADModel implements Serializable {
    /**
     * All three placements stay null until set, so callers must handle a missing list or ad.
     */
    public ADModel() {
    }

    /**
     * Keeps references to the lists passed in rather than copies.
     */
    public ADModel(List<ADInfo> personalCenter, List<ADInfo> openScreen, ADInfo homePage) {
        this.personalCenter = personalCenter;
        this.openScreen = openScreen;
        this.homePage = homePage;
    }

    /*个人中心广告*/
    public List<ADInfo> personalCenter = null;
    /*开屏广告*/
    public List<ADInfo> openScreen = null;
    /*首页广告*/
    public ADInfo homePage = null;

    public List<ADInfo> getPersonalCenter() {
        return personalCenter;
    }

    public void setPersonalCenter(List<ADInfo> personalCenter) {
        this.personalCenter = personalCenter;
    }

    public List<ADInfo> getOpenScreen() {
        return openScreen;
    }

    public void setOpenScreen(List<ADInfo> openScreen) {
        this.openScreen = openScreen;
    }

    public ADInfo getHomePage() {
        return homePage;
    }

    public void setHomePage(ADInfo homePage) {
        this.homePage = homePage;
    }
}
