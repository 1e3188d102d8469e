package com.selvoro.game.a1to60;

import android.app.Activity;

/** The 1 to 60 game that the Hub opens; its game is not part of this code */
public class Start extends Activity {
}
