/*
 * Derives its whole look from one State value. setState sets the overlay's own visibility and
 * background and decides which child shows. setOnButtonClicked stores the action and then applies
 * the current state again, so the button appears or hides right away. onClick runs the stored
 * action only when one is set.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.belnorex.R;
import rx.functions.Action0;

/**
 * Overlay over a screen's content for the loading, error and empty states. Its children (progress,
 * message, one button) are built in code; the button shows only on EMPTY and only once an action is
 * set.
 */
public class PlaceholderView extends FrameLayout {

  /**
   * NONE hides the whole overlay; the two loading states differ only in their background.
   */
  public enum State {
    NONE, LOADING, LOADING_LIGHT_TRANSPARENT, ERROR, EMPTY
  }

  /**
   * ARGB white with alpha 0x99 (153 of 255, about 60%), so the content behind stays faintly
   * visible while loading.
   */
  private static final int TRANSLUCENT_BACKGROUND = 0x99FFFFFF;

  private final ProgressBar progressView;
  private final TextView messageView;
  private final Button button;
  private State state = State.NONE;
  private Action0 onButtonClicked;

  public PlaceholderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    progressView = new ProgressBar(context);
    // The progress bar and the message block are both centred and overlap, but setState never
    // shows both at once.
    addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    LinearLayout messageLayout = new LinearLayout(context);
    messageLayout.setOrientation(LinearLayout.VERTICAL);
    messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    // 16 dp, truncated to whole pixels: density 1.5 gives 24 px on every side.
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    messageLayout.setPadding(padding, padding, padding, padding);
    messageView = new TextView(context);
    messageView.setGravity(Gravity.CENTER);
    messageLayout.addView(messageView);
    button = new Button(context);
    button.setText(R.string.placeholder_button);
    button.setOnClickListener(PlaceholderClickListener.create(this));
    messageLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    // Touches on the overlay must not reach the content under it.
    setClickable(true);
    // Starts as NONE, so the overlay stays hidden until a screen sets a state.
    setState(State.NONE);
  }

  public void setState(State state) {
    this.state = state;
    setVisibility(state == State.NONE ? View.GONE : View.VISIBLE);
    // Every state but LOADING_LIGHT_TRANSPARENT, NONE included, gets an opaque white background.
    setBackgroundColor(state == State.LOADING_LIGHT_TRANSPARENT ? TRANSLUCENT_BACKGROUND : Color.WHITE);
    progressView.setVisibility(state == State.LOADING || state == State.LOADING_LIGHT_TRANSPARENT ? View.VISIBLE : View.GONE);
    messageView.setVisibility(state == State.ERROR || state == State.EMPTY ? View.VISIBLE : View.GONE);
    // The text is set even while it is hidden: every state except ERROR gets the empty-state text.
    messageView.setText(state == State.ERROR ? R.string.placeholder_error : R.string.placeholder_empty);
    // EMPTY with no action set shows only the message; a later setOnButtonClicked makes the button
    // appear.
    button.setVisibility(state == State.EMPTY && onButtonClicked != null ? View.VISIBLE : View.GONE);
  }

  public void setOnButtonClicked(Action0 onButtonClicked) {
    this.onButtonClicked = onButtonClicked;
    // Applies the current state again so that the button's visibility matches the new action.
    setState(state);
  }

  public void onClick(View view) {
    // The click listener exists from construction, but an action may not have been set yet.
    if (onButtonClicked != null) {
      onButtonClicked.call();
    }
  }
}
