package ru.belnorex.screens.utils;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/*
 * Extends default {@link LinkMovementMethod}, offering an {@link OnLinkClickListener}.
 */
public class TextLinkMovement extends LinkMovementMethod {

  private static final Class clickableSpanClass = ClickableSpan.class;
  /**
   * Reused for every touch, so it holds only the most recent line's bounds.
   */
  private final RectF linkBounds = new RectF();
  /**
   * Set on ACTION_DOWN over a link; a click is dispatched on ACTION_UP only while it is true.
   */
  private boolean pressed;
  /**
   * Only one highlight exists at a time per instance, even when the instance serves several views.
   */
  private boolean highlighted;
  private BackgroundColorSpan highlightSpan;
  private OnLinkClickListener listener;
  private int lastViewHash;
  /**
   * Never assigned in this class, so the check in setOnLinkClickListener only matches if it is set
   * elsewhere.
   */
  private static TextLinkMovement instance;

  /**
   * Interface definition for a callback to be invoked
   * when a link in a text view is clicked and the default clickable action is to be overridden.
   */
  public interface OnLinkClickListener {

    /**
     * Called when a link in a text view is clicked.
     *
     * @param source the text view where the link was clicked
     * @param url the clicked link URL, provided for convenience
     * @return true if the click was handled, or false if the default action is to occur
     */
    boolean onLinkClick(TextView source, String url);
  }

  /**
   * Use the {@link #newInstance()} factory method.
   */
  protected TextLinkMovement() {
  }

  /**
   * Returns a new instance of {@link TextLinkMovement}.
   *
   * @return a new instance of {@link TextLinkMovement}
   */
  public static TextLinkMovement newInstance() {
    // Each call gives separate pressed, highlighted and listener state; views sharing one instance
    // also share that state.
    return new TextLinkMovement();
  }

