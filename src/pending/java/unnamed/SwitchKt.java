/*
 * Draws a two-state switch with Compose. switchControl resolves the colors, remembers an
 * interaction source and builds the toggle and fixed-size modifiers, then calls switchBody.
 * switchBody emits a track box node with a thumb box node opened inside it. Both functions fold
 * $changed and per-argument comparisons into a dirty mask, skip their work when every slot reads
 * unchanged, and register a restart lambda holding the same arguments. Sizes, shapes and color
 * roles are read from t83 fields, and the default colors are built once per color scheme and
 * stored on it.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/** Switch composables drawing a track with a thumb. */
public abstract class SwitchKt {
    /**
     * Read once at class load and also used to compute thumbPadding.
     */
    public static final float thumbDiameter = t83.p;

    public static final float secondaryThumbDiameter = t83.z;

    /**
     * switchWidth and switchHeight are used by switchControl as both the minimum and the maximum
     * of its size modifier.
     */
    public static final float switchWidth = t83.w;

    /**
     * Also the first operand in thumbPadding, so it must be at least thumbDiameter for that
     * padding to be zero or more.
     */
    public static final float switchHeight = t83.t;

    /**
     * Centres the thumb vertically. For example, a height of 32 and a diameter of 24 give 4 on
     * each side.
     */
    public static final float thumbPadding = (SwitchKt.switchHeight - SwitchKt.thumbDiameter) / 2;

    public static final y13 animationSpec = new y13();

