package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BottomBar library's bar (the library is not served here). The tabs come from
 * the XML resource named by app:bb_tabXmlResource: {@code <tabs><tab id=".." title=".." icon=".."/>}.
 * Each tab is a TextView with its icon above the title; the selected tab is drawn opaque, the
 * others half transparent. The first tab is selected at start. Each tab view carries its tab id as
 * view id.
 */
public class BottomBar extends LinearLayout {

  private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
  private static final float SELECTED_ALPHA = 1f;
  private static final float UNSELECTED_ALPHA = 0.5f;

  private final List<TextView> tabViews = new ArrayList<>();
  private final List<Integer> tabIds = new ArrayList<>();
  private int currentPosition = -1;
  private OnTabSelectListener onTabSelectListener;
  private OnTabReselectListener onTabReselectListener;

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    int tabsXml = attrs.getAttributeResourceValue(APP_NAMESPACE, "bb_tabXmlResource", 0);
    if (tabsXml != 0) {
      readTabs(tabsXml);
    }
    if (!tabViews.isEmpty()) {
      showSelection(0);
    }
  }

  /**
   * With shouldFireInitially the listener is called at once for the current tab.
   */
  public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
    onTabSelectListener = listener;
    if (shouldFireInitially && listener != null && currentPosition >= 0) {
      listener.onTabSelected(tabIds.get(currentPosition));
    }
  }

  public void setOnTabReselectListener(OnTabReselectListener listener) {
    onTabReselectListener = listener;
  }

  /**
   * Selects the tab as a tap on it would, except that selecting the current tab again does
   * nothing: the select listener is called only when the selection changes.
   */
  public void selectTabAtPosition(int position) {
    if (position != currentPosition) {
      showSelection(position);
      if (onTabSelectListener != null) {
        onTabSelectListener.onTabSelected(tabIds.get(position));
      }
    }
  }

  private void onTabClicked(int position) {
    if (position == currentPosition) {
      if (onTabReselectListener != null) {
        onTabReselectListener.onTabReSelected(tabIds.get(position));
      }
    } else {
      selectTabAtPosition(position);
    }
  }

  private void showSelection(int position) {
    TextView tab = tabViews.get(position);
    for (TextView view : tabViews) {
      view.setSelected(view == tab);
      view.setAlpha(view == tab ? SELECTED_ALPHA : UNSELECTED_ALPHA);
    }
    currentPosition = position;
  }

  private void readTabs(int xmlRes) {
    XmlResourceParser parser = getResources().getXml(xmlRes);
    try {
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
          event = parser.next()) {
        if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
          addTab(parser.getAttributeResourceValue(null, "id", 0),
              parser.getAttributeResourceValue(null, "title", 0),
              parser.getAttributeValue(null, "title"),
              parser.getAttributeResourceValue(null, "icon", 0));
        }
      }
    } catch (XmlPullParserException | IOException e) {
      throw new IllegalStateException("Cannot read the tabs of the bottom bar", e);
    } finally {
      parser.close();
    }
  }

  private void addTab(int id, int titleRes, String title, int iconRes) {
    final int position = tabViews.size();
    TextView tab = new TextView(getContext());
    if (id != 0) {
      tab.setId(id);
    }
    tab.setGravity(Gravity.CENTER);
    tab.setText(titleRes != 0 ? getResources().getText(titleRes) : title);
    if (iconRes != 0) {
      tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }
    tab.setClickable(true);
    tab.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        onTabClicked(position);
      }
    });
    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    tabViews.add(tab);
    tabIds.add(id);
  }
}
