/*
 * Describes one map tile as loaded from level data: its span in tiles, a texture name and a type,
 * kept both as a string and as the TileType enum. Loaders fill the string; getTileType returns
 * null until set or a changeTileType overload derives the enum. paint draws the tile through a
 * colour-matrix filter built from matrix, so setMatrix has to run before it.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;

public class Tile {
		public int tilesXwidth;
		public int tilesYheight;
		public String textureName;
		public String tileType;
	    private TileType tt;
	    public static int Width = 41;
	    public static int Height = 41;
		public Paint paint;
		public float[] matrix;

	    public enum TileType {
	      Passable,Impassable, PlayerStart, ChainSaw, TunnelA,TunnelB
	    }
	    public void setTilesXwidth(int tileXwidth){
	    	this.tilesXwidth=tileXwidth;
	    }
	    public void setTilesYheight(int tileYheight){
	    	this.tilesYheight=tileYheight;
	    }
	    public void setTextureName(String textureName){
	    	this.textureName=textureName;
	    }
	    public void setTileType(String tileType){
	    	this.tileType=tileType;
	    }
	    public void changeSize(int xWidth, int yHeight) {
	    	tilesXwidth = xWidth;
	    	tilesYheight = yHeight;
	    }
	    public boolean isMultiTile() {
	    	// Integer.MAX_VALUE in either dimension means not multi-tile; otherwise 2x1 or 1x2
	    	// counts as multi and 1x1 does not.
	    	return tilesXwidth != Integer.MAX_VALUE && tilesYheight != Integer.MAX_VALUE && (tilesXwidth > 1 || tilesYheight > 1);	    
	    }
	    public TileType getTileType(){
	    	return tt;
	    }
		public void changeTileType(TileType nuTileType){
	    	tt = nuTileType;
	    	tileType = nuTileType.toString();
	    }
	    public void changeTileType(String nuTileType){
	    	tileType = nuTileType;
	    	if(tileType.equals("Passable")){
	    		tt = TileType.Passable;
	    	} else	if(tileType.equals("Impassable")){
	    		tt = TileType.Impassable;
	    	} else	if(tileType.equals("PlayerStart")){
	    		tt = TileType.PlayerStart;
	    	} else	if(tileType.equals("ChainSaw")){
	    		tt = TileType.ChainSaw;
	    	} else if(tileType.equals("TunnelA")){
	    		tt=TileType.TunnelA;
	    	} else if(tileType.equals("TunnelB")){
	    		tt=TileType.TunnelB;
	    	} else	{
	    		// Unknown type names fall back to Passable instead of failing.
	    		tt = TileType.Passable;
	    	}
	    }
	    public void set(Game game){
	    	changeTileType(tileType);
	    }
	    public Tile(){
	    	tilesXwidth=1;
	    	tilesYheight=1;
			paint= new Paint();

	    }
	    /**
	     * Leaves paint unset; parsed tiles get a Paint only through copy(), which uses the
	     * no-argument constructor.
	     */
	    public Tile(int width,int height, String name,String type){
	    	tilesXwidth=width;
	    	tilesYheight=height;
	    	textureName=name;
	    	tileType=type;
	    }
	    
	    /**
	     * The copy gets its own new Paint from the no-argument constructor, but matrix is not
	     * carried over.
	     */
	    public Tile copy(){
	    	Tile copyT= new Tile();
	    	copyT.textureName=this.textureName;
	    	copyT.tilesXwidth=this.tilesXwidth;
	    	copyT.tilesYheight=this.tilesYheight;
	    	copyT.tileType=this.tileType;
	    	copyT.tt=this.tt;
	    	return copyT;
	    }
	    
	    public void setMatrix(float[]matrixIn){
			this.matrix=matrixIn;
		}
	    
	 public void paint(Rectangle destRect,int color, Graphics g, Game game){
			// Scales the caller's rectangle in place by the tile span, e.g. x 2 on a tile 3 wide
			// becomes 6, and the caller keeps the changed values.
			destRect.x = destRect.x * tilesXwidth;
			destRect.y = destRect.y * tilesYheight;
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));

			if (Assets.getImage(textureName) != null) {
				// Only impassable tiles whose texture name lacks "black" are drawn here; every
				// other tile draws nothing.
				if (tt==TileType.Impassable) {
						if(!textureName.contains("black")){
							g.drawImageWithLevelCanvas(Assets.getImage(textureName),destRect,paint );
						}
				}
			}
		}

}
