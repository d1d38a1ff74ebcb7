/*
 * Wrapped, scrollable text for TextScreen, HelpScreen and the quiz's question: each '>' starts a
 * new line, words wrap to the owner's width, and Up and Down move the first line shown.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextView {

	private Canvas owner;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private String text = "";
	Vector lines = new Vector();
	int first = 0;
	private int rows = 1;

	TextView(Canvas owner) {
		this.owner = owner;
	}

	final void setText(String text) {
		this.text = text;
		refresh();
	}

	/** Wraps the text anew for the owner's width and goes back to its top. */
	public final void refresh() {
		lines.removeAllElements();
		first = 0;
		int width = owner.getWidth() - 8;
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('>', start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			int i = start;
			while (i < end) {
				int j = text.indexOf(' ', i);
				if (j < 0 || j > end) {
					j = end;
				}
				String word = text.substring(i, j);
				i = j + 1;
				if (word.length() == 0) {
					continue;
				}
				if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = line.length() == 0 ? word : line + " " + word;
				}
			}
			lines.addElement(line);
			start = end + 1;
		}
	}

	final void scroll(int keyCode) {
		if ((keyCode == -1 || keyCode == Canvas.KEY_NUM2) && first > 0) {
			first--;
		} else if ((keyCode == -2 || keyCode == Canvas.KEY_NUM8) && first + rows < lines.size()) {
			first++;
		}
	}

	/** Draws the lines that fit in the given height from y on; returns the y below the last. */
	final int draw(Graphics g, int y, int height) {
		g.setFont(font);
		g.setColor(0x00000000);
		rows = Math.max(1, height / font.getHeight());
		for (int i = first; i < lines.size() && i < first + rows; i++) {
			g.drawString((String) lines.elementAt(i), 4, y, Graphics.LEFT | Graphics.TOP);
			y += font.getHeight();
		}
		return y;
	}
}
