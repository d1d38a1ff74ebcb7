/*
 * Main menu canvas: it paints a logo, the menu and the update bar, turns key presses into screen
 * changes, and runs a one-second timer that sometimes asks UpdateChecker for new ads. Menu focus
 * lives in menu.selected, which can also hold two values outside the item range for the update bar
 * entries, and these are mirrored by UpdateChecker's left and right focus flags. start() must run
 * after construction, because it lays out the menu for the canvas size and shows the canvas;
 * showNotify and hideNotify start and stop the timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.UpdateChecker;

public final class QuizCanvas extends Canvas {

	public SplashScreen splash;

	private GameScreen game;
	private TextScreen info;
	private HelpScreen help;

	public Menu menu;

	public Launcher midlet;
	private Timer timer;

	private boolean layoutDone = false;
	private int ticks = 0;

	public QuizCanvas(Launcher midlet) {
		this.midlet = midlet;
		this.setFullScreenMode(true);
		splash = new SplashScreen(this);
		menu = new Menu();
		info = new TextScreen(this);
		game = new GameScreen(this);
		help = new HelpScreen(this);
	}

	public final void start() {
		game.init();
		menu.layout(Config.layout, getWidth(), getHeight());
		help.view.refresh();
		game.init();
		help.view.refresh();
		UpdateChecker.setLeftFocus(false);
		UpdateChecker.setRightFocus(false);
		startTimer();
		midlet.startMidlet.show(this);
	}

	protected final void paint(Graphics g) {
		g.setColor(0xffffffff);
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(Resources.logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		if (!layoutDone) {
			menu.layout(Config.layout, getWidth(), getHeight());
			layoutDone = true;
		}
		menu.draw(g);
		//paint ads
		g.setClip(0, 0, getWidth(), getHeight());
		// Resetting the clip to the whole canvas first keeps any clip left by menu.draw from
		// cutting off the update bar. The bounds are passed again on every paint.
		UpdateChecker.setBounds(getWidth(), getHeight(), 2, getHeight() - 2);
		UpdateChecker.setColor(0x00359ED3);
		UpdateChecker.paintNotice(g);
		UpdateChecker.paintBanner(g);

	}

	protected final void sizeChanged(int w, int h) {
		layoutDone = false;
	}

	/**
	 * Left focus goes with selected == -1 and right focus with selected == items.length, and this
	 * code never sets both flags at once. An entry is only entered when UpdateChecker reports it
	 * available, and every key, even one that matches no case, ends in a repaint.
	 */
	protected final void keyPressed(int keyCode) {
		// selected == -1 and selected == items.length stand for the two update bar entries
		switch (keyCode) {
		case KEY_NUM2:
		case -1:

			// Up from the first item goes to the top entry if it exists, otherwise wraps to the
			// bottom entry. Only when neither exists does menu.move handle the key.
			if (menu.selected == 0) {
				if (UpdateChecker.onUpAvailable()) {
					menu.selected = -1;
					UpdateChecker.setLeftFocus(true);
					UpdateChecker.setRightFocus(false);
				} else if (UpdateChecker.onDownAvailable()) {
					UpdateChecker.setRightFocus(true);
					UpdateChecker.setLeftFocus(false);
					menu.selected = menu.items.length;
				} else {
					UpdateChecker.setRightFocus(false);
					UpdateChecker.setLeftFocus(false);
					menu.move(keyCode);
				}
			} else {
				// Up from the top entry goes to the bottom entry when it exists; otherwise
				// menu.move gets the key while selected is still -1.
				if (menu.selected == -1) {
					if (UpdateChecker.onDownAvailable()) {
						UpdateChecker.setRightFocus(true);
						UpdateChecker.setLeftFocus(false);
						menu.selected = menu.items.length;
					} else {
						UpdateChecker.setRightFocus(false);
						UpdateChecker.setLeftFocus(false);
						menu.move(keyCode);
					}
				} else {
					UpdateChecker.setRightFocus(false);
					UpdateChecker.setLeftFocus(false);
					menu.move(keyCode);
				}
			}

			break;
		case KEY_NUM8:
		case -2:
			// Down from the last item mirrors the up case: with 6 items, selected 5 becomes 6 when
			// onDownAvailable() is true, else -1 when onUpAvailable() is true, else menu.move.
			if (menu.selected == menu.items.length - 1) {
				if (UpdateChecker.onDownAvailable()) {
					UpdateChecker.setRightFocus(true);
					UpdateChecker.setLeftFocus(false);
					menu.selected = menu.items.length;
				} else if (UpdateChecker.onUpAvailable()) {
					UpdateChecker.setLeftFocus(true);
					UpdateChecker.setRightFocus(false);
					menu.selected = -1;
				} else {
					UpdateChecker.setLeftFocus(false);
					UpdateChecker.setRightFocus(false);
					menu.move(keyCode);
				}
			} else {
				// Down from the bottom entry goes to the top entry, or straight back to item 0
				// when there is none, without calling menu.move.
				if (menu.selected == menu.items.length) {
					if (UpdateChecker.onUpAvailable()) {
						UpdateChecker.setLeftFocus(true);
						UpdateChecker.setRightFocus(false);
						menu.selected = -1;
					} else {
						UpdateChecker.setLeftFocus(false);
						UpdateChecker.setRightFocus(false);

						menu.selected = 0;
					}
				} else {
					UpdateChecker.setRightFocus(false);
					UpdateChecker.setLeftFocus(false);
					menu.move(keyCode);
				}
			}
			break;
		case KEY_NUM5:
		case -5:
		case -6:

			if (menu.selected == -1) {
				UpdateChecker.onSelectTop();
				UpdateChecker.setLeftFocus(false);
				UpdateChecker.setRightFocus(false);
				menu.selected = 0;
			} else if (menu.selected == menu.items.length) {
				UpdateChecker.onSelectBottom();
				UpdateChecker.setLeftFocus(false);
				UpdateChecker.setRightFocus(false);
				menu.selected = 0;
			} else {
				if (menu.selected == 0) {
					game.init();
					QuizState.score = 0;
					QuizState.bonus = 0;
					help.setText("  Welcome to Football Quiz. There are Unlimited Online Quiz Rounds. Each round has maximum 20 questions. You have three lifelines to complete each round. Give the correct answer in given time and get high score and bonus point. >      >     Good Luck! >      >      Are you ready to begin? >      >     ");
					midlet.startMidlet.show(help);
				} else if (menu.selected == 1) {
					// Item 1 opens the game screen at question 0 with the answered flag cleared,
					// and unlike item 0 it leaves score and bonus as they are.
					splash.reset();
					help.view.refresh();
					game.start();
					GameScreen.answered = false;
					game.question = 0;
					midlet.startMidlet.show(game);
				} else {
					// A failure thrown by platformRequest or destroyApp shows a two-second alert.
					// The outer catch only logs exceptions thrown outside that inner block.
					if (menu.selected == 2) {
						try {
							StartMidlet startMidlet = midlet.startMidlet;
							String url = "http://www.quizworks.example/wap/index.aspx?Appid=APP_ID&Cid=CHANNEL_ID";
							try {
								System.out.println(url);
								// leave the application once the platform accepts the request
								if (startMidlet.platformRequest(url)) {
									startMidlet.destroyApp(true);
								}
							} catch (Exception e) {
								Alert alert = new Alert("Error Found");
								alert.setString("Please check your GPRS connection settings...");
								alert.setTimeout(2000);
								startMidlet.show(alert);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (menu.selected == 3) {
							QuizState.score = 0;
							QuizState.bonus = 0;
							info.setText(" >     Football Quiz >     Licence Version 2.0 >     Powered by Quizworks Studio >      >     Email: info@quizworks.example >     Support: support@quizworks.example >     Sales: sales@quizworks.example >      >     Copyright(c)2010-2012 >     All Rights Reserved >     www.quizworks.example >      >      >      >        ");
							midlet.startMidlet.show(info);
						} else {
							if (menu.selected == 4) {
								QuizState.score = 0;
								QuizState.bonus = 0;
								info.setText(" >       There are Unlimited Online Quiz Rounds. Each round has maximum 20 questions. You have three lifelines to complete each round. Give the correct answer in given time and get high score and bonus point. Submit your score online to show your capability to the world. >       >      Controls: >      - Press Up, Down (2, 8) keys to move or scroll. >      - Press OK (Centre key) to select the answer as you have predicted. >      - Press Go to see our promotional Ads on game screen. >       >       >      ");
								midlet.startMidlet.show(info);
							} else if (menu.selected == 5) {
								midlet.startMidlet.destroyApp(true);
							}
						}
					}
				}
			}
			break;

		}
		repaint();
	}

	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			// TickTask is given this canvas. Its first run comes after 5000 ms and then it repeats
			// every 1000 ms.
			timer.schedule(new TickTask(this), 5000, 1000);
		}
	}

	protected final void hideNotify() {
		if (timer != null) {
			// A cancelled java.util.Timer cannot be scheduled again, so the field is set to null
			// and startTimer builds a new one on the next showNotify.
			timer.cancel();
			timer = null;
		}
		super.hideNotify();
	}

	protected final void showNotify() {
		startTimer();
		super.showNotify();
	}

	public final void tick() {
		ticks++;
		// Ads are requested on multiples of 45 above 50, that is ticks 90, 135, 180 and so on;
		// tick 45 fails the first test. ticks is never reset, so this pace carries on across hide
		// and show.
		if (ticks > 50 && ticks % 45 == 0) {
			System.out.println("---In Mainmenu Requesting for updated Ads----");
			UpdateChecker.requestAds();
		}
		repaint();
	}
}
