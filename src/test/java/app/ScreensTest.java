/*
 * About, How to play and the welcome screen of a new game.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Item 3 opens About and item 4 opens How to Play; both are TextScreens.
 */
public class ScreensTest {

	@Test
	public void aboutAndHowToPlayShowTheirTextLineByLineAndBackReturns() throws Exception {
		QuizCanvas canvas = Phone.menu(MenuTest.STOPPED);
		canvas.menu.selected = 3;
		Phone.key(-5);
		// each '>' starts a line of its own
		assertEquals("Licence Version 2.0", ((TextScreen) Phone.current()).view.lines.elementAt(2));
		// -7 returns to the menu before the next item is chosen.
		Phone.key(-7);
		canvas.menu.selected = 4;
		Phone.key(-5);
		TextView view = ((TextScreen) Phone.current()).view;
		// the long first paragraph wraps over several lines
		String first = (String) view.lines.elementAt(1);
		assertTrue(first.startsWith("There are") && !first.endsWith("world."));
		// Forty Downs are expected to reach the last scroll position, so one more Down leaves
		// first unchanged and Up then lowers it by one.
		for (int i = 0; i < 40; i++) {
			Phone.key(-2);
		}
		int last = view.first;
		Phone.key(-2);
		Phone.key(Canvas.KEY_NUM2);
		assertEquals(last - 1, view.first);
		Phone.key(-7);
		assertSame(canvas, Phone.current());
	}

	@Test
	public void newGameClearsTheScoreAndItsStartKeyOpensTheFirstQuestion() throws Exception {
		QuizCanvas canvas = Phone.menu(MenuTest.STOPPED);
		// The score is set to 3 so that New Game's reset to 0 can be seen.
		QuizState.score = 3;
		canvas.menu.selected = 0;
		Phone.key(-5);
		assertEquals(0, QuizState.score);
		// Back from the welcome screen returns to the menu. Fire then chooses New Game again, and
		// -6, the start key, opens question 0.
		Phone.key(-7);
		assertSame(canvas, Phone.current());
		Phone.key(-5);
		Phone.key(-6);
		assertEquals(0, ((GameScreen) Phone.current()).question);
	}
}
