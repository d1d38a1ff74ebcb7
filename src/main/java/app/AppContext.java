/*
 * What the program hands to the parts that need its context, such as ScoreStore.
 */
package app;

public interface AppContext {
}
