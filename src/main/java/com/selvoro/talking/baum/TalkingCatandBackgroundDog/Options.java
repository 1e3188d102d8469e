/*
 * Holds shared static constants: audio rates, animation numbers, the idle image, ad timing, store
 * links and the ad tables. FirstAd sizes its promotion views from AD_FIRST_LINK, so that array's
 * length sets how many ad views the first-ad layout must contain. VIBRATOR_POOL has 26 empty rows,
 * the same count as ANIMATION_TOTAL. Several tables must stay in step with each other by length or
 * index, as noted at each one.
 */
package com.selvoro.talking.baum.TalkingCatandBackgroundDog;

public class Options {
	
	protected static final int AUDIO_FREQUENCY_IN  = 8000;
	protected static final int AUDIO_FREQUENCY_OUT = 11025;
	
	// ID's
	protected static final int ANIMATION_NUMBER_IDLE   =  0;
	/**
	 * Talk and listen take numbers 9 and 10, which ANIMATION_IDLE leaves out of its list of 1 to 8
	 * and 11.
	 */
	protected static final int ANIMATION_NUMBER_TALK   =  9;
	protected static final int ANIMATION_NUMBER_LISTEN = 10;
	
	// PIANO
	protected static final int ANIMATION_PIANO_START   = 12;
	
	// Total
	protected static final int ANIMATION_TOTAL = 26;
	
	// SoundBoard sound Animations
	protected static final int ANIMATION_EXTENDED_SOUND = -9;
	
	protected static final int IMAGE_IDLE = R.drawable.a0_0;
	
	
	
	// Advertisement
	protected static final int AD_INTERN_SHOW     =   2;
	protected static final int AD_INTERN_SHOWTIME = 20000;
	
	// Links
	public static final String LINK_MARKET = "market://search?q=pub:\"Kaufcom Games Apps Widgets\"";
	/**
	 * Points at the package whose name is this app's package plus the AdFree suffix; like every
	 * link here it uses the market: scheme rather than a web URL.
	 */
	protected static final String LINK_MARKET_NOADS_VERSION = "market://details?id=com.selvoro.talking.baum.TalkingCatandBackgroundDogAdFree";
	
	// Other
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";
	
	// === Idle Animations === //
	protected static final int[] ANIMATION_IDLE = {
		1, 2 , 3 , 4 , 5 , 6 , 7 , 8
			, 11
	};
	
	// === Items === //
	protected final static long[][] VIBRATOR_POOL = {
		{},	{},	{},	{},	{},
		{},	{},	{},	{},	{},
		{},	{},	{},	{},	{},
		{},	{},	{},	{},	{},
		{},	{},	{},	{},	{},
		{}
	};
	
	
	// === Advertising === //
	protected final static String[] AD_FIRST_LINK = {
		"market://details?id=com.selvoro.talking.baum.TalkingJohnDogandSoundboard",							// 0
		"market://details?id=com.selvoro.talking.baum.TalkingPenguandPengaPenguin",							// 1
		"market://details?id=com.selvoro.talking.baum.TalkingJamesSquirrel",									// 2
		"market://details?id=com.selvoro.talking.baum.TalkingBabsyBaby",										// 3
		"market://details?id=com.selvoro.talking.baum.TalkingSmilingSimon",									// 4
		"market://details?id=com.selvoro.talking.baum.TalkingDonaldDonkey",									// 5
		"market://details?id=com.selvoro.talking.baum.TalkingGeorgetheGiraffe",								// 6
		"market://details?id=com.selvoro.talking.baum.TalkingJoeOstrich",										// 7
		"market://details?id=com.selvoro.talking.account1.TalkingandAnsweringJennaBot",						// 8
		"market://details?id=com.selvoro.talking.baum.TalkingLuisLion",										// 9
		"market://details?id=com.selvoro.talking.baum.TalkingDiditheDodo",										// 10
		"market://details?id=com.selvoro.talking.baum.TalkingOrk"												// 11
	};
	/**
	 * The three AD_INTERN tables are parallel: each holds 15 entries, and the image, title and
	 * link at one index describe the same app. An entry must be added, removed or moved in all
	 * three at once.
	 */
	protected final static int[] AD_INTERN_POOL = {
			R.drawable.ad_alien,																			// 0
			R.drawable.ad_3friends,																			// 1
			R.drawable.ad_lion,																				// 2
			R.drawable.ad_3dtalking,																		// 3
			R.drawable.ad_john,																				// 4
			R.drawable.ad_donkey,																			// 5
			R.drawable.ad_simon,																			// 6
			R.drawable.ad_jenna,																			// 7
			R.drawable.ad_babsy,																			// 8
			R.drawable.ad_pinguin,																			// 9
			R.drawable.ad_james,																			// 10
			R.drawable.ad_dodo,																				// 11
			R.drawable.ad_giraffe,																			// 12
			R.drawable.ad_ostrich,																			// 13
			R.drawable.ad_ork																				// 14
	};
	/**
	 * Titles follow the same order as the images; for example index 0 pairs ad_alien with its
	 * title and the first link in AD_INTERN_LINK.
	 */
	protected final static String[] AD_INTERN_TITLE = {
			"Talking Alan Alien",																			// 0
			"Talking 3 Friends Cats & Bunny",																// 1
			"Talking Luis Lion",																			// 2
			"3D Talking Soundboard MP3, TV",																// 3
			"Talking John Dog and Soundboard",																// 4	
			"Talking Donald Donkey",																		// 5
			"Talking Smiling Simon",																		// 6
			"Talking and Answering Jenna Bot",																// 7
			"Talking Babsy Baby",																			// 8
			"Talking Pengu & Penga Penguin",																// 9
			"Talking James Squirrel",																		// 10
			"Talking Didi the Dodo",																		// 11
			"Talking George the Giraffe",																	// 12
			"Talking Joe Ostrich",																			// 13
			"Talking Ork"																			// 14
	};
	/**
	 * Links keep the same index order as the titles. That order differs from AD_FIRST_LINK, which
	 * lists a separate set of 12 apps for FirstAd: index 4 here and index 0 there point to the
	 * same package.
	 */
	protected final static String[] AD_INTERN_LINK = {
		"market://details?id=com.selvoro.talking.baum.TalkingAlanAlien",
		"market://details?id=com.selvoro.talking.baum.Talking3FriendsCatsandBunny",
		"market://details?id=com.selvoro.talking.baum.TalkingLuisLion",
		"market://details?id=com.selvoro.soundboardtalking.baum.a3DTalkingSoundboardMP3TV",
		"market://details?id=com.selvoro.talking.baum.TalkingJohnDogandSoundboard",
		"market://details?id=com.selvoro.talking.baum.TalkingDonaldDonkey",
		"market://details?id=com.selvoro.talking.baum.TalkingSmilingSimon",
		"market://details?id=com.selvoro.talking.account1.TalkingandAnsweringJennaBot",
		"market://details?id=com.selvoro.talking.baum.TalkingBabsyBaby",
		"market://details?id=com.selvoro.talking.baum.TalkingPenguandPengaPenguin",
		"market://details?id=com.selvoro.talking.baum.TalkingJamesSquirrel",
		"market://details?id=com.selvoro.talking.baum.TalkingDiditheDodo",
		"market://details?id=com.selvoro.talking.baum.TalkingGeorgetheGiraffe",
		"market://details?id=com.selvoro.talking.baum.TalkingJoeOstrich",
		"market://details?id=com.selvoro.talking.baum.TalkingOrk"
	};

}
