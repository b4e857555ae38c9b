/*
 * Turns model output into a styled Compose AnnotatedString. toAnnotatedString splits the text on
 * every match of the Regex held in parserLazy. Text outside the matches is parsed as markdown by
 * the commonmark Parser from renderConfigLazy and drawn by renderNode. Each match's captured
 * thought is shown as a small label followed by italic text. renderNode and renderChildren recurse
 * through the commonmark tree: each styled node pushes a span style, renders its children, then
 * pops it. An isFirst flag decides whether a block gets a leading blank line. splitLeadingText and
 * stripMarkdown reuse the same Regex to split out or remove matched segments without styling.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import com.prisarex.lmplayground.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.Document;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.HtmlInline;
import org.commonmark.node.Image;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;
import org.commonmark.parser.Parser;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class MarkdownRenderer {

    /**
     * Built on first getValue and reused afterwards; every reader in this class casts its value to
     * Regex and uses it to find the thought segments.
     */
    public static final Lazy parserLazy = LazyKt.lazy(new LazyInitializer(2));

    /**
     * Built on first getValue; its value is cast to the commonmark Parser that appendParagraph
     * uses to build each markdown Document.
     */
    public static final Lazy renderConfigLazy = LazyKt.lazy(new LazyInitializer(3));

    // Font sizes for heading levels 1 to 6.
    public static final Object headingStyles = MapsKt.mapOf(new Pair[] {
            new Pair(1, new TextSize(TextUnitKt.getSp(24))),
            new Pair(2, new TextSize(TextUnitKt.getSp(20))),
            new Pair(3, new TextSize(TextUnitKt.getSp(18))),
            new Pair(4, new TextSize(TextUnitKt.getSp(16))),
            new Pair(5, new TextSize(TextUnitKt.getSp(14))),
            new Pair(6, new TextSize(TextUnitKt.getSp(13)))
    });

    /**
     * Parses one markdown run and appends it at depth 0 with isFirst true, so the first block gets
     * no leading blank line. Empty text appends nothing. Mask 24 has bit 8 set, so
     * renderNodeDefault starts the depth at 0.
     */
    public static final void appendParagraph(AnnotatedString.Builder builder, String text, SchemeColors colors, boolean thinking, long color) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        Parser parser = (Parser) renderConfigLazy.getValue();
        Document document = (Document) parser.parse(text);
        renderNodeDefault(builder, document, new StyleContext(colors, thinking, color), true, 0, 24);
    }

    /**
     * Reads the color scheme and the thoughts label from the composition, so it must run inside
     * composition. Body text uses secondary while thinking and surface otherwise. For "A", then a
     * match, then " B", it appends markdown "A", the label and the thought, then "\n\n" and
     * markdown "B".
     */
    public static final AnnotatedString toAnnotatedString(String text, boolean thinking, Composer composer) {
        Intrinsics.checkNotNullParameter(text, "text");
        SchemeColors colors = composer.consume(ThemeLocals.colorScheme);
        long labelColor = colors.outline;
        long bodyColor = thinking ? colors.secondary : colors.surface;
        String thoughtsLabel = StringResources_androidKt.stringResource(R.string.thoughts, composer, 0);
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
        // All matches are collected up front; with none, the whole text is rendered as one
        // markdown run.
        List list = SequencesKt.toList(((Regex) parserLazy.getValue()).findAll(text, 0));
        if (list.isEmpty()) {
            appendParagraph(builder, text, colors, thinking, bodyColor);
        } else {
            int i = 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                MatchResult match = (MatchResult) it.next();
                // i is the index just past the previous match, so this renders only the gap text
                // between matches.
                if (i < match.getRange().getFirst()) {
                    String substring = text.substring(i, match.getRange().getFirst());
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    appendParagraph(builder, substring, colors, thinking, bodyColor);
                }
                // Group 1 holds the thought unless it is empty; then group 2 is used, so either
                // alternative of the pattern can carry the text.
                String group = (String) match.getGroupValues().get(1);
                if (group.length() == 0) {
                    group = (String) match.getGroupValues().get(2);
                }
                String thought = StringsKt.trim(group).toString();
                // A match whose captured text is blank after trimming adds nothing, not even the
                // label.
                if (thought.length() > 0) {
                    long color = labelColor;
                    // The label is 12sp, medium weight, in the outline color, and sits on its own
                    // line above the thought.
                    builder.pushStyle(new SpanStyleSpec(color, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65528).style);
                    builder.append(thoughtsLabel);
                    builder.pop();
                    builder.append("\n");
                    // The thought body takes the same FontStyleValue that Emphasis nodes use, in
                    // the outline color.
                    builder.pushStyle(new SpanStyleSpec(color, 0L, null, new FontStyleValue(1), null, null, null, 0L, null, null, null, 0L, null, null, 65526).style);
                    builder.append(thought);
                    builder.pop();
                    labelColor = color;
                }
                // The range end is inclusive, hence the +1; text after the last match is handled
                // below.
                i = match.getRange().getLast() + 1;
            }
            if (i < text.length()) {
                String substring = text.substring(i);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                String rest = StringsKt.trimStart(substring).toString();
                // The trailing text goes after a blank line and is dropped when trimStart leaves it
                // empty.
                if (rest.length() > 0) {
                    builder.append("\n\n");
                    appendParagraph(builder, rest, colors, thinking, bodyColor);
                }
            }
        }
        return builder.toAnnotatedString();
    }

    /**
     * Each child is rendered at the same depth; mask 16 leaves bit 8 clear, so the depth passes
     * through. isFirst stays true until a Block child has rendered. Inline nodes before the first
     * block therefore don't use up the no-separator slot, and every block after the first gets its
     * leading break.
     */
    public static final void renderChildren(AnnotatedString.Builder builder, Node node, StyleContext style, int depth) {
        Node child = node.getFirstChild();
        boolean isFirst = true;
        while (child != null) {
            renderNodeDefault(builder, child, style, isFirst, depth, 16);
            if (child instanceof Block) {
                isFirst = false;
            }
            child = child.getNext();
        }
    }

    /**
     * number is non-null only when OrderedList calls this directly. Every other path goes through
     * renderNodeDefault with null, so ListItems under a BulletList get a bullet.
     */
    public static final void renderNode(AnnotatedString.Builder builder, Node node, StyleContext style, boolean isFirst, int depth, Integer number) {
        SchemeColors colors = style.colors;
        boolean isDocument = node instanceof Document;
        String paragraphBreak = "\n\n";
        if (isDocument) {
            renderChildren(builder, node, style, depth);
            return;
        }
        if (!(node instanceof Heading)) {
            boolean isParagraph = node instanceof Paragraph;
            if (isParagraph) {
                // A paragraph inside a list item never gets a blank line before it, so item text
                // stays on the same line as its marker.
                boolean inListItem = node.getParent() instanceof ListItem;
                if (!isFirst && !inListItem) {
                    builder.append("\n\n");
                }
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof BlockQuote) {
                if (!isFirst) {
                    builder.append("\n\n");
                }
                // The bar is appended once before the children, so only the quote's first line
                // gets it. The whole quote is italic in the outline color.
                builder.pushStyle(new SpanStyleSpec(colors.outline, 0L, null, new FontStyleValue(1), null, null, null, 0L, null, null, null, 0L, null, null, 65526).style);
                builder.append("\u2502 ");
                renderChildren(builder, node, style, depth);
                builder.pop();
                return;
            }
            if (node instanceof BulletList) {
                if (!isFirst) {
                    // A list nested in a list item starts on the next line; a list not directly
                    // inside a ListItem is set off by a blank line.
                    builder.append(node.getParent() instanceof ListItem ? "\n" : paragraphBreak);
                }
                // Items render at depth + 1 through renderNodeDefault, so their number is null and
                // each gets a bullet.
                Node child = node.getFirstChild();
                boolean childFirst = true;
                while (child != null) {
                    renderNodeDefault(builder, child, style, childFirst, depth + 1, 16);
                    child = child.getNext();
                    childFirst = false;
                }
                return;
            }
            if (node instanceof OrderedList) {
                if (!isFirst) {
                    builder.append(node.getParent() instanceof ListItem ? "\n" : paragraphBreak);
                }
                OrderedList orderedList = (OrderedList) node;
                Node child = orderedList.getFirstChild();
                // Numbering starts at the marker's start number, or 1 when there is none; start 3
                // gives "3. ", "4. ", "5. ".
                Integer start = orderedList.getMarkerStartNumber();
                int itemNumber = start != null ? start.intValue() : 1;
                boolean childFirst = true;
                while (child != null) {
                    // Called directly, not through renderNodeDefault, so the item number reaches
                    // the ListItem branch.
                    renderNode(builder, child, style, childFirst, depth + 1, itemNumber);
                    itemNumber++;
                    child = child.getNext();
                    childFirst = false;
                }
                return;
            }
            if (node instanceof ListItem) {
                if (!isFirst) {
                    builder.append("\n");
                }
                // Top-level items arrive at depth 1 and get no indent. A list nested in an item is
                // rendered at depth 2, which gives one "  " indent.
                int indentLevel = depth - 1;
                String indent = StringsKt.repeat("  ", indentLevel >= 0 ? indentLevel : 0);
                builder.append(number != null ? indent + number + ". " : indent + "\u2022 ");
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof FencedCodeBlock) {
                if (!isFirst) {
                    builder.append("\n\n");
                }
                // Code blocks are monospace 13sp on style.background. Trailing newlines are
                // trimmed so the block doesn't end in an empty line before the next separator.
                builder.pushStyle(new SpanStyleSpec(0L, TextUnitKt.getSp(13), null, null, null, FontFamily.Companion.getMonospace(), null, 0L, null, null, null, style.background, null, null, 63453).style);
                String literal = ((FencedCodeBlock) node).getLiteral();
                Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                builder.append(StringsKt.trimEnd(literal, '\n'));
                builder.pop();
                return;
            }
            if (node instanceof IndentedCodeBlock) {
                if (!isFirst) {
                    builder.append("\n\n");
                }
                builder.pushStyle(new SpanStyleSpec(0L, TextUnitKt.getSp(13), null, null, null, FontFamily.Companion.getMonospace(), null, 0L, null, null, null, style.background, null, null, 63453).style);
                String literal = ((IndentedCodeBlock) node).getLiteral();
                Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                builder.append(StringsKt.trimEnd(literal, '\n'));
                builder.pop();
                return;
            }
            if (node instanceof ThematicBreak) {
                if (!isFirst) {
                    builder.append("\n\n");
                }
                // A thematic break is drawn as a single long-dash character in the outline color.
                builder.pushStyle(new SpanStyleSpec(colors.outline, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534).style);
                builder.append("\u2e3b");
                builder.pop();
                return;
            }
            if (node instanceof StrongEmphasis) {
                builder.pushStyle(new SpanStyleSpec(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65531).style);
                renderChildren(builder, node, style, depth);
                builder.pop();
                return;
            }
            if (node instanceof Emphasis) {
                builder.pushStyle(new SpanStyleSpec(0L, 0L, null, new FontStyleValue(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527).style);
                renderChildren(builder, node, style, depth);
                builder.pop();
                return;
            }
            if (node instanceof Code) {
                // Inline code uses the same monospace span as code blocks, but its literal is
                // appended untrimmed.
                builder.pushStyle(new SpanStyleSpec(0L, TextUnitKt.getSp(13), null, null, null, FontFamily.Companion.getMonospace(), null, 0L, null, null, null, style.background, null, null, 63453).style);
                String literal = ((Code) node).getLiteral();
                Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                builder.append(literal);
                builder.pop();
                return;
            }
            if (node instanceof Link) {
                // start and end are offsets in the builder's text taken around the children, so the LINK
                // annotation covers exactly the rendered link text.
                builder.pushStyle(new SpanStyleSpec(style.highlighted ? colors.inversePrimary : colors.primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, 61438).style);
                int length = builder.getLength();
                renderChildren(builder, node, style, depth);
                int length2 = builder.getLength();
                // The destination is stored under the "LINK" tag; a tap handler can look it up
                // with getStringAnnotations at the tapped offset. Link text uses inversePrimary
                // when style.highlighted is set, otherwise primary, underlined.
                String destination = ((Link) node).getDestination();
                Intrinsics.checkNotNullExpressionValue(destination, "getDestination(...)");
                builder.addStringAnnotation("LINK", destination, length, length2);
                builder.pop();
                return;
            }
            if (node instanceof Image) {
                // Only the image's child nodes (its alt text) are rendered; no picture is
                // inserted.
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof Strikethrough) {
                builder.pushStyle(new SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getLineThrough(), null, 61439).style);
                renderChildren(builder, node, style, depth);
                builder.pop();
            } else if (node instanceof HardLineBreak) {
                // Hard and soft line breaks both become a plain newline.
                builder.append("\n");
            } else if (node instanceof SoftLineBreak) {
                builder.append("\n");
            } else if (node instanceof Text) {
                String literal = ((Text) node).getLiteral();
                Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                builder.append(literal);
            } else {
                // Raw HTML is appended as plain text after trimming, with no leading block
                // separator.
                if (node instanceof HtmlBlock) {
                    String literal = ((HtmlBlock) node).getLiteral();
                    Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                    builder.append(StringsKt.trim(literal).toString());
                    return;
                }
                if (node instanceof HtmlInline) {
                    String literal = ((HtmlInline) node).getLiteral();
                    Intrinsics.checkNotNullExpressionValue(literal, "getLiteral(...)");
                    builder.append(literal);
                } else {
                    // Any other node type is passed through by rendering its children unstyled.
                    renderChildren(builder, node, style, depth);
                }
            }
        } else {
            // Headings get a blank line before them unless first, and are bold.
            if (!isFirst) {
                builder.append("\n\n");
            }
            // Levels 1 to 6 map to 24, 20, 18, 16, 14 and 13 sp; any other level gets null from
            // the map and falls back to 14sp.
            TextSize headingSize = (TextSize) ((Map) headingStyles).get(((Heading) node).getLevel());
            builder.pushStyle(new SpanStyleSpec(0L, headingSize != null ? headingSize.packed : TextUnitKt.getSp(14), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65529).style);
            renderChildren(builder, node, style, depth);
            builder.pop();
        }
    }

    // Bit 8 of the mask resets the depth to 0.
    public static void renderNodeDefault(AnnotatedString.Builder builder, Node node, StyleContext style, boolean isFirst, int depth, int mask) {
        // The item number is always null here. Mask 24 gives 24 & 8 = 8, so the depth becomes 0;
        // mask 16 gives 0, so the depth is kept.
        renderNode(builder, node, style, isFirst, (mask & 8) != 0 ? 0 : depth, null);
    }

    /**
     * Collects every non-blank, trimmed thought, joined by newlines, plus the text after the last
     * match with its leading whitespace trimmed. Text before or between matches is dropped. With
     * no match it returns ("", text). Thoughts "a" and "b" followed by " tail" give ("a\nb",
     * "tail").
     */
    public static final SplitText splitLeadingText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        List list = SequencesKt.toList(((Regex) parserLazy.getValue()).findAll(text, 0));
        if (list.isEmpty()) {
            return new SplitText("", text);
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MatchResult match = (MatchResult) it.next();
            String group = (String) match.getGroupValues().get(1);
            if (group.length() == 0) {
                group = (String) match.getGroupValues().get(2);
            }
            String thought = StringsKt.trim(group).toString();
            if (thought.length() > 0) {
                // The newline goes only between non-empty thoughts, so there is no leading or
                // trailing separator.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(thought);
            }
            i = match.getRange().getLast() + 1;
        }
        // rest stays empty when the last match runs to the end of the text.
        String rest = "";
        if (i < text.length()) {
            String substring = text.substring(i);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            rest = StringsKt.trimStart(substring).toString();
        }
        String thoughts = sb.toString();
        Intrinsics.checkNotNullExpressionValue(thoughts, "toString(...)");
        return new SplitText(thoughts, rest);
    }

    /**
     * Removes every match of the pattern in parserLazy, then trims the result.
     */
    public static final String stripMarkdown(String text) {
        // Markdown syntax outside the matches stays in the returned text; only the matched
        // segments are removed.
        Intrinsics.checkNotNullParameter(text, "text");
        return StringsKt.trim(((Regex) parserLazy.getValue()).replace(text, "")).toString();
    }
}
