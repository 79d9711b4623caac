/*
 * An empty abstract base type with no fields or methods.
 */
package com.dortera.browser.core.media;

public abstract class MediaInfoBase {
}
