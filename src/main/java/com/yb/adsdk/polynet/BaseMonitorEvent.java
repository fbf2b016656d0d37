/*
 * Holds the fields shared by every monitoring event (time, type, app, device, package, version)
 * and a generic builder that subclass builders extend so their own setters chain with these.
 * Events copy builder values once in the constructor and serialize through JsonConverter, either
 * into JSON or into a map filtered by a field set.
 */
package com.yb.adsdk.polynet;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ybad.FieldFilterSet;
import ybad.JsonConverter;

/**
 * @description: 基础事件参数
 */
@Keep
public class BaseMonitorEvent {

    // 所有接口共用的公共参数
    protected long event_time;
    protected int event_type;
    protected String app_id;
    protected String device_id;
    protected String package_name;
    protected String version_name;

    /**
     * Values are copied once, so changing the builder afterwards does not affect this event; unset
     * values stay 0 or null.
     */
    public BaseMonitorEvent(BaseMonitorEvent.BaseMonitorEventBuilder builder) {
        app_id = builder.app_id;
        event_type = builder.event_type;
        event_time = builder.event_time;
        device_id = builder.device_id;
        package_name = builder.package_name;
        version_name = builder.version_name;
    }

    public String getAppId() {
        return app_id;
    }

    public String getDeviceId() {
        return device_id;
    }

    public long getEventTime() {
        return event_time;
    }

    public int getEventType() {
        return event_type;
    }

    public String getPackageName() {
        return package_name;
    }

    public String getVersionName() {
        return version_name;
    }


    /**
     * T must be the subclass builder itself: each setter casts this to T unchecked, which holds
     * only when the subclass declares itself as T, as AdMonitorEventBuilder and
     * LifeMonitorEventBuilder do.
     */
    public static class BaseMonitorEventBuilder<T extends BaseMonitorEventBuilder> {

        // 基本参数
        protected long event_time;
        protected int event_type;
        protected String app_id;
        protected String device_id;
        protected String package_name;
        protected String version_name;

        public T setAppId(String appId) {
            this.app_id = appId;
            return (T) this;
        }

        public T setDeviceId(String deviceId) {
            this.device_id = deviceId;
            return (T) this;
        }

        public T setPackageName(String packageName) {
            this.package_name = packageName;
            return (T) this;
        }

        public T setVersionName(String versionName) {
            this.version_name = versionName;
            return (T) this;
        }

        public T setEventType(int eventType) {
            this.event_type = eventType;
            return (T) this;
        }

        public T setEventTime(long eventTime) {
            this.event_time = eventTime;
            return (T) this;
        }
    }

    /**
     * Subclasses call this first and add their own fields to the returned object.
     */
    public JSONObject toJson(){
        return JsonConverter.fillJson(this, new JSONObject());
    };

    /**
     * Subclass toMap methods start from this map, already filtered by eventFields, and then apply
     * their own field set.
     */
    public Map<String,String> toMap(){
        // Base map output is limited by FieldFilterSet.eventFields.
        return  JsonConverter.fillMap(this, new HashMap(), FieldFilterSet.eventFields);
    }
}
