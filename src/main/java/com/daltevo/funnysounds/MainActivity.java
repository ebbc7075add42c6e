/*
 * Plays one of eighteen bundled sound clips from a grid of six picture buttons, where three
 * category buttons swap the six pictures and the picture a button currently shows decides which
 * clip it plays. Every clip goes through the single MediaPlayer field mp, which playSounds
 * replaces on each play, and a star toggle decides whether the next clip loops. A seek bar drives
 * the music stream volume, a banner ad is rebuilt on each resume, and an interstitial is requested
 * once in onCreate. Pressing back opens an exit dialog sized from the screen dimensions stored in
 * onCreate, and it fills four app tiles from the static appsList only when that list holds at
 * least four entries.
 */
package com.daltevo.funnysounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class MainActivity extends Activity {
	private ConnectionDetector cd;
	private String ADMOB_ID = "YOUR_ADMOB_ID";
	// Declare an instance of the SDK's Interstitial ad.
	private InterstitialAd   interstitialAd;
	/**
	 * Read once in onCreate and never refreshed, so the exit dialog's tile layout and tile click
	 * handlers follow the connection state at creation time.
	 */
	private Boolean isInternetPresent = false;
	private Dialog customDialog;
	private String Interstitial_Ad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	// Branding Variables
	public static String Banner_Ad_id="YOUR_BANNER_AD_UNIT_ID";
	/**
	 * Static list read by the exit dialog; names, images and links come from it only when it holds
	 * at least four entries, and only the first four are shown.
	 */
	public static List<App> appsList;
	/**
	 * Banner currently in the R.id.banner frame; displayAd swaps it on each resume and onDestroy
	 * destroys the last one.
	 */
	private AdView adView;
	/**
	 * One pulse animation object shared by all four app tiles of the exit dialog.
	 */
	private Animation animation;
	/**
	 * Screen size in pixels, captured in onCreate and used to scale every view of the exit dialog,
	 * so onBackPressed relies on onCreate having run first.
	 */
	private int screenHeight, screenWidth;

	/**
	 * Category buttons: the one pressed gets funny_deselect and the other two get funny_select,
	 * and each press reassigns the six picture backgrounds.
	 */
	Button funny1_btn, funny2_btn, funny3_btn;
	/**
	 * Sound buttons in two rows of three; under category k (0 to 2) the button at position p (0 to
	 * 5) plays raw[6 * k + p], because raw lists the clips in blocks of six per category. For
	 * example, img4 under the second category shows malesnore and plays raw[6 + 3] = raw[9], which
	 * is R.raw.malesnore.
	 */
	Button img1, img2, img3, img4, img5, img6;
	// Selected index
	int index;

	// Loop toggle button
	Button selectLoop;

	// Sound Play

	int[] raw = { R.raw.babylaugh, R.raw.badum, R.raw.car, R.raw.kiss,
			R.raw.siren, R.raw.whistle, R.raw.boo,R.raw.donkey, R.raw.balloon, R.raw.malesnore, R.raw.femalesnore,R.raw.scream, 
			R.raw.bugsprayed,R.raw.cow,R.raw.funnyman, R.raw.goat, R.raw.pop,R.raw.sneeze};

	// Seekbar
	private SeekBar volumeSeekbar = null;
	private AudioManager audioManager = null;

	// selection variables for loop options alive
	private boolean is_SelecteLoop = false;

	// media player obj
	private MediaPlayer mp ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Display Height and width values
		DisplayMetrics dm = new DisplayMetrics();
		// On a 1080x1920 display this gives screenWidth 1080 and screenHeight 1920, the numbers
		// used in the dialog examples below.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// Animation
		animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Scales a tile from full size to 90% about its centre over 300 ms, then reverses,
		// forever, so one full pulse takes 600 ms.
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
			// handle Funny1 button selece now
		funny1_btn = (Button) findViewById(R.id.funny1);
		funny2_btn = (Button) findViewById(R.id.funny2);
		funny3_btn = (Button) findViewById(R.id.funny3);

		// Handle Images
		img1 = (Button) findViewById(R.id.baby);
		img2 = (Button) findViewById(R.id.drum);
		img3 = (Button) findViewById(R.id.car);
		img4 = (Button) findViewById(R.id.kiss);
		img5 = (Button) findViewById(R.id.police);
		img6 = (Button) findViewById(R.id.whistle);

		// Starts in the first category; these six pictures match the first branch of each picture
		// button's handler.
		img1.setBackgroundResource(R.drawable.baby);
		img2.setBackgroundResource(R.drawable.drum);
		img3.setBackgroundResource(R.drawable.car);
		img4.setBackgroundResource(R.drawable.kiss);
		img5.setBackgroundResource(R.drawable.police);
		img6.setBackgroundResource(R.drawable.whistle);

		// volume controller
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Volume keys and the seek bar both act on STREAM_MUSIC, so the two stay on the same
		// stream.
		valumeControll(); // seekbar button

		// select loop button && loads image
		selectLoop = (Button) findViewById(R.id.select_loop);
		selectLoop.setBackgroundResource(R.drawable.star);
		// handling button selection event
		selectLoop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning loop on only changes how the next playSounds call starts its player; a
				// clip already playing keeps its current looping setting.
				if (!is_SelecteLoop) {
					is_SelecteLoop = true;
					selectLoop.setBackgroundResource(R.drawable.star_down);

				} else {
					// Turning loop off stops the current player, which also ends a clip that was
					// looping.
					is_SelecteLoop = false;
					selectLoop.setBackgroundResource(R.drawable.star);
					if(mp!=null){
						mp.stop();		
					}else{
			         playSounds();
					}
				}
			}
		});

		// Handling Funny Buttons
		// first button

		funny1_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// for down
				funny1_btn
						.setBackgroundResource(R.drawable.funny_deselect);
				// for Hold state
				funny2_btn.setBackgroundResource(R.drawable.funny_select);
				funny3_btn.setBackgroundResource(R.drawable.funny_select);

				// Restores the first-category pictures that onCreate set, so the picture handlers
				// map back to indices 0 to 5.
				img1.setBackgroundResource(R.drawable.baby);
				img2.setBackgroundResource(R.drawable.drum);
				img3.setBackgroundResource(R.drawable.car);
				img4.setBackgroundResource(R.drawable.kiss);
				img5.setBackgroundResource(R.drawable.police);
				img6.setBackgroundResource(R.drawable.whistle);

			}
		});
		// second button
		funny2_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// for down
				funny1_btn.setBackgroundResource(R.drawable.funny_select);
				// for Hold state
				funny2_btn
						.setBackgroundResource(R.drawable.funny_deselect);
				funny3_btn.setBackgroundResource(R.drawable.funny_select);

				// Second-category pictures, which the picture handlers map to indices 6 to 11.
				img1.setBackgroundResource(R.drawable.boo1);
				img2.setBackgroundResource(R.drawable.donkey);
				img3.setBackgroundResource(R.drawable.baloons);
				img4.setBackgroundResource(R.drawable.malesnore);
				img5.setBackgroundResource(R.drawable.femalesnore);
				img6.setBackgroundResource(R.drawable.scream);

			}

		});

		// third button
		funny3_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// for down
				funny1_btn.setBackgroundResource(R.drawable.funny_select);
				funny2_btn.setBackgroundResource(R.drawable.funny_select);
				// for Hold state
				funny3_btn
						.setBackgroundResource(R.drawable.funny_deselect);

				// Third-category pictures, which the picture handlers map to indices 12 to 17.
				img1.setBackgroundResource(R.drawable.bugsprayed);
				img2.setBackgroundResource(R.drawable.cow);
				img3.setBackgroundResource(R.drawable.funnyman);
				img4.setBackgroundResource(R.drawable.goat);
				img5.setBackgroundResource(R.drawable.pop);
				img6.setBackgroundResource(R.drawable.sneeze);

			}
		});

		// handling Images ...Sounds Click Events...
		img1.setOnClickListener(new OnClickListener() {
			// Drawables loaded from the same resource share one ConstantState, so comparing the
			// background's state with a freshly loaded one tells which picture the button shows;
			// if none of the three matches, nothing plays.
			@Override
			public void onClick(View v) {
				// check drawable contained for sure
				if (img1.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.baby).getConstantState()) {
					// index must be set before playSounds, which reads the field rather than
					// taking a parameter.
					index = 0;
					playSounds();

				} else if (img1.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.boo1).getConstantState()) {
					index = 6;
					playSounds();

				} else if (img1.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.bugsprayed).getConstantState()) {
					index = 12;
					playSounds();
				}
			}
		});
		// 2nd button on 1st row
		img2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check drawable contained for sure
				if (img2.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.drum).getConstantState()) {
					index = 1;
					playSounds();

				} else if (img2.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.donkey).getConstantState()) {
					index = 7;
					playSounds();

				} else if (img2.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.cow).getConstantState()) {
					index = 13;
					playSounds();
				}

			}
		});
		// 3rd button on 1st row
		img3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check drawable contained for sure
				if (img3.getBackground().getConstantState() ==getResources()
						.getDrawable(R.drawable.car).getConstantState()) {
					index = 2;
					playSounds();
				} else if (img3.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.baloons).getConstantState()) {
					index = 8;
					playSounds();

				} else if (img3.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.funnyman).getConstantState()) {
					index = 14;
					playSounds();
				}

			}
		});

		// 4th button on 2nd row
		img4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check drawable contained for sure
				if (img4.getBackground().getConstantState() ==getResources()
						.getDrawable(R.drawable.kiss).getConstantState()) {
					index = 3;
					playSounds();
				} else if (img4.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.malesnore).getConstantState()) {
					index = 9;
					playSounds();

				} else if (img4.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.goat).getConstantState()) {
					index = 15;
					playSounds();
				}

			}
		});

		// 5th Button on 2nd row
		img5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// check drawable contained for sure
				if (img5.getBackground().getConstantState() ==getResources()
						.getDrawable(R.drawable.police).getConstantState()) {
					index = 4;
					playSounds();
				} else if (img5.getBackground().getConstantState() ==getResources()
						.getDrawable(R.drawable.femalesnore).getConstantState()) {
					index = 10;
					playSounds();

				} else if (img5.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.pop).getConstantState()) {
					index = 16;
					playSounds();
				}

			}
		});

		// 6th button on 2nd row
		img6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// check drawable contained for sure
				if (img6.getBackground().getConstantState() ==getResources()
						.getDrawable(R.drawable.whistle).getConstantState()) {
					index = 5;
					playSounds();

				} else if (img6.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.scream).getConstantState()) {
					index = 11;
					playSounds();

				} else if (img6.getBackground().getConstantState() == getResources()
						.getDrawable(R.drawable.sneeze).getConstantState()) {
					index = 17;
					playSounds();
				}

			}
		});
		
		cd = new ConnectionDetector(getApplicationContext());
		// The result is kept for onBackPressed and also decides whether the app list is fetched.
		isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
			// The fetch runs off the UI thread and is started only when connected at creation.
			new LoadApps().execute("");
		}
		
		
		// Create an instance of the InterstitialAd.
		interstitialAd = new InterstitialAd(this);
		// Get the ad unit id required for this ad request.
		interstitialAd.setAdUnitId(Interstitial_Ad_id);

		// Show the interstitial as soon as it has loaded.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				
				      // The null check matters because onBackPressed clears interstitialAd, so an
				      // ad that finishes loading after the exit dialog opens is not shown.
				      if (interstitialAd != null && interstitialAd.isLoaded()) {
				       interstitialAd.show();
				   }
			}

		});
		// Load ad in background.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	// valume controll
	private void valumeControll() {
		try {
			volumeSeekbar = (SeekBar) findViewById(R.id.seekbar);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Range 0 to the stream's maximum, so each progress step is one volume step; a maximum
			// of 15 gives 16 positions.
			volumeSeekbar.setMax(audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			// Progress is set before the listener is attached, so syncing to the current volume
			// does not write it back.
			volumeSeekbar.setProgress(audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC));

			volumeSeekbar
					.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {

							// Flags 0 changes the volume without showing the system volume panel.
							audioManager.setStreamVolume(
									AudioManager.STREAM_MUSIC, progress, 0);
						}
					});
		} catch (Exception e) {
			// Any exception is only logged, so onCreate goes on to set up the loop and ad views.
			e.printStackTrace();
		}
	}

	// playsound method
	public void playSounds() {

		// index which sound is need to play
		if (index < raw.length) {
			// for first time only
			if (mp == null) {

				// MediaPlayer.create returns a prepared player, or null if creation fails.
				mp = MediaPlayer.create(this, raw[index]);
			} else { // next time onwards
				// Each later play stops and releases the previous player before creating the next,
				// so at most one clip sounds at a time and the old player's resources are freed.
				mp.stop();
				mp.release();
				mp = MediaPlayer.create(this, raw[index]);
			}

			// Looping is set on the newly created player, so it applies only to the clip just
			// chosen.
			if (is_SelecteLoop == true) {
				// Start once and keep looping
				if (mp != null) {
					mp.start();
					mp.setLooping(true);
				}
			} else { // or no loop
				mp.start();
			}
		}
	}

	@Override
	public void onPause() {
		// Stopping rather than releasing keeps mp non-null, so the next playSounds call still
		// takes the stop-and-release branch.
		super.onPause();
		// stop audio plays
		if (mp != null) {
			mp.stop();
		}
		
	}
	@Override
	public void onStop() {
		// Same stop as onPause, which keeps the player non-null for the next playSounds call.
		super.onStop();
		// stop audio plays
		if (mp != null) {
			mp.stop();
		}
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released and the banner destroyed only here, as onPause and onStop keep them.
		if (mp != null) {
			mp.release();
		}
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		// A new banner view replaces the previous one in the frame on every resume.
		displayAd();
		// displayAd runs before super.onResume, so the new banner is already in the frame when the
		// activity resumes.
		super.onResume();
	}
	private void displayAd() {
	
		// Any exception here is ignored, so banner setup never interrupts onResume.
		try {
			  // The banner of an earlier resume is taken out and destroyed, so only one is shown and loads.
			  if (adView != null) {
				  ((FrameLayout) findViewById(R.id.banner)).removeView(adView);
				  adView.destroy();
			  }
			  // Size and ad unit id are set on the fresh view before loadAd is called.
			  adView = new AdView(this);
			  adView.setAdSize(AdSize.BANNER);
			  adView.setAdUnitId(Banner_Ad_id);
			  ((FrameLayout) findViewById(R.id.banner)).addView(adView);
			  // Start loading the ad in the background.
			  adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
		}
	}
	   
	/**
	 * super.onBackPressed is not called, so back never closes the activity directly; only the
	 * dialog's exit image calls finish.
	 */
	@Override
	public void onBackPressed() {
		try {
			// Clearing the field makes the onAdLoaded check fail, so a late interstitial cannot
			// appear over the exit dialog.
			interstitialAd = null;

			customDialog = new Dialog(this);
			customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			customDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so back or an outside touch does not dismiss it; the cancel and exit
			// images are the only ways out.
			customDialog.setCancelable(false);
			customDialog.show();

			RelativeLayout root = (RelativeLayout) customDialog
					.findViewById(R.id.rootLayout);
			LinearLayout appsbg = (LinearLayout) customDialog
					.findViewById(R.id.appsbg);

			
			ImageView cancel = (ImageView) customDialog
					.findViewById(R.id.cancel);

			ImageView exitButton = (ImageView) customDialog.findViewById(R.id.exit);
			ImageView app1 = (ImageView) customDialog.findViewById(R.id.app1);
			ImageView app2 = (ImageView) customDialog.findViewById(R.id.app2);
			ImageView app3 = (ImageView) customDialog.findViewById(R.id.app3);
			ImageView app4 = (ImageView) customDialog.findViewById(R.id.app4);
			TextView app1Name = (TextView) customDialog
					.findViewById(R.id.app1name);
			TextView app2Name = (TextView) customDialog
					.findViewById(R.id.app2name);
			TextView app3Name = (TextView) customDialog
					.findViewById(R.id.app3name);
			TextView app4Name = (TextView) customDialog
					.findViewById(R.id.app4name);
			// Names are filled only when there are at least four entries; otherwise the text views
			// keep their layout text.
			if(appsList!=null && appsList.size()>=4){
			app1Name.setText(appsList.get(0).getAppName());
			app2Name.setText(appsList.get(1).getAppName());
			app3Name.setText(appsList.get(2).getAppName());
			app4Name.setText(appsList.get(3).getAppName());
			}
			
			// Sizes scale from a 480x800 design, multiplying before dividing to keep precision: on
			// 1080x1920 the root is 1080 * 450 / 480 = 1012 (integer division drops .5) by 1920 *
			// 750 / 800 = 1800.
			FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
					(screenWidth * 450) / 480, (screenHeight * 750) / 800);
			root.setLayoutParams(rootParams);

			RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(
					(screenWidth * 300) / 480, (screenHeight * 115) / 800);
			// On 1080x1920 the exit image is 675 by 276 at left 135 and top 1080; the cancel image
			// below it sits at top 1920 * 550 / 800 = 1320.
			exitParams.setMargins((screenWidth * 60) / 480, (screenHeight * 450) / 800,0, 0);
			exitButton.setLayoutParams(exitParams);

			RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
					(screenWidth *300 )/ 480, (screenHeight * 125) / 800);
			cancelParams.setMargins((screenWidth * 60) / 480, (screenHeight * 550) / 800, 0, 0);
			cancel.setLayoutParams(cancelParams);
			
			

			// Height is screenWidth / 1.1 cast to int, so 1080 gives 981, with side margins of
			// 1080 / 50 = 21.
			RelativeLayout.LayoutParams appsbgParams = new RelativeLayout.LayoutParams(
					screenWidth,
					(int) (screenWidth / 1.1));
			appsbgParams.setMargins(screenWidth / 50,
					0, screenWidth / 50, 0);
			appsbg.setLayoutParams(appsbgParams);

			// Tiles are laid out as a 2x2 grid only when connected: each is screenWidth / 3 by
			// screenHeight / 5 (360 by 384 on 1080x1920), with columns at left 54 and 594 and rows
			// at top 120 and 504.
			if (isInternetPresent) {
				RelativeLayout.LayoutParams app1Params = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app1Params.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				app1.setLayoutParams(app1Params);

				RelativeLayout.LayoutParams app2Params = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app2Params.setMargins(screenWidth / 20 + screenWidth / 2,
						screenWidth / 9, 0, 0);
				app2.setLayoutParams(app2Params);

				RelativeLayout.LayoutParams app3Params = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app3Params.setMargins(screenWidth / 20, screenWidth / 9 + screenHeight
						/ 5, 0, 0);
				app3.setLayoutParams(app3Params);

				RelativeLayout.LayoutParams app4Params = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app4Params.setMargins(screenWidth / 20 + screenWidth / 2,
						screenWidth / 9 + screenHeight / 5, 0, 0);
				app4.setLayoutParams(app4Params);
			}
			
			

			// Name labels use the same cell size; the first row sits at a fixed top of 15 pixels
			// and the second at screenHeight / 2.1, which is 914 on a 1920-pixel screen.
			RelativeLayout.LayoutParams app1NameParams = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);
			app1NameParams.setMargins(screenWidth / 25, 15, 0, 0);
			app1Name.setLayoutParams(app1NameParams);

			RelativeLayout.LayoutParams app2NameParams = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);
			app2NameParams.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
			app2Name.setLayoutParams(app2NameParams);

			RelativeLayout.LayoutParams app3NameParams = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);
			app3NameParams.setMargins(screenWidth / 25, (int) (screenHeight / 2.1), 0, 0);
			app3Name.setLayoutParams(app3NameParams);

			RelativeLayout.LayoutParams app4NameParams = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);
			app4NameParams.setMargins(screenWidth / 25 + screenWidth / 2,
					(int) (screenHeight / 2.1), 0, 0);
			app4Name.setLayoutParams(app4NameParams);
			// Images follow the same four-entry rule as the names.
			if(appsList!=null && appsList.size()>=4){
			app1.setImageBitmap(appsList.get(0).getImage());
			app2.setImageBitmap(appsList.get(1).getImage());
			app3.setImageBitmap(appsList.get(2).getImage());
			app4.setImageBitmap(appsList.get(3).getImage());
			}
			
			
			// All four tiles share one Animation object, so they pulse in step.
			app1.startAnimation(animation);
			app2.startAnimation(animation);
			app3.startAnimation(animation);
			app4.startAnimation(animation);
             // Tiles get click handlers only when connected at creation and the list has four
             // entries; otherwise tapping them does nothing.
             if(isInternetPresent && appsList!=null && appsList.size()>=4){
			app1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_VIEW on the entry's URL lets the system choose an app that handles
					// it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsList.get(0).getAppUrl())));

				}
			});
			
			app2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsList.get(1).getAppUrl())));

				}
			});
			
			app3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsList.get(2).getAppUrl())));

				}
			});
			
			app4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsList.get(3).getAppUrl())));

				}
			});
               }
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					 // Dismissing leaves the activity running.
					 customDialog.dismiss();

				}
			});

			exitButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					// The dialog is dismissed before finish, so its window closes before the
					// activity goes away.
					finish();

				}
			});

		} catch (Exception e) {
		}
	}
	/**
	 * Runs XmlDataParser.parseXmlData on a background thread and reports true when it returns and
	 * false when it throws; onPostExecute only calls super, so the result changes nothing on
	 * screen.
	 */
	class LoadApps extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				new XmlDataParser().parseXmlData("http://apps.example/apps.xml");
			} catch (Exception e) {
				// Any exception becomes a false result instead of ending the task with an error.
				return false;
			}
			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}
	}

}
