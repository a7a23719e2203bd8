/*
 * Fills notification fields from per-package settings loaded as JSON, on top of the generic
 * mapping. setRemoteConfig parses a JSON array into a static map keyed by package name, and every
 * instance reads that map. mapExtras then replaces the title, subtitle and message with configured
 * extras. getSimpleActionIndex can return a fixed configured index. It looks up the package stored
 * by the latest mapSimpleActions call on the same instance, so that call must come first.
 */
package com.garmin.android.gncs.datamappers;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to map configured data when set.
 */
public class ConfigurableDataMapper extends GenericDataMapper {
    private static final String TAG = "ConfigurableDataMapper: ";
    /**
     * Shared by all instances because it is static; every read and write synchronizes on this map,
     * and a new configuration replaces it as a whole.
     */
    @NonNull
    private static final Map<String, DataMapperConfig> mapperConfig = new HashMap<>();
    // Temporary variable for parsing (not synchronized)
    private @Nullable String packageName;

    /**
     * One package's settings. Each array lists extra keys without the "android." prefix, tried in
     * order. An actionIndex of -1 means the superclass chooses the action.
     */
    public static class DataMapperConfig {
        @Nullable final JSONArray titleMapping;
        @Nullable final JSONArray subTitleMapping;
        @Nullable final JSONArray messageMapping;
        final int actionIndex;

        public DataMapperConfig(@Nullable JSONArray titleMapping, @Nullable JSONArray subTitleMapping,
                                @Nullable JSONArray messageMapping, int actionIndex) {
            this.titleMapping = titleMapping;
            this.subTitleMapping = subTitleMapping;
            this.messageMapping = messageMapping;
            this.actionIndex = actionIndex;
        }
    }

    /**
     * Returns the first non-empty value among the listed keys; for example, ["title.big","title"]
     * tries android.title.big, then android.title. An entry that cannot be read is logged and
     * skipped. The result is null when the array is null or empty, or when no key yields text.
     */
    @Nullable
    private static String getValue(@Nullable JSONArray mapping, @NonNull Bundle extras) {
        if (mapping != null && mapping.length() != 0) {
            for (int i = 0; i < mapping.length(); i++) {
                try {
                    String mappedValue = getValue("android." + mapping.get(i), extras);
                    if (!TextUtils.isEmpty(mappedValue)) {
                        return mappedValue;
                    }
                } catch (JSONException e) {
                    GNCSCoreUtil.logException(TAG + "getValue", e);
                }
            }
        }

        return null;
    }


    /**
     * Reads one extra. Only the listed text keys are supported; any other key, or a missing value,
     * gives "". Text lines are joined with newlines, so ["a","b"] becomes "a\nb" and an empty
     * array becomes "".
     */
    private static String getValue(String mapping, @NonNull Bundle extras) {
        switch (mapping) {
            case Notification.EXTRA_TITLE:
            case Notification.EXTRA_CONVERSATION_TITLE:
            case Notification.EXTRA_SUB_TEXT:
            case Notification.EXTRA_TEXT:
            case Notification.EXTRA_BIG_TEXT:
            case Notification.EXTRA_INFO_TEXT:
            case Notification.EXTRA_SUMMARY_TEXT:
            case Notification.EXTRA_TITLE_BIG: {
                Object value = extras.get(mapping);
                if (value != null) {
                    return value.toString();
                }
                break;
            }
            case Notification.EXTRA_TEXT_LINES: {
                CharSequence[] text = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                if (text != null) {
                    StringBuilder builder = new StringBuilder();
                    for (CharSequence c : text) {
                        if (builder.length() > 0) builder.append("\n");
                        builder.append(c);
                    }
                    return builder.toString();
                }
                break;
            }
            default:
                break;
        }

        return "";
    }

    /**
     * Set remote configuration
     * @param configurationJSON JSON array of per-package mapping configurations
     */
    public static void setRemoteConfig(@Nullable String configurationJSON) {
        // A null or empty string leaves the current configuration unchanged.
        if (!TextUtils.isEmpty(configurationJSON)) {
            Map<String, DataMapperConfig> data = new HashMap<>();
            try {
                JSONArray extra = new JSONArray(configurationJSON);
                for (int i = 0; i < extra.length(); i++) {
                    JSONObject item = extra.getJSONObject(i);
                    // getString throws if packageName is missing, which discards the whole parse.
                    // A later entry for the same package replaces an earlier one.
                    data.put(item.getString("packageName"), new DataMapperConfig(item.optJSONArray("titleMapping"), item.optJSONArray("subTitleMapping"), item.optJSONArray("messageMapping"), item.optInt("actionIndex", -1)));
                }
            } catch (Throwable t) {
                GNCSCoreUtil.logError(TAG + "setRemoteConfig -> invalid json configuration", t);
                // Emptying the map here means a partly parsed array is never installed.
                data.clear();
            }
            synchronized (mapperConfig) {
                // Only a non-empty result replaces the map, so invalid JSON or "[]" keeps the
                // previous configuration.
                if (!data.isEmpty()) {
                    mapperConfig.clear();
                    mapperConfig.putAll(data);
                }
            }
        }
    }

    /**
     * The configured index is returned without being checked against the size of actions.
     */
    @Override
    public int getSimpleActionIndex(@NonNull final List<GNCSNotificationAction> actions) {
        DataMapperConfig config;
        synchronized (mapperConfig) {
            config = mapperConfig.get(packageName);
        }
        if (config != null && config.actionIndex != -1) {
            return config.actionIndex;
        }

        return super.getSimpleActionIndex(actions);
    }

    /**
     * The superclass mapping runs first. Each of the three fields is then overwritten only when
     * its mapping yields non-empty text, so unmapped fields keep the generic values.
     */
    @Override
    public void mapExtras(@NonNull Context context, @NonNull GNCSParsedNotification parsedNotification) {
        super.mapExtras(context, parsedNotification);

        DataMapperConfig config;
        synchronized (mapperConfig) {
            config = mapperConfig.get(parsedNotification.notificationInfo.packageName);
        }
        if (config != null && parsedNotification.extras != null && parsedNotification.extras.size() != 0) {
            String title = getValue(config.titleMapping, parsedNotification.extras);
            if (!TextUtils.isEmpty(title)) parsedNotification.notificationInfo.title = title;
            String subTitle = getValue(config.subTitleMapping, parsedNotification.extras);
            if (!TextUtils.isEmpty(subTitle)) parsedNotification.notificationInfo.subTitle = subTitle;
            String message = getValue(config.messageMapping, parsedNotification.extras);
            if (!TextUtils.isEmpty(message)) parsedNotification.notificationInfo.message = message;
        }
    }

    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notificationInfo) {
        // Store the current packageName for getSimpleActionIndex, which only receives the action list
        // Not thread safe
        packageName = notificationInfo.packageName;
        super.mapSimpleActions(context, notificationInfo);
    }
}
