/*
 * Robolectric play tests drive the game through GameDriver: start() takes the menu through the
 * credits and PLAY, turns off zombie spawning and steps frames until the game is Running with the
 * player no longer blinking. Tests then place the player directly and tap the stick, inject
 * zombies, damsel timers or a substitute Player, and step frames until a condition holds. The
 * driver and gs fields are set only by start(), so walk, bodyParts and nextDonut need it to run
 * first. rectanglesThatCrossIntersect uses no game at all.
 */
package com.renmeren.chainsawthezombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.renmeren.chainsawthezombies.ChainsawTheZombies.Direction;
import com.renmeren.chainsawthezombies.GameScreen.GameState;
import com.valderix.framework.implementation.AndroidGraphics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Play past load, steering and donuts: chainsaw, zombies, tunnels, damsel, extra lives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayRulesTest {

	private GameDriver driver;
	private GameScreen gs;

	/** Credits, PLAY, the intro scene and the start blink; the game spawns no zombies itself. */
	private void start() throws Exception {
		driver = new GameDriver().toMainMenu();
		driver.tap(640, 360);
		driver.tap(250, 350);
		gs = (GameScreen) driver.screen();
		gs.zombies.normalZombieSpawn = 0;
		driver.framesUntil(() -> gs.gameState == GameState.Running && !gs.player.blinking, 1300);
		// Checked here so that a start which never settles fails the test.
		assertFalse(gs.player.blinking);
	}

	/** The player put at (x, y) and a stick tap sending him on sideways (dx < 0: left). */
	private void walk(int x, int y, int dx) {
		gs.player.myRect.x = x;
		gs.player.myRect.y = y;
		// The tap lands dx pixels to the side of (1137, 639), and dx 0 taps that point itself.
		driver.tap(1137 + dx, 639);
	}

	private long bodyParts() throws Exception {
		// The gibs array is private, so reflection reads it; blood is left out so only body parts
		// count.
		Field f = Gibs.class.getDeclaredField("gibs");
		f.setAccessible(true);
		return Arrays.stream((Gib[]) f.get(gs.gibs)).filter(g -> g.active && g.type != Gib.GibType.blood).count();
	}

	@Test
	public void chainsawPickUpGivesSawModeAFuelBarAndKillsScoring100Then200WithGibs() throws Exception {
		start();
		List<Integer> bar = new ArrayList<>();
		((AndroidGraphics) driver.game.getGraphics()).canvas =
				new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.RGB_565)) {
					@Override
					public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
						if (p != null && p.getColorFilter() != null)
							bar.add(dst.width()); // the red fuel bar
					}
				};
		walk(90, 41, -80); // row 1 towards the chainsaw of tile (1, 1)
		driver.framesUntil(() -> gs.player.sawMode, 60);
		assertTrue(gs.player.sawMode);
		for (int kill = 1; kill <= 2; kill++) {
			int score = gs.score;
			// Clearing the gibs first makes bodyParts count only this kill's parts.
			gs.gibs.clear();
			gs.zombies.add(gs.player.myRect);
			// The zombie sits on the player and is no longer spawning, so the saw reaches it on
			// the next frames; kill 1 must add 100 and kill 2 must add 200.
			gs.zombies.zombies[0].spawning = false;
			driver.framesUntil(() -> gs.score != score, 100);
			assertEquals(score + 100 * kill, gs.score);
			assertTrue(bodyParts() >= 2);
		}
		// 6 % of 1280 is 76.8, recorded as 76.
		assertEquals(76, (int) bar.get(0)); // full: 6 % of 1280
		driver.framesUntil(() -> !gs.player.sawMode, 400);
		assertFalse("the fuel runs out", gs.player.sawMode);
		// The widths never grow while the fuel burns, and the last one is under 3 pixels.
		for (int i = 1; i < bar.size(); i++)
			assertTrue(bar.get(i) <= bar.get(i - 1));
		assertTrue(bar.get(bar.size() - 1) < 3);
		int n = bar.size();
		// Three more frames add no widths, so the bar is no longer drawn once saw mode ends.
		driver.frames(3);
		assertEquals(n, bar.size());
	}

	@Test
	public void zombiesSpawnAwayFromThePlayerAndOneInSightChasesAndEatsHim() throws Exception {
		start();
		for (int i = 0; i < 300; i++) {
			gs.zombies.removeAll();
			gs.zombies.PlaceZombie(gs.player); // player on tile (15, 7)
			Rectangle z = gs.zombies.zombies[0].myRect;
			// Tiles are 41 pixels, so pixel / 41 gives the column or row; the zombie must be more
			// than 5 tiles off on one axis and share neither row nor column with the player.
			int dx = Math.abs(z.x / 41 - 15), dy = Math.abs(z.y / 41 - 7);
			assertTrue((dx > 5 || dy > 5) && dx > 0 && dy > 0);
		}
		gs.zombies.removeAll();
		walk(205, 492, 0); // at rest on tile (5, 12), the wall below him
		gs.zombies.add(new Rectangle(492, 492, 41, 41)); // tile (12, 12), facing him
		Zombie z = gs.zombies.zombies[0];
		z.spawning = false;
		// With no chance of turning it keeps heading left towards the player at x 205.
		z.takeTurnChance = 0;
		z.currentDirection = Direction.left;
		driver.frames(1);
		assertTrue(z.pSighted);
		assertEquals(gs.speedSeter.zombieChaseSpeed, z.speed, 0);
		driver.framesUntil(() -> gs.player.eating, 100);
		assertTrue(gs.player.eating);
		assertFalse(z.active);
		driver.framesUntil(() -> gs.player.blinking, 100);
		// One of the two starting lives is gone, and the player is back at (615, 287), which is
		// tile (15, 7).
		assertEquals(1, gs.lives);
		assertEquals(615, gs.player.myRect.x);
		assertEquals(287, gs.player.myRect.y);
		assertEquals(GameState.Running, gs.gameState);
	}

	@Test
	public void tunnelsTeleportBothWaysAndTheDamselOutOfTunnelAGives420WhenTouched() throws Exception {
		start();
		walk(60, 164, -80); // row 4, tunnel A, left
		driver.framesUntil(() -> gs.player.myRect.x > 600, 100);
		// Leaving by the left edge puts him at x 1230, the 30th column, on the same row.
		assertEquals(1230, gs.player.myRect.x);
		assertEquals(164, gs.player.myRect.y);
		walk(1180, 369, 80); // row 9, tunnel B, right
		driver.framesUntil(() -> gs.player.myRect.x < 600, 100);
		assertEquals(0, gs.player.myRect.x);
		assertEquals(369, gs.player.myRect.y);

		// A large count makes her spawn on the next frame.
		gs.damsel.timeCount = 1e6f; // her spawn time is past
		driver.frames(1);
		assertTrue(gs.damsel.spawned);
		assertEquals(0, gs.damsel.myRect.x);
		assertEquals(164, gs.damsel.myRect.y);
		assertEquals(Direction.Right, gs.damsel.currentDirection);
		int score = gs.score;
		walk(82, 164, -80);
		driver.framesUntil(() -> gs.player.kissing, 60);
		assertFalse(gs.damsel.spawned);
		driver.framesUntil(() -> !gs.player.kissing, 100);
		assertEquals(score + 420, gs.score);

		// A 30 ms frame is six of her steps: the contact on the first is the only kiss.
		int[] kisses = {0};
		gs.damsel.timeCount = 1e6f;
		gs.damsel.Update(0, gs);
		gs.player = new Player(driver.game) {
			@Override
			public void kiss() {
				kisses[0]++;
			}
		};
		// At x 15 the player's 41-pixel box already overlaps hers at x 0, so contact comes on her
		// first step.
		gs.player.myRect = new Rectangle(15, 164, 41, 41);
		gs.damsel.Update(30, gs);
		assertFalse(gs.damsel.spawned);
		assertEquals(1, kisses[0]);
	}

	@Test
	public void rectanglesThatCrossIntersect() {
		// tall covers x 10 to 15 and wide covers y 10 to 15, so they meet where they cross; the
		// third starts at x 16, just past tall's right edge.
		Rectangle tall = new Rectangle(10, 0, 5, 40), wide = new Rectangle(0, 10, 40, 5);
		assertTrue(tall.Intersects(wide));
		assertTrue(wide.Intersects(tall));
		assertFalse(tall.Intersects(new Rectangle(16, 10, 40, 5)));
	}

	/** Frames up to the next donut below the start, the lives unchanged before it. */
	private void nextDonut() {
		int score = gs.score, lives = gs.lives;
		driver.framesUntil(() -> gs.score != score || gs.lives != lives, 60);
		assertEquals(score + 12, gs.score);
	}

	@Test
	public void extraLivesAt4000And20000OnceEach() throws Exception {
		start();
		assertEquals(2, gs.lives);
		// The next donut adds 12 and brings the score to exactly 4000; 19988 does the same for
		// 20000.
		gs.score = 3988;
		nextDonut();
		assertEquals(3, gs.lives);
		nextDonut();
		assertEquals(3, gs.lives);
		gs.score = 19988;
		nextDonut();
		assertEquals(4, gs.lives);
		driver.frames(3);
		assertEquals(4, gs.lives);
	}
}
