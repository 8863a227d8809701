/*
 * Models up to two tunnel pairs, A and B, each with two end rectangles on the map. isInTunnel lets
 * SpeedSeter slow any body inside a set end, and the per-frame Update teleports the player and
 * active zombies from one end's exit zone to just inside the matching end's exit zone. The first
 * Update derives the exit zones from the tunnel rectangles and the room tiles, so the rectangles
 * and their Set flags must be filled before then. A tunnelMark flag on each body stops further
 * teleports while it stays set.
 */
package com.renmeren.chainsawthezombies;

import com.valderix.framework.Game;

public class Tunnels {
	public Rectangle tunnelARect,tunnelBRect;
	public Rectangle tunnelARectTwo,tunnelBRectTwo;
	public Rectangle tunnelAExit,tunnelBExit,tunnelAExitTwo,tunnelBExitTwo;
	/**
	 * Each flag marks that end as present; a test on an end's own rectangle is skipped while its
	 * flag is false.
	 */
	public boolean tunnelASet,tunnelATwoSet,tunnelBSet,tunnelBTwoSet;
	GameScreen gs;
	/**
	 * Makes Update build the exits on its first call only.
	 */
	public boolean firstStart;
	/**
	 * originMod is the pixel nudge used both to shift rectangles and to place a teleported body
	 * inside an exit; sizeMod grows exit zones past one tile, giving 41 + 6 = 47 pixels a side.
	 */
	public int originMod,sizeMod;
	Game game;
	public Tunnels(Game gamein, GameScreen gsin){
		game=gamein;
		gs=gsin;
		firstStart=true;
		originMod=3;
		sizeMod=6;
		tunnelASet=false;
		tunnelATwoSet=false;
		tunnelBSet=false;
		tunnelBTwoSet=false;
	}

	public boolean isInTunnel(Rectangle testRect){
		if(	(tunnelASet&&tunnelARect.Contains(testRect))||
			(tunnelATwoSet && tunnelARectTwo.Contains(testRect))||
			(tunnelBSet && tunnelBRect.Contains(testRect))||
			(tunnelBTwoSet &&tunnelBRectTwo.Contains(testRect))){
			return true;
		}else{
			return false;
		}
	}
	public void playerTunnelCheck(){
		// Without the mark, landing inside the far exit zone could send the player straight back
		// on the next frame.
		if(!gs.player.tunnelMark){
			// Entering A's first exit moves the player to A's second exit plus originMod, and the
			// reverse; B works the same way. Only the first match in the order A, A-two, B, B-two
			// applies.
			if(tunnelASet&&tunnelAExit.Contains(gs.player.myRect)){
				gs.player.myRect.x=tunnelAExitTwo.x+originMod;
				gs.player.myRect.y=tunnelAExitTwo.y+originMod;
				gs.player.tunnelMark=true;

			}else if(tunnelATwoSet && tunnelAExitTwo.Contains(gs.player.myRect)){
				gs.player.myRect.x=tunnelAExit.x+originMod;
				gs.player.myRect.y=tunnelAExit.y+originMod;
				gs.player.tunnelMark=true;

			}else if(tunnelBSet && tunnelBExit.Contains(gs.player.myRect)){
				gs.player.myRect.x=tunnelBExitTwo.x+originMod;
				gs.player.myRect.y=tunnelBExitTwo.y+originMod;
				gs.player.tunnelMark=true;
		
			}else if(tunnelBTwoSet &&tunnelBExitTwo.Contains(gs.player.myRect)){
				gs.player.myRect.x=tunnelBExit.x+originMod;
				gs.player.myRect.y=tunnelBExit.y+originMod;
				gs.player.tunnelMark=true;

			}		
		}

	}
	public void zombieTunnelCheck(){
		for(int i = 0;i<gs.zombies.zombies.length;i++){
			// Same rules as playerTunnelCheck, applied to each active zombie that is not yet
			// marked.
			if(gs.zombies.zombies[i].active&&!gs.zombies.zombies[i].tunnelMark){
				if(tunnelASet&&tunnelAExit.Contains(gs.zombies.zombies[i].myRect)){
					gs.zombies.zombies[i].myRect.x=tunnelAExitTwo.x+originMod;
					gs.zombies.zombies[i].myRect.y=tunnelAExitTwo.y+originMod;
					gs.zombies.zombies[i].tunnelMark=true;
					
				}else if(tunnelATwoSet && tunnelAExitTwo.Contains(gs.zombies.zombies[i].myRect)){
					gs.zombies.zombies[i].myRect.x=tunnelAExit.x+originMod;
					gs.zombies.zombies[i].myRect.y=tunnelAExit.y+originMod;
					gs.zombies.zombies[i].tunnelMark=true;				
				}else if(tunnelBSet && tunnelBExit.Contains(gs.zombies.zombies[i].myRect)){
					gs.zombies.zombies[i].myRect.x=tunnelBExitTwo.x+originMod;
					gs.zombies.zombies[i].myRect.y=tunnelBExitTwo.y+originMod;		
					gs.zombies.zombies[i].tunnelMark=true;	
				}else if(tunnelBTwoSet &&tunnelBExitTwo.Contains(gs.zombies.zombies[i].myRect)){
					gs.zombies.zombies[i].myRect.x=tunnelBExit.x+originMod;
					gs.zombies.zombies[i].myRect.y=tunnelBExit.y+originMod;		
					gs.zombies.zombies[i].tunnelMark=true;
				}
			}	
		}
		
	}
	
