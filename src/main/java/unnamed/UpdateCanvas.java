/*
 * Draws a black screen with two centered white lines and a white bar along the bottom that holds
 * Download on the left and Exit on the right. Taps in the bottom area become the same key codes
 * the soft keys send, and keyPressed passes them on to UpdateChecker.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Full-screen canvas shown when an update is available
final class UpdateCanvas extends Canvas{

	private Font font;
	private UpdateChecker owner;
	
	protected UpdateCanvas (UpdateChecker owner){
		font = Font.getFont (Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.owner = owner;
		setFullScreenMode (true);
	}

	protected final void paint (Graphics g){
		g.setFont (font);
		g.setColor (0x00000000);
		g.fillRect (0, 0, getWidth(), getHeight());		
		g.setColor (0x00ffffff);
		g.drawString ("Update available for", getWidth() / 2, (getHeight() / 2) - font.getHeight(), Graphics.HCENTER | Graphics.TOP);
		g.drawString ("Football Quiz", getWidth() / 2, (getHeight() / 2), Graphics.HCENTER | Graphics.TOP);

		final String left = "Download";
		final String right = "Exit";
		
   if (left.length() > 0 || right.length() > 0){
				g.setColor (0x00ffffff);
				// The bar is one font line tall, while the touch area in pointerReleased is two
				// lines tall.
				g.fillRect (0, getHeight() - (font.getHeight()), getWidth(), font.getHeight());	
		
				g.setColor (0x00000000);
				g.setFont (font);

				// Above 320 pixels wide, each label is centered in its half: at width 360 a
				// 60-pixel label starts at 90 - 30 = 60, and a negative start is clamped to 0.
				// Narrower screens pin the labels to the corners.
				if (getWidth() > 320){				
					int aw = (getWidth() / 4) - font.stringWidth(left) / 2;
			  if (aw < 0)
			  	aw = 0;
					if (left.length() > 0){						
						g.drawString (left, aw, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
					}
					aw = getWidth() / 2 + (getWidth() / 4) - font.stringWidth(right) / 2;
					if (right.length() > 0){
						g.drawString (right, aw, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
					}
				} 
				else{					
					if (left.length() > 0){
						g.drawString (left, 2, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
					}
					if (right.length() > 0){
						g.drawString (right, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
					}
				}
				g.setFont (font);
			}		
	}

	protected final void pointerReleased (int x, int y){
  // The bounds are strict, so a tap at x = 0 or exactly on the midline does nothing.
  if (x > 0 && x < getWidth() / 2 && y > getHeight() - (font.getHeight() << 1) && y < getHeight()){
			keyPressed (-6);
		}
		else{
			if (x > getWidth() / 2 && x < getWidth() && y > getHeight() - (font.getHeight() << 1) && y < getHeight()){
				keyPressed (-7);
			}
		}
	}

	protected final void keyPressed (int keyCode){
		switch(keyCode){
		case -7:
			UpdateChecker.exit();
			break;
		case -6:
		    UpdateChecker.resources.launch();
			UpdateChecker.resources.launch("0", "0");
			UpdateChecker.openUrl (Links.download);
			break;
		default:
			break;
		}
	}
}
