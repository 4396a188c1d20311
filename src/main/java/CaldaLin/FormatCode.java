/*
 * Maps wiki markup codes to HTML elements through static tables and matches them against text
 * being parsed. CheckLineFormat tests the start of a line for a heading or centering code, while
 * CheckFormat tests the tail of the character queue built up during inline parsing. Both return
 * the shared table entries themselves, and CheckFormat sets IncludeCurrentChar on them in place,
 * so a caller must read that flag before the next call.
 */
package CaldaLin;

import org.w3c.dom.Element;

public class FormatCode {

	public FormatCode(String fitnesseCode, String htmlTag, String htmlStyle,
			FitnesseTypeEnum fitnesseType, int relatedFormatCodeIndex, boolean forceNewLine) {
		this.FitnesseCode = fitnesseCode;
		this.HtmlTag = htmlTag;
		this.HtmlStyle = htmlStyle;
		this.FitnesseType = fitnesseType;
		this.IncludeCurrentChar = false;
		this.RelatedFormatCodeIndex = relatedFormatCodeIndex;
		this.ForceNewLine = forceNewLine;
	}
	
	public FormatCode(String fitnesseCode, String htmlTag, String htmlStyle,
			FitnesseTypeEnum fitnesseType, int relatedFormatCodeIndex, boolean forceNewLine, String attributeName) {
		this.FitnesseCode = fitnesseCode;
		this.HtmlTag = htmlTag;
		this.HtmlStyle = htmlStyle;
		this.FitnesseType = fitnesseType;
		this.IncludeCurrentChar = false;
		this.RelatedFormatCodeIndex = relatedFormatCodeIndex;
		this.ForceNewLine = forceNewLine;
		this.AttributeName = attributeName;
	}

	public String FitnesseCode;
	public String HtmlTag;
	public String HtmlStyle;
	public String AttributeName;//used for attribute based inline elements
	public boolean ForceNewLine = false;
	
	public FitnesseTypeEnum FitnesseType;
	
	/**
	 * Set only by CheckFormat; true means the current character completes the code and belongs to
	 * it.
	 */
	public boolean IncludeCurrentChar;
	/**
	 * Index into InlineCodes of a longer code to try first; -1 means none.
	 */
	public int RelatedFormatCodeIndex;
	
	/**
	 * Appends the element under the given parent, adding a style attribute only when HtmlStyle is
	 * set.
	 */
	public Element CreateElement(Element parentElement) {
		Element newElement;
		if (HtmlStyle == null)
			newElement = XMLHelper.CreateElement(parentElement, HtmlTag, null, null);
		else
			newElement = XMLHelper.CreateElement(parentElement, HtmlTag, "style", HtmlStyle);
		
		return newElement;
	}
	
	private static FormatCode[] InlineCodes = {
		new FormatCode("'''", "b", null, FitnesseTypeEnum.InlineSurrounding, -1, false),
		new FormatCode("''", "i", null, FitnesseTypeEnum.InlineSurrounding, 0, false),
		new FormatCode(XMLHelper.HR_SUBSTITUTE, "hr", null, FitnesseTypeEnum.InlineSolo, 0, true),
		new FormatCode("--", "strike", null, FitnesseTypeEnum.InlineSurrounding, 0, false),
		new FormatCode("__", "u", null, FitnesseTypeEnum.InlineSurrounding, 0, false)
	};
	
	private static FormatCode[] InlinePrefixCodes = {
		new FormatCode("!img ", "img", null, FitnesseTypeEnum.InlinePrefix, 0, false, "src")
	};
	
	private static FormatCode[] LineCodes = {
		new FormatCode("!1", "h1", null, FitnesseTypeEnum.FitnesseLine, -1, false),
		new FormatCode("!2", "h2", null, FitnesseTypeEnum.FitnesseLine, -1, false),
		new FormatCode("!3", "h3", null, FitnesseTypeEnum.FitnesseLine, -1, false),
		new FormatCode("!c", "div", XMLHelper.CENTER_STYLE, FitnesseTypeEnum.FitnesseLine, -1, false)
	};
	
	public static FormatCode CheckLineFormat(String line) {
		for(int i = 0; i < LineCodes.length; i++) {
			// The code must be followed by a space, so "!1 Title" matches h1 but "!1Title" and a
			// bare "!1" do not; the first match in table order wins.
			if(line.startsWith(LineCodes[i].FitnesseCode+" "))
				return LineCodes[i];
		}
		return null;
	}
	
	public static FormatCode CheckFormat(String currentQueue, String currentChar)	{
		for(int i = 0; i < InlineCodes.length; i++) {
			// Bold precedes italic in the array, so a queue already ending in three quotes returns
			// bold before italic can match.
			if(currentQueue.endsWith(InlineCodes[i].FitnesseCode)) {
				//relatedFormatCode index is present, and want to see if this is relatedcode + current char
				if(InlineCodes[i].RelatedFormatCodeIndex > -1) {
					FormatCode relatedFormatCode = InlineCodes[InlineCodes[i].RelatedFormatCodeIndex];
					// Example: queue "x''" with current char "'" first matches italic, then "x'''"
					// ends with bold's code, so bold is returned with IncludeCurrentChar set; with
					// char "a" italic is returned instead.
					if((currentQueue + currentChar).endsWith(relatedFormatCode.FitnesseCode)) {
						relatedFormatCode.IncludeCurrentChar = true;
						return relatedFormatCode;
					}
				}
				InlineCodes[i].IncludeCurrentChar = false;
				return InlineCodes[i];
			}
		}
		return null;
	}
}
