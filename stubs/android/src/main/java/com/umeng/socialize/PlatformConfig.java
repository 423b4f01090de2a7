// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Keys per platform, as the app configures them; a platform with no keys cannot be shared to. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, List<String>> KEYS = new EnumMap<>(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, String> PROVIDERS = new EnumMap<>(SHARE_MEDIA.class);

    private static void put(String provider, SHARE_MEDIA... media) {
        for (SHARE_MEDIA m : media) PROVIDERS.put(m, provider);
    }

    private static void keys(List<String> keys, SHARE_MEDIA... media) {
        for (SHARE_MEDIA m : media) KEYS.put(m, keys);
    }

    public static void setWeixin(String id, String secret) { keys(Arrays.asList(id, secret), SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE); }

    public static void setWXFileProvider(String provider) { put(provider, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE); }

    public static void setQQZone(String id, String key) { keys(Arrays.asList(id, key), SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE); }

    public static void setQQFileProvider(String provider) { put(provider, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE); }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) { keys(Arrays.asList(key, secret, redirectUrl), SHARE_MEDIA.SINA); }

    public static void setSinaFileProvider(String provider) { put(provider, SHARE_MEDIA.SINA); }

    public static void setWXWork(String id, String secret, String agentId, String scheme) { keys(Arrays.asList(id, secret, agentId, scheme), SHARE_MEDIA.WXWORK); }

    public static void setWXWorkFileProvider(String provider) { put(provider, SHARE_MEDIA.WXWORK); }

    public static void setDing(String id) { keys(Arrays.asList(id), SHARE_MEDIA.DINGTALK); }

    /** The keys set for a platform, or null. */
    public static List<String> getKeys(SHARE_MEDIA media) { return KEYS.get(media); }

    public static String getFileProvider(SHARE_MEDIA media) { return PROVIDERS.get(media); }
}
