/*
 * Robolectric tests of the main screen: six sound tiles whose images and sounds change with three
 * group buttons, a loop toggle, a volume seek bar, a banner and an interstitial ad. setUp takes
 * the activity through create, start and resume while the main looper stays paused, so posted work
 * such as the interstitial's load callback runs only when a test idles the looper. Tests reach the
 * current MediaPlayer through the private field mp by reflection. Drawables are compared by the
 * resource id Robolectric records for them.
 */
package com.daltevo.funnysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Tile ids in position order: index i matches argument i of assertTiles and the offset within
	 * a group in the sounds table.
	 */
	private static final int[] TILES = { R.id.baby, R.id.drum, R.id.car, R.id.kiss, R.id.police, R.id.whistle };

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Robolectric's MediaPlayer plays nothing; it needs media info to create a player at all.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public MediaInfo get(DataSource source) {
				// In ShadowMediaPlayer's MediaInfo the numbers are a 60000 ms duration and no
				// preparation delay, so players prepare at once.
				return new MediaInfo(60000, 0);
			}
		});
		// Started as a device starts it; the main looper stays paused, so the interstitial has not
		// loaded yet.
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
	}

	private int drawableOf(int viewId) {
		// getCreatedFromResId gives the drawable resource the background came from, so tests
		// compare ids, not images.
		return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	private void assertTiles(int... drawables) {
		for (int i = 0; i < TILES.length; i++) {
			// Needs six drawables, one per tile; fewer throws ArrayIndexOutOfBoundsException.
			assertEquals(drawables[i], drawableOf(TILES[i]));
		}
	}

	private void click(int viewId) {
		activity.findViewById(viewId).performClick();
	}

	private MediaPlayer player() throws Exception {
		// Tied to the field name mp; renaming that field breaks every test that calls player().
		Field mp = MainActivity.class.getDeclaredField("mp");
		mp.setAccessible(true);
		return (MediaPlayer) mp.get(activity);
	}

	private AudioManager audioManager() {
		return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void startShowsFirstGroupVolumeRangeAndBanner() {
		assertTiles(R.drawable.baby, R.drawable.drum, R.drawable.car, R.drawable.kiss, R.drawable.police,
				R.drawable.whistle);
		// The selected group's button is expected to carry funny_deselect, and the other buttons
		// funny_select.
		assertEquals(R.drawable.funny_deselect, drawableOf(R.id.funny1));
		assertEquals(R.drawable.star, drawableOf(R.id.select_loop));
		// The seek bar's range is expected to match the music stream's maximum volume.
		assertEquals(audioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				((SeekBar) activity.findViewById(R.id.seekbar)).getMax());
		assertTrue(((FrameLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void resumingAgainKeepsOneBanner() {
		// A second resume repeats the resume-time work; exactly one child shows the banner is not
		// added twice.
		controller.pause().resume();
		assertEquals(1, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void groupButtonsPutTheirSoundsOnTheTiles() {
		click(R.id.funny2);
		assertTiles(R.drawable.boo1, R.drawable.donkey, R.drawable.baloons, R.drawable.malesnore,
				R.drawable.femalesnore, R.drawable.scream);
		assertEquals(R.drawable.funny_select, drawableOf(R.id.funny1));
		assertEquals(R.drawable.funny_deselect, drawableOf(R.id.funny2));
		assertEquals(R.drawable.funny_select, drawableOf(R.id.funny3));

		click(R.id.funny3);
		assertTiles(R.drawable.bugsprayed, R.drawable.cow, R.drawable.funnyman, R.drawable.goat, R.drawable.pop,
				R.drawable.sneeze);
		assertEquals(R.drawable.funny_select, drawableOf(R.id.funny2));
		assertEquals(R.drawable.funny_deselect, drawableOf(R.id.funny3));

		click(R.id.funny1);
		assertTiles(R.drawable.baby, R.drawable.drum, R.drawable.car, R.drawable.kiss, R.drawable.police,
				R.drawable.whistle);
		assertEquals(R.drawable.funny_deselect, drawableOf(R.id.funny1));
		assertEquals(R.drawable.funny_select, drawableOf(R.id.funny3));
	}

	@Test
	public void eachTilePlaysItsGroupsSoundAndReplacesThePreviousPlayer() throws Exception {
		int[] groups = { R.id.funny1, R.id.funny2, R.id.funny3 };
		int[] sounds = { R.raw.babylaugh, R.raw.badum, R.raw.car, R.raw.kiss, R.raw.siren, R.raw.whistle,
				R.raw.boo, R.raw.donkey, R.raw.balloon, R.raw.malesnore, R.raw.femalesnore, R.raw.scream,
				R.raw.bugsprayed, R.raw.cow, R.raw.funnyman, R.raw.goat, R.raw.pop, R.raw.sneeze };
		MediaPlayer previous = null;
		for (int group = 0; group < groups.length; group++) {
			click(groups[group]);
			for (int position = 0; position < TILES.length; position++) {
				click(TILES[position]);
				// Sound index is group * 6 + position: funny2 is group 1 and car is position 2, so
				// 1 * 6 + 2 = 8, R.raw.balloon.
				assertEquals(sounds[group * 6 + position], shadowOf(player()).getSourceResId());
				assertTrue(player().isPlaying());
				if (previous != null) {
					// Each new tile press is expected to release the old player, which leaves it
					// in END.
					assertEquals(State.END, shadowOf(previous).getState());
				}
				// Read after the assertions, so the next pass checks that this player was
				// released.
				previous = player();
			}
		}
	}

	@Test
	public void loopOnLoopsTheNextSoundAndOffStopsIt() throws Exception {
		click(R.id.select_loop);
		assertEquals(R.drawable.star_down, drawableOf(R.id.select_loop));
		click(R.id.car);
		assertTrue(player().isPlaying());
		// Loop mode on makes the next played sound loop.
		assertTrue(player().isLooping());

		click(R.id.select_loop);
		assertEquals(R.drawable.star, drawableOf(R.id.select_loop));
		// Turning loop off stops the player rather than releasing it, so STOPPED, not END.
		assertEquals(State.STOPPED, shadowOf(player()).getState());
	}

	@Test
	public void loopOffWithNoPlayerPlaysTheSelectedSound() throws Exception {
		click(R.id.select_loop);
		click(R.id.select_loop);
		// With no player yet, turning loop off plays the selected sound, here the first group's
		// first tile, without looping.
		assertEquals(R.raw.babylaugh, shadowOf(player()).getSourceResId());
		assertTrue(player().isPlaying());
		assertFalse(player().isLooping());
	}

	@Test
	public void seekbarSetsMusicVolume() {
		// Picks a volume unlike the current one so the check cannot pass unchanged: a current 3
		// gives 4, anything else gives 3.
		int volume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC) == 3 ? 4 : 3;
		((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(volume);
		assertEquals(volume, audioManager().getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pauseStopsTheSound() throws Exception {
		click(R.id.baby);
		controller.pause();
		// Pausing the activity is expected to stop the sound that the baby tile started.
		assertEquals(State.STOPPED, shadowOf(player()).getState());
	}

	@Test
	public void interstitialIsShownOnceLoaded() {
		// Idling runs the posted load callback; one log line under the InterstitialAd tag means
		// show() ran once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void interstitialIsNotShownAfterBack() {
		// Back is pressed before the load callback runs, and then show() is expected not to be
		// called.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
