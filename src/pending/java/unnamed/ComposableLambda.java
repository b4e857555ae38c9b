package unnamed;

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
			case 0 -> {
				ResultCallback content22 = (ResultCallback) this.content;
				FloatMetrics paddingValues = (FloatMetrics) p1;
				j20 $composer = (j20) p2;

				int changed2 = ((Integer) p3).intValue();
				wc1.n("padding", paddingValues);
				// When bits 1–2 of changed2 are clear, they are filled from
				// $composer.f(paddingValues): 4 if it returns true, 2 otherwise.
				if ((changed2 & 6) == 0) {
					changed2 |= $composer.f(paddingValues) ? 4 : 2;
				}
				// (changed2 & 19) == 18 only when bits 1 and 4 are set and bit 0 is clear, e.g. 18
				// or 22. Only then is the body skipped and R() called.
				if ($composer.O(changed2 & 1, (changed2 & 19) != 18)) {
					Modifier2 paddedModifier = vh2.z(wz2.c, paddingValues);
					hb0.f(this.enabled, content22, paddedModifier, $composer, 0, 0);
				} else {
					$composer.R();
				}
				return uo3.a;
			}
			case 1 -> {
				Action content32 = (Action) this.content;
				Modifier2 ms = (Modifier2) p1;
				j20 composer = (j20) p2;
				((Integer) p3).getClass();
				// This W call is paired with p(false) below, which must run on every path before
				// returning.
				composer.W(-196777734);
				long tua = ((rf3) composer.j(sf3.a)).a;
				boolean isTap = composer.e(tua) | composer.f(content32) | composer.g(this.enabled);
				Object objTap = composer.L();
				// The cached tap object is rebuilt only if tua, the action or enabled changed, or
				// the slot still holds the d20.a marker.
				if (isTap || objTap == d20.a) {
					objTap = new dc(tua, content32, this.enabled);
					composer.h0(objTap);
				}
				ResultCallback tap = (ResultCallback) objTap;
				Modifier2 supportDoubleTap = vc1.p(ms, tap);
				composer.p(false);
				return supportDoubleTap;
			}
			case 2 -> {
				String message = (String) this.content;
				ez $this$OutlinedCard = (ez) p1;
				j20 $composer2 = (j20) p2;

				int changed3 = ((Integer) p3).intValue();
				wc1.n("$this$OutlinedCard", $this$OutlinedCard);
				if ($composer2.O(changed3 & 1, (changed3 & 17) != 16)) {
					// When enabled, the passed message is shown and an empty group keeps the W/p
					// pairing. Otherwise it is replaced by the empty-prompt string resource.
					if (this.enabled) {
						$composer2.W(930446173);
						$composer2.p(false);
					} else {
						message = a33.i($composer2, 930447525, R.string.system_prompt_current_empty, $composer2, false);
					}
					Modifier2 cardPadding = vh2.B(uw1.a, 12, 10);
					xf3 textStyle = ((eo3) $composer2.j(ho3.a)).l;
					long textColor;
					if (this.enabled) {
						$composer2.W(930455866);
						textColor = ((sy) $composer2.j(uy.a)).q;
						$composer2.p(false);
					} else {
						$composer2.W(930457953);
						textColor = ((sy) $composer2.j(uy.a)).s;
						$composer2.p(false);
					}
					cf3.b(message, cardPadding, textColor, 0L, null, null, 0L, null, 0L, 2, false, 3, 3, textStyle, $composer2, 48, 221568, 77816);
				} else {
					$composer2.R();
				}
				return uo3.a;
			}
			default -> {
				ModelRef model = (ModelRef) this.content;
				vo2 $this$Button = (vo2) p1;
				j20 $composer3 = (j20) p2;

				int changed4 = ((Integer) p3).intValue();
				wc1.n("$this$Button", $this$Button);
				// Same change-bit fill as the padding case, here for the Button scope.
				if ((changed4 & 6) == 0) {
					changed4 |= $composer3.f($this$Button) ? 4 : 2;
				}
				if ($composer3.O(changed4 & 1, (changed4 & 19) != 18)) {
					ho alignment = nl0.q;
					Modifier2 modifier$iv = vo2.a($this$Button);
					uo2 measurePolicy$iv = to2.a(ej.a, alignment, $composer3, 48);
					int compositeKeyHash$iv = Long.hashCode($composer3.T);
					ib2 localMap$iv = $composer3.l();
					Modifier2 materializedModifier$iv = tn3.Q($composer3, modifier$iv);
					b20.b.getClass();
					y20 factory$iv = a20.b;
					// When S is set, a new node is created through factory$iv; otherwise the
					// existing node is reused. Both paths then apply the same setters in the same
					// order.
					$composer3.a0();
					if ($composer3.S) {
						$composer3.k(factory$iv);
					} else {
						$composer3.k0();
					}
					xd setMeasurePolicy = a20.g;
					qb1.M($composer3, setMeasurePolicy, measurePolicy$iv);
					xd setDensity = a20.f;
					qb1.M($composer3, setDensity, localMap$iv);
					Integer boxedKeyHash$iv = Integer.valueOf(compositeKeyHash$iv);
					xd setLayoutDirection = a20.j;
					qb1.F($composer3, boxedKeyHash$iv, setLayoutDirection);
					y2 setViewConfiguration = a20.k;
					qb1.K($composer3, setViewConfiguration);
					xd setModifier = a20.d;
					qb1.M($composer3, setModifier, materializedModifier$iv);
					int modelIconRes = model.iconRes;
					uw1 baseModifier = uw1.a;
					// An iconRes of 0 means no icon. Otherwise a 36-size icon is drawn, followed
					// by a 12-wide gap.
					if (modelIconRes == 0) {
						$composer3.W(-374950210);
						$composer3.p(false);
					} else {
						$composer3.W(-375335571);
						ky3.a(q91.L(modelIconRes, $composer3), null, hb0.A(wz2.i(baseModifier, 36), no2.a), null, b60.a, 0.0f, $composer3, 24632);
						q91.c($composer3, wz2.m(baseModifier, 12));
						$composer3.p(false);
					}
					float weight = 1.0f;
					// Weight is fixed at 1.0, so this check always passes.
					if (!(weight > 0.0d)) {
						fa1.a("invalid weight; must be greater than zero");
					}
					boolean fill = true;
					lh1 rowScope$iv = new lh1(weight, fill);
					dz columnMeasurePolicy$iv = bz.a(ej.c, nl0.s, $composer3, 0);
					int compositeKeyHash$iv2 = Long.hashCode($composer3.T);
					ib2 localMap$iv2 = $composer3.l();
					Modifier2 materializedModifier$iv2 = tn3.Q($composer3, rowScope$iv);
					$composer3.a0();
					if ($composer3.S) {
						$composer3.k(factory$iv);
					} else {
						$composer3.k0();
					}
					qb1.M($composer3, setMeasurePolicy, columnMeasurePolicy$iv);
					qb1.M($composer3, setDensity, localMap$iv2);
					a33.s(compositeKeyHash$iv2, $composer3, setLayoutDirection, $composer3, setViewConfiguration);
					qb1.M($composer3, setModifier, materializedModifier$iv2);
					String truncStr = model.name;
					d53 typography = ho3.a;
					xf3 titleStyle = ((eo3) $composer3.j(typography)).h;
					d53 colors = uy.a;
					cf3.b(truncStr, null, ((sy) $composer3.j(colors)).q, 0L, null, null, 0L, new qb3(5), 0L, 0, false, 1, 0, titleStyle, $composer3, 0, 24576, 113658);
					String description = model.description;
					xf3 descriptionStyle = ((eo3) $composer3.j(typography)).l;
					cf3.b(description, null, ((sy) $composer3.j(colors)).s, 0L, null, null, 0L, new qb3(5), 0L, 0, false, 1, 0, descriptionStyle, $composer3, 0, 24576, 113658);
					// The details line is drawn only when details is non-null.
					if (model.details != null) {
						$composer3.W(-2075456586);
						String title3 = wv1.a(model);
						xf3 detailsStyle = ((eo3) $composer3.j(typography)).l;
						cf3.b(title3, null, ((sy) $composer3.j(colors)).s, 0L, null, null, 0L, new qb3(5), 0L, 0, false, 1, 0, detailsStyle, $composer3, 0, 24576, 113658);
						$composer3.p(false);
					} else {
						$composer3.W(-2075133132);
						$composer3.p(false);
					}
					// These close the inner column node first, then the outer row node, in reverse
					// order of opening.
					$composer3.p(true);
					$composer3.p(true);
					na1.e(model, vh2.E(baseModifier, 0.0f, 0.0f, 4, 0.0f, 11), 0L, 0.0f, this.enabled, $composer3, 48);
					u71.a(tn3.I(), null, vh2.A(baseModifier, 4), ((sy) $composer3.j(colors)).q, $composer3, 432, 0);
				} else {
					$composer3.R();
				}
				return uo3.a;
			}
		}
	}
}
