/*
 * Gives the last line a multi-line literal consumed, or the starting line if unclosed, plus the
 * resulting parent.
 */
package CaldaLin;

import org.w3c.dom.Element;

public class LiteralResults {

	public LiteralResults(int newLineIndex, Element newParentElement) {
		NewLineIndex = newLineIndex;
		NewParentElement = newParentElement;
	}
	
	public int NewLineIndex;
	public Element NewParentElement;
	
}
