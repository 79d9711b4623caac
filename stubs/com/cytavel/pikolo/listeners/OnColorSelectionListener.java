// Stand-in for the Pikolo colour-picker library (com.github.madrapps:pikolo is not served on Maven
// Central; the app carries it under the package com.cytavel.pikolo): only what this project calls.
package com.cytavel.pikolo.listeners;

/** Told each colour the user picks on the wheel. */
public interface OnColorSelectionListener {
    void onColorSelected(int color);
}
