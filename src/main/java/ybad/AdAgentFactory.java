package ybad;

import com.yb.adsdk.agent.AdAgentProp;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Makes the agent of an ad unit: com.yb.adsdk.&lt;network&gt;.&lt;AdType&gt;AdAgent (for example
 * com.yb.adsdk.xiaomi.BannerAdAgent). A unit whose network has no agent for its type gets an
 * AdAgentProp, which is never ready.
 */
public class AdAgentFactory {

    /**
     * The new agent, or null when the agent class exists but can't be made.
     */
    public static AdAgent create(AdUnitProp unitProp) {
        String className = "com.yb.adsdk." + unitProp.netWork.name() + "." + unitProp.adType.name() + "AdAgent";
        Class<?> agentClass;
        try {
            agentClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtil.d("AdAgentFactory: no " + className + ", using AdAgentProp");
            return new AdAgentProp();
        }
        try {
            return (AdAgent) agentClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.e("AdAgentFactory: can't create " + className, e);
            return null;
        }
    }
}
