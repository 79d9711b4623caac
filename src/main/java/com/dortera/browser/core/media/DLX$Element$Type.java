package com.dortera.browser.core.media;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum DLX$Element$Type { 
                    /**
                     * elements of type video
                     */
                    VIDEO,
                    /**
                     * elements of type audio
                     */
                    AUDIO 

                  }
