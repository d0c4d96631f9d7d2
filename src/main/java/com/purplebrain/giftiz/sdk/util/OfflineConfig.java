/*
 * Holds the ad configuration parsed from short-keyed JSON, saves it StringCodec-encoded to private
 * storage and rebuilds one through loadFromStorage. parseConfig stamps loadedAt, which isExpired
 * compares with cacheExpiry, and filters ads and active order ids. Static helpers report the
 * Android level and network operator and keep a mission-complete flag in the GIFTIZ_SDK_OFFLINE
 * preferences, each change posting a button refresh to the UI thread.
 */
package com.purplebrain.giftiz.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.model.ABOrientation;
import com.purplebrain.adbuddiz.sdk.util.AdBuddizLog;
import com.purplebrain.adbuddiz.sdk.util.NetworkUtils;
import com.purplebrain.adbuddiz.sdk.util.SdkManager;
import com.purplebrain.adbuddiz.sdk.util.StringCodec;
import com.purplebrain.adbuddiz.sdk.util.device.DeviceUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineConfig
{
    /**
     * Wall-clock milliseconds at the last parseConfig call; isExpired counts from here.
     */
    public long loadedAt;
    /**
     * Key "uf" is in seconds and stored in milliseconds, e.g. 300 becomes 300000.
     */
    public long fetchInterval;
    /**
     * Key "ce", converted from seconds to milliseconds and added to loadedAt by isExpired.
     */
    public long cacheExpiry;
    public int adsPerCycle;
    public long playInterval;
    public String bundleUrl;
    public String baseUrl;
    public List ipList;
    /**
     * DeviceUtils entries only for ads whose package is not installed.
     */
    public List adList;
    public int maxDisplayTimes;
    public int maxDisplayTotal;
    public int maxPerAppDay;
    public double frequencyThreshold;
    public int maxLifetimeDisplays;
    public int maxPerLaunchDay;
    /**
     * Null when the JSON has no usable "aol" array; otherwise the "aol" ids also found in adList,
     * in JSON order.
     */
    public List activeOrderIds;

    public OfflineConfig()
    {
        ipList = new ArrayList();
        adList = new ArrayList();
        // Starting as null makes matchesStoredIds return false on the first parse, so
        // NetworkUtils.resetPosition runs then.
        activeOrderIds = null;
    }

    /**
     * A missing or mistyped key throws JSONException part way, leaving fields already assigned by
     * this call updated and the rest as before.
     */
    public void parseConfig(String json)
        throws JSONException
    {
        loadedAt = System.currentTimeMillis();
        JSONObject jsonobject = new JSONObject(json);
        fetchInterval = jsonobject.getLong("uf") * 1000L;
        cacheExpiry = jsonobject.getLong("ce") * 1000L;
        adsPerCycle = jsonobject.getInt("a2c");
        frequencyThreshold = jsonobject.getDouble("mdft");
        playInterval = jsonobject.getLong("pi");
        bundleUrl = jsonobject.getString("bu");
        baseUrl = jsonobject.getString("ba");
        // Cleared first so the list holds only this JSON's addresses, not earlier ones.
        ipList.clear();
        JSONArray ipArray = jsonobject.getJSONArray("ip");
        int i = 0;
        do
        {
            int j = ipArray.length();
            if(i >= j)
                break;
            String ip = ipArray.getString(i);
            ipList.add(ip);
            i++;
        } while(true);
        adList.clear();
        JSONArray adArray = jsonobject.getJSONArray("a");
        for(int k = 0; k < adArray.length(); k++)
        {
            JSONObject adObject = adArray.getJSONObject(k);
            DeviceUtils ad = new DeviceUtils();
            ad.campaignId = adObject.getLong("i");
            ad.adId = adObject.getLong("c");
            ad.isTargeted = adObject.getBoolean("t");
            ad.packageName = adObject.getString("p");
            ad.url = adObject.getString("l");
            // valueOf needs the exact ABOrientation constant name; any other text throws
            // IllegalArgumentException, which parseConfig does not catch.
            ad.orientation = ABOrientation.valueOf(adObject.getString("o"));
            // Ads for apps that are already installed are skipped
            if(!DeviceUtils.isAppInstalled(AdBuddiz.getActivity(), ad.packageName))
                adList.add(ad);
        }

        maxDisplayTimes = jsonobject.getInt("mdt");
        maxDisplayTotal = jsonobject.getInt("mdtt");
        maxPerAppDay = jsonobject.getInt("mdpapd");
        maxLifetimeDisplays = jsonobject.getInt("mdlt");
        maxPerLaunchDay = jsonobject.getInt("mdlpd");
        // isNull is true both when "aol" is absent and when it holds JSON null; both cases clear
        // activeOrderIds.
        if(!jsonobject.isNull("aol"))
        {
            JSONArray orderArray = jsonobject.getJSONArray("aol");
            List list = new ArrayList();
            for(int index = 0; index < orderArray.length(); index++)
            {
                long l = orderArray.getLong(index);
                // Ids without a matching campaign in adList are dropped, e.g. "aol" [5, 7, 9] with
                // ads 5 and 9 listed gives [5, 9].
                if(isInAdList(l))
                    list.add(l);
            }

            // Runs before activeOrderIds is replaced, so the new list is compared with the one
            // kept from the previous parse.
            if(!matchesStoredIds(list))
                NetworkUtils.resetPosition();
            activeOrderIds = list;
        } else
        {
            activeOrderIds = null;
        }
    }

    /**
     * Linear scan over adList's campaign ids; false for an empty list. The long passed by
     * parseConfig is boxed to Long at the call.
     */
    public boolean isInAdList(Long campaignId)
    {
        boolean flag;
        Iterator iterator = adList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            DeviceUtils ad = (DeviceUtils)iterator.next();
            long adCampaignId = ad.campaignId;
            long wanted = campaignId.longValue();
            if(adCampaignId == wanted)
            {
                flag = true;
                return flag;
            }
        } while(true);
        flag = false;
        return flag;
    }

    /**
     * Serializes through DeviceUtils.configToJson, encodes with StringCodec and overwrites the
     * private file ABZ-cfg.abz; an IOException is only logged.
     */
    public void saveConfig()
    {
        String json = DeviceUtils.configToJson(this).toString();
        String encoded = StringCodec.encode(json);
        OutputStream outputstream;
        Context context;
        try
        {
            context = AdBuddiz.getActivity();
            outputstream = context.openFileOutput("ABZ-cfg.abz", Context.MODE_PRIVATE);
            outputstream.flush();
            byte bytes[] = encoded.getBytes();
            outputstream.write(bytes);
            outputstream.close();
            return;
        }
        catch(IOException ioexception)
        {
            AdBuddizLog.error("writeConfig() IOException", ioexception);
        }
        return;
    }

    /**
     * Expired once loadedAt plus cacheExpiry is past, e.g. loaded at 1000 with expiry 60000
     * expires after 61000; a clock reading earlier than loadedAt also counts as expired.
     */
    public boolean isExpired()
    {
        long expiry = cacheExpiry;
        long loaded = loadedAt;
        boolean flag;
        if(expiry + loaded < System.currentTimeMillis())
        {
            flag = true;
        } else
        {
            long now = System.currentTimeMillis();
            long loadTime = loadedAt;
            if(now < loadTime)
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    /**
     * True whenever activeOrderIds is non-null, as after a parse with a non-null "aol".
     */
    public boolean hasActiveOrders()
    {
        boolean flag;
        if(activeOrderIds != null)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Compares only the first NetworkUtils.getPosition() entries. False when nothing is stored or
     * the new list is shorter than that count, e.g. position 2, stored [5, 9, 11], new [5, 9]
     * gives true.
     */
    private boolean matchesStoredIds(List list)
    {
        boolean flag;
        if(activeOrderIds == null)
        {
            flag = false;
        } else
        {
            int i = NetworkUtils.getPosition();
            if(list.size() < i)
            {
                flag = false;
            } else
            {
                for(int j = 0; j < i; j++)
                    if(((Long)list.get(j)).longValue() != ((Long)activeOrderIds.get(j)).longValue())
                        return false;

                flag = true;
            }
        }
        return flag;
    }

    /**
     * Needs API level 8 or higher, e.g. SDK_INT 7 gives false.
     */
    public static boolean isSdkSupported()
    {
        boolean flag;
        if(getSdkVersion() >= 8)
            flag = true;
        else
            flag = false;
        return flag;
    }

    private static int getSdkVersion()
    {
        int sdkVersion;
        // SDK_INT is absent before level 4, so "1.5" releases and a VerifyError reading the field
        // both fall back to level 3.
        if(!Build.VERSION.RELEASE.startsWith("1.5"))
            try
            {
                sdkVersion = Build.VERSION.SDK_INT;
            }
            catch(VerifyError verifyerror)
            {
                sdkVersion = 3;
            }
        else
            sdkVersion = 3;
        return sdkVersion;
    }

    /**
     * The network operator's numeric MCC plus MNC.
     */
    public static String getOperatorCode(Context context)
    {
        return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    }

    public static String getOperatorName(Context context)
    {
        return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /**
     * Only the key's presence counts; its stored value is never read.
     */
    public static boolean isMissionComplete(Context context)
    {
        return context.getSharedPreferences("GIFTIZ_SDK_OFFLINE", Context.MODE_PRIVATE).contains("missionComplete");
    }

    /**
     * commit writes the flag synchronously before the refresh is posted to the UI thread.
     */
    public static void markMissionComplete(Activity activity)
    {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GIFTIZ_SDK_OFFLINE", Context.MODE_PRIVATE).edit();
        editor.putBoolean("missionComplete", true);
        editor.commit();
        showMissionBanner(activity);
    }

    /**
     * Removing the key turns isMissionComplete false, then the same button refresh is posted.
     */
    public static void clearMissionComplete(Activity activity)
    {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GIFTIZ_SDK_OFFLINE", Context.MODE_PRIVATE).edit();
        editor.remove("missionComplete");
        editor.commit();
        showMissionBanner(activity);
    }

    /**
     * Returns null when SdkManager.readConfigFile gives null or the decoded text is not valid
     * JSON; other exceptions propagate.
     */
    public static OfflineConfig loadFromStorage()
    {
        OfflineConfig offlineconfig;
        try
        {
            String stored = SdkManager.readConfigFile(AdBuddiz.getActivity());
            if(stored != null)
            {
                String decoded = StringCodec.decode(stored);
                offlineconfig = DeviceUtils.configFromJson(new JSONObject(decoded));
            } else
            {
                offlineconfig = null;
            }
        }
        catch(JSONException jsonexception)
        {
            offlineconfig = null;
        }
        return offlineconfig;
    }

    /**
     * runOnUiThread runs the refresh at once when already on the UI thread, otherwise queues it.
     */
    private static void showMissionBanner(Activity activity)
    {
        activity.runOnUiThread(new MissionCompleteRunnable(activity));
    }
}
