/*
 * Opens any link tapped inside a post's text in a custom tab, using the stored row view only for
 * its Context, and always returns true to TextLinkMovement.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;
import android.widget.TextView;

import ru.belnorex.screens.utils.ShareUtils;
import ru.belnorex.screens.utils.TextLinkMovement;

final class TextLinkListener implements TextLinkMovement.OnLinkClickListener {
    private final View view;

    private TextLinkListener(View view) {
        this.view = view;
    }

    public static TextLinkMovement.OnLinkClickListener create(View view) {
        return new TextLinkListener(view);
    }

    @Override
    public boolean onLinkClick(TextView textView, String string) {
        ShareUtils.openCustomTab(view.getContext(), string);
        return true;
    }
}
