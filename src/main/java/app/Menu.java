/*
 * The main menu's items, centred, the selected one highlighted. Up and Down move the selection and
 * wrap; from an update bar entry (-1 or items.length) they move back into the items.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Menu {

	public String[] items;
	public int selected = 0;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private int width;
	private int top;
	private int rowHeight;

	public final void layout(String[] labels, int w, int h) {
		items = labels;
		width = w;
		rowHeight = font.getHeight() + 4;
		top = (h - rowHeight * items.length) / 2;
	}

	public final void draw(Graphics g) {
		g.setFont(font);
		for (int i = 0; i < items.length; i++) {
			int y = top + i * rowHeight;
			if (i == selected) {
				g.setColor(0x00359ED3);
				g.fillRect(width / 6, y, width * 2 / 3, rowHeight);
				g.setColor(0x00ffffff);
			} else {
				g.setColor(0x00000000);
			}
			g.drawString(items[i], width / 2, y + 2, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public final void move(int keyCode) {
		if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
			selected = selected <= 0 ? items.length - 1 : selected - 1;
		} else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
			selected = selected >= items.length - 1 ? 0 : selected + 1;
		}
	}
}
