/*
 * Two scale modes, FIT_INSIDE and CROP, carrying no data or behaviour.
 */
package id.mania.pinja.utils;

public enum ViewScaleType {
	FIT_INSIDE,
	CROP
}
