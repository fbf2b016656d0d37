/*
 * Immutable ad-revenue monitoring event built through AdMonitorEventBuilder, adding network, ad
 * source, ECPM, income and a ds value to the common fields of BaseMonitorEvent, and serialized to
 * JSON or to a filtered string map.
 */
package com.yb.adsdk.polynet;

import androidx.annotation.Keep;

import java.util.Map;

import org.json.JSONObject;

import ybad.FieldFilterSet;
import ybad.JsonConverter;

/**
 * @description: 广告监控日志上报事件
 */
@Keep
public class AdMonitorEvent extends BaseMonitorEvent {

    /**
     * 广告监控日志接口参数
     * ds	         时间戳
     * ad_network	 广告源类型
     * ad_source_id	 广告源位ID
     * ad_ecpm	     广告的ECPM值
     * ad_income	 广告的收益
     */

    private int ds;
    private int ad_network;
    private String ad_source_id;
    private float ad_ecpm;
    private float ad_income;


    /**
     * Values the builder never set stay at 0, 0f or null, since the builder fields are copied
     * without checks.
     */
    public AdMonitorEvent(AdMonitorEvent.AdMonitorEventBuilder builder) {
        super(builder);
        ds = builder.ds;
        ad_network =builder.adNetwork;
        ad_source_id=builder.ad_source_id;
        ad_ecpm=builder.ad_ecpm;
        ad_income=builder.ad_income;
    }

    public float getAdECPM(){return ad_ecpm;}

    public float getAdIncome(){return ad_income;}

    public int getAdNetwork() { return ad_network; }

    public String getAdSourceId(){return ad_source_id; }

    /**
     * ds is stored as an int and only widened to long here, so its range is still that of int.
     */
    public long getDs() { return ds; }

    public static AdMonitorEvent.AdMonitorEventBuilder builder() {
        return new AdMonitorEvent.AdMonitorEventBuilder();
    }

    /**
     * Passes itself as the type argument, so the inherited base setters return this builder and
     * one chain can mix common and ad fields, e.g. builder().setAppId(id).setAdEcpm(1.5f).build().
     */
    public static class AdMonitorEventBuilder extends BaseMonitorEventBuilder<AdMonitorEvent.AdMonitorEventBuilder> {
        private int adNetwork;
        private String ad_source_id;
        private float ad_ecpm;
        private float ad_income;
        private int ds;

        public AdMonitorEvent.AdMonitorEventBuilder setAdNetwork(int adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public AdMonitorEvent.AdMonitorEventBuilder setAdSourceId(String adSourceId) {
            this.ad_source_id = adSourceId;
            return this;
        }

        public AdMonitorEvent.AdMonitorEventBuilder setAdEcpm(float adEcpm) {
            this.ad_ecpm = adEcpm;
            return this;
        }

        public AdMonitorEvent.AdMonitorEventBuilder setAdIncome(float adIncome) {
            this.ad_income = adIncome;
            return this;
        }
        public AdMonitorEvent.AdMonitorEventBuilder setDs(int ds) {
            this.ds = ds;
            return this;
        }

        /**
         * Each call creates a new event from the builder's current values, so one builder can
         * produce several events.
         */
        public AdMonitorEvent build() {
            return new AdMonitorEvent(this);
        }
    }

    @Override
    public JSONObject toJson() {
        // Starts from the base class's JSON so the common fields are present before this event's
        // fields are added.
        return JsonConverter.fillJson(this, super.toJson());
    }

    @Override
    public Map<String, String> toMap() {
        // Map output uses the AD filter set, so which fields appear is decided by
        // FieldFilterSet.adFields.
        return JsonConverter.fillMap(this, super.toMap(), FieldFilterSet.adFields);
    }
}