    /**
     * onCheckedChange may be null, in which case no toggle modifier is added. The colors passed in
     * are used as they are only when bit 0 of $changed is set and y() returns false; otherwise the
     * scheme defaults replace them.
     */
    public static final void switchControl(
        final boolean checked,
        final Function1<Object, Object> onCheckedChange,
        final xw1 modifier,
        boolean enabled,
        q83 colors,
        j20 $composer,
        final int $changed
    ) {
        $composer.Y(-263339167);
        int $dirty;
        // Each parameter has a 3-bit slot in $changed, starting at bit 1, and bit 0 is separate.
        // The 4/2, 32/16 and 256/128 pairs mark a slot as differing or unchanged for checked,
        // onCheckedChange and modifier.
        if (($changed & 6) == 0) {
            // For example, $changed = 0 with g(checked) returning true gives $dirty = 4. With
            // $changed = 2 the comparison is skipped and $dirty stays 2.
            $dirty = ($composer.g(checked) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(onCheckedChange) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.f(modifier) ? 256 : 128;
        }
        // Fixed flags for the 0xC00 and 0x6000 slots are ORed in without comparing their values.
        // 0x10000 is added only when the 0x30000 bits of $changed are clear, and 0x180000 is
        // always added.
        int $dirty2 = 0x180000 | ((0x30000 & $changed) == 0 ? 0x16c00 | $dirty : $dirty | 0x6c00);
        q83 colors2;
        // 0x92493 picks out bit 0 plus one bit of each slot. The result equals 599186 (0x92492)
        // only when every slot reads unchanged and bit 0 is clear, and only then may O skip the
        // body.
        if ($composer.O($dirty2 & 1, (0x92493 & $dirty2) != 599186)) {
            $composer.T();
            int $dirty3;
            // When bit 0 is set and y() is false, the colors passed in are used as they are and no
            // defaults are built.
            if (($changed & 1) != 0 && !$composer.y()) {
                $composer.R();
                // Only the 0x70000 bits are dropped from the mask; the rest of $dirty2 carries
                // over into $dirty3 unchanged.
                $dirty3 = $dirty2 & ~0x70000;
                colors2 = colors;
            } else {
                // Default colors, cached on the color scheme.
                SchemeColors colorScheme = (SchemeColors) $composer.j(ThemeLocals.colorScheme);
                colors2 = colorScheme.h0;
                long background = colorScheme.surface;
                // The default colors are built once per color scheme and cached in h0. Each
                // disabled color takes an alpha through PackedColor.withAlpha and is combined with the scheme
                // background through jw3.n.
                if (colors2 == null) {
                    long checkedThumb = uy.d(colorScheme, t83.o);
                    long checkedTrack = uy.d(colorScheme, t83.r);
                    long checkedBorder = PackedColor.TRANSPARENT;
                    long checkedIcon = uy.d(colorScheme, t83.q);
                    long uncheckedThumb = uy.d(colorScheme, t83.y);
                    long uncheckedTrack = uy.d(colorScheme, t83.B);
                    long uncheckedBorder = uy.d(colorScheme, t83.x);
                    long uncheckedIcon = uy.d(colorScheme, t83.A);
                    long disabledCheckedThumbBase = uy.d(colorScheme, t83.a);
                    long disabledCheckedThumb = jw3.n(PackedColor.withAlpha(t83.b, disabledCheckedThumbBase), background);
                    long disabledCheckedTrackBase = uy.d(colorScheme, t83.e);
                    float disabledTrackAlpha = t83.f;
                    long disabledCheckedTrack = jw3.n(PackedColor.withAlpha(disabledTrackAlpha, disabledCheckedTrackBase), background);
                    long disabledCheckedIconBase = uy.d(colorScheme, t83.c);
                    long disabledCheckedIcon = jw3.n(PackedColor.withAlpha(t83.d, disabledCheckedIconBase), background);
                    long disabledUncheckedThumbBase = uy.d(colorScheme, t83.g);
                    long disabledUncheckedThumb = jw3.n(PackedColor.withAlpha(t83.h, disabledUncheckedThumbBase), background);
                    long disabledUncheckedTrack = jw3.n(PackedColor.withAlpha(disabledTrackAlpha, uy.d(colorScheme, t83.k)), background);
                    long disabledUncheckedBorder = jw3.n(PackedColor.withAlpha(disabledTrackAlpha, uy.d(colorScheme, t83.l)), background);
                    long disabledUncheckedIconBase = uy.d(colorScheme, t83.i);
                    long disabledUncheckedIcon = jw3.n(PackedColor.withAlpha(t83.j, disabledUncheckedIconBase), background);
                    // The disabled-checked border reuses checkedBorder.
                    colors2 = colorScheme.h0 = new q83(checkedThumb, checkedTrack, checkedBorder, checkedIcon,
                            uncheckedThumb, uncheckedTrack, uncheckedBorder, uncheckedIcon, disabledCheckedThumb,
                            disabledCheckedTrack, checkedBorder, disabledCheckedIcon, disabledUncheckedThumb,
                            disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon);
                }
                $dirty3 = $dirty2 & ~0x70000;
                enabled = true;
            }
            $composer.q();

            $composer.W(1768604058);
            Object remembered = $composer.L();
            // d20.a marks an empty slot. The interaction source is created on the first
            // composition and read back from the slot afterwards.
            if (remembered == d20.a) {
                remembered = new ry1();
                $composer.h0(remembered);
            }
            ry1 interactionSource = (ry1) remembered;
            $composer.p(false);

            xw1 checkedModifier;
            // With a null onCheckedChange, Modifier.Companion is used in place of the toggle modifier from
            // wc1.X.
            if (onCheckedChange != null) {
                z31 indication = kc1.a;
                // The toggle modifier is built from the current checked and enabled values and the
                // remembered interactionSource. It is rebuilt on every composition that reaches
                // this point.
                checkedModifier = wc1.X(wu1.a, checked, interactionSource, enabled, new un2(2), onCheckedChange);
            } else {
                checkedModifier = Modifier.Companion;
            }

            xw1 combinedModifier = SizeCalls.p(modifier.i(checkedModifier));
            float width = SwitchKt.switchWidth;
            float height = SwitchKt.switchHeight;
            // Width and height are each passed as both minimum and maximum, so the size is fixed
            // at switchWidth by switchHeight.
            xw1 sizedModifier = combinedModifier.i(new vz2(width, height, width, height, false));
            // This shape is resolved from t83.m and used by switchBody for the thumb, while the
            // track takes its own shape from t83.v.
            px2 shape = gy2.a(t83.m, $composer);
            int shifted = $dirty3 << 3;
            // The mask maps bits 1–3 of $dirty3, checked's slot, onto bits 4–6, which is checked's
            // slot in switchBody. Bits 13–15 move to 7–9 and bits 10–12 move to 13–15. The
            // modifier, colors, interactionSource and shape slots receive zero, so switchBody
            // compares those values itself.
            switchBody(
                sizedModifier,
                checked,
                enabled,
                colors2,
                interactionSource,
                shape,
                $composer,
                shifted & 0x70 | $dirty3 >> 6 & 0x380 | shifted & 0xe000
            );
        } else {
            // When the body is skipped, colors2 keeps the caller's value, so the restart lambda
            // stores that value.
            $composer.R();
            colors2 = colors;
        }

        zi2 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            // The restart lambda keeps the original arguments and $changed, so a restart calls
            // this method again with the same inputs.
            endRestartGroup.d = new kh2(checked, onCheckedChange, modifier, enabled, colors2, $changed, 2);
        }
    }

