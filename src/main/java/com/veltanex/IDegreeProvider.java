package com.veltanex;

/**
 * Supplies degree values for a count of items over a duration.
 */
public interface IDegreeProvider {
	/**
	 * Returns an array of degree values for the given count.
	 */
	public float[] getDegrees(int count, float duration);
}
