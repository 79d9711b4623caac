package app.plugin;

/**
 * A panel opened from a toolbar plugin button (PluginUI.panel); it closes when the button hides.
 */
public interface PluginPanel {
    void hide();
}
