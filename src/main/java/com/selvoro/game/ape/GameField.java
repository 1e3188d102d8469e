/*
 * Wraps one TextView: setStatus, setVisible and setInvisible each update their state and then call
 * show, which writes the number only while the field is visible and the number is not 0, and empty
 * text otherwise.
 */
package com.selvoro.game.ape;

import android.widget.TextView;

/**
 * One of the nine fields: holds its number (0: none) and shows it while visible.
 * A hidden field keeps its view, so it still takes taps.
 */
public class GameField {
  private TextView textView;
  private int status;
  private boolean visible;

  public GameField(TextView textView) {
    this.textView = textView;
  }

  public void reset() {
    setStatus(0);
  }

  public void setStatus(int status) {
    this.status = status;
    show();
  }

  public boolean isStatus(int status) {
    return this.status == status;
  }

  public void setVisible() {
    visible = true;
    show();
  }

  public void setInvisible() {
    visible = false;
    show();
  }

  private void show() {
    textView.setText(visible && status != 0 ? String.valueOf(status) : "");
  }
}
