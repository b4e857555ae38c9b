/*
 * Fixes, at class load, the values a switch is styled with: color roles, opacities, shapes and
 * sizes. Many tokens do not hold new values but point to a token assigned earlier in the static
 * block. Changing a base token such as DisabledColor or HighestContainerColor therefore changes
 * all of its aliases too. Nothing here is computed beyond those aliases.
 */
package unnamed;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used only
 * through its fields.
 */
public abstract class SwitchTokens {
    /**
     * Token values for a toggle-style control: colour roles, opacities, shapes and sizes.
     */
    public static final ColorRole BaseColor = ColorRole.Surface;

    /**
     * 1.0 means fully opaque; the disabled opacities are fractions of that value.
     */
    public static final float FullOpacity;

    public static final ColorRole DisabledColor;

    public static final float DisabledOpacity;

    public static final ColorRole DisabledHandleColor;

    public static final float DisabledTrackOpacity;

    public static final ColorRole DisabledIconColor;

    public static final float DisabledIconOpacity;

    public static final ColorRole HighestContainerColor;

    public static final float DisabledUnselectedIconOpacity;

    public static final ColorRole UnselectedTrackColor;

    public static final ColorRole DisabledSelectedIconColor;

    public static final ShapeRole HandleShape;

    public static final float PressedHandleSize;

    public static final ColorRole SelectedHandleColor;

    public static final float SelectedHandleSize;

    public static final ColorRole SelectedIconColor;

    public static final ColorRole SelectedTrackColor;

    /**
     * 40, which is larger than both the track height of 32 and the pressed handle size of 28.
     */
    public static final float StateLayerSize;

    public static final float TrackHeight;

    public static final float TrackOutlineWidth;

    public static final ShapeRole TrackShape;

    /**
     * 52 wide against a height of 32; the largest handle, at 28, takes just over half of that
     * width.
     */
    public static final float TrackWidth;

    public static final ColorRole UnselectedHandleColor;

    /**
     * Uses the same role as the unselected handle, so focus leaves the handle color unchanged.
     */
    public static final ColorRole UnselectedFocusHandleColor;

    public static final float UnselectedHandleSize;

    public static final ColorRole UnselectedIconColor;

    public static final ColorRole UnselectedFocusIconColor;

    static {
        // Several tokens are aliases of tokens assigned above them. The Java compiler rejects
        // reading a blank final before its assignment, so the order in this block must stay as it
        // is.
        FullOpacity = 1.0F;
        DisabledColor = ColorRole.OnSurface;
        DisabledOpacity = 0.38F;
        // The disabled handle, disabled icon and disabled selected icon all resolve to OnSurface.
        DisabledHandleColor = DisabledColor;
        // Disabled content uses opacity 0.38, while the disabled track uses the fainter 0.12.
        DisabledTrackOpacity = 0.12F;
        DisabledIconColor = DisabledHandleColor;
        DisabledIconOpacity = 0.38F;
        HighestContainerColor = ColorRole.SurfaceContainerHighest;
        DisabledUnselectedIconOpacity = 0.38F;
        // The unselected track, unselected icon and unselected focus icon all resolve to
        // SurfaceContainerHighest.
        UnselectedTrackColor = HighestContainerColor;
        DisabledSelectedIconColor = DisabledIconColor;
        HandleShape = ShapeRole.CornerFull;
        // The handle grows from 16 unselected to 24 selected and 28 pressed. All three fit within
        // the track height of 32.
        PressedHandleSize = 28.0F;
        SelectedHandleColor = ColorRole.OnPrimary;
        SelectedHandleSize = 24.0F;
        SelectedIconColor = ColorRole.OnPrimaryContainer;
        SelectedTrackColor = ColorRole.Primary;
        StateLayerSize = 40.0F;
        TrackHeight = 32.0F;
        TrackOutlineWidth = 2.0F;
        // Track and handle share the CornerFull shape.
        TrackShape = HandleShape;
        TrackWidth = 52.0F;
        // The Outline role for the unselected handle, which the focused variant then aliases.
        UnselectedHandleColor = ColorRole.Outline;
        UnselectedFocusHandleColor = UnselectedHandleColor;
        UnselectedHandleSize = 16.0F;
        UnselectedIconColor = UnselectedTrackColor;
        UnselectedFocusIconColor = UnselectedIconColor;
    }
}
