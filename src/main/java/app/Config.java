/*
 * What the main menu lays out: the labels of its six items, in the order QuizCanvas handles them.
 */
package app;

final class Config {

	static final String[] layout = { "New Game", "Play", "Portal", "About", "How to Play", "Exit" };
}
