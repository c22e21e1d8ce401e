package com.veltanex;

/**
 * Held by ImageHome, which shows its alerts itself.
 */
public class AlertDialogManager {
}
