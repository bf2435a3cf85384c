/*
 * Starts the app's screens and outside apps from whatever activity the ActivityProvider currently
 * returns. Screens that report back are started for a result with a request code, and
 * onActivityResult routes those results into PublishSubjects. openFeedItem and openFeedItemById
 * return the subject's first item, so the caller gets the feed item the detail screen sends back.
 * This works only if the activity's results are passed to onActivityResult.
 */
package ru.belnorex.screens.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import ru.belnorex.R;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.callbacks.ActivityResultListener;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.billing.BillingActivityView;
import ru.belnorex.screens.billing.BillingHelper;
import ru.belnorex.screens.category.detail.DetailCategoryActivityView;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.feed.detail.DetailFeedItemActivityView;
import ru.belnorex.screens.gallery.GalleryActivity;
import ru.belnorex.screens.language.LanguageActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.player.iframe.IFramePlayer;
import ru.belnorex.screens.player.video.VideoPlayerActivity;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.util.SystemUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ScreenNavigator implements ActivityResultListener {

    private final ActivityProvider activityProvider;
    /**
     * A PublishSubject delivers only to current subscribers, so callers must subscribe to the
     * returned Observable before the result arrives.
     */
    private PublishSubject<FeedItem> feedItemSubject = PublishSubject.create();
    private PublishSubject<String> searchSubject = PublishSubject.create();

    public ScreenNavigator(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void finishActivity() {
        activityProvider.getActivity().finish();
    }

    /**
     * An itemId of -1 means no item; any other id also opens that feed item over the main screen.
     */
    public void openMain(int pageIndex, long itemId) {
        MainActivityView.start(activityProvider.getActivity(), pageIndex);
        if (itemId != -1) openFeedItemById(itemId);
    }

    public void openChannel(long channelId) {
        DetailChannelActivityView.start(activityProvider.getActivity(), channelId);
    }

    public void openCategory(long categoryId) {
        DetailCategoryActivityView.start(activityProvider.getActivity(), categoryId);
    }

    public Observable<FeedItem> openFeedItemById(long id) {
        // 101 is the request code that onActivityResult matches to deliver the item; this call
        // passes no item, only its id.
        DetailFeedItemActivityView.start(activityProvider.getActivity(), null, id, 101);
        // first() completes after one item, so each subscriber gets only the next result.
        return feedItemSubject.first();
    }

    public Observable<FeedItem> openFeedItem(FeedItem item) {
        DetailFeedItemActivityView.start(activityProvider.getActivity(), item, item.getId(), 101);
        return feedItemSubject.first();
    }

    public void openTelegram(String channelName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://telegram.me/" + channelName));
        // Targets the Telegram app when it is installed; otherwise the link goes to whatever app
        // handles the URL.
        if (SystemUtils.isPackageInstalled(activityProvider.getActivity().getApplicationContext(), "org.telegram.messenger")) {
            intent.setPackage("org.telegram.messenger");
        }
        activityProvider.getActivity().startActivity(intent);
    }

    public void openBilling() {
        BillingActivityView.start(activityProvider.getActivity());
    }

    public void openMedia(MediaItem mediaItem) {
        // ARTICLE and APP open the content URL in a custom tab, PHOTO opens the gallery, and GIF
        // opens the video player; VIDEO uses the iframe player only when the content type is
        // exactly "iframe".
        switch (mediaItem.getMediaType()) {
            case ARTICLE:
            case APP:
                ShareUtils.openCustomTab(activityProvider.getActivity(), mediaItem.getContentUrl());
                break;
            case PHOTO:
                GalleryActivity.start(activityProvider.getActivity(), mediaItem);
                break;
            case VIDEO:
                if (mediaItem.getContentType().equals("iframe")) {
                    IFramePlayer.start(activityProvider.getActivity(), mediaItem);
                } else
                    VideoPlayerActivity.start(activityProvider.getActivity(), mediaItem);
                break;
            case GIF:
                VideoPlayerActivity.start(activityProvider.getActivity(), mediaItem);
                break;
            case DOCUMENT:
                // Audio documents play in the video player; any other document is downloaded,
                // which needs write access to external storage.
                if (mediaItem.getContentType().startsWith("audio/")) //todo какой тип еще поддреживается?
                    VideoPlayerActivity.start(activityProvider.getActivity(), mediaItem);
                else {
                    final int granted = ContextCompat.checkSelfPermission(activityProvider.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        DownloadManager dm = (DownloadManager) activityProvider.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        // getSystemService may return null, and then nothing is downloaded and no
                        // toast is shown.
                        if (dm != null) {
                            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mediaItem.getContentUrl()));
                            request.setDescription(mediaItem.getArticleTitle());
                            request.setTitle(mediaItem.getFilename());
                            request.allowScanningByMediaScanner();
                            // The file is saved under its filename; the article title is the
                            // request's description.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mediaItem.getFilename());
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            dm.enqueue(request);
                            Toast.makeText(activityProvider.getActivity(), R.string.start_downloading, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 102 is the request code for this permission request; the download is not
                        // started here.
                        ActivityCompat.requestPermissions(activityProvider.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                102);
                    }
                }
                break;
        }
    }

    public void openPopular() {
        PopularActivityView.start(activityProvider.getActivity());
    }

    public Observable<String> observeSearchResult() {
        // Emits the first value that onActivityResult receives for request code 777 after
        // subscription.
        return searchSubject.first();
    }

    public void openLanguage() {
        LanguageActivityView.start(activityProvider.getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 777 carries a purchase result, which BillingHelper parses and pushes to
        // searchSubject.
        if (requestCode == 777) {
            searchSubject.onNext(BillingHelper.parsePurchaseResult(requestCode, resultCode, data));
        } else {
            switch (requestCode) {
                case 101:
                    if (resultCode == Activity.RESULT_OK) {
                        // Only an OK result delivers an item; any other result code emits nothing,
                        // so the subscriber keeps waiting.
                        feedItemSubject.onNext((FeedItem) data.getParcelableExtra("extra_feed_item"));
                    }
                    break;
            }
        }
    }
}
