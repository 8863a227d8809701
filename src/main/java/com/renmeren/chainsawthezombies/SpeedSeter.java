/*
 * Sets a movement speed each frame for the player, every active zombie and the damsel once
 * spawned, writing it straight into their speed fields on GameScreen. Being inside any tunnel wins
 * over every other rule and gives the slow tunnel speed. Outside tunnels, the player may be held
 * at donut speed for a timed window, and zombies use chase speed while they see the player or
 * track a last known spot. Update runs the three setters in turn, and only those calls advance the
 * donut timer.
 */
package com.renmeren.chainsawthezombies;

public class SpeedSeter {
	
	public float tunnelSpeed,donutSpeed,playerNormalSpeed,zombieNormalSpeed,zombieChaseSpeed,
				 damselNormalSpeed;
	
	private GameScreen gs;
	private int donutSlowMax,donutSlowTimer;
	private boolean donutSlowed;
	
	/**
	 * Starts or restarts the slow window; a second call during a slow resets the timer to zero, so
	 * the slow lasts longer but the speed does not drop further.
	 */
	public void donutSlow(){
		donutSlowed=true;
		donutSlowTimer=0;
	}
	
	public SpeedSeter(GameScreen gsin){
		gs=gsin;
		tunnelSpeed = .3f;
		donutSpeed =.8f;
		playerNormalSpeed=.85f;
		zombieNormalSpeed = .8f;
		zombieChaseSpeed =.9f;
		damselNormalSpeed =.8f;
		donutSlowMax = 333;
		donutSlowTimer=0;
	}
	private void setPlayerSpeed(int mili){
		
		if(gs.tunnels.isInTunnel(gs.player.myRect)){
				gs.player.speed=tunnelSpeed;
		}else{
			// The timer only moves while the player is outside tunnels, so tunnel time pauses the
			// slow. With donutSlowMax 333 and a delta of 16 per frame, the total is 320 after 20
			// frames, still slowed; the 21st frame makes 336 and clears it.
			if(donutSlowed){
				donutSlowTimer=donutSlowTimer+mili;
				if(donutSlowTimer<donutSlowMax){
					gs.player.speed=donutSpeed;
					return;
				}else{
					donutSlowTimer=0;
					donutSlowed = false; 
				}
			}
			gs.player.speed=playerNormalSpeed;
			}
		
	}
	
	private void setZombieSpeed(int mili){
		for(int i= 0;i<gs.zombies.zombies.length;i++){
			if(gs.zombies.zombies[i].active){
				if(gs.tunnels.isInTunnel(gs.zombies.zombies[i].myRect)){
					gs.zombies.zombies[i].speed = tunnelSpeed;
				}else
				if(gs.zombies.zombies[i].pSighted||gs.zombies.zombies[i].lastKnown){
					gs.zombies.zombies[i].speed=zombieChaseSpeed;
					
				}else{
					gs.zombies.zombies[i].speed=zombieNormalSpeed;

				}
			}
		}
	}
	private void setDamselSpeed(int mili){
		 if(gs.damsel.spawned){
				if(gs.tunnels.isInTunnel(gs.damsel.myRect)){
					gs.damsel.speed = tunnelSpeed;
				}else{
					gs.damsel.speed = damselNormalSpeed;
				}
			}
	}
	
	
	public void Update(float deltaTime) {
			// The float delta is truncated, so a delta below 1 adds nothing to the donut timer.
			setPlayerSpeed((int) deltaTime);
			setZombieSpeed((int) deltaTime);
			setDamselSpeed((int) deltaTime);

			
	}
}
