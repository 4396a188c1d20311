/*
 * Checks how FormatCode recognises line codes and inline quote runs, and that a found code builds
 * its element.
 */
package CaldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

public class FormatCodeTest {
	
	@Test
	public void FindsAndCreatesCodes() throws Exception {
		assertEquals("h2", FormatCode.CheckLineFormat("!2 hi").HtmlTag);
		assertNull(FormatCode.CheckLineFormat("!2hi"));
		
		// Two quotes followed by a third quote give bold, and the third quote counts as part of
		// the code (IncludeCurrentChar true).
		FormatCode bold = FormatCode.CheckFormat("x''", "'");
		assertEquals("b", bold.HtmlTag);
		assertTrue(bold.IncludeCurrentChar);
		// When any other character follows, the two quotes mean italic and that character is left
		// for normal text.
		FormatCode italic = FormatCode.CheckFormat("x''", "y");
		assertEquals("i", italic.HtmlTag);
		assertFalse(italic.IncludeCurrentChar);
		assertNull(FormatCode.CheckFormat("x'", "y"));
		
		Element root = XMLHelper.CreateRichTextElement();
		// Appending to an empty root yields a single empty centered div.
		FormatCode.CheckLineFormat("!c x").CreateElement(root);
		assertEquals("<div style=\"text-align:center;\"/>", XMLHelper.GetInnerHtml(root));
	}
}
