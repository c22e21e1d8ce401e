/*
 * Stand-in for the Facebook Audience Network error type, which cannot be had here.
 */
package com.facebook.ads;

public class AdError {
}
