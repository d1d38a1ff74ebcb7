/*
 * A full screen of text (About, How to play): Up and Down scroll it, Back (right soft key) returns
 * to the menu. HelpScreen adds a start key to it.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextScreen extends Canvas {

	protected QuizCanvas canvas;
	public TextView view;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	TextScreen(QuizCanvas canvas) {
		this.canvas = canvas;
		view = new TextView(this);
		setFullScreenMode(true);
	}

	public final void setText(String text) {
		view.setText(text);
	}

	protected void paint(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		view.draw(g, 2, getHeight() - font.getHeight() - 2);
		g.setFont(font);
		g.drawString("Back", getWidth() - 2, getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -7) {
			canvas.midlet.startMidlet.show(canvas);
		} else {
			view.scroll(keyCode);
			repaint();
		}
	}
}
