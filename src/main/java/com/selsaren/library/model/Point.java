/*
 * Plain mutable holder for coordinates, a status, an index and a radius.
 */
package com.selsaren.library.model;

public class Point
{

	public int x;
	public int y;
	public int status;
	public int index;
	public int radius;

}
