/*
 * The player's score and bonus, shared by the menu and the quiz.
 */
package app;

public final class QuizState {

	public static int score = 0;
	public static int bonus = 0;
}
