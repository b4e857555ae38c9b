package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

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

/**
 * Turns model output into one styled annotated string: thought sections found by the pattern in
 * parserLazy are shown apart from the rest, and the remaining text is rendered from its markdown
 * syntax tree.
 */
public abstract class MarkdownRenderer {

    /**
     * Its matches mark thought sections; the thought text is read from group 1, or from group 2
     * when group 1 is empty.
     */
    public static final u83 parserLazy = q91.I(new LazyInitializer(2));

    public static final u83 renderConfigLazy = q91.I(new LazyInitializer(3));

    // Font sizes for heading levels 1 to 6.
    public static final Object headingStyles = br1.Z(new d92[] {
            new d92(1, new ag3(w81.F(24))),
            new d92(2, new ag3(w81.F(20))),
            new d92(3, new ag3(w81.F(18))),
            new d92(4, new ag3(w81.F(16))),
            new d92(5, new ag3(w81.F(14))),
            new d92(6, new ag3(w81.F(13)))
    });

    /**
     * An empty string adds nothing. A new document parser is built on every call, so calls share
     * no parse state.
     */
    public static final void appendParagraph(qe builder, String str, SchemeColors colors, boolean thinking, long color) {
        int length = str.length();
        if (length == 0) {
            return;
        }
        Parser parser = (Parser) renderConfigLazy.getValue();
        Document document = (Document) parser.parse(str);
        // Mask 24 has bit 8 set, so the document starts at depth 0. isFirst is true, so no blank
        // line comes before the first block.
        renderNodeDefault(builder, document, new StyleContext(colors, thinking, color), true, 0, 24);
    }

