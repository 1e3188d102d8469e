/*
 * Offers three add-on fields for one category, read from the intent's EXTRA_CATEGORY and
 * defaulting to CATEGORY_GAME. Images and target class names come from two pools indexed first by
 * category, then by field. Tapping a field with a non-empty class name starts that activity and
 * closes the hub; the background frame or the close button only closes it.
 */
package com.selvoro.talking.baum.TalkingCatandBackgroundDog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvoro.game.reaction.Level;

public class Hub extends Activity {
	
	public static final int CATEGORY_GAME = 0;
	public static final int CATEGORY_MUSICAL_INSTRUMENT = 1;
	public static final String EXTRA_CATEGORY = "Category";
	
	private final int FIELDS = 3;
	/**
	 * Row index is the category constant; the musical-instrument row holds only zeros, and its row
	 * in intentPool holds only empty names.
	 */
	private final int[][] imagePool = {
			{ R.drawable.add_on_game_reaction , R.drawable.add_on_game_ape, R.drawable.add_on_game_1to60 },
			{ 0 ,0 ,0 }
	};
	private final String[][] intentPool = {
			{ Level.class.getName(), com.selvoro.game.ape.Level.class.getName(), com.selvoro.game.a1to60.Start.class.getName() },
			{ "", "", "" }
	};
	private int category;
	private ImageView[] imageView = new ImageView[FIELDS];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hub);
		// The category must be 0 or 1, the row count of both pools; any other value throws when
		// the pools are indexed below.
		category = getIntent().getIntExtra(EXTRA_CATEGORY, CATEGORY_GAME);
		
		Click listener = new Click();	
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutHub);
		frameLayout.setOnClickListener(listener);
		Button button = (Button) findViewById(R.id.ButtonHubClose);
		button.setOnClickListener(listener);
		
		for(int field = 0; field < FIELDS; field++){
			// Fields are found by the ids ImageViewHubField1 to ImageViewHubField3, the same ids
			// the cases in Click test.
			imageView[field] = (ImageView) findViewById(getResources().getIdentifier("ImageViewHubField" + (field + 1), "id", getPackageName()));
			imageView[field].setImageResource(imagePool[category][field]);
			imageView[field].setOnClickListener(listener);
		}
		
	}
	
	private class Click implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.FrameLayoutHub:
				finish();
				break;
			case R.id.ImageViewHubField1:
				String intentAdress = intentPool[category][0];
				// An empty class name marks a field with no target: the tap is ignored and the hub
				// stays open.
				if (!intentAdress.equals("")){
					startActivity(new Intent().setClassName(view.getContext(), intentAdress));
					finish();
				}
				break;
			case R.id.ImageViewHubField2:
				intentAdress = intentPool[category][1];
				if (!intentAdress.equals("")){
					startActivity(new Intent().setClassName(view.getContext(), intentAdress));
					finish();
				}
				break;
			case R.id.ImageViewHubField3:
				intentAdress = intentPool[category][2];
				if (!intentAdress.equals("")){
					startActivity(new Intent().setClassName(view.getContext(), intentAdress));
					finish();
				}
				break;
			case R.id.ButtonHubClose:
				finish();	
				break;
			}
		}
	}
}
