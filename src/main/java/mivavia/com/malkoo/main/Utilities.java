package mivavia.com.malkoo.main;

/**
 * Player helpers; the track screens only construct it.
 */
public class Utilities {
}