    /**
     * With no pattern match, the whole text is rendered as markdown. Otherwise the text before
     * each match is rendered, then the match's thought under the thoughts label, then any trailing
     * text.
     */
    public static final AnnotatedString toAnnotatedString(String str, boolean thinking, Composer composer) {
        wc1.n("text", str);
        SchemeColors colors = composer.consume(uy.a);
        long labelColor = colors.outline;
        long bodyColor = thinking ? colors.secondary : colors.surface;
        String thoughtsLabel = b81.E(R.string.thoughts, composer);
        qe builder = new qe();
        List list = zv2.S(xk2.a((xk2) parserLazy.getValue(), str));
        if (list.isEmpty()) {
            appendParagraph(builder, str, colors, thinking, bodyColor);
        } else {
            int i = 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                dr1 match = (dr1) it.next();
                // Only text that no earlier match covered is rendered. Adjacent matches add
                // nothing between them.
                if (i < match.b().e) {
                    String substring = str.substring(i, match.b().e);
                    wc1.m("substring(...)", substring);
                    appendParagraph(builder, substring, colors, thinking, bodyColor);
                }
                String group = (String) ((cr1) match.a()).get(1);
                if (group.length() == 0) {
                    group = (String) ((cr1) match.a()).get(2);
                }
                String thought = w53.P0(group).toString();
                // A thought that is empty after trimming adds nothing, not even the label.
                if (thought.length() > 0) {
                    long color = labelColor;
                    builder.f(new SpanStyleSpec(color, w81.F(12), zw0.l, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
                    builder.c(thoughtsLabel);
                    builder.d();
                    builder.c("\n");
                    builder.f(new SpanStyleSpec(color, 0L, null, new vw0(1), null, null, null, 0L, null, null, null, 0L, null, null, 65526));
                    builder.c(thought);
                    builder.d();
                    labelColor = color;
                }
                // b().f is used as the last index of the match, so scanning resumes on the next
                // character.
                i = match.b().f + 1;
            }
            if (i < str.length()) {
                String substring2 = str.substring(i);
                wc1.m("substring(...)", substring2);
                String rest = w53.R0(substring2).toString();
                // The trailing text goes after a blank line and is dropped when w53.R0 leaves it
                // empty.
                if (rest.length() > 0) {
                    builder.c("\n\n");
                    appendParagraph(builder, rest, colors, thinking, bodyColor);
                }
            }
        }
        return builder.g();
    }

    /**
     * Walks the children through the first-child link b and the sibling link e. isFirst is cleared
     * only after a `to` child, so separators follow only blocks. Mask 16 keeps the depth.
     */
    public static final void renderChildren(qe builder, Node node, StyleContext style, int depth) {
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
     * isFirst suppresses the separator that a block would otherwise write first. number is
     * non-null only for items of an ordered list.
     */
    public static final void renderNode(qe builder, Node node, StyleContext style, boolean isFirst, int depth, Integer number) {
        SchemeColors colors = style.colors;
        boolean isDocument = node instanceof Document;
        String str = "\n\n";
        if (isDocument) {
            renderChildren(builder, node, style, depth);
            return;
        }
        if (!(node instanceof Heading)) {
            boolean isParagraph = node instanceof Paragraph;
            if (isParagraph) {
                // A paragraph directly inside a list item gets no blank line, so its text stays on
                // the bullet line.
                boolean inListItem = node.getParent() instanceof ListItem;
                if (!isFirst && !inListItem) {
                    builder.c("\n\n");
                }
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof BlockQuote) {
                if (!isFirst) {
                    builder.c("\n\n");
                }
                builder.f(new SpanStyleSpec(colors.outline, 0L, null, new vw0(1), null, null, null, 0L, null, null, null, 0L, null, null, 65526));
                // The bar is written once, before the quoted content, not on each of its lines.
                builder.c("\u2502 ");
                renderChildren(builder, node, style, depth);
                builder.d();
                return;
            }
            if (node instanceof BulletList) {
                if (!isFirst) {
                    // A list nested in a list item is separated by a single newline rather than a
                    // blank line.
                    builder.c(node.getParent() instanceof ListItem ? "\n" : str);
                }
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
                    builder.c(node.getParent() instanceof ListItem ? "\n" : str);
                }
                OrderedList orderedList = (OrderedList) node;
                Node child = orderedList.getFirstChild();
                Integer start = orderedList.getMarkerStartNumber();
                // Numbering starts at the list's start number, or 1. A start of 3 gives items 3,
                // 4, 5.
                int itemNumber = start != null ? start.intValue() : 1;
                boolean childFirst = true;
                while (child != null) {
                    // Calls renderNode directly so the item number can be passed. Bullet items get
                    // null and show "• ".
                    renderNode(builder, child, style, childFirst, depth + 1, itemNumber);
                    itemNumber++;
                    child = child.getNext();
                    childFirst = false;
                }
                return;
            }
            if (node instanceof ListItem) {
                if (!isFirst) {
                    builder.c("\n");
                }
                int indentLevel = depth - 1;
                // A top-level item is at depth 1, so it gets no indent. Negative levels are
                // clamped to 0.
                String indent = d63.l0(indentLevel >= 0 ? indentLevel : 0, "  ");
                builder.c(number != null ? indent + number + ". " : a33.k(indent, "\u2022 "));
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof FencedCodeBlock) {
                if (!isFirst) {
                    builder.c("\n\n");
                }
                builder.f(new SpanStyleSpec(0L, w81.F(13), null, null, null, yv0.g, null, 0L, null, null, null, style.background, null, null, 63453));
                String literal = ((FencedCodeBlock) node).getLiteral();
                wc1.m("getLiteral(...)", literal);
                builder.c(w53.Q0(literal, '\n'));
                builder.d();
                return;
            }
            if (node instanceof IndentedCodeBlock) {
                if (!isFirst) {
                    builder.c("\n\n");
                }
                builder.f(new SpanStyleSpec(0L, w81.F(13), null, null, null, yv0.g, null, 0L, null, null, null, style.background, null, null, 63453));
                String literal2 = ((IndentedCodeBlock) node).getLiteral();
                wc1.m("getLiteral(...)", literal2);
                builder.c(w53.Q0(literal2, '\n'));
                builder.d();
                return;
            }
            if (node instanceof ThematicBreak) {
                if (!isFirst) {
                    builder.c("\n\n");
                }
                builder.f(new SpanStyleSpec(colors.outline, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                builder.c("\u2e3b");
                builder.d();
                return;
            }
            if (node instanceof StrongEmphasis) {
                builder.f(new SpanStyleSpec(0L, 0L, zw0.m, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
                renderChildren(builder, node, style, depth);
                builder.d();
                return;
            }
            if (node instanceof Emphasis) {
                builder.f(new SpanStyleSpec(0L, 0L, null, new vw0(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527));
                renderChildren(builder, node, style, depth);
                builder.d();
                return;
            }
            if (node instanceof Code) {
                builder.f(new SpanStyleSpec(0L, w81.F(13), null, null, null, yv0.g, null, 0L, null, null, null, style.background, null, null, 63453));
                String literal3 = ((Code) node).getLiteral();
                wc1.m("getLiteral(...)", literal3);
                builder.c(literal3);
                builder.d();
                return;
            }
            if (node instanceof Link) {
                // start and end are offsets in builder.e taken around the children, so the LINK
                // annotation covers exactly the rendered link text.
                builder.f(new SpanStyleSpec(style.highlighted ? colors.inversePrimary : colors.primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L, uc3.c, null, 61438));
                StringBuilder text = builder.e;
                int length = text.length();
                renderChildren(builder, node, style, depth);
                int length2 = text.length();
                String destination = ((Link) node).getDestination();
                wc1.m("getDestination(...)", destination);
                builder.g.add(new pe(new q53(destination), length, length2, "LINK"));
                builder.d();
                return;
            }
            if (node instanceof Image) {
                renderChildren(builder, node, style, depth);
                return;
            }
            if (node instanceof Strikethrough) {
                builder.f(new SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, uc3.d, null, 61439));
                renderChildren(builder, node, style, depth);
                builder.d();
            } else if (node instanceof HardLineBreak) {
                builder.c("\n");
            } else if (node instanceof SoftLineBreak) {
                builder.c("\n");
            } else if (node instanceof Text) {
                String literal4 = ((Text) node).getLiteral();
                wc1.m("getLiteral(...)", literal4);
                builder.c(literal4);
            } else {
                if (node instanceof HtmlBlock) {
                    String literal5 = ((HtmlBlock) node).getLiteral();
                    wc1.m("getLiteral(...)", literal5);
                    builder.c(w53.P0(literal5).toString());
                    return;
                }
                if (node instanceof HtmlInline) {
                    String literal6 = ((HtmlInline) node).getLiteral();
                    wc1.m("getLiteral(...)", literal6);
                    builder.c(literal6);
                } else {
                    renderChildren(builder, node, style, depth);
                }
            }
        } else {
            if (!isFirst) {
                builder.c("\n\n");
            }
            // A heading level missing from headingStyles falls back to 14.
            ag3 headingSize = (ag3) ((Map) headingStyles).get(((Heading) node).getLevel());
            builder.f(new SpanStyleSpec(0L, headingSize != null ? headingSize.a : w81.F(14), zw0.m, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529));
            renderChildren(builder, node, style, depth);
            builder.d();
        }
    }

    // Bit 8 of the mask resets the depth to 0.
    public static void renderNodeDefault(qe builder, Node node, StyleContext style, boolean isFirst, int depth, int mask) {
        renderNode(builder, node, style, isFirst, (mask & 8) != 0 ? 0 : depth, null);
    }

    /**
     * Returns the non-empty trimmed thoughts joined by "\n", plus the text after the last match.
     * Text before or between matches is dropped. With no match, it returns "" and the untouched
     * text.
     */
    public static final SplitText splitLeadingText(String str) {
        wc1.n("text", str);
        List list = zv2.S(xk2.a((xk2) parserLazy.getValue(), str));
        if (list.isEmpty()) {
            return new SplitText("", str);
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            dr1 match = (dr1) it.next();
            String group = (String) ((cr1) match.a()).get(1);
            if (group.length() == 0) {
                group = (String) ((cr1) match.a()).get(2);
            }
            String thought = w53.P0(group).toString();
            if (thought.length() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(thought);
            }
            i = match.b().f + 1;
        }
        String rest = "";
        if (i < str.length()) {
            String substring = str.substring(i);
            wc1.m("substring(...)", substring);
            rest = w53.R0(substring).toString();
        }
        String thoughts = sb.toString();
        wc1.m("toString(...)", thoughts);
        return new SplitText(thoughts, rest);
    }

    /** toAnnotatedString under the name its callers use. */
    public static AnnotatedString b(String str, boolean thinking, Composer composer) {
        return toAnnotatedString(str, thinking, composer);
    }

    /** stripMarkdown under the name its callers use. */
    public static String toPlainText(String str) {
        return stripMarkdown(str);
    }

    /**
     * Removes every match of the pattern in parserLazy, then passes the result through w53.P0.
     */
    public static final String stripMarkdown(String str) {
        wc1.n("text", str);
        return w53.P0(((xk2) parserLazy.getValue()).b(str, "")).toString();
    }
}
