/*
 * Extends AndroidX FileProvider without adding or overriding anything.
 */
package com.dortera.browser.core.helper;

public class FileProvider extends androidx.core.content.FileProvider {
}
