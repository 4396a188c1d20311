package CaldaLin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FitToRich {
	
	/**
	 * Convert fitnesse formatted text into rich text
	 */
	public static String ConvertFitToRich(String fitnesseSource) {
		// Runs of four or more dashes become "====" (hr) here, so they are not read as two "--"
		// strike codes.
		fitnesseSource = PrepareFitSource(fitnesseSource);
		
		try {
			Element topElement = XMLHelper.CreateRichTextElement();
			// split drops trailing empty strings, so a final "\n" adds no line. The br checks
			// below rely on this.
			String[] lines = fitnesseSource.split("\n");
			Element parentElement = topElement;
			boolean inPre = false;
			String preText = "";
			
			for(int i = 0; i < lines.length; i++) {
				String line = lines[i];
				
				if(inPre) {
					int preEnd = line.indexOf("}}}");
					if(preEnd == -1)
						preText += line+"\n";
					else {
						//end prevDelim
						inPre = false;
						preText += line.substring(0,preEnd);
						// Pre text skips ForceNBSP and keeps its spaces as they are. Tabs become
						// four spaces.
						AppendTextFromQueue(parentElement, ReplaceTabForRich(preText),false);
						preText = "";
						// Leaves the pre element that was opened as the parent.
						parentElement = (Element)parentElement.getParentNode();
						
						if(preEnd+3 < line.length()) {
							//deal with contents after prevDelim
							parentElement = ProcessLine(line.substring(preEnd+3), parentElement,true);
						}
					}
				}
				else {
					if(!inPre) {
						// Trailing whitespace is stripped only outside pre, so pre content keeps
						// it.
						line = line.replaceAll("\\s+$", "");
						
						//if is table and this line is not part of table, end table and reset parentElement
						if(parentElement.getTagName().equalsIgnoreCase("table")
								&& (line.length() == 0 || (!line.substring(0,1).equals("|") && !line.startsWith("!|"))
								|| !line.trim().endsWith("|")))
							parentElement = (Element)parentElement.getParentNode();
						
						//if line starts with prevDelim and is not a table
						int preStart = line.indexOf("{{{");
						// "{{{" on a table row stays table text. preStart > -1 means the line has
						// at least three characters, so both substrings are in range.
						if(preStart > -1 && !line.substring(0,1).equals("|") && !line.substring(0,2).equals("!|")) {
							inPre = true;
							preText = "";
							
							//append text before
							if(preStart > 0)
								parentElement = ProcessLine(line.substring(0,preStart), parentElement,true);
							
							//setup new pre node
							parentElement = XMLHelper.CreateElement(parentElement, "pre");
							
							//first have we ended this line already?  If so, how many extra characters at the end?
							int preEnd = line.indexOf("}}}");
							// Covers both a missing "}}}" (-1) and a "}}}" before the opening.
							// Either way the rest of the line is pre text.
							if(preEnd < preStart)
								preEnd = line.length();
							preText = line.substring(preStart+3, preEnd);
							if(preEnd < line.length()){
								//end prevDelim
								inPre = false;
								AppendTextFromQueue(parentElement, ReplaceTabForRich(preText),false);
								preText = "";
								parentElement = (Element)parentElement.getParentNode();
							
								if(preEnd+3 < line.length()) {
									//deal with contents after prevDelim
									parentElement = ProcessLine(line.substring(preEnd+3), parentElement,true);
								}
							}
							else
								preText += "\n";
						}
						else {
							int startingLiteral = GetNonEndingLiteral(line);
							if(startingLiteral > -1) {
								//Literal starts a multi-line section..
								LiteralResults literalResults = ProcessMultilineLiteral(startingLiteral,i,lines,parentElement);
								// NewLineIndex only moves past i when a later line holds the
								// closing "-!". Otherwise the line is processed as an ordinary
								// line.
								if(literalResults.NewLineIndex > i) {
									//multi-line was process by calling method and we've moved to a new line
									parentElement = literalResults.NewParentElement;
									// The loop's i++ then continues after the line holding "-!".
									i = literalResults.NewLineIndex;
								}
								else {
									parentElement = ProcessLine(line, parentElement);
								}
							}
							else {
								parentElement = ProcessLine(line, parentElement);
							}
						}
					}
				}
			}
			
			// A pre never closed keeps the rest of the text.
			if(inPre)
				AppendTextFromQueue(parentElement, ReplaceTabForRich(preText),false);
			
			//remove extraneous <br/> if it's at the end and wasn't in the source
			int lineBreaks = fitnesseSource.length()
					- fitnesseSource.replaceAll("\n","").length();
			// Example: "a\nb" gives 2 lines but 1 break, so the br added after "b" is dropped.
			// "a\nb\n" has 2 breaks, so it is kept.
			if(topElement.getLastChild() != null
					&& topElement.getLastChild().getNodeName().equals("br")
					&& lineBreaks < lines.length)
				topElement.removeChild(topElement.getLastChild());	
			
			StandardizeCentering(topElement);
			
			//there should always be a br at the end if the fitnessetext ends with a \n.
			String trailingBlankLine = ""; 
			// The dropped trailing empty line is restored as a br string, since split never yields
			// it.
			if(fitnesseSource.endsWith("\n")
					&& (topElement.getLastChild() == null || !topElement.getLastChild().getNodeName().equals("br")))
				trailingBlankLine = "<br/>";
			
			// ForceNBSP puts literal "&nbsp;" into text nodes. This undoes the escaped form
			// "&amp;nbsp;" in the output.
			return XMLHelper.GetInnerHtml(topElement).replaceAll("&amp;nbsp;","&nbsp;")+trailingBlankLine;
		}
		catch(Exception e) {
			// Any failure returns an error string instead of throwing.
			return XMLHelper.ExceptionString(e);
		}
	}
	
	/**
	 * No multiline support, just find a non-ending literal on a single line
	 */
	public static int GetNonEndingLiteral(String line) {
		int iStart = 0;
		int iEnd = 0;

		// Each search resumes after the last "-!", so closed pairs are skipped. -1 means every
		// "!-" is closed. Example: "!-a-! !-b" returns 6.
		while (iStart > -1) {
			iStart = line.indexOf("!-", iEnd);
			if (iStart > -1) {
				iEnd = line.indexOf("-!", iStart);
				if (iEnd == -1)
					return iStart;
			}
			else
				return iStart;
		}
		return iStart;

	}
	
	/**
	 * Turns "<" and "&lt;" into "%%%", removes "\r", and maps 4+ dashes to the hr code.
	 */
	private static String PrepareFitSource(String fitSource) {
		
		return fitSource.replaceAll(XMLHelper.LEFT_ESCAPE,"%%%")//deal w/ makeshift escaped <
				.replaceAll("<", "%%%")
				.replaceAll("\r", "")
				.replaceAll("-{4,}", XMLHelper.HR_SUBSTITUTE);
		
	}
	
	private static InlinePrefixResults ProcessInlinePrefix(String line, Element parentElement) {
		
		int imgIndex = line.indexOf("!img ");
		// Needs at least one character after "!img ". Text before it is emitted without a br. The
		// src runs to the next space, and the returned text starts at that space.
		if(imgIndex > -1 && imgIndex+5 < line.trim().length()) {
			ProcessLine(line.substring(0,imgIndex), parentElement,true);
			line = line.substring(imgIndex+5);
			int spaceIndex = line.indexOf(" ");
			if(spaceIndex == -1) {
				XMLHelper.CreateElement(parentElement, "img", "src", line);
				line = "";
			}
			else {
				XMLHelper.CreateElement(parentElement, "img", "src", line.substring(0,spaceIndex));
				line = line.substring(spaceIndex);
			}
		}
		
		return new InlinePrefixResults(line);
	}
	
	private static Element ProcessLine(String line, Element parentElement) {
		return ProcessLine(line, parentElement, false);
	}
	
	/**
	 * nobr suppresses the closing br. It is used for fragments that share a line with pre or
	 * literal text.
	 */
	private static Element ProcessLine(String line, Element parentElement, boolean nobr) {
		// A table row must start with "|" or "!|" and end with "|".
		if(line.length()>1 && (line.substring(0,1).equals("|") || line.substring(0,2).equals("!|")) && line.trim().endsWith("|")) {
			return ProcessTable(line, parentElement);
		}
		else {
			
			String currentQueue = "";
			
			BulletResults bulletResults = ProcessBullets(line,parentElement);
			if(bulletResults == null) {
				// A non-bullet line closes any open lists.
				while(parentElement.getNodeName().equals("ul") || parentElement.getNodeName().equals("ol")
						|| parentElement.getNodeName().equals("li")) {
					parentElement = (Element)parentElement.getParentNode();
				}
			}
			else {
				line = bulletResults.Line;
				parentElement = bulletResults.ParentElement;
			}
			
			LineLevelResults lineLevelResults = ProcessLineLevel(line,parentElement);
			if(lineLevelResults != null) {
				line = lineLevelResults.Line;
				parentElement = lineLevelResults.ParentElement;
			}
			
			InlinePrefixResults inlinePrefixResults = ProcessInlinePrefix(line,parentElement);
			line = inlinePrefixResults.Line;
			
			// Runs one step past the end with an empty char, so a code at the end of the line is
			// still detected. "''" is only confirmed one char later.
			for (int i = 0; i < line.length()+1; i++) {
				String currentChar = "";
				if(i < line.length())
					currentChar = line.substring(i,i+1);
				
				//find literal combo last char and make sure "-!" exists after i
				// The "!" must still be in the queue, not the end of a literal just copied.
				if(i > 0 && (line.substring(i-1,i) + currentChar).equals("!-") 
						&& currentQueue.endsWith("!") && line.indexOf("-!", i) > -1) {
					// Literal text is copied with its markers and no format processing. The text
					// before its "!" goes first, and the loop's i++ resumes right after "-!".
					int literalEnd = line.indexOf("-!", i);
					currentQueue = AppendTextFromQueue(parentElement, currentQueue.substring(0, currentQueue.length()-1));
					AppendTextFromQueue(parentElement, line.substring(i-1, literalEnd + 2));
					i = literalEnd+1;
				}
				else {
					FormattingResults formatResults = CheckForFormattingComplete(currentQueue,currentChar,parentElement);
					currentQueue = formatResults.CurrentQueue;
					parentElement = formatResults.ParentElement;
					// An hr forces the rest of the line, from i, to be processed as a new line.
					if(formatResults.ForceNewLine)
						return ProcessLine(line.substring(i),parentElement,nobr);//if we have forceNewLine then this line cannot be processed further!
				}
			}
			
			//append trailing queue
			currentQueue = AppendTextFromQueue(parentElement, currentQueue);
			
			// Heading and center elements end with the line.
			if(lineLevelResults != null)
				parentElement = lineLevelResults.OriginalParent;
			
			if(bulletResults != null)
				parentElement = bulletResults.ParentElement;
			
			// No br inside tables or lists, after heading or center lines, or when nobr is set.
			String parentName = parentElement.getNodeName();
			if(!parentName.equals("table") 
					&& !parentName.equals("tr") 
					&& !parentName.equals("td")
					&& !parentName.equals("ul")
					&& !parentName.equals("ol")
					&& !parentName.equals("li") 
					&& lineLevelResults == null
					&& !nobr)
				XMLHelper.CreateElement(parentElement, "br", null, null);
			
			return parentElement;
		}
		
	}
	
	/**
	 * Looks for the first later line containing "-!". If there is none, it returns
	 * startingLineIndex unchanged and consumes nothing.
	 */
	private static LiteralResults ProcessMultilineLiteral(int startingLiteral, 
			int startingLineIndex, String[] lines, Element parentElement) {
		
		int endingLiteralIndex = 0;
		int endingLineIndex = 0;
		
		//find end of literal
		for(int i = startingLineIndex+1; i < lines.length; i++) {
			endingLiteralIndex = lines[i].indexOf("-!");
			if(endingLiteralIndex > -1) {
				endingLineIndex = i;
				break;
			}
		}
		
		if(endingLineIndex > 0) {
			//handle first line
			String preLiteral = lines[startingLineIndex].substring(0,startingLiteral);
			if(preLiteral.length() > 0)
				parentElement = ProcessLine(preLiteral, parentElement,true);
			AppendTextFromQueue(parentElement, lines[startingLineIndex].substring(startingLiteral));
			// Lines inside the literal are copied as is, separated by br.
			XMLHelper.CreateElement(parentElement, "br");
			
			//handle middle lines
			for(int i = startingLineIndex+1; i < endingLineIndex; i++) {
				AppendTextFromQueue(parentElement, lines[i]);
				XMLHelper.CreateElement(parentElement, "br");
			}
			
			//handle ending line
			AppendTextFromQueue(parentElement, lines[endingLineIndex].substring(0,endingLiteralIndex+2));
			String postLiteral = lines[endingLineIndex].substring(endingLiteralIndex+2);
			// Text after the closing "-!" is processed as an ordinary line.
			parentElement = ProcessLine(postLiteral, parentElement, false);
			
			return new LiteralResults(endingLineIndex,parentElement);
		}
		else
			return new LiteralResults(startingLineIndex,parentElement);
	}
	
	private static Element GetOutOfList(Element parentElement) {
		String parentTag = parentElement.getTagName().toLowerCase();
		
		//get out of list
		while(parentTag.equals("ul") || parentTag.equals("ol") || parentTag.equals("li")) {
			parentElement = (Element)parentElement.getParentNode();
			parentTag = parentElement.getTagName().toLowerCase();
		}
		return parentElement;
	}
	
	/**
	 * A "!|" row closes any current table and opens an unformatted one. That mode is stored in the
	 * "unformatted" attribute so later rows inherit it.
	 */
	private static Element ProcessTable(String line, Element parentElement) {
		parentElement = GetOutOfList(parentElement);
		
		Boolean isUnformattedTable = false;
		
		if(parentElement.getNodeName().equals("table") && line.substring(0,1).equals("!"))
			parentElement = (Element)parentElement.getParentNode();
		
		if(!parentElement.getNodeName().equals("table")) {
			
			//create new table, but are we rendering unformatted?
			if(line.substring(0,1).equals("!")) {
				isUnformattedTable = true;
				line = line.substring(1);
			}
			
			parentElement = XMLHelper.CreateElement(parentElement, "table", XMLHelper.UNFORMATTED, isUnformattedTable.toString());
			if(!isUnformattedTable)
				parentElement.setAttribute("style", "border-color:red;");
		}
		else {
			isUnformattedTable = parentElement.getAttribute(XMLHelper.UNFORMATTED).equals("true");
		}
		
		//kill starting rowstart
		line = line.substring(1);
		
		Element tr = XMLHelper.CreateElement(parentElement, "tr");
		parentElement = XMLHelper.CreateElement(tr, "td");
		int pipeIndex = line.indexOf("|");
		while(pipeIndex != -1) {
			String cellText = line.substring(0,pipeIndex);
			//if unformatted just append the cell text as is
			if(isUnformattedTable) {
				AppendTextFromQueue(parentElement,cellText);
			}
			else {
				ProcessLine(cellText,parentElement);
			}
			if(pipeIndex == line.length()-1) {
				// The last "|" ends the row, and the table is returned (td, then tr, then table).
				// Example: "|a|b|" gives cells "a" and "b".
				return (Element)(parentElement.getParentNode()).getParentNode();
			}
			else {
				line = line.substring(pipeIndex+1);
				parentElement = XMLHelper.CreateElement(parentElement.getParentNode(), "td");
			}
			
			pipeIndex = line.indexOf("|");
		}
		
		return parentElement;
	}
	
	/**
	 * Prefix codes stack, e.g. "!c !1 Title" gives div>h1. Each code is removed along with one
	 * space.
	 */
	private static LineLevelResults ProcessLineLevel(String line, Element parentElement) {
		Element originalParent = parentElement;
		FormatCode formatCode = FormatCode.CheckLineFormat(line);
		if(formatCode != null) {
			while(formatCode != null) {
				parentElement = formatCode.CreateElement(parentElement);
					
				if(line.length() > formatCode.FitnesseCode.length()+1) 
					line = line.substring(formatCode.FitnesseCode.length()+1);
				else
					line = "";
				
				formatCode = FormatCode.CheckLineFormat(line);			
			}
			return new LineLevelResults(line,parentElement,originalParent);
		}
		return null;
	}
	
	/**
	 * The queue holds text since the last code. A code found at its end is removed and the text
	 * before it is flushed. If the parent already has that tag, the code closes it; otherwise it
	 * opens a new element.
	 */
	private static FormattingResults CheckForFormattingComplete(String currentQueue, String currentChar, Element parentElement) {
		FormatCode formatCode = FormatCode.CheckFormat(currentQueue, currentChar);
		
		if(formatCode != null) {
			// Example: queue "x''" plus "'" becomes bold. "x'''" minus 3 characters leaves "x".
			if(formatCode.IncludeCurrentChar) {
				currentQueue += currentChar;
				currentChar = "";
			}
			//remove fitnesse code from queue
			currentQueue = currentQueue.substring(0,currentQueue.length()-formatCode.FitnesseCode.length());	
			currentQueue = AppendTextFromQueue(parentElement, currentQueue);
			
			if(parentElement.getNodeName().equals(formatCode.HtmlTag)) {
					parentElement = (Element)parentElement.getParentNode();
			}
			else {
				Element newElement = formatCode.CreateElement(parentElement); 
				// Only surrounding codes become the new parent. An hr is inserted standalone.
				if(formatCode.FitnesseType == FitnesseTypeEnum.InlineSurrounding)
					parentElement = newElement;
			}
			
			return new FormattingResults(currentChar,parentElement,formatCode.ForceNewLine);
		}
		
		return new FormattingResults(currentQueue+currentChar,parentElement);
	}
	
	private static String AppendTextFromQueue(Element parentElement, String currentQueue) {
		return AppendTextFromQueue(parentElement, currentQueue, true);
	}
	
	/**
	 * An empty queue adds nothing. The method always returns "" so callers can clear their queue.
	 */
	private static String AppendTextFromQueue(Element parentElement, String currentQueue, boolean forceNBSP) {

		if(!currentQueue.equals("")) {
			if(forceNBSP)
				currentQueue = ForceNBSP(currentQueue);
			parentElement.appendChild(
					parentElement.getOwnerDocument().createTextNode(currentQueue));
		}

		return ""; //current queue is cleared when converted to text a node
	}
	
	/**
	 * A run of spaces becomes nbsp entities so HTML keeps it. A single inner space stays as is,
	 * and a final space becomes nbsp. Example: "a  b " gives "a&nbsp;&nbsp;b&nbsp;".
	 */
	private static String ForceNBSP(String input) {
		String lastChar = "";
		String retval = "";
		
		for(int i = 0; i < input.length(); i++) {
			String currentChar = input.substring(i,i+1);
			if(currentChar.equals(" ") && lastChar.equals(" ")) {
				retval = retval.substring(0, retval.length()-1)+"&nbsp;&nbsp;";
				lastChar = "&nbsp;";
			}
			else {
				if(currentChar.equals(" ") && lastChar.equals("&nbsp;")) {
					retval += "&nbsp;";
					lastChar = "&nbsp;";
				}
				else {
					if(i == input.length()-1 && currentChar.equals(" ")){
						retval += "&nbsp;";
					}
					else {
						retval += currentChar;
						lastChar = currentChar;
					}	
				}				
			}
		}
		
		return retval;
	}

	

	/**
	 * A bullet needs at least one leading space before "*". A number needs leading spaces before
	 * its digit. The count of leading spaces sets the nesting depth.
	 */
	private static BulletResults ProcessBullets(String line, Element parentElement) {
		if(line.trim().length() > 0
				&& (line.trim().startsWith("*") || IsNumber(line.trim().substring(0, 1)))) {
			boolean isBullet;
			int spaceCount = GetSpaceCount(line, "*");
			if(spaceCount < 1) {
				spaceCount = GetSpaceCount(line);
				if(spaceCount == 0)
					return null;//not a known bullet
				else
					isBullet = false;												
			}
			else
				isBullet = true;
			
			int currentDepth = GetListDepth(parentElement);
			// A deeper indent opens a nested list inside the current li.
			if(currentDepth < 1 || spaceCount > currentDepth) {
				if(isBullet)
					parentElement = XMLHelper.CreateElement(parentElement, "ul");
				else
					parentElement = XMLHelper.CreateElement(parentElement, "ol");
			}
			else {
				if(spaceCount < currentDepth) {
					int i = currentDepth - spaceCount;
					// Each level climbs li to list to the outer li. The final step reaches the
					// list at the target depth.
					while(i > 0) {
						parentElement = (Element)parentElement.getParentNode().getParentNode();
						i--;
					}
					parentElement = (Element)parentElement.getParentNode();
				}
				else
					parentElement = (Element)parentElement.getParentNode();
			}
			
			parentElement = XMLHelper.CreateElement(parentElement, "li");
			
			// Drops one marker character: the "*" or the first digit only.
			line = XMLHelper.ltrim(line.substring(spaceCount+1));
			
			return new BulletResults(line, parentElement);
		}
		return null;
			
	}
	
	private static boolean IsNumber(String chr) {
		return chr.equals("1") || chr.equals("2") || chr.equals("3") 
				|| chr.equals("4") || chr.equals("5") || chr.equals("6") 
				|| chr.equals("7") || chr.equals("8") || chr.equals("9") 
				|| chr.equals("0");
	}
	
	/**
	 * Returns the count of leading spaces. Returns 0 for an empty or all-space line.
	 */
	public static int GetSpaceCount(String line) {
		for(int i = 0; i < line.length(); i++) {
			if(!line.substring(i,i+1).equals(" "))
				return i;
		}
		return 0;
	}
	
	/**
	 * Returns the count of leading spaces if chr follows them, otherwise -1. Returns 0 if the line
	 * is all spaces.
	 */
	public static int GetSpaceCount(String line, String chr) {
		for(int i = 0; i < line.length(); i++) {
			if(!line.substring(i,i+1).equals(" ")) {
				if(line.substring(i,i+1).equals(chr))
					return i;
				else
					return -1;
			}
		}
		return 0;
	}
	
	/**
	 * Start at the given node and walk up through the nested <li> elements,
	 * counting each <li> level to get the depth; -1 if the node is not an <li>
	 */
	public static int GetListDepth(Node node) {
		if(!node.getNodeName().equals("li"))
			return -1;
		
		int depth = 0;
		
		while(node.getNodeName().equals("li")) {
			depth++;
			node = node.getParentNode().getParentNode();
		}
		
		return depth;
	}
	
	public static String ReplaceTabForRich(String in) {
		return in.replaceAll("\t", XMLHelper.RICH_TAB_SUBSTITUTE);
	}
	
	/**
	 * Folds a centered div into a block parent, or centers its first block child. The div's
	 * children take its place in its parent. The scan then continues from the parent.
	 */
	private static void StandardizeCentering(Element element) {
		
		if(element.getTagName().equals("div") && element.hasAttribute("style")
				&& (element.getAttribute("style").indexOf("text-align:center") > -1
					|| element.getAttribute("style").indexOf("text-align: center") > -1)) {
			//if this div's parent is a block element - center the parent and move the div's content into it
			Node parent = element.getParentNode();
			if(IsBlockElement(element.getParentNode())) {
				SetCenter((Element)element.getParentNode());
				MoveChildNodesAndText(element, (Element)element.getParentNode());
				parent.removeChild(element);
				element = (Element)parent;
			}
			else {
				//otherwise check whether the first child is <h>, <div> or <td>
				Node child = element.getFirstChild();
				if(child != null && IsBlockElement(child)) {
					SetCenter((Element)child);
					MoveChildNodesAndText(element, (Element)element.getParentNode());
					parent.removeChild(element);
					element = (Element)parent;
				}
			}
		}
		
		NodeList children = element.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if(node instanceof Element)
				StandardizeCentering((Element)node);
		}
		
	}
	
	private static void SetCenter(Element element) {
		element.setAttribute("style", XMLHelper.CENTER_STYLE);
	}
	
	private static boolean IsBlockElement(Node node) {
		String nodeName = node.getNodeName();
		return nodeName.equals("div") 
				|| nodeName.equals("td")
				|| nodeName.equals("h1")
				|| nodeName.equals("h2")
				|| nodeName.equals("h3");
	}
	
	private static void MoveChildNodesAndText(Element sourceElement, Element targetElement) {
		NodeList children = sourceElement.getChildNodes();
		Node[] nodesToAdd = new Node[children.getLength()]; 
		// Removes from the end so the live NodeList indices stay valid, then inserts them in the
		// original order where the source stands in the target.
		for(int i = children.getLength()-1; i > -1; i--) {
			Node node = sourceElement.removeChild(children.item(i));
			nodesToAdd[i] = node;
		}
		
		for(int i = 0; i < nodesToAdd.length; i++) {
			targetElement.insertBefore(nodesToAdd[i], sourceElement);
		}
	}
}
