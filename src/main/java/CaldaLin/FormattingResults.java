/*
 * Carries the pending text queue from one formatting check, the element that now receives content,
 * and whether the rest of the line must be reprocessed.
 */
package CaldaLin;

import org.w3c.dom.Element;

public class FormattingResults {
	
	public FormattingResults(String currentQueue, Element parentElement) {
		this.CurrentQueue = currentQueue;
		this.ParentElement = parentElement;
	}
	
	public FormattingResults(String currentQueue, Element parentElement, boolean forceNewLine) {
		this.CurrentQueue = currentQueue;
		this.ParentElement = parentElement;
		this.ForceNewLine = forceNewLine;
	}
	
	public String CurrentQueue;
	public Element ParentElement;
	public boolean ForceNewLine = false;
}
