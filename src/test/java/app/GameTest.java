/*
 * A round of the quiz from menu item 1, answered by the right choices of the shipped questions
 * but for the first.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class GameTest {

	@Test
	public void onlyRightAnswersRaiseTheScoreAndTheRoundEndsAtTheMenu() throws Exception {
		List<String> questions = Files.readAllLines(Paths.get("src/main/resources/questions.txt"));
		QuizCanvas canvas = Phone.menu(MenuTest.STOPPED);
		QuizState.score = 0;
		canvas.menu.selected = 1;
		Phone.key(-5);
		GameScreen game = (GameScreen) Phone.current();
		for (int i = 0; i < questions.size(); i++) {
			assertEquals(i, game.question);
			String[] choices = questions.get(i).split("\\|");
			int choice = 1;
			while (choices[choice].startsWith("*") == (i == 0)) {
				Phone.key(-2);
				choice++;
			}
			Phone.key(-5);
			assertEquals(i, QuizState.score);
			Phone.key(-5);
		}
		// the score shows, then the next key returns to the menu
		assertSame(game, Phone.current());
		Phone.key(-5);
		assertSame(canvas, Phone.current());
	}
}
