/*
 * Device and lifecycle monitoring event that adds IMEI, Android ID, OAID, device type and brand,
 * user agent, IP, a send type and an optional parameter map to the common event fields. Building
 * it also stores lowercase hex MD5 digests of the IMEI and Android ID, computed from their UTF-8
 * bytes, both on the event and back on the builder. JSON output drops additional_param when it is
 * null, and map output is filtered by the device field set.
 */
package com.yb.adsdk.polynet;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

import ybad.FieldFilterSet;
import ybad.HexEncoder;
import ybad.JsonConverter;

/**
 * @description: 生命周期检测日志上报事件
 */
@Keep
public class LifeMonitorEvent extends BaseMonitorEvent {

    /**
     * 生命周期检测接口参数
     * ip	            设备请求ip
     * ua	            设备请求ua
     * imei	            明文
     * imei_md5	        imei的md5结果
     * androidid	    明文
     * androidid_md5	androidid的md5结果
     * oaid	            明文
     * device_type	    设备类型
     * device_brand	    设备品牌
     * send_type	    发送类型
     * additional_param 自定义业务参数，为空时不上报
     */

    private String imei;
    private String imei_md5;
    private String androidid;
    private String androidid_md5;
    private String oaid;
    private String device_type;
    private String device_brand;
    private String ua;
    private String ip;
    private int send_type;
    private Map<String, String> additional_param;

    /**
     * The two md5 fields copied here may be null or left from an earlier build; the digest steps
     * below overwrite them.
     */
    public LifeMonitorEvent(LifeMonitorEvent.LifeMonitorEventBuilder builder) {
        super(builder);
        imei = builder.imei;
        imei_md5 = builder.imei_md5;
        androidid = builder.androidid;
        androidid_md5 = builder.androidid_md5;
        oaid=builder.oaid;
        device_type = builder.device_type;
        device_brand = builder.device_brand;
        ua = builder.ua;
        ip = builder.ip;
        send_type = builder.send_type;
        additional_param = builder.additional_param;

        // imei must be set before build(): a null imei makes getBytes throw NullPointerException,
        // which these catches do not cover. Algorithm names are case-insensitive, so "md5" finds
        // MD5, and every Java platform supports UTF-8.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            byte[] result = messageDigest.digest(imei.getBytes("UTF-8"));
            // An MD5 digest is 16 bytes, so the hex string has 32 characters; writing it back
            // means a reused builder keeps the hash of the last imei it built with.
            builder.imei_md5 = HexEncoder.encode(result).toLowerCase();

            imei_md5 = builder.imei_md5;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // Same digest for androidid, which likewise must be non-null before build().
            byte[] result = messageDigest.digest(androidid.getBytes("UTF-8"));
            builder.androidid_md5 = HexEncoder.encode(result).toLowerCase();
            androidid_md5 = builder.androidid_md5;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public static LifeMonitorEvent.LifeMonitorEventBuilder builder() {
        return new LifeMonitorEvent.LifeMonitorEventBuilder();
    }

    public static class LifeMonitorEventBuilder extends BaseMonitorEventBuilder<LifeMonitorEvent.LifeMonitorEventBuilder> {

        private String imei_md5;
        private String imei;
        private String androidid;
        private String androidid_md5;
        private String oaid;
        private String device_type;
        private String device_brand;
        private String ua;
        private String ip;
        private int send_type;
        private Map<String, String> additional_param;

        public LifeMonitorEvent.LifeMonitorEventBuilder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setOaid(String oaid){
            this.oaid = oaid;
            return this;
        };

        public LifeMonitorEvent.LifeMonitorEventBuilder setAndroidid(String androidid) {
            this.androidid = androidid;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setDeviceType(String deviceType) {
            this.device_type = deviceType;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setDeviceBrand(String deviceBrand) {
            this.device_brand = deviceBrand;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setUa(String ua) {
            this.ua = ua;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public LifeMonitorEvent.LifeMonitorEventBuilder setSendType(int sendType) {
            this.send_type = sendType;
            return this;
        }

        public LifeMonitorEvent build() {
            return new LifeMonitorEvent(this);
        }
    }

    @Override
    public JSONObject toJson() {
        // Order matters: base JSON first, then this event's fields, then a null additional_param
        // key is removed.
        JSONObject result = super.toJson();
        result = JsonConverter.fillJson(this, result);
        if (additional_param == null) {
            result.remove("additional_param");
        }
        return result;
    }

    @Override
    public Map<String, String> toMap() {
        // Map output passes through deviceFields on top of the base map, which eventFields already
        // filtered.
        return JsonConverter.fillMap(this, super.toMap(), FieldFilterSet.deviceFields);
    }
}
