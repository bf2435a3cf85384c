/*
 * Static helpers that share a feed item as plain text through the system chooser and open a URL in
 * a custom tab.
 */
package ru.belnorex.screens.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import ru.belnorex.R;
import ru.belnorex.model.FeedItem;
import ru.belnorex.util.LinkPackageResolver;

public class ShareUtils {

    public static void share(Context context, FeedItem item) {
        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The share_text string is a format pattern that receives the item's id.
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getResources().getString(R.string.share_text), item.getId()));
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_dialog_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCustomTab(Context context, String url) {
        if (context == null) {
            return;
        }
        // When the resolver names a package, the tab is pinned to it; a null result leaves the
        // system's default handler.
        final String packageLink = LinkPackageResolver.resolve(context, url);
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        final CustomTabsIntent customTabsIntent = builder.setShowTitle(true).build();
        if (packageLink != null)
            customTabsIntent.intent.setPackage(packageLink);
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
