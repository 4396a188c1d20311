/*
 * Wraps XML fragments in a CaldaLin root element so they can be parsed into a DOM and serialized
 * back, and adds helpers that append child elements, write text files, format stack traces, read
 * files stored beside the class and trim strings. CreateRichTextElement and GetInnerHtml work as a
 * pair: the first wraps and parses a fragment, and the second serializes an element and cuts off
 * the declaration and root tags that the wrapping produced.
 */
package CaldaLin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper
{
		/**
		 * Both the wrapping in CreateRichTextElement and the stripping in GetInnerHtml build their
		 * tags from this name, so the two stay consistent when it changes.
		 */
		public static final String DOC_ELEMENT = "CaldaLin";
	public static final String UNFORMATTED = "unformatted";
	public static final String RICH_TAB_SUBSTITUTE = "    "; // 4 spaces
	public static final String DOLLAR_SUBSTITUTE = "DoLlArSiGn";
	public static final String AMPERSAND_SUBSTITUTE = "AmPeRsAnD";
	public static final String LEFT_ESCAPE = "&lt;";
	public static final String RIGHT_ESCAPE = "&gt;";
	
	public static final String CENTER_STYLE = "text-align:center;";

	public static final String HR_SUBSTITUTE = "====";
	
	public static Element CreateRichTextElement() throws Exception {
		return CreateRichTextElement("");
	}
	public static Element CreateRichTextElement(String InnerHtml) throws Exception
	{

		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
    	DocumentBuilder builder = fact.newDocumentBuilder();
    	// The fragment must be well-formed once wrapped, or parse throws. For example, "<b>x</b>"
    	// becomes "<CaldaLin><b>x</b></CaldaLin>", and an empty fragment gives an empty root.
    	String xmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
    			+ "<" + DOC_ELEMENT + ">"
    			+ InnerHtml
    			+ "</"+ DOC_ELEMENT + ">";
    	ByteArrayInputStream stream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
    	Document doc = builder.parse(stream);
    	return doc.getDocumentElement();
	}

	public static String GetInnerHtml(Element e) throws Exception
	{
		TransformerFactory tf = TransformerFactory.newInstance();
	    Transformer transformer = tf.newTransformer();
		
	    DOMSource source = new DOMSource(e);
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    StreamResult result = new StreamResult(os);
	    transformer.transform(source, result);
	    String x = os.toString("UTF-8");
	    // strip the XML declaration and the wrapping root element
	    final String lead = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<" + DOC_ELEMENT +">";
	    final String tail = "</" + DOC_ELEMENT + ">";
	    // The cut removes fixed lengths, not matched text, so it relies on the output starting
	    // with exactly this declaration and no line break. An empty element is written as
	    // "<CaldaLin/>", which is one character longer than lead but shorter than lead plus tail,
	    // so it returns "".
	    if (x.length() - tail.length() < lead.length())
	    	return "";
	    x = x.substring(lead.length(), x.length() - tail.length());	
	    return x;
	}
	
	public static Element CreateElement(Element parentNode, String type, String attributeName,String attributeValue)
	{
		Element n = parentNode.getOwnerDocument().createElement(type);
		if (attributeName != null) 
		{
			// Setting "" first means a null value still leaves the attribute on the element, with
			// an empty value.
			n.setAttribute(attributeName, ""); // in case value is null
			if (attributeValue != null) n.setAttribute(attributeName, attributeValue); // you can have a null value for a key
		}
		parentNode.appendChild(n);
		return n;
	}
	public static Element CreateElement(Element parentNode, String type)
	{
		return CreateElement(parentNode, type, null, null);
	}

	// convenience overloads for callers holding a Node that is an Element
	public static Element CreateElement(Node parentNode, String type)
	{
		// The cast throws ClassCastException when the node is not an Element.
		return CreateElement((Element) parentNode, type, null, null);
	}

	public static Element CreateElement(Node parentNode, String type, String attributeName,String attributeValue)
	{
		return CreateElement((Element) parentNode, type, attributeName, attributeValue);
	}
	
	
	public static void Log(String path, String filename, String contents) throws Exception
	{
		// A null or empty path turns logging off without any error. Otherwise each call overwrites
		// the named file.
		if (path == null || path.equals("")) return;
		FileOutputStream stream = new FileOutputStream(path + File.separator + filename);
		stream.write(contents.getBytes("UTF-8"));
		stream.close();
	}
	public static String ExceptionString(Exception e)
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		PrintStream printStream = new PrintStream(outputStream);
		e.printStackTrace(printStream);
		// printStackTrace starts with the exception's own toString line, so the message appears
		// twice in the result.
		return e.toString() + "\n" + outputStream.toString();
	}

	
	
	public static String GetFileText(String path) throws Exception
	{
		// The file is looked up relative to this class's package directory and joined with the
		// platform's separator. Going through the URI decodes escapes such as "%20" for a space.
		String s = new File(XMLHelper.class.getResource("").toURI()).getAbsolutePath();
		// The buffer below is sized from available() and filled by a single read, and the bytes
		// are then decoded as UTF-8.
		FileInputStream stream = new FileInputStream(s + File.separator + path);
		int bytes = stream.available();
		byte[] b = new byte[bytes];
		stream.read(b);
		stream.close();
		return new String(b, "UTF-8");
	}

	/* One-sided trims: ltrim strips leading whitespace, rtrim trailing whitespace,
	 * rTrimSpace only trailing spaces and tabs.
	 */
	public static String ltrim(String source) 
    {
        return source.replaceAll("^\\s+", "");
    }
	public static String rtrim(String source) 
	{
	    return source.replaceAll("\\s+$", "");
	}
	public static String rTrimSpace(String source) 
	{
	    // Unlike rtrim, line breaks stay, so "ab \t" becomes "ab" while "ab\n\n" is unchanged.
	    return source.replaceAll("[ \t]+$", "");
	}
}
