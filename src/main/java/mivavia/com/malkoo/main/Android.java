/*
 * Holds a package-visible static array of two labels, "Artist" then "Tracks".
 */
package mivavia.com.malkoo.main;

public class Android {
	
	static String[] code = {
		"Artist",
		"Tracks",
		
	};

}