    /**
     * Draws the two layout nodes. Every color comes from the q83 passed in, selected by enabled
     * and checked, and no defaults are applied here.
     */
    public static final void switchBody(
        final xw1 modifier,
        final boolean checked,
        final boolean enabled,
        final q83 colors,
        final ry1 interactionSource,
        final px2 shape,
        j20 $composer,
        final int $changed
    ) {
        $composer.Y(-670917213);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.g(checked) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.g(enabled) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.f(colors) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            // This slot is compared against null, not against a parameter.
            $dirty |= $composer.h(null) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.f(interactionSource) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= $composer.f(shape) ? 1048576 : 524288;
        }
        // Seven argument slots are checked in this function. 0x92493 keeps bit 0 plus bits 1, 4,
        // 7, 10, 13, 16 and 19, one bit per slot, so the body is skipped only when all seven read
        // unchanged.
        if ($composer.O($dirty & 1, (0x92493 & $dirty) != 599186)) {
            // Enabled and checked gives b, enabled and unchecked gives f, disabled and checked
            // gives j, disabled and unchecked gives n. Thumb and outline colors are chosen the
            // same way.
            long trackColor = enabled ? checked ? colors.b : colors.f : checked ? colors.j : colors.n;
            long thumbColor = enabled ? checked ? colors.a : colors.e : checked ? colors.i : colors.m;
            px2 trackShape = gy2.a(t83.v, $composer);
            float trackOutlineWidth = t83.u;
            long trackOutlineColor = enabled ? checked ? colors.c : colors.g : checked ? colors.k : colors.o;
            // trackModifier layers the kp outline, with width t83.u and this brush, and then d3.i
            // with trackColor over the caller's modifier. Both use trackShape.
            CursorBrush trackOutlineBrush = new CursorBrush(trackOutlineColor);
            xw1 trackModifier = d3.i(modifier.i(new kp(trackOutlineWidth, trackOutlineBrush, trackShape)),
                    trackColor, trackShape);

            // Track node.
            ms1 trackPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // Long.hashCode folds the long value into the int used as the node's key.
            int trackKey = Long.hashCode($composer.T);
            ib2 trackLocals = $composer.l();
            xw1 trackMaterialized = ComposedModifierKt.materializeModifier($composer, trackModifier);
            ComposeUiNode.Companion.getClass();
            // The same factory creates both the track node and the thumb node.
            y20 nodeFactory = ComposeUiNode.Companion.getConstructor();
            $composer.a0();
            // S is true while inserting. In that case a new node is created from nodeFactory;
            // otherwise the existing node is reused through k0.
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.k0();
            }
            xd setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterCalls.set($composer, setPolicy, trackPolicy);
            xd setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterCalls.set($composer, setLocals, trackLocals);
            xd setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key is written only on insertion or when the stored value differs from it.
            if ($composer.S || !Intrinsics.areEqual($composer.L(), trackKey)) {
                a33.r(trackKey, $composer, trackKey, setKey);
            }
            xd setModifier = ComposeUiNode.Companion.getSetModifier();
            UpdaterCalls.set($composer, setModifier, trackMaterialized);

            // Thumb node.
            xw1 thumbModifier = d3.i(
                z81.a(
                    BoxScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterStart()).i(
                        new ug3(
                            interactionSource,
                            checked,
                            qw2.E(nx1.FastSpatial, $composer)
                        )
                    ),
                    interactionSource,
                    rn2.a(t83.s / 2, 4, 0L, false)
                ),
                thumbColor,
                shape
            );
            // The thumb's modifier, built just above, aligns it CenterStart inside the track and
            // adds ug3 with interactionSource, checked and a FastSpatial spec. It then applies
            // z81.a with an rn2 value of half t83.s, and finally thumbColor on the caller's shape.
            ms1 thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int thumbKey = Long.hashCode($composer.T);
            ib2 thumbLocals = $composer.l();
            xw1 thumbMaterialized = ComposedModifierKt.materializeModifier($composer, thumbModifier);
            $composer.a0();
            // The thumb node uses the same insert-or-reuse choice as the track. It is opened while
            // the track node is still open, which places it inside the track.
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.k0();
            }
            UpdaterCalls.set($composer, setPolicy, thumbPolicy);
            UpdaterCalls.set($composer, setLocals, thumbLocals);
            if ($composer.S || !Intrinsics.areEqual($composer.L(), thumbKey)) {
                a33.r(thumbKey, $composer, thumbKey, setKey);
            }
            UpdaterCalls.set($composer, setModifier, thumbMaterialized);
            // The empty W/p(false) group comes first. The two p(true) calls then close the thumb
            // node and the track node, in the reverse of the order a0 opened them.
            $composer.W(1236071411);
            $composer.p(false);
            $composer.p(true);
            $composer.p(true);
        } else {
            $composer.R();
        }
        zi2 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            // As in switchControl, the restart lambda receives every parameter together with
            // $changed.
            endRestartGroup.d = new r83(modifier, checked, enabled, colors, interactionSource, shape, $changed);
        }
    }
}
