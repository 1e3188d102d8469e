/*
 * Activity whose onCreate only sets the game_ape_info layout as its content.
 */
package com.selvoro.game.ape;

import android.app.Activity;
import android.os.Bundle;

import com.openfeint.api.R;

/** Shows how the game is played */
public class Info extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game_ape_info);
  }
}
