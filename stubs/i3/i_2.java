package i3;

/**
 * Stand-in for internals of Balloon (the when-mappings of its enums) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class i_2 {
    public static final int[] $SwitchMap$com$skydoves$balloon$overlay$BalloonOverlayAnimation = order(com.skydoves.balloon.overlay.BalloonOverlayAnimation.values().length);
    public static final int[] $SwitchMap$com$skydoves$balloon$BalloonAnimation = order(com.skydoves.balloon.BalloonAnimation.values().length);
    public static final int[] $SwitchMap$com$skydoves$balloon$PlacementType = order(com.skydoves.balloon.PlacementType.values().length);
    public static final int[] $SwitchMap$com$skydoves$balloon$BalloonAlign = order(com.skydoves.balloon.BalloonAlign.values().length);
    public static final int[] $SwitchMap$com$skydoves$balloon$ArrowOrientation = order(com.skydoves.balloon.ArrowOrientation.values().length);
    /** Case numbers in declaration order (ordinal + 1). */
    private static int[] order(int count) {
        int[] map = new int[count];
        for (int i = 0; i < count; i++) {
            map[i] = i + 1;
        }
        return map;
    }
}
