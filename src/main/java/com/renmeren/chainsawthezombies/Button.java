/*
 * A tappable on-screen box with a text label. update tests each touch point against the box,
 * lights it while a finger is over it, and reports a press. draw paints the optional highlight,
 * then the box image, then the label.
 */
package com.renmeren.chainsawthezombies;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.valderix.framework.Game;
import com.valderix.framework.Graphics;
import com.valderix.framework.Input;
import com.valderix.framework.Vector2;

public class Button {
	Game game;
	private Paint hPaint;
public Rectangle myRect;
Vector2 textDP;
public String displayText;
public int size;
public boolean active;
public Rectangle testRect;
public Button(Game game,Rectangle r,String s,Vector2 dp,int ts)
{
	this.game = game;
myRect = r;
displayText = s;
textDP = dp;
testRect = new Rectangle(1,1,1,1);
size = ts;
active = false;
//activate when pressed
hPaint = new Paint();
// The RGB rows ignore the source colour and output a constant 158. The alpha row sums the source
// R, G, B and A, so Assets.white drawn through hPaint becomes a flat grey overlay.
final float[] colorTransform = {
  0, 0, 0, 0,	 158, //red
  0, 0, 0, 0,	 158, //green
  0, 0, 0, 0,	 158,//blue
  1, 1, 1, 1, 0
};
ColorMatrix colorMatrix = new ColorMatrix();
colorMatrix.set(colorTransform);
ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
hPaint.setColorFilter(colorFilter);


}
public void changeRectangle(Rectangle nuRect)
{
	myRect = nuRect;
}
/**
 * testRect is a 1x1 probe moved to the touch point. An event of type 1 inside the box clears the
 * highlight, plays the click and returns true; every other case returns false.
 */
public boolean update(Input.TouchEvent e)
{
	testRect.x = e.x;
	testRect.y = e.y;
	if(testRect.Intersects(myRect))
		{
		active = true;
		if (e.type == 1)
			{
			active = false;
			Assets.click.play(game.getSoundVolume());
			return true;
			}
		}
	else active = false;
	return false;
}
public void draw(Graphics g)
{
	if(active)
	{
	g.drawImage(Assets.white, myRect, hPaint);	
	}
	g.drawImage(Assets.box, myRect);
	g.drawString(displayText, textDP, size);
	
}
}
