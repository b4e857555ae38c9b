package unnamed;

import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an AnnotatedString: c appends text, f pushes a style, d pops it, g() finishes. e holds
 * the text so far, g the string annotations to add.
 */
public final class qe {
    private final AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
    public final StringBuilder e = new StringBuilder();
    public final List<pe> g = new ArrayList<>();

    public void c(String text) {
        builder.append(text);
        e.append(text);
    }

    public void f(SpanStyleSpec style) {
        builder.pushStyle(style.style);
    }

    public void d() {
        builder.pop();
    }

    public AnnotatedString g() {
        for (pe range : g) {
            builder.addStringAnnotation(range.tag, range.item.value, range.start, range.end);
        }
        return builder.toAnnotatedString();
    }
}
