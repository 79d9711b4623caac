package components;

import params.ParameterReader;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public class ConfigComponent {
    public final ParameterReader parameters = new ParameterReader();

    public ConfigComponent getDefault() {
        return this;
    }
}
