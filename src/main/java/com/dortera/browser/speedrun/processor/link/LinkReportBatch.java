/*
 * Raw ArrayList subclass that adds no fields or methods of its own.
 */
package com.dortera.browser.speedrun.processor.link;

import java.util.ArrayList;

public final class LinkReportBatch
extends ArrayList {
}
