/*
 * Holds text after line codes, the innermost new element, and the parent to restore afterward.
 */
package CaldaLin;

import org.w3c.dom.Element;

public class LineLevelResults {
	
	public LineLevelResults(String line, Element parentElement, Element originalParent) {
		Line = line;
		ParentElement = parentElement;
		OriginalParent = originalParent;
	}
	
	public String Line;
	public Element ParentElement;
	public Element OriginalParent;
}
