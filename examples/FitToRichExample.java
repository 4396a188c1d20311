/*
 * Decodes all of standard input as UTF-8 and prints through an auto-flushing UTF-8 stream, so
 * non-ASCII text passes through intact.
 */
import java.io.PrintStream;

import CaldaLin.FitToRich;

/**
 * Reads FitNesse wiki text from standard input and prints it as rich-text HTML.
 */
public class FitToRichExample {
	public static void main(String[] args) throws Exception {
		String wikiText = new String(System.in.readAllBytes(), "UTF-8");
		new PrintStream(System.out, true, "UTF-8").println(FitToRich.ConvertFitToRich(wikiText));
	}
}
