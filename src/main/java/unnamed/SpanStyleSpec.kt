/*
 * Builds one SpanStyle in the constructor and exposes it as style. Callers read that field, and
 * nothing rebuilds it later.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * A span style as the compiled calls build it: colours packed as Compose packs them, sizes as
 * TextUnitKt.getSp gives them, and a mask whose set bits (1 color, 2 fontSize, 4 fontWeight, 8 fontStyle,
 * 32 fontFamily, 2048 background, 4096 textDecoration) leave that field unspecified. Synthesis,
 * feature settings, letter spacing, baseline shift, transform, locales and shadow are not used.
 */
class SpanStyleSpec(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyleValue?,
    fontSynthesis: Any?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: Any?,
    localeList: Any?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Any?,
    mask: Int
) {
    /**
     * Example: mask 6 sets bits 2 and 4, so fontSize becomes TextUnit.Unspecified and fontWeight
     * becomes null, while colour, style, family, background and decoration come from the
     * arguments. fontSize reads only the low 32 bits of its Long, as a float's bit pattern, and
     * always gets the Sp unit. A null fontStyle gives null, just as bit 8 does.
     */
    @JvmField
    val style = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(Float.fromBits(fontSize.toInt()), TextUnitType.Sp),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        fontStyle = if (mask and 8 != 0 || fontStyle == null) null else FontStyle(fontStyle.value),
        fontFamily = if (mask and 32 != 0) null else fontFamily,
        background = if (mask and 2048 != 0) Color.Unspecified else Color(background.toULong()),
        textDecoration = if (mask and 4096 != 0) null else textDecoration
    )
}
