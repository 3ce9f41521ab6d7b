package com.rallanix.lib_base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in an app store.
 */
public class MarketUtils {

    /**
     * Returns false when no installed app handles market:// links, so the caller downloads the
     * package itself.
     */
    public static boolean startMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a Context that is not an Activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids ActivityNotFoundException in the common case. The catch covers
        // anything startActivity still throws.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
