/*
 * Markup kinds; only InlineSurrounding makes the new element the current parent.
 */
package CaldaLin;

public enum FitnesseTypeEnum {
	InlineSurrounding,
	InlineSolo,
	FitnesseLine,
	InlinePrefix	
}
