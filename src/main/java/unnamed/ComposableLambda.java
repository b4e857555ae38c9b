/*
 * Provides Compose content lambdas that take a scope, the Composer and the changed flags, and
 * picks which body runs from the type field set at construction. With type 2, content holds a
 * message shown as body text inside an outlined card; when enabled is false the message is swapped
 * for a string resource and a variant color. Any other type treats content as a ModelRef and lays
 * out a button body: a row with an optional round icon and a weighted column of name, description
 * and optional details, then a trailing mark and an arrow icon. Both bodies follow the Compose
 * skip protocol and reuse their previous output when the flags and composer allow it.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.prisarex.lmplayground.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

/**
 * Every branch returns Unit; the Object return type is there to match the Function3 signature.
 */
public final class ComposableLambda implements Function3<Object, Object, Object, Object> {
	public final int type;
	public final Object content;
	public final boolean enabled;

	/**
	 * Both constructors take the same three values in different parameter orders and store them
	 * unchanged, so callers can use whichever order they have.
	 */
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

	/**
	 * p1 is the receiver scope, p2 the Composer and p3 the boxed changed flags; each branch casts
	 * them to the types its body needs.
	 */
	@Override public final Object invoke(Object p1, Object p2, Object p3) {
		switch (type) {
			case 2 -> {
				String message = (String) this.content;
				ColumnScope $this$OutlinedCard = (ColumnScope) p1;
				Composer $composer2 = (Composer) p2;

				int changed3 = ((Integer) p3).intValue();
				Intrinsics.checkNotNullParameter($this$OutlinedCard, "$this$OutlinedCard");
				// The body runs unless the flags masked with 17 equal 16 and the composer is
				// skipping. For example, flags 16 give 16 and may skip, while flags 17 give 17 and
				// always run; a skip calls skipToGroupEnd to keep the previous output.
				if (((changed3 & 17) != 16 || !$composer2.getSkipping())) {
					// The empty replace group in the enabled branch gives each branch its own
					// group, so the composer can tell on recomposition which branch ran; the
					// disabled branch replaces the message with the system_prompt_current_empty
					// string.
					if (this.enabled) {
						$composer2.startReplaceGroup(930446173);
						$composer2.endReplaceGroup();
					} else {
						message = ComposeSteps.stringResourceInGroup($composer2, 930447525, R.string.system_prompt_current_empty, $composer2, false);
					}
					Modifier2 cardPadding = new Modifier2(DpHosts.padding(Modifier.Companion, 12, 10));
					TextStyleValue textStyle = ((TypographyStyles) $composer2.consume(ThemeLocals.typography)).bodyMedium;
					long textColor;
					// Enabled text uses the scheme's onSurface color and disabled text uses
					// onSurfaceVariant, each read inside its own keyed group.
					if (this.enabled) {
						$composer2.startReplaceGroup(930455866);
						textColor = ((SchemeColors) $composer2.consume(ThemeLocals.colorScheme)).onSurface;
						$composer2.endReplaceGroup();
					} else {
						$composer2.startReplaceGroup(930457953);
						textColor = ((SchemeColors) $composer2.consume(ThemeLocals.colorScheme)).onSurfaceVariant;
						$composer2.endReplaceGroup();
					}
					MaterialText.text(message, cardPadding, textColor, 0L, null, null, 0L, null, 0L, 2, false, 3, 3, textStyle, $composer2, 48, 221568, 77816);
				} else {
					$composer2.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default -> {
				ModelRef model = (ModelRef) this.content;
				ButtonRowScope $this$Button = (ButtonRowScope) p1;
				Composer $composer3 = (Composer) p2;

				int changed4 = ((Integer) p3).intValue();
				Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
				// When bits 2 and 4 are both clear, the scope's change state is worked out here: 4
				// if the composer reports it changed, 2 if not.
				if ((changed4 & 6) == 0) {
					changed4 |= $composer3.changed($this$Button) ? 4 : 2;
				}
				// Mask 19 keeps those scope bits and bit 16, and the body is skipped only for 18
				// with a skipping composer. For example, incoming 16 with an unchanged scope
				// becomes 16|2 = 18 and may skip; a changed scope gives 16|4 = 20, and 20&19 = 16,
				// so the body runs.
				if (((changed4 & 19) != 18 || !$composer3.getSkipping())) {
					Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
					Modifier2 modifier$iv = ButtonRowScope.rowModifier($this$Button);
					// This is an inlined Row: start arrangement, vertical centering, and the
					// scope's row modifier materialized against this composer.
					MeasurePolicy measurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, $composer3, 48);
					int compositeKeyHash$iv = Long.hashCode($composer3.getCompoundKeyHash());
					CompositionLocalMap localMap$iv = $composer3.getCurrentCompositionLocalMap();
					Modifier materializedModifier$iv = ComposedModifierKt.materializeModifier($composer3, modifier$iv);
					ComposeUiNode.Companion.getClass();
					Function0 factory$iv = ComposeUiNode.Companion.getConstructor();
					// startReusableNode must come before the setters below. While inserting, a new
					// node is built from the ComposeUiNode constructor; otherwise the existing
					// node is reused.
					$composer3.startReusableNode();
					if ($composer3.getInserting()) {
						$composer3.createNode(factory$iv);
					} else {
						$composer3.useNode();
					}
					Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
					UpdaterCalls.set($composer3, setMeasurePolicy, measurePolicy$iv);
					// setDensity holds the resolved-composition-locals setter and
					// setLayoutDirection holds the key-hash setter; these, along with
					// setMeasurePolicy and setModifier, are reused for the inner column.
					Function2 setDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
					UpdaterCalls.set($composer3, setDensity, localMap$iv);
					Integer boxedKeyHash$iv = Integer.valueOf(compositeKeyHash$iv);
					Function2 setLayoutDirection = ComposeUiNode.Companion.getSetCompositeKeyHash();
					UpdaterCalls.setKeyHash($composer3, boxedKeyHash$iv, setLayoutDirection);
					Function1 setViewConfiguration = UpdaterCalls.noInit;
					UpdaterCalls.init($composer3, setViewConfiguration);
					Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
					UpdaterCalls.set($composer3, setModifier, materializedModifier$iv);
					int modelIconRes = model.iconRes;
					Modifier baseModifier = Modifier.Companion;
					// An icon resource id of 0 means no icon, and only an empty group is emitted.
					// Otherwise a 36 sized image, cropped and clipped to a circle, is followed by
					// a 12 wide spacer.
					if (modelIconRes == 0) {
						$composer3.startReplaceGroup(-374950210);
						$composer3.endReplaceGroup();
					} else {
						$composer3.startReplaceGroup(-375335571);
						ImageKt.Image(PainterResources_androidKt.painterResource(modelIconRes, $composer3, 0), null, ClipKt.clip(ScreenDp.size(baseModifier, 36), RoundedCornerShapeKt.getCircleShape()), null, ContentScale.Companion.getCrop(), 0.0f, null, $composer3, 0, 104);
						SpacerKt.Spacer(ScreenDp.width(baseModifier, 12), $composer3, 0);
						$composer3.endReplaceGroup();
					}
					// The column's modifier is built from a weight of 1 with fill. The guard
					// rejects any weight that is not above zero, so changing this constant to 0 or
					// less throws IllegalArgumentException.
					float weight = 1.0f;
					if (!(weight > 0.0d)) {
						throw new IllegalArgumentException("invalid weight; must be greater than zero");
					}
					boolean fill = true;
					RowWeight rowScope$iv = new RowWeight(weight, fill);
					// The inner column uses top arrangement and start alignment and is opened
					// inside the row with the same node factory and setters.
					MeasurePolicy columnMeasurePolicy$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer3, 0);
					int compositeKeyHash$iv2 = Long.hashCode($composer3.getCompoundKeyHash());
					CompositionLocalMap localMap$iv2 = $composer3.getCurrentCompositionLocalMap();
					Modifier materializedModifier$iv2 = ComposedModifierKt.materializeModifier($composer3, rowScope$iv);
					$composer3.startReusableNode();
					if ($composer3.getInserting()) {
						$composer3.createNode(factory$iv);
					} else {
						$composer3.useNode();
					}
					UpdaterCalls.set($composer3, setMeasurePolicy, columnMeasurePolicy$iv);
					UpdaterCalls.set($composer3, setDensity, localMap$iv2);
					// ComposeSteps.setKeyHashAndInit takes the place of the separate key-hash and
					// init steps used for the row.
					ComposeSteps.setKeyHashAndInit(compositeKeyHash$iv2, $composer3, setLayoutDirection, $composer3, setViewConfiguration);
					UpdaterCalls.set($composer3, setModifier, materializedModifier$iv2);
					String truncStr = model.name;
					ProvidableCompositionLocal typography = ThemeLocals.typography;
					TextStyleValue titleStyle = ((TypographyStyles) $composer3.consume(typography)).titleMedium;
					ProvidableCompositionLocal colors = ThemeLocals.colorScheme;
					MaterialText.text(truncStr, null, ((SchemeColors) $composer3.consume(colors)).onSurface, 0L, null, null, 0L, new TextOverflowValue(5), 0L, 0, false, 1, 0, titleStyle, $composer3, 0, 24576, 113658);
					String description = model.description;
					TextStyleValue descriptionStyle = ((TypographyStyles) $composer3.consume(typography)).bodyMedium;
					MaterialText.text(description, null, ((SchemeColors) $composer3.consume(colors)).onSurfaceVariant, 0L, null, null, 0L, new TextOverflowValue(5), 0L, 0, false, 1, 0, descriptionStyle, $composer3, 0, 24576, 113658);
					// The details line appears only when model.details is non-null, and its text
					// comes from ModelDetailsLine.text; the empty group keeps the two branches
					// distinct.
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
					// The first endNode closes the column and the second closes the row, matching
					// the two startReusableNode calls. The trailing mark and arrow icon that
					// follow therefore sit outside the row node.
					$composer3.endNode();
					$composer3.endNode();
					// The enabled flag is passed on to trailingMark, and the arrow icon after it
					// is tinted onSurface.
					ScreenMeasures.trailingMark(model, DpHosts.padding(baseModifier, 0.0f, 0.0f, 4, 0.0f), 0L, 0.0f, this.enabled, $composer3, 48);
					ScreenUi.icon(ScreenDp.arrow, null, ScreenDp.padding(baseModifier, 4), ((SchemeColors) $composer3.consume(colors)).onSurface, $composer3, 0);
				} else {
					$composer3.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
