/*
 * The first screen: the logo over a filling bar. A full bar hands over to canvas.start() unless
 * another screen (the update screen) was shown meanwhile. reset() rewinds the bar.
 */
package app;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Canvas {

	private static final int STEPS = 20;

	private QuizCanvas canvas;
	private Timer timer;
	private int step = 0;

	SplashScreen(QuizCanvas canvas) {
		this.canvas = canvas;
		setFullScreenMode(true);
	}

	public final void reset() {
		step = 0;
	}

	protected final void paint(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(Resources.logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(0x00359ED3);
		g.fillRect(0, getHeight() - 6, getWidth() * step / STEPS, 6);
	}

	protected final void showNotify() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					advance();
				}
			}, 100, 100);
		}
	}

	private void advance() {
		step++;
		repaint();
		if (step >= STEPS) {
			timer.cancel();
			timer = null;
			if (isShown()) {
				canvas.start();
			}
		}
	}
}
