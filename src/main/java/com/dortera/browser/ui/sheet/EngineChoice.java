package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.Search$Engine;

/**
 * A search engine row: the engine is the chosen value, its site the title and the host of its
 * search link the summary.
 */
public final class EngineChoice extends ChoiceItem {
    public final Search$Engine engine;

    public EngineChoice(Search$Engine engine, String site, String domain, Integer icon) {
        super(engine, site, domain, icon);
        this.engine = engine;
    }
}
