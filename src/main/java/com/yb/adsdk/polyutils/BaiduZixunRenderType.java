/*
 * Names the two rendering modes a caller can choose between.
 */
package com.yb.adsdk.polyutils;

import androidx.annotation.Keep;

@Keep
public enum BaiduZixunRenderType { //百度资讯渲染方式枚举
    TemplateRender,//模板渲染
    SelfRender,//自渲染
    ;
}
