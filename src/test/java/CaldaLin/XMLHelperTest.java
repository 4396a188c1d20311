/*
 * Checks the XMLHelper utilities: building and serialising the rich-text DOM, one-sided trimming,
 * turning an exception into text, reading a file, and writing a log file.
 */
package CaldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

public class XMLHelperTest {
	
	@Test
	public void RichTextDomKeepsAnyCharacter() throws Exception {
		// Non-ASCII text and attribute values come back as plain characters, not numeric entities;
		// an empty root serialises to "".
		Element root = XMLHelper.CreateRichTextElement("<b>café €</b>");
		XMLHelper.CreateElement(root, "img", "src", "ü.png");
		assertEquals("<b>café €</b><img src=\"ü.png\"/>", XMLHelper.GetInnerHtml(root));
		assertEquals("", XMLHelper.GetInnerHtml(XMLHelper.CreateRichTextElement()));
		assertEquals("café&nbsp;<b>naïve</b> €", FitToRich.ConvertFitToRich("café '''naïve''' €"));
	}
	
	@Test
	public void TrimsOneSide() {
		// ltrim removes leading tabs and spaces only, and rtrim removes trailing whitespace
		// including the newline.
		assertEquals("a \n", XMLHelper.ltrim(" \ta \n"));
		assertEquals(" \ta", XMLHelper.rtrim(" \ta \n"));
		// rTrimSpace stops at the newline, removing only the spaces and tabs after it.
		assertEquals(" a \n", XMLHelper.rTrimSpace(" a \n \t"));
	}
	
	@Test
	public void ExceptionStringHoldsMessageAndTrace() {
		// The text starts with the exception class, then the message, then a newline, and
		// continues with the stack frames.
		String text = XMLHelper.ExceptionString(new IllegalStateException("broken"));
		assertTrue(text.startsWith("java.lang.IllegalStateException: broken\n"));
		assertTrue(text.contains("at CaldaLin.XMLHelperTest.ExceptionStringHoldsMessageAndTrace"));
	}
	
	@Test
	public void ReadsFileBesideClasses() throws Exception {
		// The expected content includes the trailing newline and the non-ASCII letter, so the file
		// is read whole and decoded without loss.
		assertEquals("Sample text, café.\n", XMLHelper.GetFileText("sample.txt"));
	}
	
	@Test
	public void LogWritesFile(@TempDir Path dir) throws Exception {
		XMLHelper.Log(dir.toString(), "out.log", "old text");
		// A second call to the same file replaces the old text rather than appending to it.
		XMLHelper.Log(dir.toString(), "out.log", "café");
		assertEquals("café", Files.readString(dir.resolve("out.log")));
		
		// a null or empty path writes nothing
		XMLHelper.Log(null, "empty.log", "x");
		XMLHelper.Log("", "empty.log", "x");
		assertFalse(new File(File.separator + "empty.log").exists());
	}
}
