/*
 * Checks FitToRich.ConvertFitToRich by converting small FitNesse samples and comparing the result
 * with exact HTML strings, one test per kind of markup. It also calls the converter's public line
 * helpers directly. Each expected string is compared whole, so any change in attribute order,
 * whitespace or entity choice breaks these tests.
 */
package CaldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

public class FitToRichTest {
	
	/**
	 * Tables written with a plain "|" carry this red border style and unformatted="false", while
	 * "!|" tables get RAW_TABLE.
	 */
	private static final String TABLE = "<table style=\"border-color:red;\" unformatted=\"false\">";
	private static final String RAW_TABLE = "<table unformatted=\"true\">";
	
	private static String Rich(String fitnesseSource) {
		return FitToRich.ConvertFitToRich(fitnesseSource);
	}
	
	@Test
	public void PlainLines() {
		assertEquals("a<br/>b", Rich("a\nb"));
		// The trailing space is dropped, and each inner space becomes &nbsp;.
		assertEquals("a&nbsp;&nbsp;b", Rich("a  b "));
		assertEquals("a %%% b", Rich("a < b"));
		assertEquals("a %%% b", Rich("a &lt; b"));
		// the final br is kept only when the text ends in a newline
		assertEquals("a<br/>", Rich("a\n"));
	}
	
	@Test
	public void HeadingsAndCentering() {
		assertEquals("<h1>Title</h1>", Rich("!1 Title"));
		assertEquals("<h3><i>x</i></h3>", Rich("!3 ''x''"));
		assertEquals("<h1 style=\"text-align:center;\">Big</h1>", Rich("!c !1 Big"));
		// A centered heading takes no br before or after it; the block element separates the
		// lines.
		assertEquals("a<br/><h1 style=\"text-align:center;\">T</h1>b", Rich("a\n!c !1 T\nb"));
		assertEquals("<h1 style=\"text-align:center;\">A</h1><h2 style=\"text-align:center;\">B</h2>c",
				Rich("!c !1 A\n!c !2 B\nc"));
		assertEquals("<div style=\"text-align:center;\">x</div>", Rich("!c x"));
		// Inside a table cell, "!c" styles the td itself instead of adding a div.
		assertEquals(TABLE + "<tr><td style=\"text-align:center;\">x</td></tr></table>", Rich("|!c x|"));
		// a line code needs a following space
		assertEquals("!1Title", Rich("!1Title"));
	}
	
	@Test
	public void InlineFormats() {
		assertEquals("<i>a<b>b</b>c</i>", Rich("''a'''b'''c''"));
		assertEquals("<strike>s</strike><u>u</u>", Rich("--s--__u__"));
		assertEquals("a<hr/>b", Rich("a----b"));
		// Six dashes still make a single hr, so a run longer than four is consumed whole.
		assertEquals("a<hr/>b", Rich("a------b"));
	}
	
	@Test
	public void Images() {
		assertEquals("text&nbsp;<img src=\"pic.png\"/> more", Rich("text !img pic.png more"));
		// With no path after it, "!img" stays as literal text and its trailing space is removed.
		assertEquals("!img", Rich("!img "));
	}
	
	@Test
	public void Lists() {
		// Nesting follows the count of leading spaces: two spaces open a list inside the one-space
		// item, and the unindented "end" closes every open list.
		assertEquals("<ul><li>a<ul><li>b</li></ul></li><li>c</li></ul>end", Rich(" * a\n  * b\n * c\nend"));
		assertEquals("<ol><li>a</li><li>b<ul><li>c</li></ul></li></ol>d", Rich(" 1 a\n 2 b\n  * c\nd"));
		// a bullet needs a leading space
		assertEquals("* a", Rich("* a"));
	}
	
	@Test
	public void Tables() {
		// Cells of a "!|" table keep their quotes unformatted, and the table ends at the first
		// line that is not a row.
		assertEquals(TABLE + "<tr><td><b>a</b></td><td>b</td></tr></table>"
				+ RAW_TABLE + "<tr><td>'''r'''</td></tr><tr><td>x</td></tr></table>end",
				Rich("|'''a'''|b|\n!|'''r'''|\n|x|\nend"));
		// a second "!|" row starts a new table
		assertEquals(RAW_TABLE + "<tr><td>a</td></tr></table>" + RAW_TABLE + "<tr><td>b</td></tr></table>",
				Rich("!|a|\n!|b|"));
	}
	
	@Test
	public void PreBlocks() {
		// Inside pre, a tab becomes four spaces, and newlines and double spaces stay as they are;
		// the newline right after the closing braces is swallowed.
		assertEquals("a&nbsp;<pre>    b\nc  d</pre>e", Rich("a {{{\tb\nc  d}}}\ne"));
		assertEquals("x&nbsp;<pre>a  b</pre> y", Rich("x {{{a  b}}} y"));
		assertEquals("<pre>b</pre>next", Rich("{{{b}}}\nnext"));
		// An unclosed pre block runs to the end of the text and gains a final newline.
		assertEquals("<pre>abc\ndef\n</pre>", Rich("{{{abc\ndef"));
	}
	
	@Test
	public void Literals() {
		assertEquals("before&nbsp;!-'''x'''-! after", Rich("before !-'''x'''-! after"));
		assertEquals("!-a-!b", Rich("!-a-!b"));
		assertEquals("x<i>!-l-!</i>y", Rich("x''!-l-!''y"));
		assertEquals("!-a-!!-b-!", Rich("!-a-!!-b-!"));
		assertEquals("!-!-!", Rich("!-!-!"));
		// A literal spanning lines leaves its quotes unformatted, but the newline inside it still
		// becomes br.
		assertEquals("a&nbsp;!-x<br/>''y''-! z<br/>w", Rich("a !-x\n''y''-! z\nw"));
		// never closed: ordinary text
		assertEquals("<b>!-a</b>", Rich("'''!-a'''"));
	}
	
	@Test
	public void LineHelpers() throws Exception {
		// Returns 6, the index of the second "!-", because that literal is never closed; -1 means
		// every literal is closed.
		assertEquals(6, FitToRich.GetNonEndingLiteral("!-a-! !-b"));
		assertEquals(-1, FitToRich.GetNonEndingLiteral("!-a-!"));
		assertEquals(2, FitToRich.GetSpaceCount("  x"));
		// With a marker given, the space count is returned only when the marker follows the
		// spaces; otherwise the result is -1.
		assertEquals(2, FitToRich.GetSpaceCount("  *", "*"));
		assertEquals(-1, FitToRich.GetSpaceCount("  x", "*"));
		assertEquals("a    b", FitToRich.ReplaceTabForRich("a\tb"));
		
		// The inner li sits inside two ul elements, so its depth is 2; the root is in no list and
		// gives -1.
		Element root = XMLHelper.CreateRichTextElement("<ul><li><ul><li/></ul></li></ul>");
		Element inner = (Element)root.getElementsByTagName("li").item(1);
		assertEquals(2, FitToRich.GetListDepth(inner));
		assertEquals(-1, FitToRich.GetListDepth(root));
	}
}