  /**
   * Sets this instance {@link OnLinkClickListener}.
   *
   * @param listener the {@link OnLinkClickListener}
   * @return the modified {@link TextLinkMovement}, typical usage is method chaining (e.g. fluent interface)
   * @throws UnsupportedOperationException if called on the shared instance
   * @see #newInstance()
   */
  public TextLinkMovement setOnLinkClickListener(OnLinkClickListener listener) {
    // Refused on the shared instance so that one caller's listener cannot take over clicks in
    // every view using it.
    if (this == instance) {
      throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported. "
          + "Please use newInstance() or any of the linkify() methods instead.");
    }
    this.listener = listener;
    return this;
  }

  @Override public boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event) {
    // The hash code stands in for view identity, so the auto-link mask is cleared once per newly
    // seen view.
    final int viewHash = textView.hashCode();
    if (lastViewHash != viewHash) {
      lastViewHash = viewHash;
      // With the mask cleared, the setText calls in highlightSpan and removeHighlight do not
      // re-run auto-linking over the text.
      textView.setAutoLinkMask(0);
    }
    boolean result = false;
    final LinkTarget target = findClickableSpan(textView, text, event);

    if (target != null) { //highlighting the span
      highlightSpan(textView, target, text);
    } else { //clearing the highlight if any
      removeHighlight(textView);
    }
    // The highlight is updated before the action switch, so it follows the finger on every event,
    // not only on down and up.
    final int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        pressed = (target != null); //storing the status
        result = pressed;
        break;
      case MotionEvent.ACTION_MOVE:
        // Keeps consuming the gesture while it began on a link, even after the finger leaves it.
        result = pressed;
        break;
      case MotionEvent.ACTION_UP:
        // The link under the finger on up may differ from the one pressed on down; the up target
        // is the one clicked.
        if (target != null && pressed) { //finally click
          dispatchClick(textView, target);
          removeHighlight(textView);
        }
        // The value is read before the reset, so an up ending a press on a link is still reported
        // as consumed.
        result = pressed;
        pressed = false;
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture clicks nothing and leaves no highlight.
        removeHighlight(textView);
        pressed = false;
        break;
    }
    return result;
  }

  /**
   * Finds any available {@link android.text.style.ClickableSpan} for specified event.
   *
   * @param textView the text view to check clickable spans
   * @param text     the text containing the {@link android.text.style.ClickableSpan}s
   * @param event    the event check if there an available {@link android.text.style.ClickableSpan}
   * @return an instance of {@link LinkTarget} if an {@link android.text.style.ClickableSpan} is available
   * or null if none is available for the specified event
   */
  protected LinkTarget findClickableSpan(final TextView textView, final Spannable text, final MotionEvent event) {
    final int x = (int) event.getX();
    final int y = (int) event.getY();

    final int offset;
    {
      // Converts touch coordinates to layout coordinates: drop the padding, then add the scroll
      // offset.
      final int offsetX = x - textView.getTotalPaddingLeft();
      final int offsetY = y - textView.getTotalPaddingTop();
      final int scrollX = offsetX + textView.getScrollX();
      final int scrollY = offsetY + textView.getScrollY();
      final Layout layout = textView.getLayout();
      final int line = layout.getLineForVertical(scrollY);
      offset = layout.getOffsetForHorizontal(line, scrollX);
      linkBounds.left = layout.getLineLeft(line);
      linkBounds.top = layout.getLineTop(line);
      linkBounds.right = layout.getLineWidth(line) + linkBounds.left;
      linkBounds.bottom = layout.getLineBottom(line);
      // getOffsetForHorizontal clamps taps past the end of a line to its last character. This
      // bounds check stops such taps from hitting a link at the line's end.
      if (!linkBounds.contains(scrollX, scrollY)) {
        return null;
      }
    }

    // A zero-length range returns the spans that touch this offset; the first ClickableSpan found
    // wins.
    final Object[] spans = text.getSpans(offset, offset, clickableSpanClass);
    for (final Object span : spans) {
      if (span instanceof ClickableSpan) {
        return LinkTarget.create(textView, (ClickableSpan) span);
      }
    }
    return null;
  }

  protected void highlightSpan(final TextView textView, final LinkTarget target, final Spannable text) {
    // Runs only once until removeHighlight clears the flag, so moving onto another link keeps the
    // first highlight.
    if (!highlighted) {
      highlighted = true;
      final int start = text.getSpanStart(target.getSpan());
      final int end = text.getSpanEnd(target.getSpan());
      // The text is reset on the view so the new background span is drawn.
      highlightSpan = new BackgroundColorSpan(textView.getHighlightColor());
      text.setSpan(highlightSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      textView.setText(text);
      Selection.setSelection(text, start, end);
    }
  }

  protected void removeHighlight(final TextView textView) {
    if (highlighted) {
      highlighted = false;
      final Spannable text = (Spannable) textView.getText();
      // Removes only the span added by highlightSpan; the text's own background spans stay.
      text.removeSpan(highlightSpan);
      textView.setText(text);
      Selection.removeSelection(text);
    }
  }

  /**
   * Dispatches click event to either {@link OnLinkClickListener} or {@link LinkTarget#getSpan()}
   * depending whether {@link OnLinkClickListener} is attached.
   *
   * @param textView the text view which caused the click
   * @param target   the {@link LinkTarget} instance which caused the click
   * @see OnLinkClickListener#onLinkClick(TextView, String)
   * @see ClickableSpan#onClick(android.view.View)
   */
  protected void dispatchClick(TextView textView, LinkTarget target) {
    final String url = target.getUrl();
    // A listener returning true suppresses the span's own onClick; with no listener the span
    // always handles the click.
    final boolean handled = listener != null && listener.onLinkClick(textView, url);
    if (!handled) {
      target.getSpan().onClick(textView);
    }
  }

  /**
   * Linkable target.
   * If the default {@link ClickableSpan} is available, a reference to it together with its URL (if applicable).
   *
   * @see #getSpan()
   * @see #getUrl()
   */
  protected static class LinkTarget {
    private ClickableSpan span;
    private String url;

    static LinkTarget create(TextView textView, ClickableSpan span) {
      // Requires the view's current text to be a Spanned that still contains the span.
      final Spanned spanned = (Spanned) textView.getText();
      final String url;
      if (span instanceof URLSpan) {
        url = ((URLSpan) span).getURL();
      } else {
        // Non-URL spans report the text they cover, e.g. a span over "@name" yields "@name".
        url = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
      }
      return new LinkTarget(span, url);
    }

    private LinkTarget(ClickableSpan span, String url) {
      this.span = span;
      this.url = url;
    }

    ClickableSpan getSpan() {
      return span;
    }

    String getUrl() {
      return url;
    }
  }
}
