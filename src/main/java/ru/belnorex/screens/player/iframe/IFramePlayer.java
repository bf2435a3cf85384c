/*
 * Plays a media item's content URL inside a full-screen WebView sized to the item's
 * width-to-height ratio, with a title, a subtitle and close, copy-link and open-in-custom-tab
 * actions. start packs the Serializable MediaItem into the intent, and onCreate must run initViews
 * before loadMedia because loadMedia uses the views that initViews looks up. The WebChromeClient
 * shows a progress view until loading reaches 100. When the page requests a custom view, it swaps
 * the WebView for a landscape full-screen container, with customView and customViewCallback
 * carrying that state from show to hide. Lifecycle callbacks pause and resume the WebView and
 * release it once the activity is detached.
 */
package ru.belnorex.screens.player.iframe;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import ru.belnorex.R;
import ru.belnorex.activity.BaseActivity;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.utils.ShareUtils;

public class IFramePlayer extends BaseActivity {

  private static final String EXTRA_MEDIA_ITEM = "extra_media_item";

  private View progressView;
  private TextView titleView;
  private TextView subtitleView;
  private RatioRelativeLayout ratioContainer;
  private WebView webView;
  private FrameLayout fullScreenContainer;

  /**
   * Set in onShowCustomView and used in onHideCustomView to remove the page's full-screen view and
   * tell the page it was hidden; customView is cleared afterwards.
   */
  private View customView;
  private CustomViewCallback customViewCallback;

  public static void start(Context context, MediaItem item) {
    Intent intent = new Intent(context, IFramePlayer.class);
    intent.putExtra(EXTRA_MEDIA_ITEM, item);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title feature must be requested before setContentView, or the window rejects the
    // request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    setContentView(R.layout.activity_iframe_layout);

    initViews();
    loadMedia((MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM));
  }

  @Override public void onBackPressed() {
    // The pair is set before super.onBackPressed finishes the activity; close, outside-tap and
    // copy all route here, so they share this exit animation.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    super.onBackPressed();
  }

  @Override public void onPause() {
    super.onPause();
    webView.onPause();
    // pauseTimers acts on every WebView in the process, not just this one, and onResume's
    // resumeTimers undoes it.
    webView.pauseTimers();
  }

  @Override public void onResume() {
    super.onResume();
    webView.onResume();
    webView.resumeTimers();
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Loading about:blank and detaching both clients before destroy stops page activity and
    // callbacks into this activity; nulling the field makes a repeat call a no-op.
    if (webView != null) {
      webView.loadUrl("about:blank");
      webView.stopLoading();
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);
      webView.destroy();
      webView = null;
    }
  }

  @SuppressLint("SetJavaScriptEnabled") private void initViews() {
    progressView = findViewById(R.id.activity_iframe_progress);
    titleView = (TextView) findViewById(R.id.activity_iframe_title);
    subtitleView = (TextView) findViewById(R.id.activity_iframe_subtitle);
    findViewById(R.id.ativity_iframe_close_btn).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        onCloseClick(view);
      }
    });
    findViewById(R.id.activity_iframe_outside_clickable).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        onOutsideClick(view);
      }
    });

    ratioContainer = (RatioRelativeLayout) findViewById(R.id.activity_iframe_webview_container);
    webView = (WebView) findViewById(R.id.activity_iframe_webview);
    fullScreenContainer = (FrameLayout) findViewById(R.id.activity_iframe_full_screen);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any progress below 100 keeps the indicator visible; reaching 100 hides it.
        progressView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
      }

      // The page's full-screen view replaces the WebView inside fullScreenContainer, and
      // orientation is forced to landscape until onHideCustomView.
      @Override public void onShowCustomView(View view, CustomViewCallback callback) {
        webView.setVisibility(View.GONE);
        fullScreenContainer.setVisibility(View.VISIBLE);
        fullScreenContainer.addView(view);
        customView = view;
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

      // Reverses onShowCustomView: the custom view is removed, the page is notified through the
      // saved callback, and portrait orientation is restored.
      @Override public void onHideCustomView() {
        fullScreenContainer.removeView(customView);
        customViewCallback.onCustomViewHidden();
        customView = null;
        webView.setVisibility(View.VISIBLE);
        fullScreenContainer.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      // Returning false lets the WebView load every navigation itself instead of handing links to
      // another app.
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
      }
    });

    // Every request from this WebView sends this fixed mobile user-agent string.
    webView.getSettings()
        .setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) "
            + "AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
    // JavaScript runs for pages loaded here; the lint warning for it is suppressed on the method.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSaveFormData(true);
  }

  /**
   * Both close and outside taps go through onBackPressed so they get its exit animation.
   */
  void onCloseClick(View view) {
    onBackPressed();
  }

  void onOutsideClick(View view) {
    onBackPressed();
  }

  private void loadMedia(final MediaItem item) {
    // The ratio is set before loading; setRatio falls back to 16:9 when the item reports a zero
    // width or height.
    ratioContainer.setRatio(item.getWidth(), item.getHeight());
    webView.loadUrl(item.getContentUrl());

    // These listeners are wired here rather than in initViews because they capture the item being
    // shown.
    findViewById(R.id.ativity_iframe_copy_btn).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        onCopyClick(item, v);
      }
    });
    findViewById(R.id.ativity_iframe_open_btn).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        onOpenClick(item, v);
      }
    });
    setTextOrHide(titleView, item.getArticleTitle());
    setTextOrHide(subtitleView, item.getArticleLink());
  }

  void onCopyClick(MediaItem item, View v) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    // The content URL goes to the clipboard as a raw URI, a toast confirms it, and the player then
    // closes.
    clipboard.setPrimaryClip(ClipData.newRawUri("BelnoRex", Uri.parse(item.getContentUrl())));
    Toast.makeText(this, R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show();
    onBackPressed();
  }

  void onOpenClick(MediaItem item, View v) {
    ShareUtils.openCustomTab(this, item.getContentUrl());
  }

  /**
   * Null or empty text hides the view entirely, so the layout collapses; otherwise the view is
   * shown with the text.
   */
  private void setTextOrHide(TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }
}
