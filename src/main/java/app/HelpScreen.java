/*
 * The welcome screen of a new game: the text of a TextScreen, and a start key (Fire or the left
 * soft key) that begins the round through menu item 1.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends TextScreen {

	HelpScreen(QuizCanvas canvas) {
		super(canvas);
	}

	protected final void paint(Graphics g) {
		super.paint(g);
		g.drawString("Start", 2, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
	}

	protected final void keyPressed(int keyCode) {
		if (keyCode == -5 || keyCode == -6 || keyCode == KEY_NUM5) {
			canvas.menu.selected = 1;
			canvas.keyPressed(keyCode);
		} else {
			super.keyPressed(keyCode);
		}
	}
}
