/*
 * Runs eight scripted cut scenes between rounds of play. play(scene) places the actor rectangles
 * for that scene and switches the GameScreen into its cutScene state. After that, Update first
 * advances one shared sprite animation through animater and then runs that scene's own step
 * routine, while Draw renders the scene using the one shared sourceRect frame window. The scenes
 * share several flags: checkOne and checkTwo mark phases, soundOne and soundTwo make a sound play
 * only once, and faceOne, faceTwo and faceThree choose plain or mirrored drawing. Scenes 1 to 7
 * finish by setting the state back to Running, and scene 8 finishes with GameOver. Scenes 6 to 8
 * also update and draw blood and body-part gibs.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

import java.util.List;

public class CutScenes {
	
	private Game game;
	private GameScreen gs;
	/**
	 * Values 1 to 8 select a scene; Update treats any other value as "no cut scene" and returns
	 * the game to Running.
	 */
	private int currentScene;
	/**
	 * Set only by pause() and cleared only by a touch in Update; while it is set nothing moves and
	 * Draw shows only the resume prompt.
	 */
	private boolean paused;
	private Rectangle playerRect;
	private Rectangle zombieRect;
	private Rectangle damselRect;
	/**
	 * One animation frame of a sprite sheet: its width is a quarter of the zedLeft sheet and
	 * animater slides its x. Every actor is cut with this same window, so all sprites animate in
	 * step.
	 */
	private Rectangle sourceRect;
	/**
	 * Ten slots shared by the scenes: scene 4 uses indices 0 to 3, scene 7 uses 0 to 4 and scene 8
	 * uses all ten.
	 */
	private Rectangle[] zombieRects;
	/**
	 * Frames per sheet; animater wraps currentFrame back to 0 when it reaches this value, and one
	 * full wrap is what ends each timed event.
	 */
	private static int frameCount = 4;
	/**
	 * Phase flags: checkOne usually means the first event (turnaround, contact, kill) has
	 * happened, and checkTwo marks a later phase in scenes 6 and 8.
	 */
	private boolean checkOne;
	private boolean checkTwo;
	/**
	 * When true, most draws use drawMirrored; scene 5 reverses this for the donut sheet.
	 */
	private boolean faceOne;
	private boolean faceThree;
	/**
	 * Latches that let a sound cue fire once per phase; some scenes clear them again to re-arm a
	 * cue.
	 */
	private boolean soundOne;
	private boolean soundTwo;
	/**
	 * Records that the chainsaw loop belongs to the running scene, so pause() pauses it and an
	 * unpause resumes it.
	 */
	private boolean sawSoundPlaying;
	private int tmpInt;
	/**
	 * Movement accumulator: Update's time is added here and each whole updateMax taken out moves
	 * the actors by one pixel.
	 */
	private int updateTimer;
	private int updateMax;
	/**
	 * Time each animation frame is held: 162 while walking and 250 during kill and kiss
	 * animations.
	 */
	private int animMax;
	private int currentFrame;
	private int animCounter;
	/**
	 * Zombies cut so far in scenes 7 and 8; it picks which zombie can be hit next, which kill
	 * sprite and gibs are used and which zombies are still drawn.
	 */
	private int killCount;
	private boolean faceTwo;
	private Gibs gibs;
	private Vector2 survivedDP;
	private Vector2 survived2DP;
	private String survivedString;
	private String survived2String;
	private String touchString = "Touch Screen to Resume";
	private Vector2 touchPos;
	/**
	 * When true, each finished scene calls play with the next scene number, so the scenes run one
	 * after another.
	 */
	private boolean testMode;
	
	/**
	 * Gives every actor the same size, 1.68 tiles, e.g. a 32-pixel tile gives (int)53.76 = 53
	 * pixels. Text positions are set as fractions of the viewport so they scale with the screen.
	 */
	public CutScenes(Game game, GameScreen gameS) {
		
		this.game = game;
		gs = gameS;
		playerRect = new Rectangle(0, 0, (int)(Tile.Width * 1.68f), 
								       	 (int)(Tile.Height* 1.68f));
		zombieRect = new Rectangle(0, 0, (int)(Tile.Width * 1.68f), 
			   	 		 					(int)(Tile.Height* 1.68f));
		damselRect = new Rectangle(0, 0, (int)(Tile.Width* 1.68f), 
										(int)(Tile.Height* 1.68f));
		
		zombieRects = new Rectangle[10];
		
		for(int i = 0; i < zombieRects.length; i++) {
			zombieRects[i] = new Rectangle(0, 0, (int)(Tile.Width * 1.68f), 
						   	 		 					(int)(Tile.Height* 1.68f));
		}
		
		
		// Frame width is the sheet width split into frameCount frames, e.g. a 256-pixel sheet
		// gives 64-pixel frames.
		sourceRect = new Rectangle(0, 0, Assets.zedLeft.getWidth() / frameCount,
									     Assets.zedLeft.getHeight());
		
		animMax = 162;
		currentFrame = 0;
		animCounter = 0;
		updateMax = 3;
		updateTimer = 0;
		gibs = new Gibs(game);
		
		survivedDP = new Vector2((int)(game.getViewportWidth() * 0.145f), 
								   (int)(game.getViewportHeight() * 0.69f));
		survived2DP = new Vector2((int)(game.getViewportWidth() * 0.29f), 
				   (int)(game.getViewportHeight() * 0.77f));
		
		survivedString = "You survived the zombie apocalypse!";
		survived2String = "Great Job!  You Rock!";
		
		touchPos = new Vector2(game.getViewportWidth() * 0.25f, game.getViewportHeight() * 0.5f);
		testMode = false;
	}
	
	public void play(int scene) {
		
		currentScene = scene;		
		
		// Any chainsaw loop left from gameplay or an earlier scene is stopped, so a scene starts
		// in silence unless it starts the saw itself.
		if(Assets.chainSawInstance.isPlaying())
		{
			Assets.chainSawInstance.stop();
		}
		sawSoundPlaying = false;
		
		// Scene numbers outside 1 to 8 skip setup and go straight back to Running. Animation
		// timing (animMax, currentFrame, animCounter) is not reset here and carries over from
		// whatever ran last.
		if(currentScene > 0 && currentScene <= 8) {
			switch(currentScene) {
				case 1:
					setUpSceneOne();
					break;
				case 2:
					setUpSceneTwo();
					break;
				case 3:
					setUpSceneThree();
					break;
				case 4:
					setUpSceneFour();
					break;
				case 5:
					setUpSceneFive();
					break;
				case 6:
					setUpSceneSix();
					break;
					
				case 7:
					setUpSceneSeven();
					break;
					
				case 8:
					setUpSceneEight();
					break;
			}
			gs.gameState = GameScreen.GameState.cutScene;
		} else {
			gs.gameState = GameScreen.GameState.Running;
		}
	}
	
	/**
	 * The player stands at 45% of the width and the zombie behind him at 53%, on the same row at
	 * 48% height. With updateMax 2 and a time of 16, the while loop in the update takes 7
	 * one-pixel steps and leaves 2 over, because it stops once the remainder is no longer greater
	 * than 2.
	 */
	private void setUpSceneOne() {
		updateMax = 2;
		playerRect.x = (int)(game.getViewportWidth() * 0.45f);
		zombieRect.x = (int)(game.getViewportWidth() * 0.53f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		zombieRect.y = (int)(game.getViewportHeight() * 0.48f);
		checkOne = false;
		faceOne = false;
		soundOne = false;
		soundTwo = false;
	}
	
	/**
	 * The player starts at the right and the damsel at the left, and they walk toward each other;
	 * faceTwo mirrors the damsel so she faces right.
	 */
	private void setUpSceneTwo() {
		updateMax = 4;
		playerRect.x = (int)(game.getViewportWidth() * 0.85f);
		damselRect.x = (int)(game.getViewportWidth() * 0.1f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		damselRect.y = (int)(game.getViewportHeight() * 0.48f);
		checkOne = false;
		faceOne = false;
		faceTwo = true;
		soundOne = false;
		soundTwo = false;
	}
	
	/**
	 * Scenes 3 and 5 use scene one's layout; sceneThreeUpdate drives both of them.
	 */
	private void setUpSceneThree() {
		setUpSceneOne();
	}
	
	/**
	 * Left to right the line is damsel, player, then four zombies, all on the player's row, and
	 * everyone marches left.
	 */
	private void setUpSceneFour() {
		updateMax = 3;
		damselRect.x = (int)(game.getViewportWidth() * 0.28f);
		playerRect.x = (int)(game.getViewportWidth() * 0.33f);
		zombieRects[0].x = (int)(game.getViewportWidth() * 0.40f);
		zombieRects[1].x = (int)(game.getViewportWidth() * 0.47f);
		zombieRects[2].x = (int)(game.getViewportWidth() * 0.53f);
		zombieRects[3].x = (int)(game.getViewportWidth() * 0.64f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		damselRect.y = playerRect.y;
		zombieRects[0].y = playerRect.y;
		zombieRects[1].y = playerRect.y;
		zombieRects[2].y = playerRect.y;
		zombieRects[3].y = playerRect.y;
		checkOne = false;
		faceOne = false;
		soundOne = false;
		soundTwo = false;
	}
	
	private void setUpSceneFive() {
		setUpSceneOne();
	}
	
	/**
	 * The player at 30% faces right (faceOne mirrors him) and moves toward the zombie at 53%,
	 * which walks left unmirrored.
	 */
	private void setUpSceneSix() {
		updateMax = 4;
		playerRect.x = (int)(game.getViewportWidth() * 0.3f);
		zombieRect.x = (int)(game.getViewportWidth() * 0.53f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		zombieRect.y = (int)(game.getViewportHeight() * 0.48f);
		checkOne = false;
		checkTwo = false;
		faceOne = true;
		faceTwo = false;
	}
	
	/**
	 * The player starts at the far left and five zombies are spread from 48% to 82% of the width;
	 * killCount is reset so zombie 0 is the first target.
	 */
	private void setUpSceneSeven() {
		updateMax = 4;
		playerRect.x = (int)(game.getViewportWidth() * 0.1f);
		zombieRects[0].x = (int)(game.getViewportWidth() * 0.48f);
		zombieRects[1].x = (int)(game.getViewportWidth() * 0.6f);
		zombieRects[2].x = (int)(game.getViewportWidth() * 0.67f);
		zombieRects[3].x = (int)(game.getViewportWidth() * 0.75f);
		zombieRects[4].x = (int)(game.getViewportWidth() * 0.82f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		zombieRects[0].y = playerRect.y;
		zombieRects[1].y = playerRect.y;
		zombieRects[2].y = playerRect.y;
		zombieRects[3].y = playerRect.y;
		zombieRects[4].y = playerRect.y;
		checkOne = false;
		checkTwo = false;
		killCount = 0;
		faceOne = true;
		faceTwo = false;
		soundOne = false;
	}
	
	/**
	 * Even-index zombies start to the right of the player (46% to 74%) and walk left, and
	 * odd-index ones start to the left (35% down to 6%) and walk right. faceThree mirrors the odd
	 * ones so they face the way they move. The damsel waits at the right edge.
	 */
	private void setUpSceneEight() {
		updateMax = 4;
		
		playerRect.x = (int)(game.getViewportWidth() * 0.4f);
		zombieRects[0].x = (int)(game.getViewportWidth() * 0.46f);
		zombieRects[1].x = (int)(game.getViewportWidth() * 0.35f);
		zombieRects[2].x = (int)(game.getViewportWidth() * 0.52f);
		zombieRects[3].x = (int)(game.getViewportWidth() * 0.25f);
		zombieRects[4].x = (int)(game.getViewportWidth() * 0.58f);
		zombieRects[5].x = (int)(game.getViewportWidth() * 0.17f);
		zombieRects[6].x = (int)(game.getViewportWidth() * 0.65f);
		zombieRects[7].x = (int)(game.getViewportWidth() * 0.11f);
		zombieRects[8].x = (int)(game.getViewportWidth() * 0.74f);
		zombieRects[9].x = (int)(game.getViewportWidth() * 0.06f);
		damselRect.x = (int)(game.getViewportWidth() * 1.0f);
		playerRect.y = (int)(game.getViewportHeight() * 0.48f);
		zombieRects[0].y = playerRect.y;
		zombieRects[1].y = playerRect.y;
		zombieRects[2].y = playerRect.y;
		zombieRects[3].y = playerRect.y;
		zombieRects[4].y = playerRect.y;
		zombieRects[5].y = playerRect.y;
		zombieRects[6].y = playerRect.y;
		zombieRects[7].y = playerRect.y;
		zombieRects[8].y = playerRect.y;
		zombieRects[9].y = playerRect.y;
		damselRect.y = playerRect.y;
		checkOne = false;
		checkTwo = false;
		killCount = 0;
		faceOne = true;
		faceTwo = false;
		faceThree = true;
	}
	
	/**
	 * Called by animater when a kill animation in scene 7 or 8 finishes. It clears checkOne so
	 * walking resumes and restores the walking timing. It sprays 12 blood gibs (6 each way) at the
	 * player, then the body parts for the kill just made; kills 6 to 10 repeat the pattern of
	 * kills 1 to 5.
	 */
	private void sceneSevenAnimer() {
		
		checkOne = false;
		animMax = 162;
		currentFrame = 0;
		animCounter = 0;
		updateMax = 3;
		updateTimer = 0;
		
		for(int i = 0; i < 6; i++) {
			gibs.startGib(playerRect, Gib.GibType.blood, true);
			gibs.startGib(playerRect, Gib.GibType.blood, false);
		}
		
		switch(killCount) {
	
			case 1:
				gibs.startGib(playerRect, Gib.GibType.t1B, faceOne);
				gibs.startGib(playerRect, Gib.GibType.t1A, faceOne);
				break;
				
			case 2:
				gibs.startGib(playerRect, Gib.GibType.t2B, faceOne);
				gibs.startGib(playerRect, Gib.GibType.t2A, faceOne);
				break;
				
			case 3:
				
				gibs.startGib(playerRect, Gib.GibType.decapedTorso, faceOne);
				gibs.startGib(playerRect, Gib.GibType.head, faceOne);
				break;
				
			case 4:
				gibs.startGib(playerRect, Gib.GibType.decapWarmTorso, faceOne);
				gibs.startGib(playerRect, Gib.GibType.head, faceOne);
				gibs.startGib(playerRect, Gib.GibType.arm, faceOne);
				break;
				
			case 5:
				gibs.startGib(playerRect, Gib.GibType.middleGib2, faceOne);
				gibs.startGib(playerRect, Gib.GibType.middleGib, faceOne);
				break;
				
			
			case 6:
				gibs.startGib(playerRect, Gib.GibType.t1B, faceOne);
				gibs.startGib(playerRect, Gib.GibType.t1A, faceOne);
				break;
				
			case 7:
				gibs.startGib(playerRect, Gib.GibType.t2B, faceOne);
				gibs.startGib(playerRect, Gib.GibType.t2A, faceOne);
				break;	
				
			case 8:
				
				gibs.startGib(playerRect, Gib.GibType.decapedTorso, faceOne);
				gibs.startGib(playerRect, Gib.GibType.head, faceOne);
				break;
				
			case 9:
				gibs.startGib(playerRect, Gib.GibType.decapWarmTorso, faceOne);
				gibs.startGib(playerRect, Gib.GibType.head, faceOne);
				gibs.startGib(playerRect, Gib.GibType.arm, faceOne);
				break;
				
			case 10:
				gibs.startGib(playerRect, Gib.GibType.middleGib2, faceOne);
				gibs.startGib(playerRect, Gib.GibType.middleGib, faceOne);
				break;
		}
	}
	
	/**
	 * Moves on at most one frame per call, and the overflow is dropped. For example, with animMax
	 * 162 and a time of 16 per call, the 11th call reaches 176 > 162, advances one frame and
	 * resets the counter to 0.
	 */
	private void animater(int mili) {
		animCounter += mili;
		if(animCounter > animMax) {
			
			// While a kill animation plays in scenes 6 to 8 (checkOne set and checkTwo clear),
			// each frame step adds (mili/10)+1 pairs of blood, e.g. 2 pairs for a time of 16.
			if((currentScene == 6 || currentScene == 7 || currentScene == 8) && checkOne && !checkTwo) {
				
				for(int i = 0; i < (mili / 10) + 1; i++) {
					
					gibs.startGib(playerRect, Gib.GibType.blood, true);
					gibs.startGib(playerRect, Gib.GibType.blood, false);
				}
			}
			
			animCounter = 0;
			currentFrame++;
			
			// Frame 2 is the kiss frame: in scene 2 after the pair meet and in scene 8 after the
			// player reaches the damsel.
			if(currentFrame == 2) {
				if((currentScene == 2 && checkOne) || 
				   (currentScene == 8 && checkTwo)) {
					Assets.kissSound.play(game.getSoundVolume());
				}
			}
			
			if(currentScene == 5 && checkOne) {
				if(currentFrame == 2) {
					Assets.donutEatSound3.play(game.getSoundVolume());
				}
			}
			// A full cycle has played, so any pending event for the scene is resolved here.
			if(currentFrame >= frameCount) {
				currentFrame = 0;
				if(checkOne) {
					if(currentScene == 5) {
						Assets.donutEatSound3.play(game.getSoundVolume());
					}
					
					// Scene 2 ends after one full kiss cycle.
					if(currentScene == 2) {
						sawSoundPlaying = false;
						gs.gameState = GameScreen.GameState.Running;
						if(testMode) {
							play(3);
						}
					}
					
					// The first finished kill cycle in scene 6 moves to the walk-off phase.
					// checkTwo stops this from repeating, the timing goes back to walking values,
					// and 22 blood gibs plus two torso halves thrown in opposite directions are
					// spawned.
					if(currentScene == 6) {
						if(!checkTwo) {
							
							checkTwo = true;
							animMax = 162;
							currentFrame = 0;
							animCounter = 0;
							updateMax = 3;
							updateTimer = 0;
							
							for(int i = 0; i < 11; i++) {
								gibs.startGib(playerRect, Gib.GibType.blood, true);
								gibs.startGib(playerRect, Gib.GibType.blood, false);
							}
							
							gibs.startGib(playerRect, Gib.GibType.t1B, true);
							gibs.startGib(playerRect, Gib.GibType.t1A, false);
						}
					}
					
					if(currentScene == 7 || currentScene == 8) {
						sceneSevenAnimer();
					}
				}
				// Outside the checkOne test because reaching the damsel sets only checkTwo; scene
				// 8 ends with GameOver once the kiss cycle wraps.
				if(currentScene == 8 && checkTwo) {
					gs.gameState = GameScreen.GameState.GameOver;
				}
			}
			// Slides the frame window along the sheet, e.g. frame 3 of 64-pixel frames gives x =
			// 192.
			sourceRect.x = sourceRect.width * currentFrame;
		}
	}
	
	/**
	 * Starts the loop when it is stopped and resumes it when paused; in any other state it calls
	 * nothing, so scenes can call this on every step. It also marks the saw as the scene's so
	 * pause and unpause handle it.
	 */
	private void playchainSaw() {
		
		if(Assets.chainSawInstance.isStoped()) {
			Assets.chainSawInstance.playLoop(game.getSoundVolume());
		}
		if(Assets.chainSawInstance.isPaused()) {
			Assets.chainSawInstance.resume();
		}
		sawSoundPlaying = true;
	}
	
	private void sceneOneUpdate(int mili) {
		
		updateTimer += mili;
		
		// A strict greater-than, so a remainder equal to updateMax waits for the next call; the
		// same pattern is used in every scene update.
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			if(!checkOne) {
				playerRect.x--;
				zombieRect.x--;
				if(!soundOne) {
					// The zedSpots cue plays once, when the zombie passes a third of the width
					// going left.
					if(zombieRect.x < game.getViewportWidth() / 3) {
						soundOne = true;
						Assets.zedSpotsSound.play(game.getSoundVolume());
					}
				}
				
				// Once the zombie is fully off the left edge, the two x values swap and both turn
				// to face right. For example, with a width of 800 and actors 53 wide, the player
				// (360) and zombie (424) are 64 apart. The zombie reaches -53 when the player is
				// at -117, so after the swap the player leads at -53 and the zombie follows at
				// -117.
				if(zombieRect.x <= -zombieRect.width) {
					checkOne = true;
					faceOne = true;
					
					tmpInt = zombieRect.x;
					zombieRect.x = playerRect.x;
					playerRect.x = tmpInt;
					
				}
			} else {
				
				playerRect.x++;
				zombieRect.x++;
				
				if(!soundTwo) {
					if(zombieRect.x > game.getViewportWidth() / 10) {
						soundTwo = true;
						Assets.zedDyingSound.play(game.getSoundVolume());
						// Re-arms the spotted cue so it can play again once the zombie passes half
						// the width.
						soundOne = false;
					}
				}
				
				if(!soundOne) {
					if(zombieRect.x > game.getViewportWidth() / 2) {
						soundOne = true;
						Assets.zedSpotsSound.play(game.getSoundVolume());
					}
				}
				
				// The scene ends when the player, who leads on this run, reaches the right edge.
				if(playerRect.x >= game.getViewportWidth()) {
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					
					if(testMode) {
						play(2);
					}
				}
			}
		}
	}
	
	private void sceneTwoUpdate(int mili) {
		
		updateTimer += mili;
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			// The damsel's yell plays on the first movement step.
			if(!soundOne) {
				soundOne = true;
				Assets.damselYell.play(game.getSoundVolume());
			}
			
			if(!checkOne) {
				
				playerRect.x--;
				damselRect.x++;
				
				// When contact is reported, the player steps back a sixth of his width and the
				// kiss animation restarts from frame 0 at 250 per frame. After that this loop only
				// drains the timer, and animater ends the scene.
				if(game.getGF().smallCollisionCheck(damselRect, playerRect)) {
					
					playerRect.x -= playerRect.width/6;
					checkOne = true;
					animCounter = 0;
					animMax = 250;
					currentFrame = 0;
					sourceRect.x = 0;
				}
			}
		}
	}
	
	/**
	 * Shared by scenes 3 and 5; every sound here is limited to scene 3, so scene 5 is heard only
	 * through the donut sounds in animater. Unlike scene one there is no swap, so the zombie stays
	 * in front when both turn right.
	 */
	private void sceneThreeUpdate(int mili) {
		
		updateTimer += mili;
		if(!soundTwo) {
			soundTwo = true;
			if(currentScene == 3)
				Assets.zedSpotsSound.play(game.getSoundVolume());
		}
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			if(!checkOne) {
				
				playerRect.x--;
				zombieRect.x--;
				
				if(zombieRect.x <= -zombieRect.width) {
					
					if(currentScene == 3) {
						Assets.zedDyingSound.play(game.getSoundVolume());
						Assets.chainSawStart.play(game.getSoundVolume());
					}
					
					// The run back to the right uses a step of 2, the same as the walk out.
					updateMax = 2;
					checkOne = true;
					faceOne = true;
				}
			} else {
				
				if(currentScene == 3) {
					playchainSaw();
				}
				
				playerRect.x++;
				zombieRect.x++;
				
				if(currentScene == 3) {
					if(!soundOne) {
						if(zombieRect.x > game.getViewportWidth() / 2) {
							soundOne = true;
							Assets.zedSpotsSound.play(game.getSoundVolume());
						}
					}
				}
				
				// Ends once the zombie, not the player, reaches the right edge; it stops the saw
				// that scene 3 started.
				if(zombieRect.x >= game.getViewportWidth()) {
					Assets.chainSawInstance.stop();
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					
					if(testMode) {
						if(currentScene == 3)
						{
							play(4);
						}
						else
						{
							play(6);
						}
					}
				}
			}
		}
	}
	
	private void sceneFourUpdate(int mili) {
		updateTimer += mili;
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			if(!checkOne) {
				
				damselRect.x--;
				playerRect.x--;
				zombieRects[0].x--;
				zombieRects[1].x--;
				zombieRects[2].x--;
				zombieRects[3].x--;
				
				if(!soundTwo) {
					// Two zedSpots cues play while marching left, when the first zombie passes a
					// third and then a tenth of the width.
					if(zombieRects[0].x < game.getViewportWidth() / 3) {
						soundTwo = true;
						Assets.zedSpotsSound.play(game.getSoundVolume());
					}
				}
				
				if(!soundOne) {
					if(zombieRects[0].x < game.getViewportWidth() / 10) {
						soundOne = true;
						Assets.zedSpotsSound.play(game.getSoundVolume());				
					}
				}
				
				// Uses zombieRect's width, which is the same as every slot's. The damsel takes the
				// last zombie's x and the player takes zombie 2's, so on the run back to the right
				// the damsel and player lead and the zombies follow behind them.
				if(zombieRects[3].x <= -zombieRect.width) {
					updateMax = 2;
					checkOne = true;
					faceOne = true;
					
					tmpInt = zombieRects[3].x;
					zombieRects[3].x = damselRect.x;
					damselRect.x = tmpInt;
					
					tmpInt = zombieRects[2].x;
					zombieRects[2].x = playerRect.x;
					playerRect.x = tmpInt;
					
					Assets.damselYell.play(game.getSoundVolume());
					
					// Both latches are cleared so the return run has its own dying and spotted
					// cues.
					soundOne = false;
					soundTwo = false;
				}
			} else {				
				
				damselRect.x++;
				playerRect.x++;
				zombieRects[0].x++;
				zombieRects[1].x++;
				zombieRects[2].x++;
				zombieRects[3].x++;
				
				if(!soundOne) {
					if(zombieRects[0].x > 0) {
						soundOne = true;
						Assets.zedDyingSound.play(game.getSoundVolume());
					}
				}
				
				if(!soundTwo) {
					if(zombieRects[0].x > game.getViewportWidth() / 2) {
						soundTwo = true;
						Assets.zedSpotsSound.play(game.getSoundVolume());
					}
				}
				
				// The scene ends when the player reaches the right edge.
				if(playerRect.x >= game.getViewportWidth()) {
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					
					if(testMode) {
						play(5);
					}
				}
			}
		}
	}
	
	private void sceneFiveUpdate(int mili) {
		sceneThreeUpdate(mili);
	}
	
	
	private void sceneSixUpdate(int mili) {
		
		updateTimer += mili;
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			// Approach phase: the saw runs while the player and zombie close in. On contact the
			// player lunges forward a sixth of his width, the saw is paused for the cut sounds,
			// and the kill animation starts. Nothing moves until animater sets checkTwo.
			if(!checkOne) {
				
				playchainSaw();
				playerRect.x++;
				zombieRect.x--;
				
				if(game.getGF().smallCollisionCheck(zombieRect, playerRect)) {
					
					playerRect.x += playerRect.width/6;
					Assets.chainSawCut.play(game.getSoundVolume());
					Assets.zedDyingSound.play(game.getSoundVolume());
					Assets.chainSawInstance.pause();
					checkOne = true;
					animCounter = 0;
					animMax = 250;
					currentFrame = 0;
					sourceRect.x = 0;
				}
			}
			
			// Walk-off phase: checkOne is still set, so only this block runs. The player exits
			// right with the saw going, and the gibs are cleared when the scene ends.
			if(checkTwo) {
				
				playchainSaw();
				playerRect.x++;
				
				if(playerRect.x > game.getViewportWidth()) {
					gibs.clear();
					Assets.chainSawInstance.stop();
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					
					if(testMode) {
						play(7);
					}
				}
			}
		}
	}
	
	private void sceneSevenUpdate(int mili) {
		
		updateTimer += mili;
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			if(!soundOne) {
				soundOne = true;
				Assets.chainSawStart.play(game.getSoundVolume());
			}
			
			if(!checkOne) {
				
				playchainSaw();
				playerRect.x++;
				zombieRects[0].x--;
				zombieRects[1].x--;
				zombieRects[2].x--;
				zombieRects[3].x--;
				zombieRects[4].x--;
				
				// Only zombie number killCount can be hit; earlier zombies are no longer drawn and
				// are skipped. After five kills no clause matches and the player simply walks off.
				if((killCount == 0 && game.getGF().smallCollisionCheck(zombieRects[0], playerRect)) ||
				   (killCount == 1 && game.getGF().smallCollisionCheck(zombieRects[1], playerRect)) ||
				   (killCount == 2 && game.getGF().smallCollisionCheck(zombieRects[2], playerRect)) ||
				   (killCount == 3 && game.getGF().smallCollisionCheck(zombieRects[3], playerRect)) ||
				   (killCount == 4 && game.getGF().smallCollisionCheck(zombieRects[4], playerRect))) {
					
					killCount++;
					playerRect.x += playerRect.width/6;
					Assets.chainSawCut.play(game.getSoundVolume());
					Assets.zedDyingSound.play(game.getSoundVolume());
					Assets.chainSawInstance.pause();
					checkOne = true;
					animCounter = 0;
					animMax = 250;
					currentFrame = 0;
					sourceRect.x = 0;
				}
				
				// Checked only in the walk phase, so the scene cannot end during a kill animation.
				if(playerRect.x > game.getViewportWidth()) {
					gibs.clear();
					Assets.chainSawInstance.stop();
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					
					if(testMode) {
						play(8);
					}
				}
			}
		}
	}
	
	private void sceneEightUpdate(int mili) {
		updateTimer += mili;
		
		while(updateTimer > updateMax) {
			
			updateTimer -= updateMax;
			
			// Both flags must be clear: checkOne means a kill animation is playing and checkTwo
			// means the final kiss, and either one freezes all movement.
			if(!checkOne && !checkTwo) {
				
				// After ten kills the saw is stopped and stays off; Draw then shows the player
				// without the saw.
				if(killCount < 10) {
					
					playchainSaw();
				}
				
				else {
					
					if(Assets.chainSawInstance.isPlaying()) {
						Assets.chainSawInstance.stop();
					}
					sawSoundPlaying = false;
				}
				
				// The player zigzags: with an even killCount he walks right toward an even-index
				// zombie, with an odd one left toward an odd-index zombie. For example, he kills
				// zombie 0 at 46%, turns back for zombie 1 at 35%, and so on outward.
				if(killCount % 2 == 0) {
					playerRect.x++;
					faceOne = true;
				} else {
					playerRect.x--;
					faceOne = false;
				}
				
				zombieRects[0].x--;
				zombieRects[1].x++;
				zombieRects[2].x--;
				zombieRects[3].x++;
				zombieRects[4].x--;
				zombieRects[5].x++;
				zombieRects[6].x--;
				zombieRects[7].x++;
				zombieRects[8].x--;
				zombieRects[9].x++;
				
				// The damsel starts walking in from the right edge after the seventh kill, which
				// is also when Draw starts showing her.
				if(killCount > 6) {
					damselRect.x--;
				}
				
				if((killCount == 0 && game.getGF().smallCollisionCheck(zombieRects[0], playerRect)) ||
				   (killCount == 1 && game.getGF().smallCollisionCheck(zombieRects[1], playerRect)) ||
				   (killCount == 2 && game.getGF().smallCollisionCheck(zombieRects[2], playerRect)) ||
				   (killCount == 3 && game.getGF().smallCollisionCheck(zombieRects[3], playerRect)) ||
				   (killCount == 4 && game.getGF().smallCollisionCheck(zombieRects[4], playerRect)) ||
				   (killCount == 5 && game.getGF().smallCollisionCheck(zombieRects[5], playerRect)) ||
				   (killCount == 6 && game.getGF().smallCollisionCheck(zombieRects[6], playerRect)) ||
				   (killCount == 7 && game.getGF().smallCollisionCheck(zombieRects[7], playerRect)) ||
				   (killCount == 8 && game.getGF().smallCollisionCheck(zombieRects[8], playerRect)) ||
				   (killCount == 9 && game.getGF().smallCollisionCheck(zombieRects[9], playerRect))) {
					
					killCount++;
					Assets.chainSawCut.play(game.getSoundVolume());
					Assets.zedDyingSound.play(game.getSoundVolume());
					Assets.chainSawInstance.pause();
					checkOne = true;
					animCounter = 0;
					animMax = 250;
					currentFrame = 0;
					sourceRect.x = 0;
				}
				
				// Touching the damsel starts the kiss phase; animater plays the kiss sound and
				// then ends the game with GameOver.
				if(game.getGF().smallCollisionCheck(playerRect, damselRect)) {
					checkTwo = true;
					animCounter = 0;
					animMax = 250;
					currentFrame = 0;
					sourceRect.x = 0;
				}
			}
		}
	}

	public void Update(List<Input.TouchEvent> touchEvents, int time) {
		
		// Only the last event in the batch is looked at; if its type is 1, the game unpauses with
		// a click and the saw resumes only if the scene was using it.
		if(paused) {
			int len = touchEvents.size();
			if(len > 0) {
				
				Input.TouchEvent e = touchEvents.get(len-1);
				if(e.type == 1) {
					paused = false;
					Assets.click.play(game.getSoundVolume());						
					if(sawSoundPlaying) {
						playchainSaw();						
					}
				}
			}
		} else {
		
			// The animation advances before the scene step, so frame-wrap events (end of a kill,
			// end of a kiss) are applied before this tick's movement.
			animater(time);
			
			switch(currentScene) {
				
				case 1:
					sceneOneUpdate(time);
					break;
					
				case 2:
					sceneTwoUpdate(time);
					break;
					
				case 3:
					sceneThreeUpdate(time);
					break;
					
				case 4:
					sceneFourUpdate(time);
					break;
					
				case 5:
					sceneFiveUpdate(time);
					break;
					
				
				// Only scenes 6 to 8 have gibs to move.
				case 6:
					sceneSixUpdate(time);
					gibs.update(time);
					break;
				
				case 7:
					sceneSevenUpdate(time);
					gibs.update(time);
					break;
					
				case 8:
					sceneEightUpdate(time);
					gibs.update(time);
					break;
					
				// A scene number with no handler ends the cut scene at once.
				default:
					sawSoundPlaying = false;
					gs.gameState = GameScreen.GameState.Running;
					break;
			}
		}
	}
	
	/**
	 * During a kill, a kill sprite chosen by killCount replaces the player at playerRect. Zombie i
	 * is drawn while killCount <= i, so a zombie vanishes once it has been cut.
	 */
	private void drawSeven(Graphics g) {
		
		if(checkOne) {
			
			switch(killCount) {
			
				case 1:
					if(!faceOne) {
						g.drawImage(Assets.killOne, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killOne, playerRect, sourceRect);
					}
					break;
					
				case 2:
					if(!faceOne) {
						g.drawImage(Assets.killTwo, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killTwo, playerRect, sourceRect);
					}
					break;
					
				case 3:
					if(!faceOne) {
						g.drawImage(Assets.killDecap, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecap, playerRect, sourceRect);
					}
					break;
					
				case 4:
					if(!faceOne) {
						g.drawImage(Assets.killDecapArm, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecapArm, playerRect, sourceRect);
					}
					break;
					
				case 5:
					if(!faceOne) {
						g.drawImage(Assets.killMiddle, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killMiddle, playerRect, sourceRect);
					}
					break;
			}
		} else {
			if(!faceOne) {
				g.drawImage(Assets.guySawLeft, playerRect, sourceRect);
			} else {
				g.drawMirrored(Assets.guySawLeft, playerRect, sourceRect);
			}
		}
		
		if(killCount == 0) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[0], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[0], sourceRect);
			}
		} 

		if(killCount <= 1) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[1], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[1], sourceRect);
			}
		}

		if(killCount <= 2) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[2], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[2], sourceRect);
			}
		}

		if(killCount <= 3) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[3], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[3], sourceRect);
			}
		}

		if(killCount <= 4) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[4], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[4], sourceRect);
			}
		}
		
		gibs.Draw(g);
	}
	
	/**
	 * The player is drawn by priority: kiss, then kill, then walking. The walking sprite changes
	 * to the one without the saw after ten kills, matching the saw sound stopping.
	 */
	private void drawEight(Graphics g) {
		
		if(checkTwo) {
			
			if(!faceOne) {
				g.drawImage(Assets.guyKissing, playerRect, sourceRect);
			} else {
				g.drawMirrored(Assets.guyKissing, playerRect, sourceRect);
			}
		} else if(checkOne) {
			
			switch(killCount) {
			
				case 1:
					if(!faceOne) {
						g.drawImage(Assets.killOne, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killOne, playerRect, sourceRect);
					}
					break;
					
				case 2:
					if(!faceOne) {
						g.drawImage(Assets.killTwo, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killTwo, playerRect, sourceRect);
					}
					break;
					
				case 3:
					if(!faceOne) {
						g.drawImage(Assets.killDecap, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecap, playerRect, sourceRect);
					}
					break;
					
				case 4:
					if(!faceOne) {
						g.drawImage(Assets.killDecapArm, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecapArm, playerRect, sourceRect);
					}
					break;
					
				case 5:
					if(!faceOne) {
						g.drawImage(Assets.killMiddle, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killMiddle, playerRect, sourceRect);
					}
					break;
				
				case 6:
					if(!faceOne) {
						g.drawImage(Assets.killOne, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killOne, playerRect, sourceRect);
					}
					break;
					
				case 7:
					if(!faceOne) {
						g.drawImage(Assets.killTwo, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killTwo, playerRect, sourceRect);
					}
					break;
					
				case 8:
					if(!faceOne) {
						g.drawImage(Assets.killDecap, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecap, playerRect, sourceRect);
					}
					break;
					
				case 9:
					if(!faceOne) {
						g.drawImage(Assets.killDecapArm, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killDecapArm, playerRect, sourceRect);
					}
					break;
					
				case 10:
					if(!faceOne) {
						g.drawImage(Assets.killMiddle, playerRect, sourceRect);
					} else {
						g.drawMirrored(Assets.killMiddle, playerRect, sourceRect);
					}
					break;
			}
		} else {
			if(killCount < 10) {
				if(!faceOne) {
					g.drawImage(Assets.guySawLeft, playerRect, sourceRect);
				} else {
					g.drawMirrored(Assets.guySawLeft, playerRect, sourceRect);
				}
			} else {
				if(!faceOne) {
					g.drawImage(Assets.guyCS, playerRect, sourceRect);
				} else {
					g.drawMirrored(Assets.guyCS, playerRect, sourceRect);
				}
			}
		}
		
		// The damsel appears after the seventh kill and is hidden during the kiss, where the
		// kissing sprite stands for both.
		if(killCount > 6 && !checkTwo) {
			if(!faceOne) {
				g.drawImage(Assets.damselSheet, damselRect, sourceRect);
			} else {
				g.drawMirrored(Assets.damselSheet, damselRect, sourceRect);
			}
		}
		
		if(killCount == 0) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[0], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[0], sourceRect);
			}
		} 

		// Odd-index zombies use faceThree and even ones use faceTwo, since the two groups walk in
		// opposite directions.
		if(killCount <= 1) {
			if(!faceThree) {
				g.drawImage(Assets.zedLeft, zombieRects[1], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[1], sourceRect);
			}
		}

		if(killCount <= 2) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[2], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[2], sourceRect);
			}
		}

		if(killCount <= 3) {
			if(!faceThree) {
				g.drawImage(Assets.zedLeft, zombieRects[3], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[3], sourceRect);
			}
		}

		if(killCount <= 4) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[4], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[4], sourceRect);
			}
		}
		
		if(killCount <= 5) {
			if(!faceThree) {
				g.drawImage(Assets.zedLeft, zombieRects[5], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[5], sourceRect);
			}
		}
		
		if(killCount <= 6) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[6], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[6], sourceRect);
			}
		}
		
		if(killCount <= 7) {
			if(!faceThree) {
				g.drawImage(Assets.zedLeft, zombieRects[7], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[7], sourceRect);
			}
		}
		
		if(killCount <= 8) {
			if(!faceTwo) {
				g.drawImage(Assets.zedLeft, zombieRects[8], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[8], sourceRect);
			}
		}
		
		if(killCount <= 9) {
			if(!faceThree) {
				g.drawImage(Assets.zedLeft, zombieRects[9], sourceRect);
			} else {
				g.drawMirrored(Assets.zedLeft, zombieRects[9], sourceRect);
			}
		}
		
		
		gibs.Draw(g);
		
		// The first line of closing text appears after two kills and the second after three, and
		// both stay on screen as the scene continues.
		if(killCount > 1) {
			g.drawString(survivedString, survivedDP, 55);
			if(killCount > 2) {
				g.drawString(survived2String, survived2DP, 55);
			}
		}
	}

	public void Draw(Graphics g) {
		
		// While paused only the resume prompt is drawn; the scene itself is hidden.
		if(paused) {
			g.drawString(touchString, touchPos, 55);
		} else {
			switch(currentScene) {
			
				case 1:
					
					if(!faceOne) {
						g.drawImage(Assets.guyCS, playerRect, sourceRect);
						g.drawImage(Assets.zedLeft, zombieRect, sourceRect);
					} else {
						g.drawMirrored(Assets.guyCS, playerRect, sourceRect);
						g.drawMirrored(Assets.zedLeft, zombieRect, sourceRect);
					}
					break;
					
				case 2:
					
					if(!checkOne) {
						if(!faceTwo) {
							g.drawImage(Assets.damselSheet, damselRect, sourceRect);
						} else {
							g.drawMirrored(Assets.damselSheet, damselRect, sourceRect);
						}
						
						
						if(!faceOne) {
							g.drawImage(Assets.guyCS, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guyCS, playerRect, sourceRect);
						}
					} else {
						
						if(!faceOne) {
							g.drawImage(Assets.guyKissing, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guyKissing, playerRect, sourceRect);
						}
					}
					
					break;
					
				case 3:
					if(checkOne) {
						if(!faceOne) {
							g.drawImage(Assets.guySawLeft, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guySawLeft, playerRect, sourceRect);
						}
					} else {
						if(!faceOne) {
							g.drawImage(Assets.guyCS, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guyCS, playerRect, sourceRect);
						}
					}
						
						
					if(!faceOne) {
						g.drawImage(Assets.zedLeft, zombieRect, sourceRect);
					} else {
						g.drawMirrored(Assets.zedLeft, zombieRect, sourceRect);
					}
					break;
					
				case 4:
					if(!faceOne) {
						g.drawImage(Assets.damselSheet, damselRect, sourceRect);
						g.drawImage(Assets.guyCS, playerRect, sourceRect);
						g.drawImage(Assets.zedLeft, zombieRects[0], sourceRect);
						g.drawImage(Assets.zedLeft, zombieRects[1], sourceRect);
						g.drawImage(Assets.zedLeft, zombieRects[2], sourceRect);
						g.drawImage(Assets.zedLeft, zombieRects[3], sourceRect);
					} else {
						g.drawMirrored(Assets.damselSheet, damselRect, sourceRect);
						g.drawMirrored(Assets.guyCS, playerRect, sourceRect);
						g.drawMirrored(Assets.zedLeft, zombieRects[0], sourceRect);
						g.drawMirrored(Assets.zedLeft, zombieRects[1], sourceRect);
						g.drawMirrored(Assets.zedLeft, zombieRects[2], sourceRect);
						g.drawMirrored(Assets.zedLeft, zombieRects[3], sourceRect);
					}
					break;
					
				// Scene 5 draws the donut at playerRect and the player sprite at zombieRect. The
				// whole donut image is drawn until checkOne, and after that the eating sheet is
				// drawn with the mirroring reversed compared with the other sprites.
				case 5:
					if(checkOne) {
						if(faceOne) {
							g.drawImage(Assets.donutCSsheet, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.donutCSsheet, playerRect, sourceRect);
						}
					} else {
						g.drawImage(Assets.donut, playerRect);
					}
						
					if(!faceOne) {
						g.drawImage(Assets.guyCS, zombieRect, sourceRect);
					} else {
						g.drawMirrored(Assets.guyCS, zombieRect, sourceRect);
					}
					break;
					
				// Once the kill starts, the zombie is no longer drawn and the killOne sprite shows
				// both figures; in the walk-off phase the player's saw sprite returns.
				case 6:
					if(checkTwo) {
						if(!faceOne) {
							g.drawImage(Assets.guySawLeft, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guySawLeft, playerRect, sourceRect);
						}
					} else if(checkOne) {
						if(!faceOne) {
							g.drawImage(Assets.killOne, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.killOne, playerRect, sourceRect);
						}
					} else {
						
						if(!faceOne) {
							g.drawImage(Assets.guySawLeft, playerRect, sourceRect);
						} else {
							g.drawMirrored(Assets.guySawLeft, playerRect, sourceRect);
						}
						
						if(!faceTwo) {
							g.drawImage(Assets.zedLeft, zombieRect, sourceRect);
						} else {
							g.drawMirrored(Assets.zedLeft, zombieRect, sourceRect);
						}
					}
					
					gibs.Draw(g);
					
					break;
				
				case 7:
					drawSeven(g);
					break;
					
				case 8:
					drawEight(g);
					break;
			}
		}
	}
	
	/**
	 * Pauses the saw loop only if the scene owns it; sawSoundPlaying stays set, so the unpause in
	 * Update can resume it.
	 */
	public void pause() {
		paused = true;
		if(sawSoundPlaying) {
			Assets.chainSawInstance.pause();
		}
	}
}
