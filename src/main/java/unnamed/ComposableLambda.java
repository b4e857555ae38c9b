package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.prisarex.lmplayground.R;

/**
 * Holds one of four bodies picked by type: 0 expects a ResultCallback as content, 1 an Action, 2 a
 * String, any other value a ModelRef. The two constructors differ only in argument order.
 */
public final class ComposableLambda implements uz0 {
	public final int type;
	public final Object content;
	public final boolean enabled;

	public ComposableLambda(Object content, boolean enabled, int type) {
		this.type = type;
		this.content = content;
		this.enabled = enabled;
	}

	public ComposableLambda(boolean enabled, Object content, int type) {
		this.type = type;
		this.enabled = enabled;
		this.content = content;
	}

	@Override public final Object b(Object p1, Object p2, Object p3) {
		switch (type) {
			case 2 -> {
				String message = (String) this.content;
				ez $this$OutlinedCard = (ez) p1;
				Composer $composer2 = (Composer) p2;

				int changed3 = ((Integer) p3).intValue();
				wc1.n("$this$OutlinedCard", $this$OutlinedCard);
				if (((changed3 & 17) != 16 || !$composer2.getSkipping())) {
					// When enabled, the passed message is shown and an empty group keeps the W/p
					// pairing. Otherwise it is replaced by the empty-prompt string resource.
					if (this.enabled) {
						$composer2.startReplaceGroup(930446173);
						$composer2.endReplaceGroup();
					} else {
						message = a33.i($composer2, 930447525, R.string.system_prompt_current_empty, $composer2, false);
					}
					Modifier2 cardPadding = vh2.B(Modifier.Companion, 12, 10);
					TextStyleValue textStyle = ((TypographyStyles) $composer2.consume(ho3.a)).bodyMedium;
					long textColor;
					if (this.enabled) {
						$composer2.startReplaceGroup(930455866);
						textColor = ((SchemeColors) $composer2.consume(uy.a)).onSurface;
						$composer2.endReplaceGroup();
					} else {
						$composer2.startReplaceGroup(930457953);
						textColor = ((SchemeColors) $composer2.consume(uy.a)).onSurfaceVariant;
						$composer2.endReplaceGroup();
					}
					MaterialText.text(message, cardPadding, textColor, 0L, null, null, 0L, null, 0L, 2, false, 3, 3, textStyle, $composer2, 48, 221568, 77816);
				} else {
					$composer2.skipToGroupEnd();
				}
				return uo3.a;
			}
			default -> {
				ModelRef model = (ModelRef) this.content;
				ButtonRowScope $this$Button = (ButtonRowScope) p1;
				Composer $composer3 = (Composer) p2;

				int changed4 = ((Integer) p3).intValue();
				wc1.n("$this$Button", $this$Button);
				// Same change-bit fill as the padding case, here for the Button scope.
				if ((changed4 & 6) == 0) {
					changed4 |= $composer3.changed($this$Button) ? 4 : 2;
				}
				if (((changed4 & 19) != 18 || !$composer3.getSkipping())) {
					Alignment.Vertical alignment = nl0.q;
					Modifier2 modifier$iv = ButtonRowScope.rowModifier($this$Button);
					MeasurePolicy measurePolicy$iv = to2.a(ej.a, alignment, $composer3, 48);
					int compositeKeyHash$iv = Long.hashCode($composer3.getCompoundKeyHash());
					CompositionLocalMap localMap$iv = $composer3.getCurrentCompositionLocalMap();
					Modifier materializedModifier$iv = tn3.Q($composer3, modifier$iv);
					b20.b.getClass();
					Function0 factory$iv = a20.b;
					// When S is set, a new node is created through factory$iv; otherwise the
					// existing node is reused. Both paths then apply the same setters in the same
					// order.
					$composer3.startReusableNode();
					if ($composer3.getInserting()) {
						$composer3.createNode(factory$iv);
					} else {
						$composer3.useNode();
					}
					Function2 setMeasurePolicy = a20.g;
					qb1.M($composer3, setMeasurePolicy, measurePolicy$iv);
					Function2 setDensity = a20.f;
					qb1.M($composer3, setDensity, localMap$iv);
					Integer boxedKeyHash$iv = Integer.valueOf(compositeKeyHash$iv);
					Function2 setLayoutDirection = a20.j;
					qb1.F($composer3, boxedKeyHash$iv, setLayoutDirection);
					Function1 setViewConfiguration = a20.k;
					qb1.K($composer3, setViewConfiguration);
					Function2 setModifier = a20.d;
					qb1.M($composer3, setModifier, materializedModifier$iv);
					int modelIconRes = model.iconRes;
					Modifier baseModifier = Modifier.Companion;
					// An iconRes of 0 means no icon. Otherwise a 36-size icon is drawn, followed
					// by a 12-wide gap.
					if (modelIconRes == 0) {
						$composer3.startReplaceGroup(-374950210);
						$composer3.endReplaceGroup();
					} else {
						$composer3.startReplaceGroup(-375335571);
						ky3.a(q91.L(modelIconRes, $composer3), null, ClipKt.clip(ScreenDp.size(baseModifier, 36), RoundedCornerShapeKt.getCircleShape()), null, ContentScale.Companion.getCrop(), 0.0f, $composer3, 24632);
						q91.c($composer3, ScreenDp.width(baseModifier, 12));
						$composer3.endReplaceGroup();
					}
					float weight = 1.0f;
					// Weight is fixed at 1.0, so this check always passes.
					if (!(weight > 0.0d)) {
						fa1.a("invalid weight; must be greater than zero");
					}
					boolean fill = true;
					RowWeight rowScope$iv = new RowWeight(weight, fill);
					ColumnPolicy columnMeasurePolicy$iv = bz.a(ej.c, nl0.s, $composer3, 0);
					int compositeKeyHash$iv2 = Long.hashCode($composer3.getCompoundKeyHash());
					CompositionLocalMap localMap$iv2 = $composer3.getCurrentCompositionLocalMap();
					Modifier materializedModifier$iv2 = tn3.Q($composer3, rowScope$iv);
					$composer3.startReusableNode();
					if ($composer3.getInserting()) {
						$composer3.createNode(factory$iv);
					} else {
						$composer3.useNode();
					}
					qb1.M($composer3, setMeasurePolicy, columnMeasurePolicy$iv);
					qb1.M($composer3, setDensity, localMap$iv2);
					a33.s(compositeKeyHash$iv2, $composer3, setLayoutDirection, $composer3, setViewConfiguration);
					qb1.M($composer3, setModifier, materializedModifier$iv2);
					String truncStr = model.name;
					ProvidableCompositionLocal typography = ho3.a;
					TextStyleValue titleStyle = ((TypographyStyles) $composer3.consume(typography)).titleMedium;
					ProvidableCompositionLocal colors = uy.a;
					MaterialText.text(truncStr, null, ((SchemeColors) $composer3.consume(colors)).onSurface, 0L, null, null, 0L, new TextOverflowValue(5), 0L, 0, false, 1, 0, titleStyle, $composer3, 0, 24576, 113658);
					String description = model.description;
					TextStyleValue descriptionStyle = ((TypographyStyles) $composer3.consume(typography)).bodyMedium;
					MaterialText.text(description, null, ((SchemeColors) $composer3.consume(colors)).onSurfaceVariant, 0L, null, null, 0L, new TextOverflowValue(5), 0L, 0, false, 1, 0, descriptionStyle, $composer3, 0, 24576, 113658);
					// The details line is drawn only when details is non-null.
					if (model.details != null) {
						$composer3.startReplaceGroup(-2075456586);
						String title3 = ModelDetailsLine.text(model);
						TextStyleValue detailsStyle = ((TypographyStyles) $composer3.consume(typography)).bodyMedium;
						MaterialText.text(title3, null, ((SchemeColors) $composer3.consume(colors)).onSurfaceVariant, 0L, null, null, 0L, new TextOverflowValue(5), 0L, 0, false, 1, 0, detailsStyle, $composer3, 0, 24576, 113658);
						$composer3.endReplaceGroup();
					} else {
						$composer3.startReplaceGroup(-2075133132);
						$composer3.endReplaceGroup();
					}
					// These close the inner column node first, then the outer row node, in reverse
					// order of opening.
					$composer3.endNode();
					$composer3.endNode();
					ScreenMeasures.trailingMark(model, vh2.E(baseModifier, 0.0f, 0.0f, 4, 0.0f, 11), 0L, 0.0f, this.enabled, $composer3, 48);
					u71.a(tn3.I(), null, vh2.A(baseModifier, 4), ((SchemeColors) $composer3.consume(colors)).onSurface, $composer3, 432, 0);
				} else {
					$composer3.skipToGroupEnd();
				}
				return uo3.a;
			}
		}
	}
}
