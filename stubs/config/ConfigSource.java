package config;

/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
public class ConfigSource {
}
