/*
 * The quiz: a round is the first ROUND lines of /questions.txt, each a question and its choices
 * separated by '|', the right one marked '*'. Up and Down choose, Fire answers, the next key moves
 * on. After the round the score shows, then the menu; Back returns to it at any time.
 */
package app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Holds the round's position in question and the highlighted option in choice. paint and
 * keyPressed both go through current(), so whichever of them runs first after a move to a new
 * question resets choice to 1 and loads that question's text into the view.
 */
public final class GameScreen extends Canvas {

	/**
	 * Caps a round. count() returns the smaller of this and the number of loaded lines, so 12
	 * lines give a 12-question round and 30 lines give a 20-question round.
	 */
	private static final int ROUND = 20;

	/**
	 * Static, so the value is shared by every GameScreen; init() clears it for each new round.
	 */
	public static boolean answered = false;
	public int question = 0;

	private QuizCanvas canvas;
	private TextView view;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Vector questions = new Vector();
	/**
	 * -1 matches no question index, so the next current() call treats its question as new. init()
	 * and start() set it back to force a fresh setText and choice.
	 */
	private int shown = -1;
	private int choice;

	GameScreen(QuizCanvas canvas) {
		this.canvas = canvas;
		view = new TextView(this);
		setFullScreenMode(true);
	}

	public final void init() {
		// The questions are loaded only once; later rounds reuse the same Vector and only rewind
		// the counters.
		if (questions.size() == 0) {
			load();
		}
		question = 0;
		answered = false;
		shown = -1;
	}

	public final void start() {
		shown = -1;
	}

	private int count() {
		return Math.min(ROUND, questions.size());
	}

	/** The current question; a new one goes to the view with its first choice chosen. */
	private String[] current() {
		String[] q = (String[]) questions.elementAt(question);
		if (shown != question) {
			shown = question;
			choice = 1;
			view.setText(q[0]);
		}
		return q;
	}

	protected final void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		int fh = font.getHeight();
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, w, h);
		g.setFont(font);
		g.setColor(0x00000000);
		// question reaches count() after the last answer, and the screen then shows the score
		// instead of a question.
		if (question >= count()) {
			g.drawString("Round over", w / 2, h / 2 - fh, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Score: " + QuizState.score, w / 2, h / 2, Graphics.HCENTER | Graphics.TOP);
			return;
		}
		String[] q = current();
		g.drawString("Question " + (question + 1) + "/" + count(), 2, 2, Graphics.LEFT | Graphics.TOP);
		g.drawString("Score: " + QuizState.score, w - 2, 2, Graphics.RIGHT | Graphics.TOP);
		// The question text may take up to half the screen height below the header. The choices
		// begin 4 pixels below the last line it drew.
		int y = view.draw(g, fh + 6, h / 2) + 4;
		for (int i = 1; i < q.length; i++) {
			// Index 0 is the question, so the choices run from index 1. The '*' that marks the
			// right one is stripped before drawing.
			String label = q[i].charAt(0) == '*' ? q[i].substring(1) : q[i];
			g.setColor(i == choice ? 0x00359ED3 : 0x00000000);
			g.drawString((i == choice ? "> " : "  ") + label, 4, y, Graphics.LEFT | Graphics.TOP);
			y += fh;
		}
		g.setColor(0x00000000);
		if (answered) {
			g.drawString(q[choice].charAt(0) == '*' ? "Right!" : "Wrong!", w / 2, y + 4, Graphics.HCENTER | Graphics.TOP);
		}
		g.drawString("Back", w - 2, h, Graphics.RIGHT | Graphics.BOTTOM);
	}

	protected final void keyPressed(int keyCode) {
		// Key code -7 leaves at once, and once the round is over any key returns to the menu.
		if (keyCode == -7 || question >= count()) {
			canvas.midlet.startMidlet.show(canvas);
			return;
		}
		String[] q = current();
		// After an answer any key moves to the next question; choice is reset when current() next
		// sees the new index.
		if (answered) {
			question++;
			answered = false;
		} else if (keyCode == -1 || keyCode == KEY_NUM2) {
			// Up from the first choice wraps to the last. With four choices (q.length 5), choice 1
			// becomes 4.
			choice = choice <= 1 ? q.length - 1 : choice - 1;
		} else if (keyCode == -2 || keyCode == KEY_NUM8) {
			choice = choice >= q.length - 1 ? 1 : choice + 1;
		} else if (keyCode == -5 || keyCode == -6 || keyCode == KEY_NUM5) {
			// The score rises only here, at most once per question, because the next key clears
			// answered before another answer can be given.
			answered = true;
			if (q[choice].charAt(0) == '*') {
				QuizState.score++;
			}
		}
		repaint();
	}

	private void load() {
		try {
			InputStream in = getClass().getResourceAsStream("/questions.txt");
			Vector fields = new Vector();
			StringBuffer field = new StringBuffer();
			int c;
			// Characters build up a field until '|' or a newline. Each separator ends a field, and
			// a newline also ends the question, so "Q|a|*b\n" is stored as {"Q", "a", "*b"}.
			while ((c = in.read()) != -1) {
				if (c != '|' && c != '\n') {
					field.append((char) c);
					continue;
				}
				fields.addElement(field.toString());
				field.setLength(0);
				if (c == '\n') {
					String[] q = new String[fields.size()];
					fields.copyInto(q);
					questions.addElement(q);
					fields.removeAllElements();
				}
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
