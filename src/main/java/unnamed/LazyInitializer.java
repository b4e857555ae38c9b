/*
 * A Function0 that a lazy value runs once; kind picks what it builds.
 */
package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.parser.Parser;

/**
 * Makes the markdown renderer's lazy values: kind 2 the pattern of thought sections (a closed
 * think block, or one still open at the end of a streamed reply), kind 3 the markdown parser,
 * with strikethrough.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 2:
                // Group 1 holds a closed block's text and group 2 an unclosed block's text.
                // DOT_MATCHES_ALL lets both span lines, and the reluctant .*? stops at the first
                // closing tag, so separate blocks match one at a time.
                return new Regex("<think>(.*?)</think>|<think>(.*)$", RegexOption.DOT_MATCHES_ALL);
            // Every kind other than 2 builds the parser, kind 3 included.
            default:
                return Parser.builder().extensions(Collections.singletonList(StrikethroughExtension.create())).build();
        }
    }
}
