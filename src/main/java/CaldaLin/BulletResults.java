/*
 * Holds the text after a list marker and the li element created for it.
 */
package CaldaLin;

import org.w3c.dom.Element;

public class BulletResults {
	
	public BulletResults(String line, Element parentElement) {
		Line = line;
		ParentElement = parentElement;
	}
	
	public String Line;
	public Element ParentElement;
}
