package com.yb.adsdk.polyutils;

import androidx.annotation.Keep;

/**
 * Target pages for link jumps; each constant carries a fixed numeric page id in value, and 1004 is
 * not used.
 */
@Keep
public enum BaiduziXunViewID {//链接跳转页面
    play(1001),//播放界面
    sports(1002),//赛事界面
    image(1003),//图集界面
    phone(1005),//电话界面
    finance(1006),//股票界面
    car(1007),//汽车界面
    house(1008),//房产界面
    hotspot(1021),//热点数据界面
    local(1080),//本地生活界面
    search(1090),//搜索界面
    ;
    /**
     * Numeric page id passed on for the jump; the constant names are not what is sent.
     */
    public final int value;

    BaiduziXunViewID(int value) {
        this.value = value;
    }
}
