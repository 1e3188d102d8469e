package com.selvoro.game.reaction;

import android.app.Activity;

/** The reaction game that the Hub opens; its game is not part of this code */
public class Level extends Activity {
}
