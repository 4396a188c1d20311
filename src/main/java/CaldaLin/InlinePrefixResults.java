/*
 * Holds the line text left after an !img prefix is consumed.
 */
package CaldaLin;

public class InlinePrefixResults {
	public InlinePrefixResults(String line) {
		Line = line;
	}
	
	public String Line;
}
