package graphics;

/**
 * Stand-in for internals of AndroidSVG / the picture loader's callback that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface PictureBindingBase {
}