	public void Update() {

		// Exits are built before the first checks, since the checks read them.
		if(firstStart){
			SetTunnelExits();
			firstStart=false;

			
		}
		playerTunnelCheck();
		zombieTunnelCheck();
	}
	
	public void Draw() {}	
	
	/**
	 * For each set end, chooses which side its exit lies on, builds an exit zone one tile plus
	 * sizeMod square there, then shifts the tunnel rectangle by originMod and widens or narrows it
	 * by half of sizeMod. The tunnel rectangles are changed in place, so each extra call would
	 * shift them again; firstStart keeps it to one call.
	 */
	public void SetTunnelExits(){
		int tempX;
		if(tunnelASet){
			// Looks at the tile three tiles right of the end's left edge: x 82 gives column
			// (82+123)/41 = 5. If that tile is passable the exit sits at the left edge (x-3) and
			// the rectangle widens; otherwise the exit sits two tiles right (x+82+3) and the
			// rectangle narrows.
			if(game.getCurrentRoom().tiles[(tunnelARect.x+Tile.Width*3)/Tile.Width][tunnelARect.y/Tile.Height].
					getTileType()==Tile.TileType.Passable){
				tunnelAExit=new Rectangle(tunnelARect.x-originMod,tunnelARect.y-originMod,
						Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelARect.x=tunnelARect.x-originMod;
				tunnelARect.y=tunnelARect.y-originMod;
				tunnelARect.width=tunnelARect.width+sizeMod/2;
				tunnelARect.height=tunnelARect.height+sizeMod;
			}else{
				tunnelAExit=new Rectangle(tunnelARect.x+((Tile.Width*2)+originMod),tunnelARect.y-originMod,
						Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelARect.x=tunnelARect.x+originMod;
				tunnelARect.y=tunnelARect.y-originMod;
				tunnelARect.width=tunnelARect.width-sizeMod/2;
				tunnelARect.height=tunnelARect.height+sizeMod;
				}
		}
		if(tunnelATwoSet){
			// Second ends decide by column instead of tile type: x 1148 gives (1148+123)/41 = 31,
			// which puts the exit two tiles right minus originMod; any smaller x puts it at the
			// left edge.
			tempX=(tunnelARectTwo.x+Tile.Width*3)/Tile.Width;
			
			if(tempX>=31){
				tunnelAExitTwo=new Rectangle(tunnelARectTwo.x+((Tile.Width*2)-originMod),tunnelARectTwo.y-originMod,Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelARectTwo.x=tunnelARectTwo.x+originMod;
				tunnelARectTwo.y=tunnelARectTwo.y-originMod;
				tunnelARectTwo.width=tunnelARectTwo.width-sizeMod/2;
				tunnelARectTwo.height=tunnelARectTwo.height+sizeMod;
			}else{
				tunnelAExitTwo=new Rectangle(tunnelARectTwo.x-originMod,tunnelARectTwo.y-originMod,Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelARectTwo.x=tunnelARectTwo.x-originMod;
				tunnelARectTwo.y=tunnelARectTwo.y-originMod;
				tunnelARectTwo.width=tunnelARectTwo.width+sizeMod/2;
				tunnelARectTwo.height=tunnelARectTwo.height+sizeMod;
			}
		}
		
		if(tunnelBSet){
			// Same placement rule as for A's first end.
			if(game.getCurrentRoom().tiles[(tunnelBRect.x+Tile.Width*3)/Tile.Width][tunnelBRect.y/Tile.Height].
					getTileType()==Tile.TileType.Passable){
				tunnelBExit=new Rectangle(tunnelBRect.x-originMod,tunnelBRect.y-originMod,
						Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelBRect.x=tunnelBRect.x-originMod;
				tunnelBRect.y=tunnelBRect.y-originMod;
				tunnelBRect.width=tunnelBRect.width+sizeMod/2;
				tunnelBRect.height=tunnelBRect.height+sizeMod;

			}else{
				tunnelBExit=new Rectangle(tunnelBRect.x+((Tile.Width*2)+originMod),tunnelBRect.y-originMod,
						Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelBRect.x=tunnelBRect.x+originMod;
				tunnelBRect.y=tunnelBRect.y-originMod;
				tunnelBRect.width=tunnelBRect.width-sizeMod/2;
				tunnelBRect.height=tunnelBRect.height+sizeMod;
				}
		}
		// Same column rule as for A's second end.
		if(tunnelBTwoSet){
			tempX=(tunnelBRectTwo.x+Tile.Width*3)/Tile.Width;
			
			if(tempX>=31){
				tunnelBExitTwo=new Rectangle(tunnelBRectTwo.x+((Tile.Width*2)-originMod),tunnelBRectTwo.y-originMod,Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelBRectTwo.x=tunnelBRectTwo.x+originMod;
				tunnelBRectTwo.y=tunnelBRectTwo.y-originMod;
				tunnelBRectTwo.width=tunnelBRectTwo.width-sizeMod/2;
				tunnelBRectTwo.height=tunnelBRectTwo.height+sizeMod;
						}else{
				tunnelBExitTwo=new Rectangle(tunnelBRectTwo.x-originMod,tunnelBRectTwo.y-originMod,Tile.Width+sizeMod,Tile.Height+sizeMod);
				tunnelBRectTwo.x=tunnelBRectTwo.x-originMod;
				tunnelBRectTwo.y=tunnelBRectTwo.y-originMod;
				tunnelBRectTwo.width=tunnelBRectTwo.width+sizeMod/2;
				tunnelBRectTwo.height=tunnelBRectTwo.height+sizeMod;
						}
		}
	}
}
