/*
 * Raw ArrayList subtype with no added behaviour, used for torrent pieces.
 */
package com.dortera.browser.speedrun.processor.torrent;

import java.util.ArrayList;

public final class TorrentPieceList extends ArrayList {}
