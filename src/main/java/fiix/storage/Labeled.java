/*
 * Anything that reports a text label through getLabel.
 */
package fiix.storage;

public interface Labeled {
   String getLabel();
}
